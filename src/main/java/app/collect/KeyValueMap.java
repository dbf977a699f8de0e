package app.collect;

import java.util.Map;

/** A {@link Map} subtype. */
public interface KeyValueMap<K, V> extends Map<K, V> {}
