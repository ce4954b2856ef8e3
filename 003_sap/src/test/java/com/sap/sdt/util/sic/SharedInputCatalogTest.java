/*
 * Writes a list into a SharedInputCatalog file through one instance and reads it through a second
 * instance on the same file after load.
 */
package com.sap.sdt.util.sic;

import static org.junit.Assert.assertEquals;

import com.sap.sdt.trace.NullLogger;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The catalog file is shared by the tools; what one tool stores another reads after a restart. */
public class SharedInputCatalogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A list stored with an argument is found again when the catalog is read back from its file. */
    @Test
    public void listStoredWithArgumentIsFoundAfterReload() throws Exception {
        File file = new File(tmp.getRoot(), "sic.xml");
        SharedInputCatalog catalog = new SharedInputCatalog(new NullLogger(), file);
        // Stored by toolA under key hosts with the argument remote.
        catalog.setPropertyList("toolA", "hosts", "remote", Arrays.asList("h1", "h2"), "", false);

        // A new instance reads only what reached the file.
        SharedInputCatalog reloaded = new SharedInputCatalog(new NullLogger(), file);
        reloaded.load();
        // The test expects the list under another tool name and without the argument.
        assertEquals(Arrays.asList("h1", "h2"), reloaded.getPropertyList("toolB", "hosts"));
    }
}
