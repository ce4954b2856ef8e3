/*
 * Prepares a server root below the kernel fixture's directory, writes its two configuration files,
 * launches the server as a child JVM and talks to it by HTTP form posts. The constructor must run
 * first. Tests may then patch the written configuration through read and write, and set jvmOptions
 * and consoleInput, before launch, start or runToEnd creates the process. shutdown and stop act on
 * that process. stop alone also copes with no launch at all. The child's merged output goes to
 * server.console in the root, which start quotes when the server never answers.
 */
package com.sap.sdt.lup.service;

import com.sap.sdt.krn.KernelFixture;
import com.sap.sdt.server.core.admin.ServerRoot;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * An SDT server with the lifecycle update service (service name SDTExecutionService, the KPM
 * plug-in) on the kernel fixture's system: root directory usr/sap/LUP/SYS/global/SDT, started
 * in its own JVM as its users start it, and the remote protocol (LupServiceProtocol 2.1 over the
 * server's HTTP port) to talk to it.
 */
public class LupServer {

    public final KernelFixture k;
    public final File root;
    public final int httpPort;
    /**
     * Set by each launch and used by runToEnd, shutdown and stop. A second launch replaces it
     * without ending the earlier process.
     */
    private Process process;
    /** Options of the server's JVM (e.g. -D settings of the stand-ins it calls). */
    public final List<String> jvmOptions = new ArrayList<String>();
    /** Typed into the server's console at its start (the master password with MasterPwdSource console). */
    public String consoleInput;

    public LupServer(KernelFixture k) throws IOException {
        this.k = k;
        root = new File(k.root, "usr/sap/LUP/SYS/global/SDT");
        new File(root, "config").mkdirs();
        new File(root, "plugin/KPM/config").mkdirs();
        new File(root, "plugin/KPM/lib").mkdirs();
        new File(root, "lib").mkdirs();
        // Chosen once here so that the configuration below and post agree on the same port.
        httpPort = freePort();
        // Writes into the config directory made above, because write does not create parents.
        // ServerPort gets its own free port, separate from httpPort, and the tests edit this text
        // by exact string replacement, so changing its spelling can break them.
        write("config/sdtserver.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<SDTServerConfiguration version=\"1.6\">\n"
                + "<ServerSettings><ServerPort>" + freePort() + "</ServerPort><UseSSL>off</UseSSL><UseNative>off</UseNative></ServerSettings>\n"
                + "<FileSystemSettings><ServerConfDir>$(ROOT_DIR)/config</ServerConfDir><ServerLibDir>$(ROOT_DIR)/lib</ServerLibDir>"
                + "<ServerLogDir>$(ROOT_DIR)/log</ServerLogDir><ServerPropDir>$(ROOT_DIR)/prop</ServerPropDir><ServerTmpDir>$(ROOT_DIR)/tmp</ServerTmpDir>"
                + "<ServerDataDir>$(ROOT_DIR)/data</ServerDataDir><ServerTrcDir>$(ROOT_DIR)/trc</ServerTrcDir><ServerPluginDir>$(ROOT_DIR)/plugin</ServerPluginDir>"
                + "<ServerDownloadDir>$(ROOT_DIR)/download</ServerDownloadDir><ServerHistoryDir>$(ROOT_DIR)/history</ServerHistoryDir></FileSystemSettings>\n"
                + "<SecuritySettings><MasterPwdSource>default</MasterPwdSource></SecuritySettings><KeyStoreSettings><KeyStoreMode>off</KeyStoreMode></KeyStoreSettings>\n"
                + "<GuiSettings><GuiMainClass>com.sap.sdt.gui.core.SDTGui</GuiMainClass><GuiAutoStart>off</GuiAutoStart></GuiSettings>\n"
                + "<HTTPSettings><HTTPMode>on</HTTPMode><HTTPPort>" + httpPort + "</HTTPPort><HTTPRoot>$(HTDOC_DIR)</HTTPRoot>"
                + "<HTTPIndexFile>index.html</HTTPIndexFile><HTTPWorkers>3</HTTPWorkers></HTTPSettings>\n"
                + "<StorageService>on</StorageService><MailService>on</MailService>\n"
                + "<Service><ServiceName>SDTExecutionService</ServiceName><ServiceClass>" + LupService.class.getName() + "</ServiceClass>"
                + "<ServiceConfiguration>file:$(ROOT_DIR)/config/lup.xml</ServiceConfiguration></Service>\n</SDTServerConfiguration>\n");
        // Registers the KPM request handler and lets only kernelPatchRequest entries into the
        // persisted, log-zipping request list. SLMEnabled is off here, and SlmJmsTest replaces
        // that exact element to turn the adapter on.
        write("config/lup.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE LupConfiguration SYSTEM \"lup.dtd\">\n"
                + "<LupConfiguration version=\"1.0\"><Adapter><SLMEnabled>off</SLMEnabled></Adapter>\n"
                + "<SDTExecutionConfiguration version=\"1.0\"><RequestHandler><HandlerClass>com.sap.sdt.krn.req.KPMRequestHandlersFacade</HandlerClass>"
                + "<HandlerPlugin>KPM</HandlerPlugin></RequestHandler>\n<RequestList><Persistency>true</Persistency><ZipLogFiles>true</ZipLogFiles>"
                + "<RequestType>kernelPatchRequest</RequestType></RequestList></SDTExecutionConfiguration></LupConfiguration>\n");
    }

    /** A request list with one kernel patch request for the fixture's archives and kernel. */
    public String kernelPatchList(String listId) {
        // The two archives and the kernel directory come from the fixture. The patch level 200 is
        // the value the tests later expect from k.kernelPatch() once the list has run.
        return "<SDTRequestList requestListId=\"" + listId + "\" version=\"2.1\"><SDTRequest type=\"kernelPatchRequest\" version=\"1.0\" "
                + "requestId=\"KRN_JAVA\" systemId=\"LUP\" hostname=\"" + KernelFixture.HOST + "\" instance=\"00\"><software-component>"
                + "<name>SAP KERNEL</name><version>7.20</version><support-package><name>SAPEXE 200</name><patch-level>200</patch-level><archives>"
                + "<os-set os=\"OSINDEP\"><db-set db=\"DBINDEP\"><archive-name>" + k.sapexe + "</archive-name></db-set></os-set>"
                + "<os-set os=\"OSINDEP\"><db-set db=\"DBINDEP\"><archive-name>" + k.sapexedb + "</archive-name></db-set></os-set>"
                + "</archives></support-package></software-component><kernel-directory>" + k.kernelDir + "</kernel-directory>"
                + "<instance restart=\"true\"/></SDTRequest></SDTRequestList>";
    }

    /** Runs the server until it exits by itself (batch mode) and returns its exit code. */
    public int runToEnd(String... args) throws Exception {
        launch(args);
        // After 120 seconds the process is destroyed rather than left running, so a hung batch run
        // does not outlive the test.
        if (!process.waitFor(120, TimeUnit.SECONDS)) {
            process.destroy();
        }
        return process.exitValue();
    }

    public void start(String... args) throws Exception {
        launch(args);
        // Start-up is polled by pinging. A refused connection means the HTTP port is not bound
        // yet, and the ping is retried every 200 ms for up to 60 seconds.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            try {
                if (send("<CmdPing/>").contains("CmdPing")) {
                    return;
                }
            } catch (IOException notYet) {
                // Gives up early if the child has already died, quoting its console output so the
                // cause shows in the test failure.
                if (!process.isAlive() || System.currentTimeMillis() > end) {
                    throw new IOException("server did not start: " + new String(Files.readAllBytes(new File(root, "server.console").toPath())));
                }
                Thread.sleep(200);
            }
        }
    }

    public void launch(String... args) throws Exception {
        // The argument order matters: JVM options must stand before -cp, and program arguments
        // after -nolock.
        List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), "SDTServer", "run", "rootdir=" + root, "-nolock"));
        // Inserting at index 1 puts jvmOptions straight after the java executable.
        cmd.addAll(1, jvmOptions);
        cmd.addAll(Arrays.asList(args));
        // Also inserted at index 1, so ServerRoot.JVM_OPTS ends up ahead of jvmOptions. The result
        // is java, JVM_OPTS, jvmOptions, -cp, classpath, SDTServer, run, rootdir, -nolock, args.
        cmd.addAll(1, Arrays.asList(ServerRoot.JVM_OPTS));
        // Runs with the root as working directory and merges stderr into server.console, which is
        // where start and SlmJmsTest look for the server's output.
        process = new ProcessBuilder(cmd).directory(root).redirectErrorStream(true).redirectOutput(new File(root, "server.console")).start();
        // Written and flushed at once but stdin is left open, so the server can read the typed
        // lines whenever it prompts.
        if (consoleInput != null) {
            process.getOutputStream().write(consoleInput.getBytes(StandardCharsets.UTF_8));
            process.getOutputStream().flush();
        }
    }

    /** Sends CmdShutdown and waits until the server has exited. */
    public void shutdown() throws Exception {
        try {
            // Any answer is ignored. Only the exit of the process below counts.
            send("<CmdShutdown/>");
        } catch (IOException closedByTheShutdown) {
            // the server exits before it answers
        }
        // Waits up to 30 seconds, then destroys the process so a server that ignores the command
        // does not keep the port.
        if (!process.waitFor(30, TimeUnit.SECONDS)) {
            process.destroy();
        }
    }

    public void stop() {
        // Null-safe so that tearDown can call it even when the server was never launched.
        if (process != null && process.isAlive()) {
            process.destroy();
        }
    }

    /** Posts one command in the form field requestxml and returns the response. */
    public String send(String command) throws IOException {
        // Wraps one command in the protocol envelope. start, shutdown and the tests all build
        // their calls through here.
        return post("<LupServiceProtocol version=\"2.1\" secure=\"false\" key=\"PLACEHOLDER\">" + command + "</LupServiceProtocol>");
    }

    /** Posts a whole protocol document. */
    public String post(String xml) throws IOException {
        // One new connection per call, always to localhost on httpPort.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + httpPort + "/").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        // 120 seconds lets a command that runs a long operation answer before the read fails.
        c.setReadTimeout(120000);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // The whole document is URL-encoded into the single form field requestxml.
            out.write(("requestxml=" + URLEncoder.encode(xml, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // An HTTP error status makes getInputStream throw IOException, which start treats as "not
        // up yet".
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(root, path).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Overwrites the whole file. Editing callers therefore read, replace and write back.
     */
    public void write(String path, String text) throws IOException {
        Files.write(new File(root, path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static int freePort() throws IOException {
        // Binding port 0 makes the operating system pick an unused port. The socket is closed
        // again so that the server can bind that port itself.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
