/*
 * Builds the shared word table used for splitting. init asks the KeywordsProvider named by the
 * search.keywordsProvider setting for a table of keywords and inserts each row's content column
 * into one SplitWordDatastruct. updateDictionary clears that table in place and runs init again,
 * so callers of getAllwords keep the same object.
 */
package com.fenririo.search;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.dbp.util.DataTable;
import com.fenririo.log.Log;

/**
 * Dictionary - Initialize Split Word Functions.
 * 
 */
public class Dictionary {
    private SplitWordDatastruct allwords = null;
    
    private static Dictionary d = null;
    public static Dictionary getDictionary() {
    	if(d == null)
    		d = new Dictionary();
    	return d;
    }
    private Dictionary() {
    	
    }
    /**
     * 初始化数据，从KeywordsProvider取出关键字
     * 
     */
    public boolean init() {
    	// The object that search.keywordsProvider names supplies the keywords.
    	Object o = com.fenririo.tools.ClassLoader.getObject(BreadthFrameworkContext.getValue("search.keywordsProvider"));
        if(o == null) {
        	Log.infoMessage("Search System Not Initialized .");
        	return false;
        }
        KeywordsProvider kp = (KeywordsProvider) o;
        DataTable dt = kp.getKeywords();
        initDictionary(dt);
        return true;
    }

    /**
     * 清空字典数据，重新加载新的关键字数据
     * 
     */
    public static void updateDictionary() throws Exception {
    	d.allwords.get_rootTable().clear();
    	d.init();
    }

    private void initDictionary(DataTable dt) {
        // Reuses the existing structure when there is one, so a reload adds into the cleared
        // tables instead of replacing them.
        if (d.allwords == null)
            d.allwords = new SplitWordDatastruct();
        for (int i = 0; i < dt.size() ; i++) {
            KeyWord _tempUnit = new KeyWord(dt.getRow(i).getString("content"));
            d.allwords.InsertWord(_tempUnit.getWord());
        }
    }

    public static SplitWordDatastruct getAllwords() {
        return d.allwords;
    }
}
