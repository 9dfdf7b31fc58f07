/*
 * Splits a query into dictionary words and returns them sorted, with duplicates removed. The first
 * call creates the single instance, which loads the Dictionary once; when that load fails, every
 * later call returns null.
 */
package com.fenririo.search;

import com.fenririo.log.Log;

import java.util.Arrays;

/**
 * Split word system.<br><br>
 * 分词系统<br>
 * 
 */
public class SplitWord {
    private static SplitWord sw = null;
    private boolean isInited = false;
    private SplitWord() {
    	isInited = Dictionary.getDictionary().init();
    }
    
    public static String[] getKeywords(String key) {
        synchronized (SplitWord.class) {
            if (sw == null)
                sw = new SplitWord();
        }
        if(!sw.isInited) {
        	Log.infoMessage("Search System Not Initialized .");
        	return null;
        }
        String keys = sw.searchSplitWord(key);
        // An empty or all-punctuation input leaves an empty string here, so the result is one
        // blank key that callers must skip.
        String[] ks = keys.trim().split(" ");
        Arrays.sort(ks);
        
        String[] unique = new String[ks.length];
        int uniqueCount = 0;
        for (int i = 0; i < ks.length; i++) {
            boolean b = true;
            for (int j = 0; j < unique.length; j++)
                if (ks[i].equals(unique[j])) {
                    b = false;
                    break;
                }
            if (b) {
                unique[uniqueCount] = ks[i];
                uniqueCount++;
            }
        }
        String[] result = new String[uniqueCount];
        System.arraycopy(unique, 0, result, 0, uniqueCount);
        return result;
    }

    private String searchSplitWord(String s) {
        return splitWord(s);
    }

    /**
     * Greedy scan that, at each position, keeps extending the match while the longer substring is
     * still a known prefix. With only ab in the dictionary and input abc, it takes ab, sets i to 1
     * so the loop continues at c, and emits c alone as an unknown character.
     */
    private static String splitWord(String s) {
        SplitWordDatastruct _countTable = Dictionary.getAllwords();
        String _temp = "";
        String search = "";
        for (int i = 0; i < s.length(); i++) {
            _temp = s.substring(i, i + 1);
            if (_countTable.GetCount(_temp) > 0) {
                int j;
                for (j = 2; i + j < s.length() + 1; j++) {
                    if (_countTable.GetCount(s.substring(i, i + j)) > 0) {
                        _temp = s.substring(i, i + j);
                    } else
                        break;
                }
                i = i + j - 2;
            }
            if (!_temp.trim().equals(".") && !_temp.trim().equals(",") && _temp.trim().length() > 0) {
                search += _temp + " ";
            }
        }
        return search;
    }
}
