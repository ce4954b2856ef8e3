/*
 * Starts a server with a GUI port, inits a request list and launches a second JVM that runs this
 * class's main. main starts SDTGui against that port, snapshots the tables and trees of every
 * window and prints them before exiting. The test then checks the printed lines for the Overview
 * row and the Details tree node of the request. The two halves agree only through the text format
 * built by print, so changing that format means changing the expected strings as well.
 */
package com.sap.sdt.lup.service.controls;

import static org.junit.Assert.assertTrue;

import com.sap.sdt.gui.core.SDTGui;
import com.sap.sdt.krn.KernelFixture;
import com.sap.sdt.lup.service.LupServer;
import com.sap.sdt.server.core.admin.ServerRoot;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JTable;
import javax.swing.JTree;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * GUI perspective: after CmdInit the GUI (SDTGui server ... service=SDTExecutionService,
 * in its own JVM under Xvfb) shows the request list in the LUP perspective: the Overview table
 * and the Details tree of the request view (created through the "LUP" control factory).
 */
public class LupPerspectiveTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test(timeout = 120000)
    public void perspectiveShowsTheRequestList() throws Exception {
        Assume.assumeFalse("needs a display (Xvfb)", GraphicsEnvironment.isHeadless());
        LupServer server = new LupServer(new KernelFixture(tmp.getRoot()));
        int guiPort;
        // Takes a free port for the GUI connection and closes the socket again so the server can
        // bind it.
        try (ServerSocket s = new ServerSocket(0)) {
            guiPort = s.getLocalPort();
        }
        try {
            server.start("guiport=" + guiPort);
            assertTrue(server.send("<CmdInit>" + server.kernelPatchList("LUP_0001-UP") + "</CmdInit>").contains("CmdCallOk"));
            // Runs this class's main in a separate JVM, passing the arguments through to SDTGui.
            List<String> cmd = ServerRoot.java(getClass().getName(), "server", "host=localhost", "port=" + guiPort,
                    "service=SDTExecutionService", "-nossl", "-noauth");
            // Inserted at index 1, just after the java executable, so these become JVM options and
            // not program arguments.
            cmd.add(1, "-Dredirect_output=false");
            // A fresh home folder keeps GUI settings from earlier runs out of the test.
            cmd.add(1, "-Duser.home=" + tmp.newFolder("home"));
            File out = tmp.newFile("gui.console");
            Process gui = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
            // main exits by itself. The forced kill after 90 seconds only covers a GUI that hangs,
            // and the output gathered so far is still checked.
            if (!gui.waitFor(90, TimeUnit.SECONDS)) {
                gui.destroyForcibly();
            }
            String text = ServerRoot.read(out);
            // The expected row is the first table row, with cells joined and ended by '|'.
            assertTrue(text, text.contains("ROW KRN_JAVA|kernelPatchRequest|extract|INITIAL|"));
            assertTrue(text, text.contains("TREE kernelPatchRequest/KRN_JAVA (kernelPatchRequest)"));
        } finally {
            server.stop();
        }
    }

    /** The GUI side: starts SDTGui and prints the table rows and request tree nodes it shows. */
    public static void main(final String[] args) throws Exception {
        // The GUI runs on its own thread so this thread can keep inspecting its windows.
        new Thread(new Runnable() {
            public void run() {
                SDTGui.main(args);
            }
        }, "SDTGui").start();
        StringBuilder seen = new StringBuilder();
        // Up to 200 passes, 300 ms apart, about 60 seconds, until both the table row and a tree
        // node for KRN_JAVA have shown up.
        for (int i = 0; i < 200 && (seen.indexOf("ROW KRN_JAVA") < 0 || seen.indexOf("/KRN_JAVA (") < 0); i++) {
            Thread.sleep(300);
            // Each pass starts over, so the printed text is only the last snapshot of the windows.
            seen.setLength(0);
            for (Window w : Window.getWindows()) {
                print(w, seen);
            }
        }
        System.out.println(seen);
        // Ends the JVM, including the GUI's own threads, so the test's waitFor returns.
        System.exit(0);
    }

    private static void print(Component c, StringBuilder seen) {
        // Only row 0 of a non-empty table is printed, one cell after another, each followed by
        // '|'.
        if (c instanceof JTable && ((JTable) c).getRowCount() > 0) {
            JTable t = (JTable) c;
            seen.append("ROW ");
            for (int i = 0; i < t.getColumnCount(); i++) {
                seen.append(t.getValueAt(0, i)).append('|');
            }
            seen.append('\n');
        }
        // Trees with three or fewer visible rows are skipped. Each visible row prints its parent
        // and itself as "TREE parent/node".
        if (c instanceof JTree && ((JTree) c).getRowCount() > 3) {
            JTree t = (JTree) c;
            for (int r = 0; r < t.getRowCount(); r++) {
                Object[] path = t.getPathForRow(r).getPath();
                seen.append("TREE ").append(path[path.length - 2]).append('/').append(path[path.length - 1]).append('\n');
            }
        }
        // Recurses through every container, so tables and trees nested anywhere in a window are
        // found.
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                print(k, seen);
            }
        }
    }
}
