/*
 * Builds a self-contained kernel installation on disk for the kernel tests. The constructor
 * creates the directory tree and writes an instance profile that points at both kernel
 * directories. It fills both directories with shell scripts and manifests at patch 100, adds the
 * sapcontrol and SAPCAR launcher scripts, and zips the patch-200 archives. Tests pass the public
 * File fields to the tool, then call kernelPatch and instanceState to see what changed. Both
 * methods read their files again on every call, so they reflect the state after the tool has run.
 */
package com.sap.sdt.krn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Test input for the kernel jobs: below a root directory the system LUP with an instance profile
 * of DVEBMGS00 on host lupvm, a central kernel directory SYS/exe/run at patch 100 and the
 * instance's own copy DVEBMGS00/exe, which also holds sapcontrol and SAPCAR (wrappers around the
 * stand-ins standin.SapControl and standin.Sapcar on this test's class path). The archives
 * SAPEXE.SAR and SAPEXEDB.SAR (the stand-in SAPCAR's zip form) carry the kernel at patch 200.
 * Each executable answers "-V" with its version.
 */
public class KernelFixture {

    public static final String HOST = "lupvm";

    /**
     * All these fields are set once in the constructor, and the directories among them exist once
     * it returns.
     */
    public final File root;
    public final File kernelDir;
    public final File exeDir;
    public final File profileDir;
    public final File profile;
    public final File stateDir;
    public final File sapexe;
    public final File sapexedb;

    public KernelFixture(File root) throws IOException {
        this.root = root;
        File sid = new File(root, "usr/sap/LUP");
        kernelDir = new File(sid, "SYS/exe/run");
        exeDir = new File(sid, "DVEBMGS00/exe");
        profileDir = new File(sid, "SYS/profile");
        // The profile name joins system ID, instance name and host with underscores:
        // LUP_DVEBMGS00_lupvm.
        profile = new File(profileDir, "LUP_DVEBMGS00_" + HOST);
        stateDir = new File(root, "sapcontrol");
        File archives = new File(root, "archives");
        // mkdirs also creates the missing parents, so usr/sap/LUP and SYS come into being here;
        // SYS/global is created but nothing is written to it.
        for (File d : new File[] {kernelDir, exeDir, profileDir, stateDir, archives, new File(sid, "SYS/global")}) {
            d.mkdirs();
        }
        // DIR_CT_RUN and DIR_EXECUTABLE hold absolute paths inside this fixture's root, so the
        // profile only fits this root.
        write(profile, "SAPSYSTEMNAME = LUP\nSAPSYSTEM = 00\nINSTANCE_NAME = DVEBMGS00\nSAPLOCALHOST = " + HOST
                + "\nDIR_CT_RUN = " + kernelDir + "\nDIR_EXECUTABLE = " + exeDir + "\nrdisp/j2ee_start = 0\n", false);
        for (File dir : new File[] {kernelDir, exeDir}) {
            for (String exe : new String[] {"disp+work", "tp", "R3trans"}) {
                // Each executable is a shell script that prints its version lines for -V and exits
                // 0 for any other argument.
                write(new File(dir, exe), versionScript(100), true);
            }
            // dbslib.so holds "old\n" here and "new\n" in SAPEXEDB.SAR, so its content shows which
            // copy is in place.
            write(new File(dir, "dbslib.so"), "old\n", false);
            write(new File(dir, "sapmanifest.mf"), manifest(100), false);
        }
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        String cp = System.getProperty("java.class.path");
        // Both launchers run this JVM's java with this test's class path and pass their own
        // arguments on with "$@". sapcontrol also gets the state directory in
        // SAPCONTROL_STANDIN_DIR, which is where instanceState looks.
        write(new File(exeDir, "sapcontrol"), "#!/bin/sh\nSAPCONTROL_STANDIN_DIR='" + stateDir + "' exec '" + java + "' -cp '" + cp
                + "' standin.SapControl \"$@\"\n", true);
        write(new File(exeDir, "SAPCAR"), "#!/bin/sh\nexec '" + java + "' -cp '" + cp + "' standin.Sapcar \"$@\"\n", true);
        sapexe = new File(archives, "SAPEXE.SAR");
        // Entries are given as name, content pairs. SAPEXE.SAR carries disp+work, tp and the
        // patch-200 manifest, while SAPEXEDB.SAR carries R3trans and the new dbslib.so, so only
        // both archives together replace every file.
        zip(sapexe, new String[] {"disp+work", versionScript(200), "tp", versionScript(200), "sapmanifest.mf", manifest(200)});
        sapexedb = new File(archives, "SAPEXEDB.SAR");
        zip(sapexedb, new String[] {"R3trans", versionScript(200), "dbslib.so", "new\n"});
    }

    /** The kernel patch number the central kernel directory's manifest states. */
    public int kernelPatch() throws IOException {
        for (String line : Files.readAllLines(new File(kernelDir, "sapmanifest.mf").toPath())) {
            if (line.startsWith("kernel patch number:")) {
                // The prefix "kernel patch number:" is 20 characters long, so substring(20) is the
                // number part; for example " 200" trims to 200. A malformed number throws
                // NumberFormatException.
                return Integer.parseInt(line.substring(20).trim());
            }
        }
        // -1 means the manifest has no patch number line.
        return -1;
    }

    /** The instance state the sapcontrol stand-in keeps: GREEN (running) or GRAY (stopped). */
    public String instanceState() throws IOException {
        File f = new File(stateDir, HOST + "_00.state");
        // No state file means sapcontrol has not yet changed the state, which is read as running.
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim() : "GREEN";
    }

    private static String versionScript(int patch) {
        // The script exits 0 silently unless its first argument is -V. The patch number also
        // appears in the source id as 0.<patch>, for example 0.200.
        return "#!/bin/sh\n[ \"$1\" = -V ] || exit 0\necho \"kernel release                720\"\n"
                + "echo \"compilation mode              Unicode\"\necho \"compiled for                  64 BIT\"\n"
                + "echo \"patch number                  " + patch + "\"\necho \"source id                     0." + patch + "\"\n";
    }

    private static String manifest(int patch) {
        return "Manifest-Version: 1.0\nkernel release: 720\nkernel patch number: " + patch
                + "\ncompilation mode: Unicode\ncompiled for: 64 BIT\nkernel os: linuxx86_64\n";
    }

    private static void write(File f, String text, boolean executable) throws IOException {
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // With ownerOnly false, setExecutable sets or clears the execute bit for all users, so the
        // profile, manifests and dbslib.so are explicitly not executable.
        f.setExecutable(executable, false);
    }

    /** Entries whose content starts with "#!" are marked executable ("x"), as the stand-in SAPCAR reads them. */
    private static void zip(File archive, String[] entries) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            // The loop walks the array two items at a time, so an odd-length array would throw
            // ArrayIndexOutOfBoundsException when reading the missing content.
            for (int i = 0; i < entries.length; i += 2) {
                ZipEntry e = new ZipEntry(entries[i]);
                if (entries[i + 1].startsWith("#!")) {
                    e.setComment("x");
                }
                out.putNextEntry(e);
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
    }
}
