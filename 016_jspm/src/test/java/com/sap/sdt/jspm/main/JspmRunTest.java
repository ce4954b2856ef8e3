/*
 * Drives the Jspm main class end to end in a child JVM. Each test copies the sample root into a
 * temporary folder and may write archives into its epsinbox. It then calls run, which feeds a file
 * of console answers to the child and returns what the child printed. The tests check the printed
 * messages and the files under the copied root. Because the answers are consumed in dialog order,
 * adding or reordering a dialog shifts every later answer.
 */
package com.sap.sdt.jspm.main;

import static com.sap.sdt.jspm.JspmSampleRoot.writeSca;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.jspm.JspmSampleRoot;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * "Jspm run all" on a copy of samples/jspm, started as the README starts it (own JVM), with the
 * dialogs answered on the console. Two archives made here in the inbox go through check and deploy
 * to the application server stand-in (engine-standin/deployed) and the evaluation is written.
 */
public class JspmRunTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The 300-second limit covers the 180-second wait in run plus copying and reading; JUnit fails
   * the test if the whole method takes longer.
   */
  @Test(timeout = 300000)
  public void runDeploysTheInboxQueueToTheStandInAndWritesTheEvaluation() throws Exception {
    File root = JspmSampleRoot.copy(tmp.getRoot());
    File inbox = new File(root, "epsinbox");
    writeSca(new File(inbox, "BASE.sca"), "acme.org", "BASE", null);
    // APP names BASE as a dependency through its last argument, while BASE passes null for none.
    // The queue therefore has to hold both archives for the check to pass.
    writeSca(new File(inbox, "APP.sca"), "acme.org", "APP", "acme.org:BASE:7.31:5:0");

    // user, password, password, package type 1 (new software components); the tables and the
    // Finish dialog take their defaults (Finish: ExitTool); 5 leaves an error dialog
    String text = run(root, "\n\n\n1\n\n\n\n\n\n\n\n\n\n\n5\n");
    assertTrue(text, text.contains("Finished unit ALL."));
    // The Finished line can still appear after an error, so the absence of "failed:" is checked
    // separately.
    assertTrue(text, !text.contains("failed:"));
    File deployed = new File(root, "engine-standin/deployed");
    assertTrue(new File(deployed, "acme.org~BASE.sca").isFile());
    assertTrue(new File(deployed, "acme.org~APP.sca").isFile());
    // The evaluation is read as UTF-8 and must name both components as vendor/name. The deployed
    // file names use the same pair joined by a tilde.
    String eval = new String(Files.readAllBytes(new File(root, "log/JspmEvaluation.xml").toPath()), StandardCharsets.UTF_8);
    assertTrue(eval, eval.contains("name=\"acme.org/APP\"") && eval.contains("name=\"acme.org/BASE\""));
  }

  /** An empty inbox shows that nothing is to deploy; Enter (ExitTool) ends the run, with no check. */
  @Test(timeout = 300000)
  public void emptyInboxEndsWithTheNothingToDeployMessage() throws Exception {
    File root = JspmSampleRoot.copy(tmp.getRoot());
    // user, password, password, package type 1; then the end of the input
    String text = run(root, "\n\n\n1\n");
    assertTrue(text, text.contains("There are no software components to deploy in the inbox"));
    assertTrue(text, text.contains("Finished unit ALL.") && !text.contains("failed:"));
  }

  /** A queue whose check fails shows the check's error dialog and is not deployed. */
  @Test(timeout = 300000)
  public void failedCheckDeploysNothing() throws Exception {
    File root = JspmSampleRoot.copy(tmp.getRoot());
    File inbox = new File(root, "epsinbox");
    // No archive named MISSING is written in this test, so the check is expected to find APP's
    // dependency unresolved.
    writeSca(new File(inbox, "APP.sca"), "acme.org", "APP", "acme.org:MISSING:7.31:5:0");
    // user, password, password, package type 1, the queue as offered; then the end of the input
    String text = run(root, "\n\n\n1\n\n");
    assertTrue(text, text.contains("The check of the queue failed"));
    assertTrue(text, text.contains("Finished unit ALL.") && !text.contains("failed:"));
    assertTrue(!new File(root, "engine-standin/deployed/acme.org~APP.sca").exists());
  }

  /** A queue with every row unticked shows that nothing is selected; Enter (ExitTool) ends the run. */
  @Test(timeout = 300000)
  public void unselectedQueueEndsWithNothingDeployed() throws Exception {
    File root = JspmSampleRoot.copy(tmp.getRoot());
    File inbox = new File(root, "epsinbox");
    writeSca(new File(inbox, "APP.sca"), "acme.org", "APP", null);
    // user, password, password, package type 1, untick row 0 (edit, row 0, column 1, false), exit
    // the table; then the end of the input
    String text = run(root, "\n\n\n1\n1\n0\n1\nfalse\n2\n");
    assertTrue(text, text.contains("No archive is selected for the queue"));
    assertTrue(text, text.contains("Finished unit ALL.") && !text.contains("failed:"));
    assertTrue(!new File(root, "engine-standin/deployed/acme.org~APP.sca").exists());
  }

  /** Runs "Jspm run all" on the root in its own JVM with the answers as its input; returns its console. */
  private String run(File root, String answers) throws Exception {
    // The answer and output files live in the temporary root under fixed names, so each call to
    // run overwrites them; each test here calls run once.
    File in = new File(tmp.getRoot(), "answers.txt");
    Files.write(in.toPath(), answers.getBytes(StandardCharsets.UTF_8));
    File out = new File(tmp.getRoot(), "out.txt");
    // The child uses the running JVM's java binary and class path, so it sees the same classes as
    // the test. Both -rootdir and the working directory point at the copied root.
    Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
        System.getProperty("java.class.path"), Jspm.class.getName(), "run", "all", "-rootdir=" + root.getAbsolutePath())
        .directory(root).redirectErrorStream(true).redirectInput(in).redirectOutput(out).start();
    // If the child has not ended within 180 seconds it is killed, and the output written so far is
    // still returned, so a failing assertion shows what the tool printed.
    if (!p.waitFor(180, TimeUnit.SECONDS)) {
      p.destroyForcibly();
    }
    // At most 1 MiB (1 << 20 = 1048576 bytes) of output is read. Taking the min before the cast
    // keeps the length within int range. readFully then reads exactly that many bytes, which exist
    // because the length was taken from the file.
    byte[] head = new byte[(int) Math.min(out.length(), 1 << 20)];
    try (InputStream is = new FileInputStream(out)) {
      new DataInputStream(is).readFully(head);
    }
    return new String(head, StandardCharsets.UTF_8);
  }
}
