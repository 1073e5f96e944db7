/*
 * Returns a new mutable HashMap that holds exactly one entry, which the caller may add to later.
 */
package util;

import java.util.HashMap;

/**
 * 由键值对建 HashMap
 */
public class MapHelper {
    public static HashMap<String, String> hashMapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
