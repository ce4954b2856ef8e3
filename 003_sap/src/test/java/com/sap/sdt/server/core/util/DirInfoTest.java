/*
 * Checks that DirInfo built with DirInfo.NAME returns its FileInfo entries ascending by name; each
 * test gets a fresh TemporaryFolder.
 */
package com.sap.sdt.server.core.util;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The server's directory listing sorts its entries. */
public class DirInfoTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** A small directory sorted by name lists its files in ascending order, as a large one does. */
    @Test
    public void fewFilesByNameAreAscending() throws Exception {
        // Files are created out of order, so a result in creation order would fail.
        dir.newFile("b.log");
        dir.newFile("c.log");
        dir.newFile("a.log");
        FileInfo[] files = new DirInfo(dir.getRoot().getAbsolutePath(), DirInfo.NAME).getFileInfos();
        assertEquals("a.log", files[0].getName());
        assertEquals("b.log", files[1].getName());
        assertEquals("c.log", files[2].getName());
    }
}
