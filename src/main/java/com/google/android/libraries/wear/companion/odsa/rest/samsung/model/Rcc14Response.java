package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

import java.util.List;

/**
 * An entitlement server's configuration response: a tree of characteristics, each with a type,
 * its parameters (name and value) and nested characteristics.
 */
public class Rcc14Response {
    private List<Characteristic> characteristics;

    Rcc14Response(List<Characteristic> characteristics) {
        this.characteristics = characteristics;
    }

    public List<Characteristic> getCharacteristics() {
        return characteristics;
    }

    /** One characteristic of the response. */
    public static class Characteristic {
        private String type;
        private List<Parm> parms;
        private List<Characteristic> characteristics;

        Characteristic(String type, List<Parm> parms, List<Characteristic> characteristics) {
            this.type = type;
            this.parms = parms;
            this.characteristics = characteristics;
        }

        public String getType() {
            return type;
        }

        public List<Parm> getParms() {
            return parms;
        }

        public List<Characteristic> getCharacteristics() {
            return characteristics;
        }
    }

    /** One parameter of a characteristic. */
    public static class Parm {
        private String name;
        private String value;

        Parm(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
