package com.torsazo.companion.health.entity;

import com.torsazo.companion.health.viewholder.data.CardData;

/**
 * One card of the health home grid: its key (CARD_...), how many of the grid's spans its box takes,
 * and the data it shows.
 */
public class VPAHealthCard {
    private int boxType;
    private String card;
    private CardData<?> data;

    public VPAHealthCard() {
    }

    public VPAHealthCard(int boxType, String card) {
        this.boxType = boxType;
        this.card = card;
    }

    public int getBoxType() {
        return boxType;
    }

    public void setBoxType(int boxType) {
        this.boxType = boxType;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public CardData<?> getData() {
        return data;
    }

    public void setData(CardData<?> data) {
        this.data = data;
    }

    /** The spans the card's box takes in the grid. */
    public int span() {
        return boxType;
    }
}
