package com.torsazo.companion.health.entity;

import java.util.List;

/** The user's medals as the medal server returns them: one item a month with medals. */
public class MedalList {
    public List<MedalItem> list;
}
