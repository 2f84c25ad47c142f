/*
 * Creates an empty mutable HashMap whose key and value types are inferred from the caller's
 * target.
 */
package com.calrenor.norsatia.util;

import java.util.HashMap;
import java.util.Map;

public class ObjectUtil {

    public static <K, V> Map<K, V> newHashMap() {
        return new HashMap<K, V>();
    }
}
