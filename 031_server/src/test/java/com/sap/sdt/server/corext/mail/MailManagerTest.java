package com.sap.sdt.server.corext.mail;

import static org.junit.Assert.assertEquals;

import com.icegreen.greenmail.smtp.auth.UsernameAuthentication;
import com.icegreen.greenmail.user.MessageDeliveryHandler;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import jakarta.mail.internet.MimeMessage;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import org.junit.Assume;
import org.junit.Test;

/**
 * The mail built-in sends a plain text mail as its callers do (MailService.getMailManager, SMTP
 * server, sender, then sendMail) to a local SMTP server (GreenMail). The manager names only the
 * SMTP host, so the server listens on the SMTP port 25 of localhost; the test is skipped where
 * that port cannot be bound.
 */
public class MailManagerTest {

  /** Starts GreenMail on port 25 of localhost, or skips the test where that port cannot be bound. */
  private static GreenMail startSmtpServer() throws Exception {
    try (ServerSocket probe = new ServerSocket(25)) {
    } catch (java.io.IOException notFree) {
      Assume.assumeNoException("SMTP port 25 cannot be bound here", notFree);
    }
    GreenMail smtp = new GreenMail(new ServerSetup(25, "localhost", ServerSetup.PROTOCOL_SMTP));
    smtp.start();
    return smtp;
  }

  @Test(timeout = 30000)
  public void sendsAPlainTextMailToTheLocalSmtpServer() throws Exception {
    GreenMail smtp = startSmtpServer();
    try {
      MailManager mail = MailService.getInstance().getMailManager();
      mail.setSmtpServer("localhost");
      mail.setFromAddress("sdt@localhost");
      mail.setFromName("SDT Server");
      mail.sendMail("admin@localhost", null, "C11 is down", "The system C11 is down.");
      MimeMessage[] got = smtp.getReceivedMessages();
      assertEquals(1, got.length);
      assertEquals("C11 is down", got[0].getSubject());
      assertEquals("SDT Server <sdt@localhost>", got[0].getFrom()[0].toString());
      assertEquals("The system C11 is down.", GreenMailUtil.getBody(got[0]).trim());
    } finally {
      smtp.stop();
    }
  }

  @Test(timeout = 30000)
  public void theMailerWithAuthenticationLogsInWithItsUser() throws Exception {
    GreenMail smtp = startSmtpServer();
    smtp.setUser("sdt@localhost", "sdt", "secret");
    final List<Object> logins = new ArrayList<Object>();
    final MessageDeliveryHandler deliver = smtp.getUserManager().getMessageDeliveryHandler();
    smtp.getUserManager().setMessageDeliveryHandler((msg, to) -> {
      logins.add(msg.getAuthenticationState() instanceof UsernameAuthentication
          ? ((UsernameAuthentication) msg.getAuthenticationState()).getUsername() : null);
      return deliver.handle(msg, to);
    });
    try {
      MailManagerWithAuthentication mail = MailService.getInstance().getMailManagerWithAuthentication();
      mail.setFromAddress("sdt@localhost");
      mail.setSmtpServer("localhost");
      mail.setSmtpAuth("sdt", "secret");
      mail.setSubject("C11 is down");
      mail.setText("The system C11 is down.");
      mail.send("admin@localhost");
      assertEquals(List.of("sdt"), logins);
    } finally {
      smtp.stop();
    }
  }
}
