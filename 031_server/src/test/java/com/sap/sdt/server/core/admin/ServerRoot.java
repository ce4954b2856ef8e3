package com.sap.sdt.server.core.admin;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * Test fixture: a copy of the sample server root (samples/server) in a temporary directory, with
 * free ports for the GUI and HTTP, and the server started on it in its own JVM as its users
 * start it (SDTServer run rootdir=...).
 */
public final class ServerRoot {

  /** JVM options the server and the GUI need on Java 17 (see README). */
  public static final String[] JVM_OPTS = {
    "--add-opens", "java.base/java.lang=ALL-UNNAMED", "--add-opens", "java.base/java.util=ALL-UNNAMED",
    "--add-exports", "java.base/sun.security.x509=ALL-UNNAMED", "--add-exports", "java.base/sun.security.util=ALL-UNNAMED",
    "--add-exports", "java.desktop/sun.awt=ALL-UNNAMED" };

  public final File root;
  public final int guiPort;
  public final int httpPort;
  private final File console;
  private Process process;

  /** Copies the sample root; without tool services only the built-in services are configured. */
  public ServerRoot(boolean toolServices) throws IOException {
    root = Files.createTempDirectory("sdtroot").toFile();
    File sample = new File("../samples/server");
    if (!sample.isDirectory()) {
      sample = new File("samples/server");
    }
    Path from = sample.toPath();
    try (Stream<Path> files = Files.walk(from)) {
      for (Path p : (Iterable<Path>) files::iterator) {
        Path to = root.toPath().resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) {
          Files.createDirectories(to);
        } else {
          Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
    guiPort = freePort();
    httpPort = freePort();
    File cfg = new File(root, "config/sdtserver.xml");
    String xml = read(cfg).replace("<ServerPort>4711</ServerPort>", "<ServerPort>" + guiPort + "</ServerPort>")
        .replace("<HTTPPort>4712</HTTPPort>", "<HTTPPort>" + httpPort + "</HTTPPort>");
    if (!toolServices) {
      xml = xml.replaceAll("(?s)<Service>.*?</Service>", "");
    }
    Files.write(cfg.toPath(), xml.getBytes(StandardCharsets.UTF_8));
    console = new File(root, "server.console");
  }

  /** The java command for a main class of the program with the test's class path. */
  public static List<String> java(String main, String... args) {
    List<String> cmd = new ArrayList<String>();
    cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    cmd.addAll(Arrays.asList(JVM_OPTS));
    cmd.add("-cp");
    cmd.add(System.getProperty("java.class.path"));
    cmd.add(main);
    cmd.addAll(Arrays.asList(args));
    return cmd;
  }

  /** Starts the server and waits until it listens for the GUI. */
  public void start(String... args) throws Exception {
    process = launch(console, args);
    long end = System.currentTimeMillis() + 60000;
    // the server logs its start before its listener thread has bound the GUI port
    while (!log("SDTServer.log").contains("SL Controller started.") || !listens()) {
      if (!process.isAlive() || System.currentTimeMillis() > end) {
        throw new IOException("server did not start: " + read(console));
      }
      Thread.sleep(200);
    }
  }

  private boolean listens() throws IOException {
    try (Socket probe = new Socket("localhost", guiPort)) {
      return true;
    } catch (ConnectException notYet) {
      return false;
    }
  }

  /** Starts another server on this root and returns its exit code (bounded in time). */
  public int runToEnd(File out, String... args) throws Exception {
    Process p = launch(out, args);
    if (!p.waitFor(60, TimeUnit.SECONDS)) {
      p.destroyForcibly();
      return -1;
    }
    return p.exitValue();
  }

  private Process launch(File out, String... args) throws IOException {
    List<String> cmd = java("SDTServer", "run", "rootdir=" + root);
    cmd.addAll(Arrays.asList(args));
    return new ProcessBuilder(cmd).directory(root).redirectErrorStream(true).redirectOutput(out).start();
  }

  public void stop() throws InterruptedException {
    if (process != null) {
      process.destroy();
      if (!process.waitFor(20, TimeUnit.SECONDS)) {
        process.destroyForcibly();
      }
    }
  }

  /** Text of a log file of the server (log/NAME), empty while it does not exist. */
  public String log(String name) throws IOException {
    File f = new File(root, "log/" + name);
    return f.exists() ? read(f) : "";
  }

  public static String read(File f) throws IOException {
    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
  }

  public static int freePort() throws IOException {
    try (ServerSocket s = new ServerSocket(0)) {
      return s.getLocalPort();
    }
  }
}
