package com.fenririo.dbp.util;

import java.util.ArrayList;

/**
 * The rows of a query result.
 * 
 */
public class DataTable extends ArrayList<DataRow> {
    public DataRow getRow(int i) {
        return get(i);
    }
}
