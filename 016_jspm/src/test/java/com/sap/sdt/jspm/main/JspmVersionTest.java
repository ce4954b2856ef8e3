/*
 * Starts Jspm with -v in a child JVM whose working directory is a fresh root holding only a param
 * directory. It checks the printed release and the system properties log the tool writes. A second
 * test builds a FileSystem with no log directory and checks that create makes the default one.
 */
package com.sap.sdt.jspm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jspm -v, started as its users start it, in a JSPM root. */
public class JspmVersionTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void versionIsPrintedInTheWorkingDirectoryRoot() throws Exception {
    File root = tmp.getRoot();
    new File(root, "param").mkdirs();
    File out = new File(root, "out.txt");
    // no -rootdir: the working directory is the root
    Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
        System.getProperty("java.class.path"), Jspm.class.getName(), "-v")
        .directory(root).redirectErrorStream(true).redirectOutput(out).start();
    // waitFor has no limit here and the test has no timeout, so the test ends only when the child
    // does.
    assertEquals(0, p.waitFor());
    String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    assertTrue(text, text.contains("This is JSPM release " + Version.VERSION_TOOLRELEASE));
    // The log directory is not created by the test, so this file also shows the tool creating it
    // below the root.
    assertTrue(new File(root, "log/System.properties.txt").isFile());
  }

  @Test
  public void fileSystemWithoutLogDirCreatesTheDefaultLogDir() throws Exception {
    FileSystem fs = new FileSystem(tmp.getRoot(), null, (File) null);
    fs.create();
    assertTrue(fs.getLogDir().isDirectory());
  }
}
