/*
 * Starts the sample server with SSL switched on by editing its config file. It then connects an
 * SDTGuiAdmin whose authenticateServer records the fingerprint it is asked about and accepts it.
 * The test checks that a call on the server works over the link, and that the GUI was asked
 * exactly once, with the fingerprint the server wrote to its log.
 */
package com.sap.sdt.engine.core.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.gui.core.admin.SDTGuiAdmin;
import com.sap.sdt.gui.core.security.ClientSecurityAdmin;
import com.sap.sdt.server.core.admin.ServerRoot;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * The GUI link over SSL: the server with UseSSL on and a generated keystore, the GUI's admin with
 * the client security admin as SDTGui sets it without -nossl. The GUI is asked about the server's
 * certificate (the fingerprint the server logs), and the handshake and a call go over the link.
 */
public class SslHandshakeTest {

  @Test(timeout = 120000)
  public void guiLinkGoesOverSslWithTheServersCertificate() throws Exception {
    ServerRoot s = new ServerRoot(false);
    File cfg = new File(s.root, "config/sdtserver.xml");
    // Each replace acts only if the exact element text is present in the sample config; the
    // keystore path, file, alias and generation elements are added next to KeyStoreMode.
    Files.write(cfg.toPath(), ServerRoot.read(cfg).replace("<UseSSL>off</UseSSL>", "<UseSSL>on</UseSSL>")
        .replace("<KeyStoreMode>off</KeyStoreMode>", "<KeyStoreMode>random</KeyStoreMode>"
        + "<KeyStorePath>$(ROOT_DIR)/data</KeyStorePath><KeyStoreFile>sdtserver.ks</KeyStoreFile>"
        + "<KeyAlias>sdtserver</KeyAlias><KeyGenMode>generic</KeyGenMode><SigAlg>SHA256</SigAlg>")
        .getBytes(StandardCharsets.UTF_8));
    Field admin = Configuration.class.getDeclaredField("admin");
    admin.setAccessible(true);
    Object before = admin.get(null);
    final List<String> asked = new ArrayList<String>();
    try {
      s.start();
      SDTGuiAdmin gui = new SDTGuiAdmin(null) {
        // Returning true accepts the certificate, and the list keeps every fingerprint offered.
        public synchronized boolean authenticateServer(String fingerprint) {
          asked.add(fingerprint);
          return true;
        }
      };
      Configuration.setClientAdmin(gui);
      ClientSecurityAdmin security = new ClientSecurityAdmin(gui);
      security.init();
      Configuration.setSecurityAdmin(security);

      ServerID server = gui.connect("localhost", s.guiPort);
      assertNotNull(gui.getServerVersion(server));
      assertTrue(gui.getServerAdmin(server).getServices().length > 0);
      String log = s.log("SDTServer.log");
      // 15 is the length of "fingerprint is ". The text after it is trimmed and cut at the first
      // whitespace, so "... fingerprint is AB:CD rest" gives "AB:CD".
      String logged = log.substring(log.indexOf("fingerprint is ") + 15).trim().split("\\s")[0];
      assertEquals(1, asked.size());
      assertEquals(logged, asked.get(0));
      gui.disconnect(server);
    } finally {
      // Both global settings are reset, so later tests in the same JVM see neither this GUI's
      // client admin nor its security admin.
      Configuration.setSecurityAdmin(null);
      admin.set(null, before);
      s.stop();
    }
  }
}
