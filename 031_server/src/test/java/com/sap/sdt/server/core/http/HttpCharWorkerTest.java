/*
 * Starts an HttpServer on a free port over a temporary folder and talks raw HTTP/1.0 to it through
 * a socket. startServer sets the log manager's tracer by reflection before starting the server.
 * get reads the whole response until the server closes the connection. One test checks that a
 * file's bytes pass through a character-handling server unchanged; the other resolves a listing's
 * links for a null encoding and for ISO-8859-1.
 */
package com.sap.sdt.server.core.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.log.ServerLogManager;
import com.sap.sdt.trace.TracerAdmin;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A server with a configured encoding, whose workers handle characters, serving a file, and the
 * directory listings of both kinds of workers.
 */
public class HttpCharWorkerTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void binaryFileIsSentUnchanged() throws Exception {
    // Only the last content.length bytes of the response are compared, so the status line and
    // headers before them are skipped.
    final byte[] content = {(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xC3, (byte) 0xFF, '\n'};
    Files.write(new File(tmp.getRoot(), "a.png").toPath(), content);
    final byte[] all = get(startServer("ISO-8859-1"), "/a.png");
    assertArrayEquals(content, Arrays.copyOfRange(all, all.length - content.length, all.length));
  }

  @Test
  public void listingOfADirectoryRequestedWithoutClosingSlashLinksIntoIt() throws Exception {
    Files.write(new File(tmp.newFolder("docs", "sub"), "a.txt").toPath(), "a".getBytes("ISO-8859-1"));
    // Each pass starts a new server on a new port over the same folder; the earlier one is not
    // stopped.
    for (String enc : new String[] {null, "ISO-8859-1"}) {
      final String listing = new String(get(startServer(enc), "/docs/sub"), "ISO-8859-1");
      // a browser resolves each link against the base the listing names, else against the URL
      final Matcher base = Pattern.compile("<BASE HREF=\"([^\"]*)\">").matcher(listing);
      final URI page = URI.create("http://localhost/docs/sub").resolve(base.find() ? base.group(1) : "");
      // The pattern allows spaces between the file name and the closing quote, so padded link
      // names still match.
      final Matcher link = Pattern.compile("<A HREF=\"a.txt *\">").matcher(listing);
      assertTrue(listing, link.find());
      assertEquals("encoding " + enc, "/docs/sub/a.txt", page.resolve("a.txt").getPath());
      assertEquals("encoding " + enc, "/docs/", page.resolve("..").getPath());
    }
  }

  private int startServer(final String enc) throws Exception {
    // the tracer the server's log manager sets up at its start
    final Field tracer = ServerLogManager.class.getDeclaredField("tracer");
    tracer.setAccessible(true);
    tracer.set(SDTServerAdmin.getInstance().getLogManager(), TracerAdmin.getTracer());
    final int port;
    // The probe socket closes at the end of the try block, which frees the port for HttpServer to
    // bind.
    try (ServerSocket probe = new ServerSocket(0)) {
      port = probe.getLocalPort();
    }
    new HttpServer(port, tmp.getRoot(), 1, 1, enc).start();
    return port;
  }

  private static byte[] get(final int port, final String path) throws Exception {
    final ByteArrayOutputStream response = new ByteArrayOutputStream();
    try (Socket socket = new Socket("localhost", port)) {
      socket.getOutputStream().write(("GET " + path + " HTTP/1.0\r\n\r\n").getBytes("ISO-8859-1"));
      final InputStream in = socket.getInputStream();
      // Reading byte by byte until -1 means the loop ends only when the server closes its side of
      // the connection.
      for (int b; (b = in.read()) >= 0; ) {
        response.write(b);
      }
    }
    return response.toByteArray();
  }
}
