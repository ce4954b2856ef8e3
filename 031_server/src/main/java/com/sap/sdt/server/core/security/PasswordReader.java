package com.sap.sdt.server.core.security;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.log.ServerLogManager;
import com.sap.sdt.trace.LoggerIF;

import java.io.Console;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.Arrays;

/**
 * Class to read a password from the keyboard.
 *
 */
public class PasswordReader {

  /*
   * Methods **************************************************************************************
   */
  /**
   * Empty private constructor.
   */
  private PasswordReader() {
    // empty
  }

  /**
   * Reads a new password from stdin and validates it. The password has to be entered twice, both
   * times must give the same result. In addition the password must at least have 6 characters.
   *
   * @return Password read from stdin.
   *
   * @throws IOException
   *           If reading from stdin fails.
   */
  public static Password readPassword() throws IOException {

    Password initialPwd = null;
    Password confirmPwd = null;

    ServerLogManager logManager = SDTServerAdmin.getInstance().getLogManager();
    boolean savedRedirect = logManager.getRedirect();

    // short pause before switching off the log redirection
    try {
      Thread.sleep(100);
    } catch (InterruptedException e) {
      final LoggerIF logger = SDTServerAdmin.getInstance().getLogger();
      logger.warning(PasswordReader.class, e.getMessage());
    }
    // Log redirection is off while prompting and restored after a valid entry.
    logManager.setRedirect(false);

    // check whether password is ok
    boolean ok = false;
    while (!ok) {
      ok = true;
      // Both prompts are always shown before any check, even when the first entry is empty.
      initialPwd = readPassword("Enter password: ");
      confirmPwd = readPassword("Confirm password: ");
      // Only the stream reader returns null, for an empty line. An empty console entry instead
      // fails the 6-character check.
      if (initialPwd == null) {
        System.out.println("Password must not be empty.");
        ok = false;
      } else if (!initialPwd.equals(confirmPwd)) {
        System.out.println("Passwords do not match.");
        ok = false;
      } else if (initialPwd.toCharArray().length < 6) {
        System.out.println("Password must at least have 6 characters.");
        ok = false;
      }
    }

    logManager.setRedirect(savedRedirect);

    return initialPwd;
  }

  /**
   * Read a line of text from the user.
   *
   * @param prompt
   *          The prompt to issue to the user
   *
   * @return the line read from the user, without trailing newline
   */
  private static final Password readPassword(String prompt) throws IOException {
    Console console = System.console();
    if (console != null) {
      return new Password(console.readPassword(prompt));
    } else {
      return readPassword(System.in, prompt);
    }
  }

  /**
   * Read a line of text from an input stream.
   *
   * @param in
   *          The input stream to read from
   * @param prompt
   *          The prompt to issue to the user
   *
   * @return the line read from the user, without trailing newline, or <tt>null</tt> if empty
   */
  private static final Password readPassword(InputStream in, String prompt) throws IOException {
    MaskingThread maskingThread = new MaskingThread(prompt);
    String mask = System.getProperty("should_mask_pwd");
    // Masking is on unless the system property should_mask_pwd is exactly "false".
    boolean isMasking = mask == null || !mask.equals("false");
    if (isMasking) {
      // The prompt is printed by the MaskingThread constructor, so it appears even when masking is
      // off.
      maskingThread.start();
    }

    // Read the next line of text from the input stream, byte by byte
    char[] lineBuffer;
    char[] buf = lineBuffer = new char[128];
    int room = buf.length;
    int offset = 0;
    int c;

    boolean isRunning = true;
    while (isRunning) {
      switch (c = in.read()) {
        case -1:
          if (offset == 0) {
            maskingThread.stopMasking();
            throw new IOException("End of input reached while reading password.");
          }
        case '\n':
          isRunning = false;
          continue;

        case '\r':
          int c2 = in.read();
          // CR followed by LF or end of input ends the line like LF does.
          if ((c2 == '\n') || (c2 == -1)) {
            isRunning = false;
            continue;
          }
          if (!(in instanceof PushbackInputStream)) {
            in = new PushbackInputStream(in);
          }
          ((PushbackInputStream) in).unread(c2);
          break;

        default:
          break;
      }

      // Expand the buffer if necessary
      if (--room < 0) {
        // When the buffer is full, it grows by 128: on the 129th char, buf becomes 256 long, and
        // room is 127 because this char takes one slot.
        buf = new char[offset + 128];
        room = buf.length - offset - 1;
        System.arraycopy(lineBuffer, 0, buf, 0, offset);
        // The old buffer is blanked so no second copy of the typed text stays in memory.
        Arrays.fill(lineBuffer, ' ');
        lineBuffer = buf;
      }
      buf[offset++] = (char) c;
    }
    maskingThread.stopMasking();
    // An empty line yields null.
    if (offset == 0) {
      return null;
    }
    char[] ret = new char[offset];
    System.arraycopy(buf, 0, ret, 0, offset);
    // The working buffer is blanked once its contents are copied into the result.
    Arrays.fill(buf, ' ');
    return new Password(ret);
  }

  /**
   * Reads password from the console input stream and hides the echo of the password.
   */
  private static class MaskingThread extends Thread {
    private volatile boolean isRunning = true;
    private volatile char echoChar = '*';

    /**
     * @param prompt
     *          The prompt displayed to the user
     */
    public MaskingThread(String prompt) {
      System.out.print(prompt);
    }

    /**
     * Begin masking until asked to stop.
     */
    public void run() {

      int priority = Thread.currentThread().getPriority();
      // Runs at maximum priority so the echo is overwritten before it stays visible. The old
      // priority is restored on exit.
      Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

      try {
        while (isRunning) {
          // The backspace steps over the echoed char and '*' replaces it, about once per
          // millisecond.
          System.out.print("\b" + echoChar);
          try {
            // attempt masking at this rate
            Thread.sleep(1);
          } catch (InterruptedException iex) {
            // Restores the interrupt flag and ends masking.
            Thread.currentThread().interrupt();
            return;
          }
        }
      } finally {
        Thread.currentThread().setPriority(priority);
      }
    }

    /**
     * Instruct the thread to stop masking.
     */
    public void stopMasking() {
      // volatile makes this write visible to the masking loop, which stops on its next pass.
      isRunning = false;
    }
  }
}
