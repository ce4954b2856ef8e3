package com.sap.sdt.lup.service.controls;

import static org.junit.Assert.assertEquals;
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
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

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
        String text = gui(null);
        assertTrue(text, text.contains("ROW KRN_JAVA|kernelPatchRequest|extract|INITIAL|"));
        assertTrue(text, text.contains("TREE kernelPatchRequest/KRN_JAVA (kernelPatchRequest)"));
    }

    /** Back resets the list and Next creates it again from a file: the Details tree shows its request once. */
    @Test(timeout = 180000)
    public void aListCreatedAgainAfterAResetShowsItsRequestOnce() throws Exception {
        String text = gui(tmp.newFile("list.xml"));
        assertEquals(text, 2, text.split("TREE kernelPatchRequest/KRN_JAVA ").length);
    }

    /**
     * Starts the server with the list initialized and the GUI on it, and returns what the GUI
     * printed. Given a file, the list is written to it for the GUI to reset and create it again.
     */
    private String gui(File list) throws Exception {
        Assume.assumeFalse("needs a display (Xvfb)", GraphicsEnvironment.isHeadless());
        LupServer server = new LupServer(new KernelFixture(tmp.getRoot()));
        int guiPort;
        try (ServerSocket s = new ServerSocket(0)) {
            guiPort = s.getLocalPort();
        }
        try {
            server.start("guiport=" + guiPort);
            assertTrue(server.send("<CmdInit>" + server.kernelPatchList("LUP_0001-UP") + "</CmdInit>").contains("CmdCallOk"));
            List<String> cmd = ServerRoot.java(getClass().getName(), "server", "host=localhost", "port=" + guiPort,
                    "service=SDTExecutionService", "-nossl", "-noauth");
            cmd.add(1, "-Dredirect_output=false");
            cmd.add(1, "-Duser.home=" + tmp.newFolder("home"));
            if (list != null) {
                Files.write(list.toPath(), server.kernelPatchList("LUP_0002-UP").getBytes("UTF-8"));
                cmd.add(1, "-Drecreate=" + list);
            }
            File out = tmp.newFile("gui.console");
            Process gui = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
            if (!gui.waitFor(150, TimeUnit.SECONDS)) {
                gui.destroyForcibly();
            }
            return ServerRoot.read(out);
        } finally {
            server.stop();
        }
    }

    /**
     * The GUI side: starts SDTGui and prints the table rows and request tree nodes it shows, with
     * -Drecreate=file after Back and then Next on that file.
     */
    public static void main(final String[] args) throws Exception {
        new Thread(new Runnable() {
            public void run() {
                SDTGui.main(args);
            }
        }, "SDTGui").start();
        String seen = waitFor(s -> s.contains("ROW KRN_JAVA") && s.contains("/KRN_JAVA ("));
        final String list = System.getProperty("recreate");
        if (list != null) {
            SwingUtilities.invokeAndWait(() -> find(AbstractButton.class, "Back").doClick());
            waitFor(s -> !s.contains("ROW KRN_JAVA"));
            SwingUtilities.invokeAndWait(() -> {
                find(JTextField.class, null).setText(list);
                find(AbstractButton.class, "Next").doClick();
            });
            waitFor(s -> s.contains("/KRN_JAVA ("));
            Thread.sleep(3000);
            seen = waitFor(s -> true);
        }
        System.out.println(seen);
        System.exit(0);
    }

    private static String waitFor(Predicate<String> done) throws InterruptedException {
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 200 && (i == 0 || !done.test(seen.toString())); i++) {
            Thread.sleep(300);
            seen.setLength(0);
            for (Window w : Window.getWindows()) {
                print(w, seen);
            }
        }
        return seen.toString();
    }

    /** The first component of the type (the path field's text field comes first), with the text if one is given. */
    private static <T extends Component> T find(Class<T> type, String text) {
        for (Window w : Window.getWindows()) {
            T found = find(w, type, text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + text);
    }

    private static <T extends Component> T find(Component c, Class<T> type, String text) {
        if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T found = find(k, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(Component c, StringBuilder seen) {
        if (c instanceof JTable && ((JTable) c).getRowCount() > 0) {
            JTable t = (JTable) c;
            seen.append("ROW ");
            for (int i = 0; i < t.getColumnCount(); i++) {
                seen.append(t.getValueAt(0, i)).append('|');
            }
            seen.append('\n');
        }
        if (c instanceof JTree && ((JTree) c).getRowCount() > 3) {
            JTree t = (JTree) c;
            for (int r = 0; r < t.getRowCount(); r++) {
                Object[] path = t.getPathForRow(r).getPath();
                seen.append("TREE ").append(path[path.length - 2]).append('/').append(path[path.length - 1]).append('\n');
            }
        }
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                print(k, seen);
            }
        }
    }
}
