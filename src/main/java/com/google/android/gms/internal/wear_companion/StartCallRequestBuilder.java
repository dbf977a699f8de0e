/*
 * Fluent builder for StartCallRequest: each setter writes one key into a private DataMap and
 * returns the builder, and build copies the map into a new request. The keys used are
 * call_time_ms, command, companion_can_answer_calls, displayOnlyPhoneNumber, phoneNumber and
 * silenceRingerEnabled.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataMap;

public final class StartCallRequestBuilder {
    private final DataMap dataMap = new DataMap();

    private StartCallRequestBuilder() {
    }

    StartCallRequestBuilder(BuilderAccess access) {
    }

    @Override
    public final String toString() {
        return this.dataMap.toString();
    }

    public final StartCallRequestBuilder setCallTime(long timeMs) {
        // Setting the same key twice keeps the last value, because DataMap puts overwrite.
        this.dataMap.putLong("call_time_ms", timeMs);
        return this;
    }

    // The command is always "start_call"; the argument is not used.
    public final StartCallRequestBuilder setStartCallCommand(String command) {
        this.dataMap.putString("command", "start_call");
        return this;
    }

    // Always stores true, whatever is passed.
    public final StartCallRequestBuilder setCompanionCanAnswerCalls(boolean canAnswer) {
        this.dataMap.putBoolean("companion_can_answer_calls", true);
        return this;
    }

    public final StartCallRequestBuilder setDisplayOnlyPhoneNumber(String phoneNumber) {
        this.dataMap.putString("displayOnlyPhoneNumber", phoneNumber);
        return this;
    }

    public final StartCallRequestBuilder setPhoneNumber(String phoneNumber) {
        this.dataMap.putString("phoneNumber", phoneNumber);
        return this;
    }

    // Always stores true, whatever is passed.
    public final StartCallRequestBuilder setSilenceRingerEnabled(boolean enabled) {
        this.dataMap.putBoolean("silenceRingerEnabled", true);
        return this;
    }

    public final StartCallRequest build() {
        // Because the request copies the map, one builder can produce several independent
        // requests, each holding the setters called up to that point.
        StartCallRequest request = new StartCallRequest(this.dataMap);
        return request;
    }
}
