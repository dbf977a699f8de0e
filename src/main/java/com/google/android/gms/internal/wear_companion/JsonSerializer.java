package com.google.android.gms.internal.wear_companion;

import com.google.gson.Gson;

/** Turns the ODSA models into JSON and back (stored tokens, web sheet bodies, logs). */
public class JsonSerializer {
    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
