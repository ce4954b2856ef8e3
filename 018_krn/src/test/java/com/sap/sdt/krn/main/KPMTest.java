/*
 * Runs KPM.main as a child JVM against a fresh KernelFixture in each test, with a KPM root holding
 * empty param, lib, log and tmp directories. The kpm helper appends the profile, the root and
 * -instUpWait=1 to every command. It fails unless the child ends within 60 seconds with exit code
 * 0. The tests then read the fixture's manifest, the state file kept by the sapcontrol script and
 * the KPM log directory to see what each command changed.
 */
package com.sap.sdt.krn.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.krn.KernelFixture;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * KPM.main: patch, extract, check, exchange, stop and start on a kernel directory made
 * from the fixture's archives; sapcontrol and SAPCAR are the stand-ins.
 */
public class KPMTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private KernelFixture k;
    private File kpmRoot;

    @Before
    public void setUp() throws Exception {
        k = new KernelFixture(tmp.newFolder("sys"));
        kpmRoot = tmp.newFolder("kpm");
        for (String d : new String[] {"param", "lib", "log", "tmp"}) {
            new File(kpmRoot, d).mkdirs();
        }
    }

    /** Runs KPM.main in its own JVM, as its users start it, and expects exit code 0. */
    private void kpm(String... args) throws Exception {
        List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), KPM.class.getName()));
        cmd.addAll(Arrays.asList(args));
        // These options come after the command's own arguments, so every call names the same
        // profile and root.
        cmd.addAll(Arrays.asList("pf=" + k.profile, "-rootdir=" + kpmRoot, "-instUpWait=1"));
        Process p = new ProcessBuilder(cmd).directory(kpmRoot).redirectErrorStream(true)
                .redirectOutput(new File(kpmRoot, "kpm.out")).start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        // The child's combined output is the message of the exit-code assertion, so a failing run
        // shows what KPM printed.
        assertEquals(new String(Files.readAllBytes(new File(kpmRoot, "kpm.out").toPath())), 0, p.exitValue());
    }

    @Test
    public void patchExchangesTheKernelAroundAnInstanceRestart() throws Exception {
        kpm("patch", k.sapexe.getPath(), k.sapexedb.getPath());
        // Patch 200 comes from the manifest in SAPEXE.SAR, so the manifest was exchanged into
        // SYS/exe/run.
        assertEquals(200, k.kernelPatch());
        assertTrue(new File(k.kernelDir, "dbslib.so").length() == 4);
        // tp is marked executable only through the "x" comment on its zip entry, so this shows the
        // mark carried through extraction.
        assertTrue(new File(k.kernelDir, "tp").canExecute());
        // The StopWait and StartWait output files show that the instance was stopped and started
        // around the exchange, and GREEN shows that it ended up running.
        assertTrue(new File(kpmRoot, "log/sapcontrol_StopWait_01.OUT").exists());
        assertTrue(new File(kpmRoot, "log/sapcontrol_StartWait_01.OUT").exists());
        assertEquals("GREEN", k.instanceState());
    }

    @Test
    public void extractCheckAndMoveExchangeKeepTheOldKernelInTheBackup() throws Exception {
        kpm("extract", k.sapexe.getPath(), k.sapexedb.getPath());
        kpm("check");
        // extract and check leave the kernel at patch 100; only the move exchange brings 200 and
        // leaves the old manifest under tmp/backup.
        assertEquals(100, k.kernelPatch());
        kpm("exchange", "-op=move");
        assertEquals(200, k.kernelPatch());
        assertTrue(new File(kpmRoot, "tmp/backup/sapmanifest.mf").exists());
        assertEquals("GREEN", k.instanceState());
    }

    @Test
    public void stopAndStartCommandsStopAndStartTheInstance() throws Exception {
        kpm("stop");
        assertEquals("GRAY", k.instanceState());
        kpm("start");
        assertEquals("GREEN", k.instanceState());
        // stop and start leave the kernel untouched at patch 100.
        assertEquals(100, k.kernelPatch());
    }
}
