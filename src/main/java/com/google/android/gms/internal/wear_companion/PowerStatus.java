package com.google.android.gms.internal.wear_companion;

public final class PowerStatus extends com.google.protobuf.GeneratedMessageLite<PowerStatus, PowerStatus.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    static final PowerStatus DEFAULT_INSTANCE = new PowerStatus();
    private static volatile com.google.protobuf.Parser<PowerStatus> PARSER;
    private long lastChargedTime_;
    private long lastDischargedTime_;
    private long lastUpdatedTime_;
    private int bitField0;
    private int batteryLevel_;
    private int batterySaverMode_;
    private int chargingStatus_;
    private int powerSourceType_;
    private int temperature_;
    private int voltage_;

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(PowerStatus.class, DEFAULT_INSTANCE);
    }

    private PowerStatus() {
    }

    public static PowerStatus parseFrom(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    // Dispatches the generated-message operations through the mapped operation index.
    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object obj, Object obj2) {
        switch (FieldTypeSwitchMap.methodCases[i.ordinal()]) {
            case 1:
                return new PowerStatus();
            case 2:
                return new Builder();
            case 3:
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0009\u0000\u0001\u0001\u0009\u0009\u0000\u0000\u0000\u0001\u000c\u0002\u000c\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u0002\u0007\u0002\u0008\u0002\u0009\u100c\u0006", new Object[]{"bitField0", "chargingStatus_", "powerSourceType_", "batteryLevel_", "voltage_", "temperature_", "lastUpdatedTime_", "lastChargedTime_", "lastDischargedTime_", "batterySaverMode_"});
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                com.google.protobuf.Parser<PowerStatus> parser = PARSER;
                if (parser == null) {
                    synchronized (PowerStatus.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PowerStatus, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public final int getBatteryLevel() {
        return this.batteryLevel_;
    }


    public final int getVoltage() {
        return this.voltage_;
    }

    public final int getTemperature() {
        return this.temperature_;
    }

    public final long getLastUpdatedTime() {
        return this.lastUpdatedTime_;
    }

    public final long getLastChargedTime() {
        return this.lastChargedTime_;
    }

    public final long getLastDischargedTime() {
        return this.lastDischargedTime_;
    }

    public final zzdf getBatterySaverMode() {
        final int batterySaverMode_ = this.batterySaverMode_;
        zzdf UNRECOGNIZED = null;
        switch (batterySaverMode_) {
            default: {
                UNRECOGNIZED = null;
                break;
            }
            case 4: {
                UNRECOGNIZED = zzdf.BATTERY_SAVER_MODE_CUSTOM;
                break;
            }
            case 3: {
                UNRECOGNIZED = zzdf.BATTERY_SAVER_MODE_TIME_ONLY;
                break;
            }
            case 2: {
                UNRECOGNIZED = zzdf.BATTERY_SAVER_MODE_TRADITIONAL_WATCH;
                break;
            }
            case 1: {
                UNRECOGNIZED = zzdf.BATTERY_SAVER_MODE_LIGHT;
                break;
            }
            case 0: {
                UNRECOGNIZED = zzdf.BATTERY_SAVER_MODE_NONE;
                break;
            }
        }
        if (UNRECOGNIZED == null) {
            UNRECOGNIZED = zzdf.UNRECOGNIZED;
        }
        return UNRECOGNIZED;
    }

    public final boolean hasBatterySaverMode() {
        return (this.bitField0 & 0x40) != 0x0;
    }

    public final ChargingStatus getChargingStatus() {
        final int chargingStatus_ = this.chargingStatus_;
        ChargingStatus UNRECOGNIZED = null;
        switch (chargingStatus_) {
            default: {
                UNRECOGNIZED = null;
                break;
            }
            case 4: {
                UNRECOGNIZED = ChargingStatus.CHARGING_STATUS_FULL;
                break;
            }
            case 3: {
                UNRECOGNIZED = ChargingStatus.CHARGING_STATUS_NOT_CHARGING;
                break;
            }
            case 2: {
                UNRECOGNIZED = ChargingStatus.CHARGING_STATUS_DISCHARGING;
                break;
            }
            case 1: {
                UNRECOGNIZED = ChargingStatus.CHARGING_STATUS_CHARGING;
                break;
            }
            case 0: {
                UNRECOGNIZED = ChargingStatus.CHARGING_STATUS_UNKNOWN;
                break;
            }
        }
        if (UNRECOGNIZED == null) {
            UNRECOGNIZED = ChargingStatus.UNRECOGNIZED;
        }
        return UNRECOGNIZED;
    }

    public final PowerSourceType getPowerSourceType() {
        final int powerSourceType_ = this.powerSourceType_;
        PowerSourceType UNRECOGNIZED = null;
        switch (powerSourceType_) {
            default: {
                UNRECOGNIZED = null;
                break;
            }
            case 4: {
                UNRECOGNIZED = PowerSourceType.POWER_SOURCE_TYPE_WIRELESS;
                break;
            }
            case 3: {
                UNRECOGNIZED = PowerSourceType.POWER_SOURCE_TYPE_DOCK;
                break;
            }
            case 2: {
                UNRECOGNIZED = PowerSourceType.POWER_SOURCE_TYPE_USB;
                break;
            }
            case 1: {
                UNRECOGNIZED = PowerSourceType.POWER_SOURCE_TYPE_AC;
                break;
            }
            case 0: {
                UNRECOGNIZED = PowerSourceType.POWER_SOURCE_TYPE_NONE;
                break;
            }
        }
        if (UNRECOGNIZED == null) {
            UNRECOGNIZED = PowerSourceType.UNRECOGNIZED;
        }
        return UNRECOGNIZED;
    }
}
