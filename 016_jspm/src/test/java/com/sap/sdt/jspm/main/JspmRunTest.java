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
    writeSca(new File(inbox, "APP.sca"), "APP", "acme.org:BASE:7.31:5:0");

    // user, password, password, package type 1 (new software components); the tables and the
    // Finish dialog take their defaults (Finish: ExitTool); 5 leaves an error dialog
    String text = run(root, "\n\n\n1\n\n\n\n\n\n\n\n\n\n\n5\n");
    assertTrue(text, text.contains("Finished unit ALL."));
    assertTrue(text, !text.contains("failed:"));
    File deployed = new File(root, "engine-standin/deployed");
    assertTrue(new File(deployed, "acme.org~BASE.sca").isFile());
    assertTrue(new File(deployed, "acme.org~APP.sca").isFile());
    String eval = new String(Files.readAllBytes(new File(root, "log/JspmEvaluation.xml").toPath()), StandardCharsets.UTF_8);
    assertTrue(eval, eval.contains("name=\"acme.org/APP\"") && eval.contains("name=\"acme.org/BASE\""));
  }

  /** An empty inbox shows that nothing is to deploy; Enter (ExitTool) ends the run, with no check. */
  @Test(timeout = 300000)
  public void emptyInboxEndsWithTheNothingToDeployMessage() throws Exception {
    File root = new File(tmp.getRoot(), "jspm");
    copyTree(sampleRoot().toPath(), root.toPath());
    new File(root, "epsinbox").mkdirs();
    // user, password, password, package type 1; then the end of the input
    String text = run(root, "\n\n\n1\n");
    assertTrue(text, text.contains("There are no software components to deploy in the inbox"));
    assertTrue(text, text.contains("Finished unit ALL.") && !text.contains("failed:"));
  }

  /** A queue whose check fails shows the check's error dialog and is not deployed. */
  @Test(timeout = 300000)
  public void failedCheckDeploysNothing() throws Exception {
    File root = new File(tmp.getRoot(), "jspm");
    copyTree(sampleRoot().toPath(), root.toPath());
    File inbox = new File(root, "epsinbox");
    inbox.mkdirs();
    writeSca(new File(inbox, "APP.sca"), "APP", "acme.org:MISSING:7.31:5:0");
    // user, password, password, package type 1, the queue as offered; then the end of the input
    String text = run(root, "\n\n\n1\n\n");
    assertTrue(text, text.contains("The check of the queue failed"));
    assertTrue(text, text.contains("Finished unit ALL.") && !text.contains("failed:"));
    assertTrue(!new File(root, "engine-standin/deployed/acme.org~APP.sca").exists());
  }

  /** A queue with every row unticked shows that nothing is selected; Enter (ExitTool) ends the run. */
  @Test(timeout = 300000)
  public void unselectedQueueEndsWithNothingDeployed() throws Exception {
    File root = new File(tmp.getRoot(), "jspm");
    copyTree(sampleRoot().toPath(), root.toPath());
    File inbox = new File(root, "epsinbox");
    inbox.mkdirs();
    writeSca(new File(inbox, "APP.sca"), "APP", null);
    // user, password, password, package type 1, untick row 0 (edit, row 0, column 1, false), exit
    // the table; then the end of the input
    String text = run(root, "\n\n\n1\n1\n0\n1\nfalse\n2\n");
    assertTrue(text, text.contains("No archive is selected for the queue"));
    assertTrue(text, text.contains("Finished unit ALL.") && !text.contains("failed:"));
    assertTrue(!new File(root, "engine-standin/deployed/acme.org~APP.sca").exists());
  }

  /** Runs "Jspm run all" on the root in its own JVM with the answers as its input; returns its console. */
  private String run(File root, String answers) throws Exception {
    File in = new File(tmp.getRoot(), "answers.txt");
    Files.write(in.toPath(), answers.getBytes(StandardCharsets.UTF_8));
    File out = new File(tmp.getRoot(), "out.txt");
    Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
        System.getProperty("java.class.path"), Jspm.class.getName(), "run", "all", "-rootdir=" + root.getAbsolutePath())
        .directory(root).redirectErrorStream(true).redirectInput(in).redirectOutput(out).start();
    if (!p.waitFor(180, TimeUnit.SECONDS)) {
      p.destroyForcibly();
    }
    byte[] head = new byte[(int) Math.min(out.length(), 1 << 20)];
    try (InputStream is = new FileInputStream(out)) {
      new DataInputStream(is).readFully(head);
    }
    return new String(head, StandardCharsets.UTF_8);
  }

  private static void writeSca(File file, String name, String requires) throws IOException {
    String mf = "Manifest-Version: 1.0\ncomponent-vendor: acme.org\ncomponent-name: " + name
        + "\ncomponent-type: SC\nrelease: 7.31\nservice-level: 5\npatch-level: 0\ncomponent-location: SAP AG\n"
        + "component-counter: 1000.7.31.5.0.0\ncomponent-provider: acme.org\n"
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
