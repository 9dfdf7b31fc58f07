package com.fenririo.cache;

import java.util.Hashtable;

/**
 * Object cache - named objects kept in memory.
 * 
 */
public class ObjectCache extends Hashtable<String, Object> {
    /**
     * Empties the cache; subclasses load their objects after it.
     */
    public void init() {
        clear();
    }
}
