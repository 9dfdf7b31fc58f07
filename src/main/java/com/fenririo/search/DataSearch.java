package com.fenririo.search;

import com.fenririo.dbp.DataBaseProvide;
import com.fenririo.dbp.util.DataRow;
import com.fenririo.dbp.util.DataTable;
import com.fenririo.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Data Search ( Breadth Search Support )<br>
 * 
 */
public class DataSearch{
	private DataSearch() {
		
	}

	/**
	 * Lazily created singleton with an unsynchronized null check, so concurrent first calls may
	 * each build an instance.
	 */
	private static DataSearch ds = null;

	public static DataSearch getInstance() {
		if (ds == null)
			ds = new DataSearch();
		return ds;
	}
    /**
     * Split word api , call dictionary to split words from a string .
     * 
     * @param str
     * @return
     */
    public String[] SplitWords(String str) {
        // Trims only the outer whitespace and passes the result to the dictionary splitter, which
        // returns null while the dictionary is not initialized.
        return SplitWord.getKeywords(str.trim());
    }

    /** 
     * @param key the search key 
     * @return : The keyword ids ordered by id .
     */
    public String[] search(String key) {
        // Null from the splitter when the dictionary failed to load means no results.
        String[] keys = SplitWord.getKeywords(key.trim());
        if (keys == null)
            return new String[0];
        String sql = "select `id` from keywords where ";
        List<Object> params = new ArrayList<Object>();
        DataBaseProvide dbp = DataBaseProvide.getNewInstance();
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].trim().length() > 0) {
                // Repeats the outer length check, so it never changes the result.
                if (keys[i].trim().length() > 0) {
                    sql += "`content` = ?";
                    // Each keyword is swapped for its first synonym before matching, so a search
                    // for "car" with a synonym row car->auto matches `content` = 'auto'.
                    params.add(getSynonyms(keys[i].trim()).trim());
                }
                // The " or " is decided by array position rather than by whether a later key is
                // non-blank, so a trailing blank key leaves a dangling "or".
                if (i < keys.length - 1) {
                    sql += " or ";
                }
            }
        }
        // With no non-blank keys there is no condition, so nothing is queried.
        if (params.isEmpty())
            return new String[0];
        DataTable dt = dbp.executeQuery(sql + " order by id", params.toArray());
        String[] s = new String[dt.size()];
        for (int i = 0; i < s.length; i++) {
            DataRow dr = dt.getRow(i);
            s[i] = dr.getString("id");
        }
        return s;
    }

    /**
     * For Search 
     * @param key
     * @param type
     * @return: The `docid` values from the index table that match every keyword .
     */
    private String[] searchForDocID(String key, String type) {
        String[] keys = SplitWord.getKeywords(key.trim());
        // Slots for blank keys stay null, and give an empty table below.
        String[] _keySq = new String[keys.length];
        Object[][] _keyParams = new Object[keys.length][];
        String sql = "select `path_code` from path_image where ";
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].trim().length() > 0) {
                _keySq[i] = sql + "`path_content` like ?";
                // Substring match on the synonym, so "ab" also matches a stored "xabx".
                _keyParams[i] = new Object[]{"%" + getSynonyms(keys[i].trim()).trim() + "%"};
            }
        }
        DataBaseProvide dbpKeys = DataBaseProvide.getNewInstance();
        DataTable[] dt = new DataTable[_keySq.length];
        for (int i = 0; i < _keySq.length; i++) {
            dt[i] = _keySq[i] == null ? new DataTable() : dbpKeys.executeQuery(_keySq[i], _keyParams[i]);
        }
        String[] sdq = new String[dt.length];
        for (int i = 0; i < dt.length; i++) {
           // A keyword that hits no path leaves its slot null, and getIntersectionData then
           // returns an empty table, so one unmatched keyword empties the whole result.
           if(dt[i].size() > 0)   {
            	sdq[i] = "select docid from searchindex where";
	            for (int j = 0; j < dt[i].size(); j++) {
	                DataRow dr = dt[i].getRow(j);
	                // path_code values are concatenated into the SQL text rather than bound as
	                // parameters.
	                sdq[i] += " path_code='" + dr.getString("path_code") + "' ";
	                if(j<dt[i].size()-1)
	                	sdq[i]+="or";
	            }
	            sdq[i] += " group by docid order by docid";
           }
        }
        // Each statement yields the distinct docids for one keyword; the intersection keeps docids
        // present in all of them.
        DataTable rs  = getIntersectionData(sdq);
        if(rs != null && rs.size() > 0) {
        	String[] _id = new String[rs.size()];
            for (int i = 0; i < rs.size(); i++) {
            	DataRow dr = rs.getRow(i);
            	_id[i] = dr.getString("docid");
            }
        	return _id;
        }
        Log.debugMessage("Search Data Result null.");
        return new String[0];
    }
    /**
     * Get the path content and its count, grouped by path code, from docid list search result .
     * @param _docid
     * @return DataTable <br>
     * content <br>
     * count
     */
    private DataTable pathCodeList(String[] _docid) {
    	// The capacity argument only sizes the buffer; the content is built by the appends below.
    	StringBuffer docid = new StringBuffer(_docid.length);
    	for(int i = 0;i < _docid.length ; i++)
    		docid.append(new StringBuffer("'").append(_docid[i]).append("',"));
    	// Removes the trailing comma; an empty _docid array makes this substring(0,-1) throw.
    	String did = docid.substring(0, docid.length()-1);
    	String sql = new StringBuffer("select path_image.content,count(searchindex.path_code) as `count` " +
    			"from searchindex,path_image where searchindex.docid in(")
    			.append(did).append(") and path_image.path_code = searchindex.path_code group by searchindex.path_code")
    			.toString();
    	DataBaseProvide dbp = DataBaseProvide.getNewInstance();
    	return dbp.executeQuery(sql, null);
    }
    
    //Runs each query and returns the results in the same order .
    private DataTable[] getAllDataTable(String[] sql) {
    	// Returns null for no statements, unlike getIntersectionData, which returns an empty
    	// table.
    	if(sql.length == 0 ) return null;
        DataBaseProvide dbp = DataBaseProvide.getNewInstance();
        DataTable[] dt = new DataTable[sql.length];
        for(int i = 0 ; i < sql.length ; i++) {
        	dt[i] = dbp.executeQuery(sql[i], null);
        }
    	return dt;
    }
    
    //Union & Group DataBase Search count Validator .
    private DataTable getIntersectionData(String[] sql) {
    	// Zero statements means no keywords, returned as an empty table.
    	if(sql.length < 1) return new DataTable();
        DataBaseProvide dbp = DataBaseProvide.getNewInstance();
        // A single statement needs no union, so its rows come back as-is.
        if(sql.length == 1 && sql[0] != null) {
            return dbp.executeQuery(sql[0], null);
        }
        String sql1 = "select * from (select docid,count(*) as `count` from(";
        String sql2 = "";
        // A docid is kept only if its count equals the number of statements; this relies on every
        // subquery grouping by docid, so each appears at most once per statement. With 3
        // statements, a docid found in all 3 counts 3 and is kept.
        String sql3 = new StringBuffer(")as a group by docid) as sss where `count`=").append(sql.length).toString();
        for (int i = 0; i < sql.length; i++) {
            // Any null statement means a keyword matched nothing, so the intersection is empty.
            if (sql[i] == null) 
                return new DataTable();
            sql2 += "(" + sql[i] + ")";
            if (i < sql.length - 1) {
                sql2 += " union all ";
            }
        }
        return dbp.executeQuery(sql1 + sql2 + sql3, null);
    }
    
    /**
     * Advanced Search System
     * @param key
     * @param type
     * @return The matching ids .
     */
    private String[] advancedSearch(String key, String type) {
        String _keySq = "";
        DataBaseProvide dbp = DataBaseProvide.getNewInstance();
        // Comma-separated terms are all required (AND); they are not trimmed, so spaces after
        // commas become part of the pattern.
        String[] keys = key.split(",");
        List<Object> params = new ArrayList<Object>();
        // type must be added first because its placeholder comes before the like clauses.
        params.add(type);
        for (int i = 0; i < keys.length; i++) {
            if (i == 0)
                _keySq += "`searchcontent` like ?";
            else
                _keySq += " and `searchcontent` like ?";
            params.add("%" + keys[i] + "%");
        }
        DataTable dt = dbp.executeQuery("select `id`,searchcontent from searchdataindex where `type`=? and " + _keySq, params.toArray());
        String[] _id = new String[dt.size()];
        for (int i = 0; i < dt.size(); i++) {
            DataRow dr = dt.getRow(i);
            _id[i] = dr.getString("id");
        }
        return _id;
    }
    //获取同义词
    private String getSynonyms(String key) {
        DataBaseProvide dbp = DataBaseProvide.getNewInstance();
        // Only the first matching synonym row is used; with none, the key itself is returned.
        DataTable synonyms = dbp.executeQuery("SELECT word from synonyms where `key`=?" , new Object[]{key});
        if(synonyms.size() > 0) {
            DataRow dr = synonyms.getRow(0);
            return dr.getString("word");
        }
        return key;
    }
}
