/*
 * Copies an input stream, line by line, onto a print writer from its own thread. Either
 * constructor sets the source and the destination, and run reads lines until the end of the
 * stream.
 */
package com.sap.sdt.jmt.jumpemu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;

/**
 *
 * This class can be used to redirect an inputstream into another
 * parameter outputstream
 *
 */

public class NullInputStreamThread extends Thread {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/jumpemu/NullInputStreamThread.java#1 $";

    private InputStream is;
    private PrintWriter os;

    public NullInputStreamThread(InputStream is, PrintStream os) {
        this.is = is;
        // Autoflush on, so each println reaches the stream at once.
        this.os = new PrintWriter(os, true);
    }

    public NullInputStreamThread(InputStream is, PrintWriter os) {
        this.is = is;
        this.os = os;
    }

    /**
     *
     * redirects the inputstream into parameter outputstream
     */

    public synchronized void run() {
      try {
          BufferedReader reader = new BufferedReader(new InputStreamReader(is));
          String line = null;
          // readLine drops line endings, and println adds the platform's separator back.
          while ((line = reader.readLine()) != null) {
              os.println(line);
          }
      } catch (IOException ioe) {
          // A read failure ends copying, and its trace goes to the destination.
          ioe.printStackTrace(os);
      }
    }
}
