package com.sap.sdt.jspm.main;

import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J1: "Jspm run all" on a copy of samples/jspm, started as the README starts it (own JVM), with the
 * dialogs answered on the console. Two archives made here in the inbox go through check and deploy
 * to the application server stand-in (engine-standin/deployed) and the evaluation is written.
 */
public class JspmRunTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test(timeout = 300000)
  public void runDeploysTheInboxQueueToTheStandInAndWritesTheEvaluation() throws Exception {
    File root = new File(tmp.getRoot(), "jspm");
    copyTree(sampleRoot().toPath(), root.toPath());
    File inbox = new File(root, "epsinbox");
    inbox.mkdirs();
    writeSca(new File(inbox, "BASE.sca"), "BASE", null);
    writeSca(new File(inbox, "APP.sca"), "APP", "sap.com:BASE:7.31:5:0");

    // user, password, password, package type 1 (new software components); the tables and the
    // Finish dialog take their defaults (Finish: ExitTool); 5 leaves an error dialog
    File answers = new File(tmp.getRoot(), "answers.txt");
    Files.write(answers.toPath(), "\n\n\n1\n\n\n\n\n\n\n\n\n\n\n5\n".getBytes(StandardCharsets.UTF_8));
    File out = new File(tmp.getRoot(), "out.txt");
    Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
        System.getProperty("java.class.path"), Jspm.class.getName(), "run", "all", "-rootdir=" + root.getAbsolutePath())
        .directory(root).redirectErrorStream(true).redirectInput(answers).redirectOutput(out).start();
    if (!p.waitFor(180, TimeUnit.SECONDS)) {
      p.destroyForcibly();
    }
    byte[] head = new byte[(int) Math.min(out.length(), 1 << 20)];
    try (InputStream in = new FileInputStream(out)) {
      new DataInputStream(in).readFully(head);
    }
    String text = new String(head, StandardCharsets.UTF_8);
    assertTrue(text, text.contains("Finished unit ALL."));
    assertTrue(text, !text.contains("failed:"));
    File deployed = new File(root, "engine-standin/deployed");
    assertTrue(new File(deployed, "sap.com~BASE.sca").isFile());
    assertTrue(new File(deployed, "sap.com~APP.sca").isFile());
    String eval = new String(Files.readAllBytes(new File(root, "log/JspmEvaluation.xml").toPath()), StandardCharsets.UTF_8);
    assertTrue(eval, eval.contains("name=\"sap.com/APP\"") && eval.contains("name=\"sap.com/BASE\""));
  }

  private static void writeSca(File file, String name, String requires) throws IOException {
    String mf = "Manifest-Version: 1.0\ncomponent-vendor: sap.com\ncomponent-name: " + name
        + "\ncomponent-type: SC\nrelease: 7.31\nservice-level: 5\npatch-level: 0\ncomponent-location: SAP AG\n"
        + "component-counter: 1000.7.31.5.0.0\ncomponent-provider: sap.com\n"
        + (requires != null ? "requires: " + requires + "\n" : "");
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
      zip.putNextEntry(new ZipEntry("META-INF/SAP_MANIFEST.MF"));
      zip.write(mf.getBytes(StandardCharsets.UTF_8));
      zip.closeEntry();
    }
  }

  /** samples/jspm of the project, searched upwards from the working directory. */
  private static File sampleRoot() {
    for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
      File s = new File(d, "samples/jspm");
      if (new File(s, "param/jspm_config.txt").isFile()) {
        return s;
      }
    }
    throw new IllegalStateException("samples/jspm not found above " + new File("").getAbsolutePath());
  }

  private static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> paths = Files.walk(from)) {
      for (Path src : (Iterable<Path>) paths::iterator) {
        Path dst = to.resolve(from.relativize(src).toString());
        if (Files.isDirectory(src)) {
          Files.createDirectories(dst);
        } else {
          Files.copy(src, dst, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }
}
