/*
 * Checks that DBUtilsImpl.copyTable copies a row between two tables over two separate connections
 * when the type array is shorter than the column list and ends in null. The test creates both
 * tables and builds the utility through its non-public constructor, then reads the target table
 * back.
 */
package com.sap.sdt.jmt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.db.dmtif.DMTTestRoot;
import com.sap.sdt.jmt.model.JMTDataModel;

import java.lang.reflect.Constructor;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

/** Table copies between two connections to the PostgreSQL server of .ci/start-postgres.sh. */
public class DBUtilsImplTest {

    @Test
    public void nullTypeCopiesTheRowWithItsFiveColumnsNull() throws Exception {
        // Dropping both tables first lets the test run again on a server that still holds them
        // from an earlier run.
        DMTTestRoot.sql("DROP TABLE IF EXISTS JMT_COPY_SRC", "DROP TABLE IF EXISTS JMT_COPY_DST",
                "CREATE TABLE JMT_COPY_SRC (A INT, B1 VARCHAR(9), B2 VARCHAR(9), B3 VARCHAR(9), B4 VARCHAR(9), B5 VARCHAR(9))",
                "CREATE TABLE JMT_COPY_DST (A INT, B1 VARCHAR(9), B2 VARCHAR(9), B3 VARCHAR(9), B4 VARCHAR(9), B5 VARCHAR(9))",
                "INSERT INTO JMT_COPY_SRC VALUES (7, 'b1', 'b2', 'b3', 'b4', 'b5')");
        // The constructor taking the data model is not public, so reflection with setAccessible is
        // needed; passing a null model shows that copyTable works without one.
        Constructor<DBUtilsImpl> c = DBUtilsImpl.class.getDeclaredConstructor(JMTDataModel.class);
        c.setAccessible(true);
        try (Connection src = DMTTestRoot.connect(); Connection dst = DMTTestRoot.connect()) {
            // Six column names meet two types, Integer and then null; the test expects A to arrive
            // as 7 and B5 to arrive null.
            c.newInstance((JMTDataModel) null).copyTable(src, dst, "JMT_COPY_SRC", "JMT_COPY_DST",
                    new String[] {"A", "B1", "B2", "B3", "B4", "B5"}, new Class[] {Integer.class, null});
            ResultSet rs = dst.createStatement().executeQuery("SELECT A, B5 FROM JMT_COPY_DST");
            assertTrue(rs.next());
            assertEquals(7, rs.getInt(1));
            assertNull(rs.getString(2));
            // Exactly one row must reach the target table.
            assertFalse(rs.next());
        }
    }
}
