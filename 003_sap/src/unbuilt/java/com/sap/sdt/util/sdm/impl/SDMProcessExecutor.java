/*
 * Runs an external command and returns its exit code together with its standard output and error
 * text. Each stream gets a StdOutReader that collects text and a ProcessReader thread that fills
 * it and marks it done. execute waits for the process to exit, then waits on both collectors until
 * done. A static lock lets only one execute run at a time across all instances.
 */
package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class SDMProcessExecutor {

	private LoggerIF logger;
	private File workingDirectory;

	/**
	 * The reader thread sets done when its stream ends or fails; getOutput polls that flag.
	 */
	private class StdOutReader extends Thread {
		private volatile boolean done;
		private String output;

		StdOutReader() {
			done = false;
		}

		/**
		 * Polls every 100 ms; an interrupt returns whatever has been gathered so far. A stream
		 * with no text gives null.
		 */
		private String getOutput() {
			while (done == Boolean.FALSE) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException ie) {
					break;
				}
			}
			return output;
		}

		public void closed() {
			done = true;
		}

		public void add(String s) {
			if (output == null)
				output = s;
			else
				output = output + s;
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
		 * The thread starts itself here and is a daemon, so it cannot keep the JVM running.
		 */
		private ProcessReader(InputStream stream, StdOutReader reader) {
			this.inputStream = stream;
			this.outReader = reader;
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
				// The error message goes into the same collector, so callers see it mixed into the
				// output text.
				outReader.add("IOException: " + ioe.getMessage());
				return;
			} finally {
				// Runs on every path; without it getOutput would wait forever.
				outReader.closed();
			}
		}
	}


	/**
	 * Static, so calls are serialized across every executor in the JVM.
	 */
	private static Object sync = new Object();


	SDMProcessExecutor(LoggerIF logger) {
		this.logger = logger == null ? new NullLogger() : logger;
	}

	SDMResultImpl execute(String... args) throws SDMExecutionFailedException {
		synchronized (sync) {

			StdOutReader outReader = new StdOutReader();
			StdOutReader errReader = new StdOutReader();

			SDMResultImpl result = new SDMResultImpl();
			try {
				result.setCommandCall(args);

				logger.info(getClass(), "Start process " + result.getCommandCall());

				ProcessBuilder processBuilder = new ProcessBuilder(args);
				// If the directory is null or missing, the process keeps the current directory.
				if (workingDirectory != null && workingDirectory.exists())
					processBuilder.directory(workingDirectory);
				Process process = processBuilder.start();
				new ProcessReader(process.getInputStream(), outReader);
				new ProcessReader(process.getErrorStream(), errReader);
				int returnCode = process.waitFor();
				result.setReturnCode(returnCode);

				logger.info(getClass(), "Finished process " + result.getCommandCall());
			} catch (Exception e) {
				throw new SDMExecutionFailedException(e);
			}

			// Outputs are not set when the call above throws.
			result.setSdtOutput(outReader.getOutput());
			result.setSdtError(errReader.getOutput());

			return result;
		}
	}

	/**
	 * Takes effect on later execute calls.
	 */
	void setWorkingDirectory(File workingDirectory) {
		this.workingDirectory = workingDirectory;
	}

}
