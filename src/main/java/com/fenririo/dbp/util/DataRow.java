package com.fenririo.dbp.util;

import java.util.HashMap;

/**
 * One result row, keyed by column label.
 * 
 */
public class DataRow extends HashMap<String, Object> {
    /**
     * @return the column's value as text, null for SQL NULL
     */
    public String getString(String column) {
        Object o = get(column);
        return o == null ? null : o.toString();
    }
}
