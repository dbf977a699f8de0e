package com.torsazo.companion.wear;

/** A watch on the data layer as the pairing pool sees it. */
public class WearNode {
    public String nodeId;
    public String nodeName;
    public String deviceId;
    public WearPairingPool.ConnectionState connectionState = WearPairingPool.ConnectionState.Disconnected;
}
