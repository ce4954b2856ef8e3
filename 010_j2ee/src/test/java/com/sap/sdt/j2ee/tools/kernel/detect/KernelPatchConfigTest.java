/*
 * Writes a kernel patch configuration whose only os element, UNX, has no task sequence, and loads
 * it with empty maps and a NullLogger. It then checks that asking for the UNX/ORA sequence yields
 * null instead of failing.
 */
package com.sap.sdt.j2ee.tools.kernel.detect;

import static org.junit.Assert.assertNull;

import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSCode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A kernel patch configuration, as kernel detection loads it. */
public class KernelPatchConfigTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void anOsWithoutATaskSequenceLoadsAndHasNone() throws Exception {
    File config = tmp.newFile("kernel.xml");
    Files.write(config.toPath(), ("<kernelPatches name=\"SAP KERNEL\" vendor=\"sap.com\" sequenceFile=\"seq.xml\">"
        + "<os code=\"UNX\"/></kernelPatches>").getBytes(StandardCharsets.UTF_8));
    KernelPatchConfig kernel = new KernelPatchConfig(config, Collections.EMPTY_MAP, new NullLogger(), Collections.EMPTY_MAP);
    // The file names no database. The load itself must succeed, and the lookup for UNX with ORA
    // must end in no sequence.
    assertNull(kernel.getArchivesProcessingRules(OSCode.UNX, DBCode.ORA).getSequence(null, false));
  }
}
