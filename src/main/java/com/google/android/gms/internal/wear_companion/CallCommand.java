/*
 * Reads a call command that arrives as a serialized DataMap: fromByteArray parses the bytes and
 * the constructor copies every entry into the object's own map, which the getters then read by
 * key. Equality, hash code and text all come from that map, so two commands with the same entries
 * are equal.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataMap;

public final class CallCommand {
    final DataMap dataMap = new DataMap();

    /**
     * A null source leaves the map empty, so both getters then return their defaults.
     */
    CallCommand(DataMap source) {
        if (source == null) {
            return;
        }
        this.dataMap.putAll(source);
    }

    public static CallCommand fromByteArray(byte[] byteArray) {
        CallCommand command = new CallCommand(DataMap.fromByteArray(byteArray));
        return command;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            boolean equal;
            if (other instanceof CallCommand) {
                equal = this.dataMap.equals(((CallCommand) other).dataMap);
            } else {
                equal = false;
            }

            return equal;
        }
    }

    @Override
    public final int hashCode() {
        return dataMap.hashCode();
    }

    @Override
    public final String toString() {
        return dataMap.toString();
    }

    public final int getCommand() {
        // An absent "command" key yields 0.
        return this.dataMap.getInt("command", 0);
    }

    public final String getPhoneNumber() {
        return this.dataMap.getString("phone_number", "");
    }
}
