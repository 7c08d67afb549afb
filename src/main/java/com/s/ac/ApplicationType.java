/*
 * Maps a card application identifier to its type by prefix.
 */
package com.s.ac;

import java.util.Locale;

/** Card application types, each by the registered provider id (RID) that starts its AIDs. */
public enum ApplicationType {
    VISA("A000000003"),
    MASTERCARD("A000000004");

    private final String rid;

    ApplicationType(String rid) {
        this.rid = rid;
    }

    public static final class Lookup {
        private Lookup() {
        }

        /** The type whose RID starts the given AID (hex), or null. */
        public static ApplicationType find(String aid) {
            // Upper-casing lets lower-case hex match the upper-case RIDs. The first type whose RID
            // prefixes the AID wins, so "a0000000041010" gives MASTERCARD. A null aid throws.
            String upper = aid.toUpperCase(Locale.ROOT);
            for (ApplicationType type : values()) {
                if (upper.startsWith(type.rid)) {
                    return type;
                }
            }
            return null;
        }
    }
}
