package com.sap.sdt.server.core.http;

import static org.junit.Assert.assertArrayEquals;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.log.ServerLogManager;
import com.sap.sdt.trace.TracerAdmin;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A server with a configured encoding, whose workers handle characters, serving a file.
 */
public class HttpCharWorkerTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void binaryFileIsSentUnchanged() throws Exception {
    final byte[] content = {(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xC3, (byte) 0xFF, '\n'};
    Files.write(new File(tmp.getRoot(), "a.png").toPath(), content);
    // the tracer the server's log manager sets up at its start
    final Field tracer = ServerLogManager.class.getDeclaredField("tracer");
    tracer.setAccessible(true);
    tracer.set(SDTServerAdmin.getInstance().getLogManager(), TracerAdmin.getTracer());
    final int port;
    try (ServerSocket probe = new ServerSocket(0)) {
      port = probe.getLocalPort();
    }
    new HttpServer(port, tmp.getRoot(), 1, 1, "ISO-8859-1").start();

    final ByteArrayOutputStream response = new ByteArrayOutputStream();
    try (Socket socket = new Socket("localhost", port)) {
      socket.getOutputStream().write("GET /a.png HTTP/1.0\r\n\r\n".getBytes("ISO-8859-1"));
      final InputStream in = socket.getInputStream();
      for (int b; (b = in.read()) >= 0; ) {
        response.write(b);
      }
    }
    final byte[] all = response.toByteArray();
    assertArrayEquals(content, Arrays.copyOfRange(all, all.length - content.length, all.length));
  }
}
