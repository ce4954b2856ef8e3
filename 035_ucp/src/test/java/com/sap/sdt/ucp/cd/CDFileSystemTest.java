/*
 * Builds a product folder with a PatchFileSystem.xml variable file, then lets CDFileSystem create
 * the CD layout and checks the directories, the label file and the start-up files. The
 * PATCH_DIRECTORIES table supplies the names that create combines into paths.
 */
package com.sap.sdt.ucp.cd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.value.table.StringTable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The layout of an upgrade CD (phase type BuildCD). */
public class CDFileSystemTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void createLaysOutTheProductDirectories() throws Exception {
        File cdDir = tmp.newFolder("cd");
        File product = new File(cdDir, "JUPGRADE");
        product.mkdir();
        // The table has two columns, KEY and VALUE; each row maps a directory role to its name.
        StringTable dirs = new StringTable(new String[] { "KEY", "VALUE" }, 1);
        dirs.add(new String[] { "PATH_TO_DATA_UNITS", "DATA_UNITS" });
        dirs.add(new String[] { "CONTROL_DIR_PREFIX", "JUP_CONTROL" });
        dirs.add(new String[] { "JARS_DIR_PREFIX", "JUP_JARS" });
        dirs.add(new String[] { "USER_ENV_PREFIX", "JUP_USRENV" });
        VariableHandlerIF vh = ConfigFile.getVariableHandler(new File(product, "PatchFileSystem.xml"));
        vh.setVariable(new StringTableVariable("PATCH_DIRECTORIES", dirs));
        // The table is saved before create, so the file already holds it when the CD layout is
        // built.
        vh.save();

        CDFileSystem cd = new CDFileSystem(cdDir);
        cd.addProduct("JUPGRADE", "Java Upgrade");
        cd.create();

        // The JARS prefix appears plain and with _UNX, and the control prefix with _MAX, all under
        // DATA_UNITS.
        assertTrue(new File(product, "DATA_UNITS/JUP_JARS").isDirectory());
        assertTrue(new File(product, "DATA_UNITS/JUP_JARS_UNX").isDirectory());
        assertTrue(new File(product, "DATA_UNITS/JUP_CONTROL_MAX").isDirectory());
        assertEquals("Java Upgrade", new String(Files.readAllBytes(new File(product, "LABEL.ASC").toPath()),
            StandardCharsets.UTF_8).trim());
        // only Windows has a start-up file
        assertNull(cd.getStartUpFile(OSCode.UNX));
        assertEquals(new File(product, "WIN/STARTUP.BAT"), cd.getStartUpFile(OSCode.WIN));
    }
}
