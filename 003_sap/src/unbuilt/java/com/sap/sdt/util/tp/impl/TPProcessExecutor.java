/*
 * Runs one prepared process at a time and packs its command line, return code and collected
 * standard output into a TPResultImpl. A static lock makes runs wait for each other, and an inner
 * reader collects the output and signals when the stream closes.
 */
package com.sap.sdt.util.tp.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.proc.Process;
import com.sap.sdt.util.proc.ProcessException;
import com.sap.sdt.util.proc.ProcessInfo;
import com.sap.sdt.util.proc.ProcessReaderIF;

class TPProcessExecutor {
	
	/**
	 * The lock is static, so runs started from different instances still wait for each other.
	 */
	private static Object sync = new Object(); 

	private Process process = null;
	private LoggerIF logger = null;
	
	TPProcessExecutor(LoggerIF logger) {
		this.logger = logger;
	}
	
	private class StdOutReader extends Thread implements ProcessReaderIF  {
		
		private boolean done = false;
		private String output = "";
		
		// waits until the process has closed its output stream
		private String getOutput() {
			// Polls every 100 ms. An interrupt ends the wait early and returns whatever output has
			// arrived so far.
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
			this.done = true;
		}
		
		public void get(String output) {
			this.output += output;
		}
		
	}

	TPResultImpl execute(ProcessInfo processInfo) throws TPExecutionFailedException {
		synchronized (sync) {
			TPResultImpl result = null;
			
			process = new Process(processInfo, logger);
			StdOutReader outReader = new StdOutReader();
			processInfo.setOutReader(outReader);
			
			
			try {
				result = new TPResultImpl();
				
				result.setCommandCall(processInfo.getCmd() + " " + processInfo.getOptions());
				
				logger.info(getClass(), "Start process " + processInfo.getCmd() + " with options " + processInfo.getOptions());
				result.setReturnCode(process.execute(true));
				logger.info(getClass(), "Finished process " + processInfo.getCmd());
			} catch (ProcessException pE) {
				// The exception is logged before it is wrapped, so the cause reaches both the log
				// and the caller.
				logger.error(getClass(), pE);
				throw new TPExecutionFailedException(pE);
			}
			result.setSdtOutput(outReader.getOutput());
			return result;
		}
	}
	
}
