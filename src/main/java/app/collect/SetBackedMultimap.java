package app.collect;

/** A {@link Multimap} subtype. */
public interface SetBackedMultimap<K, V> extends Multimap<K, V> {}
