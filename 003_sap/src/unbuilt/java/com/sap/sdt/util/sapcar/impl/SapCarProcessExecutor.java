/*
 * Runs an external command and returns its exit code with its standard output and error text. A
 * daemon ProcessReader drains each stream into its own StdOutReader buffer while execute waits for
 * the process to exit. Execute then waits for both buffers to be closed before copying them into
 * the result. A static lock serializes executions across instances.
 */
package com.sap.sdt.util.sapcar.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.sapcar.api.SapCarResultIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class SapCarProcessExecutor {
  private LoggerIF logger;

  private class StdOutReader extends Thread {
    private boolean done = false;

    private String output;

    /**
     * Polls every 100 ms until closed() is called; an interrupt ends the wait early and returns
     * partial or null output.
     */
    private String getOutput() {
      while (done == false) {
        try {
          Thread.sleep(100);
        } catch (InterruptedException e) {
          break;
        }
      }
      return output;
    }

    public void closed() {
      done = true;
    }

    public void add(String s) {
      if (output == null) {
        output = s;
      } else {
        output += s;
      }
    }

    public void addLine(String line) {
      add(line);
      add(GenConstants.NEWLINE);
    }
  }

  private class ProcessReader extends Thread {

    private StdOutReader outReader;

    private InputStream inputStream;

    /**
     * Reading starts in the constructor, and as a daemon thread it does not keep the JVM alive.
     */
    private ProcessReader(InputStream s, StdOutReader r) {
      this.inputStream = s;
      outReader = r;
      setDaemon(true);
      start();
    }

    @Override
    public void run() {
      InputStreamReader isr = new InputStreamReader(inputStream);
      BufferedReader br = new BufferedReader(isr);
      String line = null;
      try {
        while ((line = br.readLine()) != null) {
          outReader.addLine(line);
        }
        isr.close();
      } catch (IOException ioe) {
        outReader.add("IOException: " + ioe.getMessage());
      } finally {
        // Runs after a normal end of stream or an IOException, which lets getOutput stop waiting.
        outReader.closed();
      }
    }
  }

  // serializes process executions
  private static Object sync = new Object();

  private File workingDirectory;

  SapCarProcessExecutor(LoggerIF logger) {
    this.logger = (logger == null) ? new NullLogger() : logger;
  }

  SapCarResultIF execute(String... args) throws SapCarExecutionFailedException {
    synchronized (sync) {
      StdOutReader outReader = new StdOutReader();
      StdOutReader errReader = new StdOutReader();
      SapCarResultImpl result = new SapCarResultImpl();
      try {
        result.setCommandCall(args);
        logger.info(getClass(), "Start process " + result.getCommandCall());
        ProcessBuilder pb = new ProcessBuilder(args);
        // An unset or nonexistent directory is ignored, so the process keeps the current working
        // directory.
        if ((workingDirectory != null) && workingDirectory.exists()) {
          pb.directory(workingDirectory);
        }

        Process p = pb.start();
        new ProcessReader(p.getInputStream(), outReader);
        new ProcessReader(p.getErrorStream(), errReader);
        int returnCode = p.waitFor();
        result.setReturnCode(returnCode);
        logger.info(getClass(), "Finished process " + result.getCommandCall());
      } catch (Exception e) {
        // Start failures, interruption and other errors all surface as this one exception, and no
        // output is collected.
        throw new SapCarExecutionFailedException(e);
      }

      result.setSdtOutput(outReader.getOutput());
      result.setSdtError(errReader.getOutput());
      return result;
    }
  }

  void setWorkingDirectory(File workingDirectory) {
    this.workingDirectory = workingDirectory;
  }
}
