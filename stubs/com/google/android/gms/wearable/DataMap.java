// Stand-in for the Wear OS data layer (see WearableLink): a map of typed values that a data item
// or message carries, written to bytes in this stand-in's own format and read back from them.
package com.google.android.gms.wearable;

import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    public int size() {
        return values.size();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public void clear() {
        values.clear();
    }

    public Object remove(String key) {
        return values.remove(key);
    }

    public void putAll(DataMap other) {
        values.putAll(other.values);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void putByteArray(String key, byte[] value) {
        values.put(key, value);
    }

    public byte[] getByteArray(String key) {
        // A value of another type makes this cast throw ClassCastException, whereas the real
        // DataMap gives null for a mismatched type, as Bundle does.
        return (byte[]) values.get(key);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putStringArray(String key, String[] value) {
        values.put(key, value);
    }

    public void putAsset(String key, Asset value) {
        values.put(key, value);
    }

    public void putDataMap(String key, DataMap value) {
        values.put(key, value);
    }

    public void putDataMapArrayList(String key, ArrayList<DataMap> value) {
        values.put(key, value);
    }

    /** A value given as text in the wear.data setting: a boolean, a whole number, a decimal or text. */
    void putSeedValue(String key, String text) {
        Object value = text;
        if (text.equals("true") || text.equals("false")) {
            value = Boolean.parseBoolean(text);
        } else if (text.matches("-?\\d{1,18}")) {
            value = Long.parseLong(text);
        } else if (text.matches("-?\\d*\\.\\d+")) {
            value = Double.parseDouble(text);
        }
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        // Any Number is narrowed here, where the real DataMap gives the default for a mismatched
        // type: after putLong("k", 5000000000L), getInt("k") gives 705032704 (5000000000 minus
        // 2^32), and a stored Double 2.9 gives 2.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        Object value = values.get(key);
        // Likewise any Number is widened or truncated to a long, so a value put with putInt or
        // putFloat reads back here, where the real DataMap would give the default.
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public String[] getStringArray(String key) {
        Object value = values.get(key);
        return value instanceof String[] ? (String[]) value : null;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<String> getStringArrayList(String key) {
        Object value = values.get(key);
        return value instanceof ArrayList ? (ArrayList<String>) value : null;
    }

    public DataMap getDataMap(String key) {
        Object value = values.get(key);
        return value instanceof DataMap ? (DataMap) value : null;
    }

    public Asset getAsset(String key) {
        Object value = values.get(key);
        return value instanceof Asset ? (Asset) value : null;
    }

    public static DataMap fromBundle(Bundle bundle) {
        DataMap map = new DataMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            map.values.put(key, fromBundleValue(value));
        }
        return map;
    }

    private static Object fromBundleValue(Object value) {
        if (value instanceof Bundle) {
            return fromBundle((Bundle) value);
        }
        if (value instanceof CharSequence && !(value instanceof String)) {
            return value.toString();
        }
        if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(fromBundleValue(element));
            }
            return list;
        }
        return value;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            putInBundle(bundle, entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    private static void putInBundle(Bundle bundle, String key, Object value) {
        if (value == null) {
            bundle.putString(key, null);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Byte) {
            bundle.putByte(key, (Byte) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof byte[]) {
            bundle.putByteArray(key, (byte[]) value);
        } else if (value instanceof String[]) {
            bundle.putStringArray(key, (String[]) value);
        } else if (value instanceof long[]) {
            bundle.putLongArray(key, (long[]) value);
        } else if (value instanceof float[]) {
            bundle.putFloatArray(key, (float[]) value);
        } else if (value instanceof DataMap) {
            bundle.putBundle(key, ((DataMap) value).toBundle());
        } else if (value instanceof ArrayList) {
            ArrayList<Object> list = (ArrayList<Object>) value;
            if (!list.isEmpty() && list.get(0) instanceof DataMap) {
                ArrayList<Bundle> bundles = new ArrayList<>();
                for (Object element : list) {
                    bundles.add(((DataMap) element).toBundle());
                }
                bundle.putParcelableArrayList(key, bundles);
            } else if (!list.isEmpty() && list.get(0) instanceof Integer) {
                bundle.putIntegerArrayList(key, (ArrayList<Integer>) value);
            } else {
                bundle.putStringArrayList(key, (ArrayList<String>) value);
            }
        } else {
            throw new IllegalArgumentException("A " + value.getClass().getSimpleName() + " does not go into a Bundle: " + key);
        }
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            writeMap(out, this);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static DataMap fromByteArray(byte[] bytes) {
        if (bytes.length == 0) {
            return new DataMap(); // an empty message: a map with no entries
        }
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
            return readMap(in);
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a DataMap", e);
        }
    }

    private static void writeMap(DataOutputStream out, DataMap map) throws IOException {
        out.writeInt(map.values.size());
        for (Map.Entry<String, Object> entry : map.values.entrySet()) {
            out.writeUTF(entry.getKey());
            writeValue(out, entry.getValue());
        }
    }

    private static DataMap readMap(DataInputStream in) throws IOException {
        DataMap map = new DataMap();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readUTF();
            map.values.put(key, readValue(in));
        }
        return map;
    }

    private static void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte('N');
        } else if (value instanceof Boolean) {
            out.writeByte('Z');
            out.writeBoolean((Boolean) value);
        } else if (value instanceof Byte) {
            out.writeByte('B');
            out.writeByte((Byte) value);
        } else if (value instanceof Integer) {
            out.writeByte('I');
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte('J');
            out.writeLong((Long) value);
        } else if (value instanceof Float) {
            out.writeByte('F');
            out.writeFloat((Float) value);
        } else if (value instanceof Double) {
            out.writeByte('D');
            out.writeDouble((Double) value);
        } else if (value instanceof String) {
            out.writeByte('S');
            writeString(out, (String) value);
        } else if (value instanceof byte[]) {
            out.writeByte('b');
            writeBytes(out, (byte[]) value);
        } else if (value instanceof String[]) {
            String[] array = (String[]) value;
            out.writeByte('s');
            out.writeInt(array.length);
            for (String element : array) {
                writeValue(out, element);
            }
        } else if (value instanceof long[]) {
            long[] array = (long[]) value;
            out.writeByte('j');
            out.writeInt(array.length);
            for (long element : array) {
                out.writeLong(element);
            }
        } else if (value instanceof float[]) {
            float[] array = (float[]) value;
            out.writeByte('f');
            out.writeInt(array.length);
            for (float element : array) {
                out.writeFloat(element);
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            out.writeByte('L');
            out.writeInt(list.size());
            for (Object element : list) {
                writeValue(out, element);
            }
        } else if (value instanceof DataMap) {
            out.writeByte('M');
            writeMap(out, (DataMap) value);
        } else if (value instanceof Asset) {
            out.writeByte('A');
            writeBytes(out, ((Asset) value).getData());
        } else {
            throw new IllegalArgumentException("A " + value.getClass().getSimpleName() + " does not go into a DataMap");
        }
    }

    private static Object readValue(DataInputStream in) throws IOException {
        int tag = in.readByte();
        switch (tag) {
            case 'N':
                return null;
            case 'Z':
                return in.readBoolean();
            case 'B':
                return in.readByte();
            case 'I':
                return in.readInt();
            case 'J':
                return in.readLong();
            case 'F':
                return in.readFloat();
            case 'D':
                return in.readDouble();
            case 'S':
                return readString(in);
            case 'b':
                return readBytes(in);
            case 's': {
                String[] array = new String[in.readInt()];
                for (int i = 0; i < array.length; i++) {
                    array[i] = (String) readValue(in);
                }
                return array;
            }
            case 'j': {
                long[] array = new long[in.readInt()];
                for (int i = 0; i < array.length; i++) {
                    array[i] = in.readLong();
                }
                return array;
            }
            case 'f': {
                float[] array = new float[in.readInt()];
                for (int i = 0; i < array.length; i++) {
                    array[i] = in.readFloat();
                }
                return array;
            }
            case 'L': {
                int size = in.readInt();
                ArrayList<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in));
                }
                return list;
            }
            case 'M':
                return readMap(in);
            case 'A':
                return Asset.createFromBytes(readBytes(in));
            default:
                throw new IOException("Unknown value tag " + tag);
        }
    }

    // Text goes as UTF-8 bytes with a length, so strings longer than 64 KB fit too.
    private static void writeString(DataOutputStream out, String value) throws IOException {
        writeBytes(out, value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String readString(DataInputStream in) throws IOException {
        return new String(readBytes(in), java.nio.charset.StandardCharsets.UTF_8);
    }

    private static void writeBytes(DataOutputStream out, byte[] value) throws IOException {
        out.writeInt(value.length);
        out.write(value);
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] value = new byte[in.readInt()];
        in.readFully(value);
        return value;
    }

    @Override
    public boolean equals(Object other) {
        // Equality compares the serialized bytes, so insertion order counts: maps filled as a=1
        // then b=2 and as b=2 then a=1 are unequal here, whereas the real DataMap compares entry
        // by entry whatever the order.
        return other instanceof DataMap && java.util.Arrays.equals(toByteArray(), ((DataMap) other).toByteArray());
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(toByteArray());
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
