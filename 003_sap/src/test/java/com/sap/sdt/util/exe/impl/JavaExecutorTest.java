/*
 * Builds a runnable jar at test time and runs it through JavaExecutor. The jar holds a manifest
 * naming the nested Hello class as main class and that one class file copied from this test's
 * class path, so running it prints a known line. The executor is pointed at this JVM's java.home,
 * and the result's return code and output are checked.
 */
package com.sap.sdt.util.exe.impl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.exe.api.ProcessExecutorResultIF;

/** Tools such as the deployment manager are started from their jar with the given Java. */
public class JavaExecutorTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** The main class that the test jar runs. */
    public static class Hello {
        public static void main(String[] args) {
            System.out.println("hello from the jar");
        }
    }

    /** A jar in a folder whose name holds a blank runs as one path. */
    @Test
    public void jarInFolderWithBlankRuns() throws Exception {
        // The folder name puts a blank into the jar's path.
        File jar = new File(dir.newFolder("install dir"), "tool.jar");
        Manifest manifest = new Manifest();
        // Manifest-Version and Main-Class let the jar name its own entry point.
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, Hello.class.getName());
        // A nested class's binary name contains $, so JavaExecutorTest$Hello becomes the entry
        // com/sap/sdt/util/exe/impl/JavaExecutorTest$Hello.class.
        String entry = Hello.class.getName().replace('.', '/') + ".class";
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest);
        try {
            out.putNextEntry(new JarEntry(entry));
            // Reads the compiled class bytes from the test class path.
            InputStream in = Hello.class.getClassLoader().getResourceAsStream(entry);
            try {
                byte[] b = new byte[4096];
                // read returns -1 at end of stream; otherwise n bytes from the 4 KB buffer are
                // copied each turn.
                for (int n; (n = in.read(b)) != -1;) {
                    out.write(b, 0, n);
                }
            } finally {
                in.close();
            }
        } finally {
            out.close();
        }

        JavaExecutor executor = new JavaExecutor(new NullLogger());
        executor.setJavaHomeDirectory(new File(System.getProperty("java.home")));
        ProcessExecutorResultIF result = executor.executeJar(jar.getAbsolutePath()).getProcessExecutorResult();

        // The full output is the message, so a failing run shows what the child printed.
        assertEquals(result.getFullOutput(), 0, result.getReturnCode());
        // trim drops the line separator that println added.
        assertEquals("hello from the jar", result.getSdtOutput().trim());
    }
}
