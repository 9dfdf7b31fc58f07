/*
 * Runs a manual check of search: it loads configuration from the classpath root, gets a DataSearch
 * instance, searches a short query and a JSON-like string, and prints each result array on its own
 * line.
 */
package test.search;

import com.fenririo.XMLConfigManager;
import com.fenririo.search.DataSearch;

/**
 * @see 用于测试检索功能
 */
public class TestSearch {

	public static void main(String[] args) {
	    // The classpath root directory's path is the base where breadthframework.xml is looked up.
	    String path = TestSearch.class.getResource("/").getPath();
        XMLConfigManager.initConfigManager(path, new String[]{"breadthframework.xml"});
		DataSearch ds = DataSearch.getInstance();
        // The query mixes commas, single spaces, a period and a run of spaces between terms.
        String search1[] = ds.search("美国,建筑 美国.     英国");
        String s = "{\"projectname\":\"美国 芝加哥  MACY\\'S\",\"image\":[{" +
        "\"thumbnail\":\"filedata/upload/27shWHsyNf_136/27shWHUExL_1_96601_thumbnail.jpg\"," +
        "\"original\":\"filedata/upload/27shWHsyNf_136/27shWHUExL_1_96601_original.jpg\"," +
        "\"big\":\"filedata/upload/27shWHsyNf_136/27shWHUExL_1_96601_big.jpg\"," +
        "\"large\":\"filedata/upload/27shWHsyNf_136/27shWHUExL_1_96601_large.jpg\"," +
        "\"tiny\":\"filedata/upload/27shWHsyNf_136/27shWHUExL_1_96601_tiny.jpg\"}],";
        String search2[] = ds.search(s);
        // Each element is followed by a comma, so the printed line ends with one.
        for(int i=0; i<search1.length; i++) {
            System.out.print(search1[i]+",");
        }
        System.out.println();
        for(int i=0; i<search2.length; i++) {
            System.out.print(search2[i]+",");
        }
	}
}
