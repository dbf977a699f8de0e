package app.collect;

/** A {@link Multimap} subtype. */
public interface ListBackedMultimap<K, V> extends Multimap<K, V> {}
