package com.torsazo.companion.health.entity;

import com.torsazo.companion.health.viewholder.data.CardData;

/** One card of the health home grid: its key, the spans it takes of the grid's 2 and its data. */
public class VPAHealthCard {
    private Integer boxType;
    private String card;
    private CardData<?> data;

    public VPAHealthCard() {
    }

    public VPAHealthCard(int boxType, String card) {
        this.boxType = boxType;
        this.card = card;
    }

    public Integer getBoxType() {
        return boxType;
    }

    public void setBoxType(Integer boxType) {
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

    /** The spans the card takes; one when no box type is set. */
    public int span() {
        return boxType == null ? 1 : boxType;
    }
}
