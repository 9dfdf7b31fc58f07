package com.fenririo.search;

import com.fenririo.dbp.util.DataTable;

/**
 * Keywords Provider <br>
 * <tr>This Interface is for provide keywords , Implement this interface for more charisma keywords provider .<br></tr>
 * <tr> 提供KeyWords的接口，实现该方法来更新关键字并且为更新特例字典提供更多的渠道<br></tr>
 * 
 */
public interface KeywordsProvider {
	/**
	 * Implementations return a table whose rows carry a `content` column, which Dictionary reads
	 * as one word per row.
	 */
	public DataTable getKeywords();
}
