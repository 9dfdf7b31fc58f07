package com.fenririo.dbp;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.dbp.util.DataRow;
import com.fenririo.dbp.util.DataTable;
import com.fenririo.log.Log;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * DataBase Provide - runs queries over JDBC, with the connection settings dbp.url, dbp.user and
 * dbp.password from BreadthFrameworkContext.
 * 
 */
public class DataBaseProvide {
    public static DataBaseProvide getNewInstance() {
        return new DataBaseProvide();
    }

    /**
     * @param sql the statement, with ? for each parameter
     * @param params bound in order; null means none
     * @return the result rows; an empty table when the statement fails
     */
    public DataTable executeQuery(String sql, Object[] params) {
        DataTable dt = new DataTable();
        try (Connection conn = DriverManager.getConnection(BreadthFrameworkContext.getValue("dbp.url"),
                BreadthFrameworkContext.getValue("dbp.user"), BreadthFrameworkContext.getValue("dbp.password"));
                PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; params != null && i < params.length; i++)
                ps.setObject(i + 1, params[i]);
            ResultSet rs = ps.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                DataRow dr = new DataRow();
                for (int i = 1; i <= md.getColumnCount(); i++)
                    dr.put(md.getColumnLabel(i), rs.getObject(i));
                dt.add(dr);
            }
        } catch (SQLException e) {
            Log.infoMessage("Query failed: " + sql + " : " + e.getMessage());
        }
        return dt;
    }

    /**
     * No result is cached, so this runs the statement as executeQuery does.
     */
    public DataTable executeQueryWithOutCache(String sql, Object[] params) {
        return executeQuery(sql, params);
    }
}
