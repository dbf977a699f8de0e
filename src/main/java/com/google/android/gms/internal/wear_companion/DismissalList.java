package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataMap;

/**
 * The dismissals of one package, the payload of its "/bridge_mode/dismissal/<package>" data item.
 * In the data item each field stands under its field name: "dismissals", a list of maps holding
 * "dismissal_id" and "timestamp".
 */
public final class DismissalList extends com.google.protobuf.GeneratedMessageLite<DismissalList, DismissalList.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static volatile com.google.protobuf.Parser<DismissalList> parser;
    static final DismissalList DEFAULT_INSTANCE;
    private com.google.protobuf.Internal.ProtobufList<Dismissal> dismissals_;

    static {
        DismissalList instance = new DismissalList();
        DEFAULT_INSTANCE = instance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(DismissalList.class, instance);
    }

    private DismissalList() {
        this.dismissals_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }

    public java.util.List<Dismissal> getDismissalsList() {
        return dismissals_;
    }

    public static DismissalList parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /** This list in the data map form of a dismissal data item. */
    public DataMap toDataMap() {
        java.util.ArrayList<DataMap> dismissals = new java.util.ArrayList<>();
        for (Dismissal dismissal : dismissals_) {
            DataMap entry = new DataMap();
            entry.putString("dismissal_id", dismissal.getDismissalId());
            entry.putLong("timestamp", dismissal.getTimestamp());
            dismissals.add(entry);
        }
        DataMap map = new DataMap();
        map.putDataMapArrayList("dismissals", dismissals);
        return map;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override  // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DismissalList();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DismissalList.DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"dismissals_", Dismissal.class});
            }
            case GET_DEFAULT_INSTANCE: {
                return DismissalList.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<DismissalList> result = DismissalList.parser;
                if(result == null) {
                    synchronized(DismissalList.class) {
                        result = DismissalList.parser;
                        if(result == null) {
                            result = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<DismissalList>(DismissalList.DEFAULT_INSTANCE);
                            DismissalList.parser = result;
                        }
                    }
                }
                return result;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte)1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<DismissalList, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DismissalList.DEFAULT_INSTANCE);
        }

        /** Adds the dismissals that a dismissal data item's map carries. */
        public Builder setDataMap(DataMap map) {
            java.util.ArrayList<DataMap> entries = map.get("dismissals");
            java.util.List<Dismissal> dismissals = new java.util.ArrayList<>();
            if (entries != null) {
                for (DataMap entry : entries) {
                    dismissals.add(Dismissal.newBuilder()
                            .setDismissalId(entry.getString("dismissal_id", ""))
                            .setTimestamp(entry.getLong("timestamp", 0L))
                            .build());
                }
            }
            return addAllDismissals(dismissals);
        }

        public Builder addAllDismissals(Iterable<? extends Dismissal> values) {
            copyOnWrite();
            if (!instance.dismissals_.isModifiable()) {
                instance.dismissals_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(instance.dismissals_);
            }
            com.google.protobuf.AbstractMessageLite.addAll(values, instance.dismissals_);
            return this;
        }
    }
}
