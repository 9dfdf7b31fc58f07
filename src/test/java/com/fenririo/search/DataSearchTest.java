/*
 * Loads the settings from breadthframework.xml and creates the tables from schema.sql. It then
 * fills keywords and synonyms with fixed rows and checks word splitting, keyword search,
 * dictionary reloading and search-index caching against that database. All tests share the static
 * settings and the one DataSearch built in setUp. Rows a test inserts stay in the tables, because
 * the tables are emptied only in setUp.
 */
package com.fenririo.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.XMLConfigManager;
import com.fenririo.dbp.util.DataTable;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Scanner;
import java.util.logging.Logger;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the search jobs against the MariaDB of the shipped breadthframework.xml, on tables made
 * from schema.sql and filled here.
 */
public class DataSearchTest {
    /**
     * Shared by every test; it is created in setUp only after the keyword rows exist.
     */
    private static DataSearch ds;

    @BeforeClass
    public static void setUp() throws Exception {
        // initConfigManager joins a folder and file names, so this takes the folder holding
        // breadthframework.xml on the class path.
        String path = new File(DataSearchTest.class.getResource("/breadthframework.xml").getPath()).getParent();
        XMLConfigManager.initConfigManager(path, new String[]{"breadthframework.xml"});
        // The \A delimiter makes the whole script one token, and each non-blank piece between
        // semicolons runs as its own statement.
        for (String create : new Scanner(DataSearchTest.class.getResourceAsStream("/schema.sql"), "UTF-8").useDelimiter("\\A").next().split(";"))
            if (create.trim().length() > 0)
                sql(create);
        // Clears rows left by an earlier run, so the ids inserted below don't collide.
        sql("delete from keywords");
        sql("delete from synonyms");
        sql("delete from searchindex");
        String[] words = {"美国", "建筑", "英国", "美国人", "大楼"};
        for (int i = 0; i < words.length; i++)
            sql("insert into keywords (`id`, `content`) values (?, ?)", i + 1, words[i]);
        sql("insert into synonyms (`key`, `word`) values (?, ?)", "建筑", "大楼");
        ds = DataSearch.getInstance();
        // The first split runs here, after the rows exist; updateDictionaryLoadsNewKeywords shows
        // later inserts stay unseen until Dictionary.updateDictionary.
        ds.SplitWords("美国");
    }

    @Test
    public void splitsByLongestDictionaryMatch() {
        // Spaces and punctuation separate words, and the result holds each word once in string
        // order, so 美国 appears once.
        assertArrayEquals(new String[]{"建筑", "美国", "英国"}, ds.SplitWords("美国,建筑 美国.     英国"));
        // 美国人 beats the shorter 美国, and the leftover 口, which is not in the dictionary, comes back
        // alone.
        assertArrayEquals(new String[]{"口", "美国人"}, ds.SplitWords("美国人口"));
    }

    @Test
    public void searchReturnsKeywordIdsThroughSynonyms() {
        // 建筑 is swapped for its synonym 大楼 (id 5); ids come back ordered by id.
        assertArrayEquals(new String[]{"1", "3", "5"}, ds.search("英国 建筑,美国"));
        // No words means no query: a failed statement would be logged, and the filter fails the test.
        Logger.getLogger("com.fenririo").setFilter(r -> { throw new AssertionError(r.getMessage()); });
        try {
            assertArrayEquals(new String[0], ds.search(".,"));
        } finally {
            // Runs even when the assertion fails, so the throwing filter never stays on the shared
            // logger.
            Logger.getLogger("com.fenririo").setFilter(null);
        }
    }

    @Test
    public void updateDictionaryLoadsNewKeywords() throws Exception {
        sql("insert into keywords (`id`, `content`) values (?, ?)", 6, "芝加哥");
        // Before the reload, the unknown word falls apart into single characters, sorted.
        assertArrayEquals(new String[]{"加", "哥", "芝"}, ds.SplitWords("芝加哥"));
        Dictionary.updateDictionary();
        assertArrayEquals(new String[]{"芝加哥"}, ds.SplitWords("芝加哥"));
    }

    @Test
    public void searchIndexIsCachedByPathCode() throws Exception {
        sql("insert into searchindex (`docid`, `path_code`) values (?, ?)", 1, "A01");
        sql("insert into searchindex (`docid`, `path_code`) values (?, ?)", 2, "A01");
        sql("insert into searchindex (`docid`, `path_code`) values (?, ?)", 3, "B02");
        SubCacheManager cache = new SubCacheManager();
        cache.init();
        // Rows are grouped under "_searchindex." plus their path_code.
        DataTable a = (DataTable) cache.get("_searchindex.A01");
        DataTable b = (DataTable) cache.get("_searchindex.B02");
        assertEquals(2, a.size());
        assertEquals("A01", a.getRow(1).getString("path_code"));
        assertEquals(1, b.size());
        assertEquals("3", b.getRow(0).getString("docid"));
    }

    /**
     * Unlike executeQuery, this helper throws on failure, so a bad setup statement stops the
     * tests.
     */
    private static void sql(String statement, Object... params) throws Exception {
        try (Connection conn = DriverManager.getConnection(BreadthFrameworkContext.getValue("dbp.url"),
                BreadthFrameworkContext.getValue("dbp.user"), BreadthFrameworkContext.getValue("dbp.password"));
                PreparedStatement ps = conn.prepareStatement(statement)) {
            for (int i = 0; i < params.length; i++)
                ps.setObject(i + 1, params[i]);
            ps.execute();
        }
    }
}
