// Stand-in for the Wear OS data layer (see WearableLink): how the phone reaches a watch. A
// configuration counts as connected while it is enabled and a watch of the link (wear.node
// <id>:<name>@<address>) sits at its address.
package com.google.android.gms.wearable;

public class ConnectionConfiguration {
    private final String name;
    private final String address;
    private final int type;
    private final int role;
    private final boolean enabled;
    private final boolean dataItemSyncEnabled;
    private final ConnectionRestrictions restrictions;

    public ConnectionConfiguration(String name, String address, int type, int role, boolean enabled) {
        this(name, address, type, role, enabled, true, null);
    }

    public ConnectionConfiguration(String name, String address, int type, int role, boolean enabled, boolean dataItemSyncEnabled) {
        this(name, address, type, role, enabled, dataItemSyncEnabled, null);
    }

    private ConnectionConfiguration(String name, String address, int type, int role, boolean enabled,
            boolean dataItemSyncEnabled, ConnectionRestrictions restrictions) {
        this.name = name;
        this.address = address;
        this.type = type;
        this.role = role;
        this.enabled = enabled;
        this.dataItemSyncEnabled = dataItemSyncEnabled;
        this.restrictions = restrictions;
    }

    /** The phone as a server that an emulated watch reaches over the network (type 2, role 2). */
    public static ConnectionConfiguration createNetworkServerConfig() {
        return new ConnectionConfiguration("server", "localhost:5601", 2, 2, true);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(ConnectionConfiguration config) {
        Builder builder = new Builder();
        builder.name = config.name;
        builder.address = config.address;
        builder.type = config.type;
        builder.role = config.role;
        builder.enabled = config.enabled;
        builder.dataItemSyncEnabled = config.dataItemSyncEnabled;
        builder.restrictions = config.restrictions;
        return builder;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }

    public int getRole() {
        return role;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDataItemSyncEnabled() {
        return dataItemSyncEnabled;
    }

    public ConnectionRestrictions getRestrictions() {
        return restrictions;
    }

    public boolean isValid() {
        return name != null && address != null;
    }

    /**
     * Worked out from the link on every call (and by toString), so a watch added to or taken off
     * the link changes the answer at once; in Play services this flag arrives with the
     * configuration it was read with.
     */
    public boolean isConnected() {
        return enabled && WearableLink.INSTANCE.nodeAt(address) != null;
    }

    /** The watch paired at this address, whether or not its connection is enabled now. */
    public String getNodeId() {
        Node node = WearableLink.INSTANCE.nodeAt(address);
        return node == null ? null : node.getId();
    }

    public String getPeerNodeId() {
        return getNodeId();
    }

    ConnectionConfiguration withEnabled(boolean value) {
        return new ConnectionConfiguration(name, address, type, role, value, dataItemSyncEnabled, restrictions);
    }

    @Override
    public String toString() {
        return "ConnectionConfiguration{name=" + name + ", address=" + address + ", type=" + type + ", role=" + role
                + ", enabled=" + enabled + ", connected=" + isConnected() + ", dataItemSync=" + dataItemSyncEnabled
                + ", restrictions=" + restrictions + "}";
    }

    public static final class Builder {
        private String name;
        private String address;
        private int type;
        private int role;
        private boolean enabled;
        private boolean dataItemSyncEnabled;
        private ConnectionRestrictions restrictions;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setRole(int role) {
            this.role = role;
            return this;
        }

        public Builder setConnectionEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setDataItemSyncEnabled(boolean enabled) {
            this.dataItemSyncEnabled = enabled;
            return this;
        }

        public Builder setRestrictions(ConnectionRestrictions restrictions) {
            this.restrictions = restrictions;
            return this;
        }

        public ConnectionConfiguration build() {
            return new ConnectionConfiguration(name, address, type, role, enabled, dataItemSyncEnabled, restrictions);
        }
    }
}
