package com.sap.sdt.krn.prop;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** A loaded SAP JVM manifest gives the version its version line names. */
public class SapjvmManifestTest {

    @Test
    public void versionLineGivesSapjvmVersion() throws Exception {
        File f = File.createTempFile("sapjvmmanifest", ".mf");
        f.deleteOnExit();
        Files.write(f.toPath(), "sapjvm version: 5.1.12\n".getBytes("UTF-8"));
        SapjvmManifest mf = new SapjvmManifest(f);
        mf.load();
        assertEquals("5.1.12", String.valueOf(mf.getSapjvmVersion()));
    }
}
