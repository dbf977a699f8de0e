package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

/**
 * One emergency number that the phone syncs to the watches (proto3, numbers chosen in this build):
 * 1 number, 2 country ISO, 3 MNC, 4 service categories (EmergencyNumber's category bits), 5 URNs,
 * 6 sources, 7 call routing, 8 subscription id (-1 for none).
 */
public final class EmergencyNumber2 extends GeneratedMessageLite<EmergencyNumber2, EmergencyNumber2.Builder> implements MessageLiteOrBuilder {
    static final EmergencyNumber2 DEFAULT_INSTANCE = new EmergencyNumber2();
    private String number_ = "";
    private String countryIso_ = "";
    private String mnc_ = "";
    private Internal.IntList serviceCategories_ = emptyIntList();
    private Internal.ProtobufList<String> urns_ = emptyProtobufList();
    private Internal.IntList sources_ = emptyIntList();
    private int routing_;
    private int subscriptionId_;

    static {
        GeneratedMessageLite.registerDefaultInstance(EmergencyNumber2.class, DEFAULT_INSTANCE);
    }

    private EmergencyNumber2() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        return LiteMessages.dynamicMethod(method, DEFAULT_INSTANCE, EmergencyNumber2::new, Builder::new,
                () -> newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0008\u0000\u0000\u0001\u0008\u0008\u0000\u0003\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0027\u0005\u021a\u0006\u0027\u0007\u0004\u0008\u0004",
                        new Object[] {"number_", "countryIso_", "mnc_", "serviceCategories_", "urns_", "sources_", "routing_", "subscriptionId_"}),
                () -> new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE));
    }

    public static final class Builder extends GeneratedMessageLite.Builder<EmergencyNumber2, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setNumber(String value) {
            copyOnWrite();
            instance.number_ = value;
            return this;
        }

        public Builder setCountryIso(String value) {
            copyOnWrite();
            instance.countryIso_ = value;
            return this;
        }

        public Builder setMnc(String value) {
            copyOnWrite();
            instance.mnc_ = value;
            return this;
        }

        public Builder setServiceCategories(List<Integer> values) {
            copyOnWrite();
            instance.serviceCategories_ = mutableCopy(emptyIntList());
            values.forEach(instance.serviceCategories_::addInt);
            return this;
        }

        public Builder setUrns(List<String> values) {
            copyOnWrite();
            instance.urns_ = mutableCopy(emptyProtobufList());
            instance.urns_.addAll(values);
            return this;
        }

        public Builder setSources(List<Integer> values) {
            copyOnWrite();
            instance.sources_ = mutableCopy(emptyIntList());
            values.forEach(instance.sources_::addInt);
            return this;
        }

        public Builder setRouting(int value) {
            copyOnWrite();
            instance.routing_ = value;
            return this;
        }

        public Builder setSubscriptionId(int value) {
            copyOnWrite();
            instance.subscriptionId_ = value;
            return this;
        }
    }
}
