/*
 * Stores each inserted word as all of its prefixes, grouped by length: the root table maps a
 * length to a table from prefix to the number of inserted words that begin with it.
 */
package com.fenririo.search;

import java.util.Hashtable;

//分词的数据结构，使用了Hashtable数据机构
//核心的快速查找原理就是所有的词的不同长度的为分词单位，按照模块查找。有相同字或者词就组成一个新的子词，统计新词包含的可能性。
public class SplitWordDatastruct {
    private Hashtable _rootTable = new Hashtable();
    public SplitWordDatastruct() {
    }
    /**
     * Inserting abc counts a, ab and abc once each, so GetCount of ab is positive even if ab was
     * never inserted as a whole word.
     */
    public void InsertWord(String s) {
        for (int i = 0; i < s.length(); i++) {
            String _s = s.substring(0, i + 1);
            InsertSubString(_s);
        }
    }
    private void InsertSubString(String s) {
        if (!_rootTable.containsKey(new Integer(s.length())) && s.length() > 0) {
            Hashtable _newHashtable = new Hashtable();
            _rootTable.put(new Integer(s.length()), _newHashtable);
        }
        Hashtable _tempTable = (Hashtable) _rootTable.get(new Integer(s.length()));
        if (!_tempTable.containsKey(s)) {
            _tempTable.put(s, new Integer(1));
        } else {
            int t = Integer.parseInt(_tempTable.get(s).toString());
            _tempTable.put(s, new Integer(t + 1));
        }
    }
    // 会不会是一个词
    public int GetCount(String s) {
        if (!_rootTable.containsKey(new Integer(s.length()))) {
            return -1;
        }
        Hashtable _tempTable = (Hashtable) _rootTable.get(new Integer(s.length()));
        if (!_tempTable.containsKey(s)) {
            return -1;
        }
        return Integer.parseInt(_tempTable.get(s).toString());
    }
	public Hashtable get_rootTable() {
		return _rootTable;
	}
	public void set_rootTable(Hashtable table) {
		_rootTable = table;
	}
}
