/*
 * Adapts MapFieldLite objects to the MapFieldSchema interface by casting the untyped field objects
 * the runtime passes in. Merging writes into the destination in place, or into a mutable copy when
 * the destination is immutable. Callers must keep the returned map, since it can be a different
 * object from the one passed in. Serialized size is the sum of per-entry sizes computed by the
 * map's default entry.
 */
package androidx.health.platform.client.proto;

import java.util.Map;

class MapFieldSchemaLite implements MapFieldSchema {

  @Override
  public Map<?, ?> c(Object mapField) {
    // Both c and e return the same object, cast with no copy.
    return (MapFieldLite<?, ?>) mapField;
  }

  @Override
  public Map<?, ?> e(Object mapField) {
    return (MapFieldLite<?, ?>) mapField;
  }

  @Override
  public boolean isImmutable(Object mapField) {
    return !((MapFieldLite<?, ?>) mapField).isMutable();
  }

  @Override
  public Object toImmutable(Object mapField) {
    ((MapFieldLite<?, ?>) mapField).makeImmutable();
    return mapField;
  }

  @Override
  public Object newMapField(Object mapDefaultEntry) {
    // The default entry is ignored; each call returns a fresh mutable copy, so the shared empty
    // map is never written to.
    return MapFieldLite.emptyMapField().mutableCopy();
  }

  @Override
  public MapEntryLite.Metadata<?, ?> forMapMetadata(Object mapDefaultEntry) {
    return ((MapEntryLite<?, ?>) mapDefaultEntry).getMetadata();
  }

  @Override
  public Object mergeFrom(Object destMapField, Object srcMapField) {
    return mergeMaps(destMapField, srcMapField);
  }

  @SuppressWarnings("unchecked")
  @Override
  public int getSerializedSize(int number, Object mapField, Object mapDefaultEntry) {
    return computeSerializedSize(
        number, (MapFieldLite<Object, Object>) mapField, (MapEntryLite<Object, Object>) mapDefaultEntry);
  }

  @SuppressWarnings("unchecked")
  private static <K, V> MapFieldLite<K, V> mergeMaps(Object dest, Object src) {
    MapFieldLite<K, V> mine = (MapFieldLite<K, V>) dest;
    MapFieldLite<K, V> other = (MapFieldLite<K, V>) src;
    // An empty source returns dest unchanged, even when dest is immutable.
    if (!other.isEmpty()) {
      if (!mine.isMutable()) {
        mine = mine.mutableCopy();
      }
      mine.mergeFrom(other);
    }
    return mine;
  }

  @SuppressWarnings("unchecked")
  private static <K, V> int computeSerializedSize(
      int fieldNumber, MapFieldLite<K, V> dataField, MapEntryLite<K, V> defaultEntry) {
    if (dataField.isEmpty()) {
      return 0;
    }
    int size = 0;
    for (Map.Entry<K, V> entry : dataField.entrySet()) {
      // Each entry is sized on its own and the results are added: entries of 5 and 7 bytes give
      // 12.
      size += defaultEntry.computeMessageSize(fieldNumber, entry.getKey(), entry.getValue());
    }
    return size;
  }
}
