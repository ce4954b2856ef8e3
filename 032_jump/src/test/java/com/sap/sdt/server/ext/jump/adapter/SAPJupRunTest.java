/*
 * Runs a real SAPJup prepare as a child program through SAPJupConnector, on a temporary copy of
 * samples/jump. An observer answers each dialog message by sending the dialog back with only [C11]
 * changed to [C12], and it records the dialog names. It releases a latch when the tool exits. The
 * test then checks exit code 0, the order of dialogs, the stored SID and the phase record.
 */
package com.sap.sdt.server.ext.jump.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.sapjup.rapi.connector.SAPJupConnector;
import com.sap.sdt.sapjup.rapi.connector.SAPJupInfo;
import com.sap.sdt.sltool.rapi.connector.Msg;
import com.sap.sdt.sltool.rapi.connector.MsgData;
import com.sap.sdt.sltool.rapi.connector.MsgToolExit;
import com.sap.sdt.sltool.rapi.connector.ToolObserverIF;
import com.sap.sdt.sltool.rapi.connector.TraceFilterIF;
import com.sap.sdt.sltool.rapi.connector.TransparentTraceFilter;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.util.dialog.UtilDialogIF;
import com.sap.sdt.util.dialog.UtilDialogMessageFactory;
import com.sap.sdt.util.xml.XMLElementIF;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import org.junit.Test;

/**
 * The SAPJup service's start path: the connector starts SAPJup (com.sap.sdt.ucp.main.Jump) as its
 * own program on a copy of samples/jump with the command line of SAPJupInfo, connects to its
 * dialog connection at the tool port, and answers each dialog message the adapter accepts as
 * the adapter does (the dialog with its values), up to the farewell dialog.
 */
public class SAPJupRunTest {

  @Test(timeout = 120000)
  public void prepareRunsThroughTheConnectorToTheFarewellDialog() throws Exception {
    File root = Files.createTempDirectory("sapjup").toFile();
    Path from = new File("../samples/jump").isDirectory() ? new File("../samples/jump").toPath() : new File("samples/jump").toPath();
    try (Stream<Path> files = Files.walk(from)) {
      for (Path p : (Iterable<Path>) files::iterator) {
        // Files.walk yields parents first, and Files.copy of a directory creates an empty one, so
        // the tree is rebuilt in order.
        Files.copy(p, root.toPath().resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
      }
    }
    // lib/sdt.jar names the program's class path, as the jars of a SAPJup installation would
    StringBuilder cp = new StringBuilder();
    for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
      // Each class path entry goes in as a URI; the manifest Class-Path attribute separates
      // entries by spaces.
      cp.append(new File(entry).toURI()).append(' ');
    }
    Manifest mf = new Manifest();
    mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    mf.getMainAttributes().put(Attributes.Name.CLASS_PATH, cp.toString().trim());
    // The jar holds only the manifest. lib/ must already exist in the copied sample, because
    // FileOutputStream does not create directories.
    new JarOutputStream(new FileOutputStream(new File(root, "lib/sdt.jar")), mf).close();

    SAPJupInfo info = new SAPJupInfo();
    info.setJumpRootDir(root);
    info.addClassPathEntry("sdt.jar");
    // Port 0 picks a free port; the socket closes at once so the tool can bind it.
    try (ServerSocket s = new ServerSocket(0)) {
      info.setPort(s.getLocalPort());
    }
    final SAPJupConnector connector = new SAPJupConnector(info, new NullLogger(), TracerAdmin.getTracer());
    final List<String> dialogs = new ArrayList<String>();
    // A one-element array, so the anonymous observer can write the exit code.
    final int[] exitCode = {-1};
    final CountDownLatch exit = new CountDownLatch(1);
    connector.addObserver(new ToolObserverIF() {
      public boolean accept(Object msg) {
        return JumpToolkit.getMsgType((XMLElementIF) msg) == JumpConstants.MSG_TYPE_DIALOG;
      }

      public void receive(Msg msg) {
        try {
          if (msg instanceof MsgData) {
            String xml = ((MsgData) msg).getData().toString();
            // The dialog is answered with its own values, except that the text [C11] becomes
            // [C12]. The stored SID checked at the end shows this took effect.
            UtilDialogIF dialog = UtilDialogMessageFactory.toDialog(xml.replace("[C11]", "[C12]"));
            dialogs.add(dialog.getName());
            connector.send(UtilDialogMessageFactory.toXML(dialog));
          } else if (msg instanceof MsgToolExit) {
            exitCode[0] = ((MsgToolExit) msg).getReturnCode();
            exit.countDown();
          }
        } catch (Exception e) {
          // A failure is kept in the list, so it shows up in the later assertions instead of being
          // lost.
          dialogs.add(e.toString());
        }
      }

      public TraceFilterIF getTraceFilter() {
        return new TransparentTraceFilter();
      }
    });
    connector.startPrepare();
    assertTrue("SAPJup did not end", exit.await(100, TimeUnit.SECONDS));
    // The dialog list is the assertion message, so a non-zero exit shows how far the run got.
    assertEquals(dialogs.toString(), 0, exitCode[0]);
    assertEquals("[PrepareWelcomeDialog, SystemInput, StrategyInput, ProductInput, PrepareFarewellDialog]",
        dialogs.toString());
    // The answered SID must have reached the tool's variable store, and the prepare unit must be
    // recorded as stopped ok.
    String vars = new String(Files.readAllBytes(new File(root, "data/variables/JUMP.xml").toPath()), StandardCharsets.UTF_8);
    assertTrue(vars, vars.contains("<StringVariable name=\"SID\">C12</StringVariable>"));
    assertTrue(new String(Files.readAllBytes(new File(root, "param/phaselist.rec").toPath()), StandardCharsets.UTF_8)
        .contains("stopped Unit.PREPARE (ok)"));
  }
}
