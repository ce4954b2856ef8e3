/*
 * Tests the server's command-line start by launching a child JVM whose working directory and
 * output file both live in a temp root. start builds the java command from this JVM's java.home
 * and class path, runs it headless and sends stdout and stderr into root/server.out. write lays
 * down the config files the server reads, and freePort picks the port it should bind. The
 * listening test polls that port and then reads server.out, while the two failure tests wait for
 * exit code 1 and check the message.
 */
package com.sap.sdt.server.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/**
 * The older server start, SDTServer -rootDir <dir>, run in a child JVM on a root made here:
 * config/configuration.xml (checked against the configuration.dtd resource) and
 * properties/logging.properties. The server must register the NavigatorService it names (with
 * its config/navigator.xml) and listen on the configured port.
 */
public class SDTServerTest {

  /**
   * Runs SDTServer itself; the overload below with a main class is used when the registered
   * services must be printed.
   */
  private static Process start(File root, String... args) throws IOException {
    return start(SDTServer.class, root, args);
  }

  private static Process start(Class<?> main, File root, String... args) throws IOException {
    List<String> cmd = new ArrayList<String>();
    // Uses the same Java as the test JVM, so the child finds the same classes through the
    // inherited class path.
    cmd.add(new File(System.getProperty("java.home"), "bin/java").getAbsolutePath());
    // Runs headless so the child never needs a display.
    cmd.add("-Djava.awt.headless=true");
    cmd.add("-cp");
    cmd.add(System.getProperty("java.class.path"));
    cmd.add(main.getName());
    for (String a : args) {
      cmd.add(a);
    }
    // The working directory is the root and server.out sits in it, so every test reads the child's
    // output from root/server.out.
    return new ProcessBuilder(cmd).directory(root).redirectErrorStream(true)
        .redirectOutput(new File(root, "server.out")).start();
  }

  private static void write(File f, String text) throws IOException {
    // Creates config or properties under the root as needed.
    f.getParentFile().mkdirs();
    OutputStream out = new FileOutputStream(f);
    try {
      // Writes UTF-8 bytes whatever the platform encoding is.
      out.write(text.getBytes("UTF-8"));
    } finally {
      out.close();
    }
  }

  /**
   * Port 0 lets the OS choose an unused port, and the socket is closed so the server can bind it.
   */
  private static int freePort() throws IOException {
    ServerSocket s = new ServerSocket(0);
    try {
      return s.getLocalPort();
    } finally {
      s.close();
    }
  }

  @Test
  public void listensOnTheConfiguredPort() throws Exception {
    File root = Files.createTempDirectory("sdtserver").toFile();
    int port = freePort();
    // Holds the server port and the Navigator service definition; configuration.dtd is not written
    // here, so it must come from the class path resource.
    write(new File(root, "config/configuration.xml"), "<?xml version=\"1.0\"?>\n"
        + "<!DOCTYPE SDTServerConfiguration SYSTEM \"configuration.dtd\">\n"
        + "<SDTServerConfiguration><General><ServerPort>" + port + "</ServerPort></General>"
        + "<Services><ServiceDefinition name=\"Navigator\">"
        + "<ServiceClass>com.sap.sdt.server.ext.navigator.NavigatorService</ServiceClass>"
        + "<ServiceConfiguration>navigator.xml</ServiceConfiguration></ServiceDefinition>"
        + "</Services></SDTServerConfiguration>\n");
    // Writes the DTD that navigator.xml names, placed beside it in config.
    write(new File(root, "config/navigator.dtd"), "<!ELEMENT NavigatorConfiguration (AdapterType)*>\n"
        + "<!ELEMENT AdapterType (AdapterClass, ExecutableName, DefaultPort)>\n"
        + "<!ATTLIST AdapterType name CDATA #REQUIRED>\n<!ELEMENT AdapterClass (#PCDATA)>\n"
        + "<!ELEMENT ExecutableName (#PCDATA)>\n<!ELEMENT DefaultPort (#PCDATA)>\n");
    write(new File(root, "config/navigator.xml"), "<?xml version=\"1.0\"?>\n"
        + "<!DOCTYPE NavigatorConfiguration SYSTEM \"navigator.dtd\">\n<NavigatorConfiguration>"
        + "<AdapterType name=\"R3up\"><AdapterClass>com.sap.sdt.server.ext.r3up.adapter.R3upAdapter"
        + "</AdapterClass><ExecutableName>R3up</ExecutableName><DefaultPort>4239</DefaultPort>"
        + "</AdapterType></NavigatorConfiguration>\n");
    // Without this file the server stops with a fatal error, as the last test shows.
    write(new File(root, "properties/logging.properties"), "com.sap.sdt.severity = ERROR\n");
    // The probe starts the server and then prints the registered services.
    Process p = start(SDTServerProbe.class, root, "-rootDir", root.getAbsolutePath());
    try {
      boolean listening = false;
      // Polls for up to 30 seconds, every 200 ms, and stops early if the child exits.
      long end = System.currentTimeMillis() + 30000;
      while (!listening && p.isAlive() && System.currentTimeMillis() < end) {
        try {
          // A successful connect shows the server bound the configured port.
          new Socket("localhost", port).close();
          listening = true;
        } catch (IOException notYet) {
          Thread.sleep(200);
        }
      }
      // Read after the loop, so a failing assertion carries whatever the child printed.
      String out = new String(Files.readAllBytes(new File(root, "server.out").toPath()), "UTF-8");
      assertTrue("not listening on " + port + ": " + out, listening);
      assertTrue(out, out.contains("registered Navigator com.sap.sdt.server.ext.navigator.NavigatorService"));
    } finally {
      // The child keeps listening after the probe's main returns, so it is always killed here.
      p.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
    }
  }

  @Test
  public void withoutRootDirItSaysSoAndExits() throws Exception {
    File root = Files.createTempDirectory("sdtserver").toFile();
    // Passes -port alone without -rootDir, so the server must refuse to start.
    Process p = start(root, "-port", "1");
    // True means the child ended within 30 seconds.
    assertTrue(p.waitFor(30, TimeUnit.SECONDS));
    assertEquals(1, p.exitValue());
    assertTrue(new String(Files.readAllBytes(new File(root, "server.out").toPath()), "UTF-8")
        .contains("No root directory specified - exiting."));
  }

  @Test
  public void aMissingLoggingPropertiesFileIsAFatalError() throws Exception {
    File root = Files.createTempDirectory("sdtserver").toFile();
    // The root is empty, so properties/logging.properties is missing.
    Process p = start(root, "-rootDir", root.getAbsolutePath());
    assertTrue(p.waitFor(30, TimeUnit.SECONDS));
    assertEquals(1, p.exitValue());
    // startsWith requires the message to be the very first thing printed.
    assertTrue(new String(Files.readAllBytes(new File(root, "server.out").toPath()), "UTF-8")
        .startsWith("Fatal error: "));
  }
}
