package com.fenririo.search;

import com.fenririo.dbp.DataBaseProvide;
import com.fenririo.dbp.util.DataTable;

/**
 * Provide keywords from table keywords , as KeywordsProvider's implement .
 * 
 */
public class DBKeywordsProvider implements KeywordsProvider {
    /**
     * Reads every row of the keywords table with no filter, so each call loads the whole
     * dictionary source; rows expose only the `content` column.
     */
    public DataTable getKeywords() {
        DataBaseProvide dbp = DataBaseProvide.getNewInstance();
        return dbp.executeQuery("select `content` from keywords", null);
    }
}
