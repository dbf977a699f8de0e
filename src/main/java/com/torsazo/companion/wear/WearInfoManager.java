package com.torsazo.companion.wear;

import androidx.annotation.Nullable;

import com.torsazo.wear.info.WearInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The system information of each paired watch, by node id. No watch in this build reports its
 * information, so a watch has none until one does.
 */
public final class WearInfoManager {

    private static final WearInfoManager INSTANCE = new WearInfoManager();

    private final Map<String, WearInfo> infos = new ConcurrentHashMap<>();

    private WearInfoManager() {
    }

    public static WearInfoManager getInstance() {
        return INSTANCE;
    }

    /** The watch's information, or null while it has reported none. */
    @Nullable
    public WearInfo getWearInfo(String nodeId) {
        return infos.get(nodeId);
    }
}
