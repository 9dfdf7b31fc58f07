/*
 * Fills the inherited object cache with the search index at start-up: one grouped query lists
 * every distinct path_code in searchindex, then one query per code fetches that code's path_code
 * and docid rows.
 */
package com.fenririo.search;

import com.fenririo.cache.ObjectCache;
import com.fenririo.dbp.DataBaseProvide;
import com.fenririo.dbp.util.DataRow;
import com.fenririo.dbp.util.DataTable;
import com.fenririo.log.Log;

/**
 * 加载对象为 
 * <tr>_searchindex.(path_code)=(DataTable of path_code,docid)</tr><br>
 * 
 */
public class SubCacheManager extends ObjectCache {

	public void init() {
		super.init();
		loadSearchIndex();
	}
	/**
	 * 加载搜索索引
	 * 
	 */
	private void loadSearchIndex() {
		Log.infoMessage("init CacheManager.");
        Log.infoMessage("Loading Search Index...");		
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		DataTable dt = dbp.executeQuery("select path_code from searchindex group by path_code" , null);
		Log.infoMessage("\tSearch Index size " + dt.size() + ".");
		String subSql = "select path_code,docid from searchindex where path_code =?";
		for(int i = 0 ; i < dt.size() ; i++) {
			DataRow dr = dt.getRow(i);
			DataTable index = dbp.executeQueryWithOutCache(subSql, new Object[]{dr.getString("path_code")});
			// Each table is stored under _searchindex. followed by the code, so a lookup must
			// build the same key.
			this.put("_searchindex." + dr.getString("path_code"), index);
 		}
        Log.infoMessage("Loading keywords...");
	}
}
