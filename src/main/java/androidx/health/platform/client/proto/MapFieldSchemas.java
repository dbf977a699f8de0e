/*
 * Holds two MapFieldSchema singletons built when the class loads. The lite one is constructed
 * directly. The full one is loaded reflectively and is null when that class or its no-argument
 * constructor is unavailable.
 */
package androidx.health.platform.client.proto;

final class MapFieldSchemas {
  private static final MapFieldSchema fullSchema = loadFullSchema();
  private static final MapFieldSchema liteSchema = new MapFieldSchemaLite();

  /**
   * Callers must handle a null result.
   */
  static MapFieldSchema getFullSchema() {
    return fullSchema;
  }

  static MapFieldSchema getLiteSchema() {
    return liteSchema;
  }

  private static MapFieldSchema loadFullSchema() {
    // Returns null where the MapFieldSchemaFull class is not available.
    try {
      // This string must match the class's real package and name.
      Class<?> clazz = Class.forName("androidx.health.platform.client.proto.MapFieldSchemaFull");
      return (MapFieldSchema) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
