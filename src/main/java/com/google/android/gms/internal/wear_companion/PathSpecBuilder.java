/*
 * Collects a path and a payload type through chained setters and builds a fixed PathSpec value
 * from them; PathSpec.newBuilder presets the payload type, so callers normally set only the path
 * before build. Build checks both fields together and names every missing one in a single
 * IllegalStateException.
 */
package com.google.android.gms.internal.wear_companion;

/** Builds a {@link PathSpec}; build reports every missing field together, path first. */
final class PathSpecBuilder {
    private String path;

    private Class<?> payloadType;

    final PathSpecBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    final PathSpecBuilder setPayloadType(Class<?> payloadType) {
        this.payloadType = payloadType;
        return this;
    }

    final PathSpec build() {
        // With neither field set the message reads "Missing required properties: path
        // payloadType"; with only the payload type missing it reads "Missing required properties:
        // payloadType".
        if (path == null || payloadType == null) {
            StringBuilder missing = new StringBuilder();
            if (path == null) {
                missing.append(" path");
            }
            if (payloadType == null) {
                missing.append(" payloadType");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        // Both fields are non-null past the check above, so Value's equals and hashCode can use
        // them without null checks.
        return new Value(path, payloadType);
    }

    /** The {@link PathSpec} this builder builds: equal when path and payload type are. */
    private static final class Value extends PathSpec {
        private final String path;

        private final Class<?> payloadType;

        Value(String path, Class<?> payloadType) {
            this.path = path;
            this.payloadType = payloadType;
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Only another Value can be equal, so a different PathSpec subclass with the same path
            // never is.
            if (!(obj instanceof Value)) {
                return false;
            }
            Value other = (Value) obj;
            return path.equals(other.path) && payloadType.equals(other.payloadType);
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals, so equal specs hash alike and work as map or set
            // keys.
            return ((path.hashCode() ^ 1000003) * 1000003) ^ payloadType.hashCode();
        }

        @Override
        public String toString() {
            return "RpcSpec{path=" + path + ", payloadType=" + payloadType + "}";
        }
    }
}
