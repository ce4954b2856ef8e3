/*
 * Checks that KernelDirIF.exchange calls the error handler with the target directory when a copy
 * fails, and copies again when the handler returns true. The target starts as a plain file named
 * run. The handler counts the call, replaces the file with a directory and asks for a retry, so
 * exactly one error and a copied disp+work are expected.
 */
package com.sap.sdt.krn.dir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Kernel patch: an exchange whose copy fails once goes on after the user has removed the cause
 * and chosen to retry.
 */
public class KernelDirTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test(timeout = 30000)
    public void aRetriedCopyEndsOnceItSucceeds() throws Exception {
        File from = tmp.newFolder("new");
        Files.write(new File(from, "disp+work").toPath(), "200\n".getBytes(StandardCharsets.UTF_8));
        // the target directory is at first a plain file, so the copy into it fails
        final File to = tmp.newFile("run");
        // A one-element array lets the anonymous handler change the count, because captured locals
        // must be effectively final.
        final int[] errors = {0};
        KernelItemErrorHandlerIF retryAfterFix = new KernelItemErrorHandlerIF() {
            // Only the variant that gets the target directory fixes the cause; the single-item and
            // backup variants just return false.
            public boolean handleExchangeError(KernelItemIF item, DiagException ex) {
                return false;
            }
            public boolean handleExchangeError(KernelItemIF item, KernelDirIF toDir, DiagException ex) {
                errors[0]++;
                to.delete();
                // Deleting comes first because mkdirs fails on a path that is still an existing
                // file.
                to.mkdirs();
                return true;
            }
            public boolean handleExchangeError(KernelItemIF item, KernelDirIF toDir, KernelDirIF backupDir, DiagException ex) {
                return false;
            }
            public LoggerIF getLogger() {
                // The handler keeps no logger: getLogger returns null and setLogger ignores its
                // argument, while exchange is given a NullLogger directly.
                return null;
            }
            public void setLogger(LoggerIF newLogger) {
            }
        };
        LoggerIF log = new NullLogger();
        KernelDirFactoryIF dirs = KernelFactoryManager.getKernelDirFactory();
        dirs.getKernelDir(log, from).exchange(dirs.getKernelDir(log, to), log, retryAfterFix);
        assertEquals(1, errors[0]);
        assertTrue(new File(to, "disp+work").isFile());
    }
}
