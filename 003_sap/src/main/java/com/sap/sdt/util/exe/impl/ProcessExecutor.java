/*
 * Runs one external command synchronously and records its command line, exit code and output.
 * execute resolves the executable against the tool directory, drops blank arguments, and applies
 * the working directory and environment to a ProcessBuilder. It then starts two ProcessReader
 * threads that drain standard and error output into separate StdOutReader collectors. After
 * waitFor it takes each collector's text once that reader has marked its stream closed. The
 * directory, environment and logger setters only store values that the next execute reads.
 */
package com.sap.sdt.util.exe.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.exe.api.ProcessExecutorIF;
import com.sap.sdt.util.exe.api.ProcessExecutorResultIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class to execute an external process.
 *
 */
class ProcessExecutor implements ProcessExecutorIF {
	
	private static String NEWLINE = System.getProperty("line.separator");
	private LoggerIF logger;
	private File toolDirectory;
	private File workingDirectory;

	/**
	 * Collects the output of the executed process, which is filled by a {@link ProcessReader}.
	 */
	private class StdOutReader extends Thread {

		/**
		 * Set by the ProcessReader when its stream ends; volatile so that the thread polling in
		 * getOutput sees the change.
		 */
		private volatile boolean done = false;
		private String output;

		/**
		 * Polls every 100 ms until the stream is marked closed, because waitFor can return before
		 * the readers finish. If the thread is interrupted, it returns what has been gathered so
		 * far. The result is null if the stream gave no text.
		 */
		private String getOutput() {
			while (done == Boolean.FALSE) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException ie) {
					break;
				}
			}
			return this.output;
		}

		public void closed() {
			this.done = true;
		}

		public void add(final String s) {
			if (this.output == null) {
				this.output = s;
			} else {
				this.output += s;
			}
		}

		/**
		 * Each line gets the platform line separator, so output that is not empty ends with one.
		 */
		public void addLine(final String line) {
			add(line);
			add(NEWLINE);
		}
	}

	/**
	 * Thread that reads a stream of the executed process and passes it to a {@link StdOutReader}.
	 * This ensures that the executed process does not block on a full output stream.
	 * When the stream ends, the reader is marked as closed.
	 */
	private class ProcessReader extends Thread {
		private StdOutReader outReader;
		private InputStream inputStream;

		/**
		 * Starts itself as a daemon thread, so creating the object begins the draining and an
		 * unfinished reader does not keep the JVM alive.
		 */
		private ProcessReader(final InputStream stream, final StdOutReader reader) {
			this.inputStream = stream;
			this.outReader = reader;
			setDaemon(true);
			start();
		}

		public void run() {
			InputStreamReader isr = null;
			
			try {
				isr = new InputStreamReader(this.inputStream, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				outReader.add("IOException: " + e.getMessage());
			}
			
			BufferedReader br = new BufferedReader(isr);
			String line = null;
			try {
				while ((line = br.readLine()) != null) {
					outReader.addLine(line);
				}
			
				/*
				 * Closing the reader also closes the underlying stream.
				 */
				isr.close();
			} catch (IOException ioe) {
				this.outReader.add("IOException: " + ioe.getMessage());
			} finally {
				// Marking the reader closed in finally lets getOutput return even when reading
				// fails; the error text is then part of the output.
				this.outReader.closed();
			}
		}
	}
	
	/*
	 * This object is used for sync
	 */
	private static Object sync = new Object();
	
	/**
	 * Applied at the next execute; when useEmptyEnv is set, the inherited environment is cleared
	 * first, otherwise these entries are added to it or replace matching keys.
	 */
	private Map<String,String> javaEnv = null;
	private boolean useEmptyEnv = false;
	
	ProcessExecutor(final LoggerIF logger) {
		this.logger = logger == null ? new NullLogger() : logger;
	}

	 public ProcessExecutorResultIF execute(final String commandPlatformDependent, final String...params) throws ExecutionFailedException {
		
			final StdOutReader outReader = new StdOutReader();	        
			final StdOutReader errReader = new StdOutReader();
			final ProcessExecutorResult result = new ProcessExecutorResult();
		        
			// The lock is static, so executions from all ProcessExecutor instances run one at a
			// time, through the wait and the output collection.
			synchronized (sync) {
				/*
				 * The executable, resolved against the tool directory if it exists
				 */
				String call = commandPlatformDependent;
		        try {
		        	
		        	/*
		        	 * Cleaning the parameters
		        	 */
		        	final List<String> paramList = new ArrayList<String>();
		        	
		        	// If the tool directory does not exist, the bare command name is left to the
		        	// system's own lookup.
		        	if ((this.toolDirectory != null) && (this.toolDirectory.exists())) {
		        		final File tool = new File(this.toolDirectory, call);
		        		call = tool.getAbsolutePath();
		        	}
		        	paramList.add(call);
		        	
		        	// Null and blank arguments are dropped, so "-a", "", null and " " leave only
		        	// -a after the command.
		        	if (params != null) {
		        		for (final String p : params) {
		        			if ((p != null) && (!p.trim().equals(""))) {
		        				paramList.add(p);
		        			}
		        		}
		        	}
		        	final String[] cleanParams = paramList.toArray(new String[] {});
		            
		            result.setCommandCall(cleanParams);
		        	this.logger.info(getClass(), "Start process " + result.getCommandCall());
		            
		            final ProcessBuilder pb = new ProcessBuilder(cleanParams);
		            
		            if (this.workingDirectory != null) {
		            	pb.directory(this.workingDirectory);
		            }
		            
		            if (this.javaEnv != null) {
		            	final Map<String,String> env = pb.environment();
		            	if(this.useEmptyEnv) {
		            		// Use only the selected environment parameters
		            		env.clear();
		            		this.logger.info(getClass(), "Set exclusive environment parameters: ");	
		            	} else {
		            		// Add the selected environment parameters to the inherited ones
		            		this.logger.info(getClass(), "Add environment parameters: ");	
		            	}
		            	for(final String key : this.javaEnv.keySet()) {
		            		final String value = this.javaEnv.get(key);
		            		env.put(key, value);
		            		this.logger.info(getClass(), "Environment parameter key '" + key + "' value '" + value + "'");
		            	}
		            }
		            
					final Process process = pb.start();        	
		        	
		            // Both streams are drained at the same time so that the child cannot block on
		            // a full pipe while waitFor is pending.
		            new ProcessReader(process.getInputStream(), outReader);
		            new ProcessReader(process.getErrorStream(), errReader);

		            final int returnCode = process.waitFor();		    		  
		    		result.setReturnCode(returnCode);		    		  
		    		this.logger.info(getClass(), "Finished process " + result.getCommandCall());
		        } catch (final Exception pe) {		        	
		        	// Any failure, including a start error or an interrupted wait, is reported
		        	// with the resolved command path.
		        	throw new ExecutionFailedException(call, pe);
		        }
		        		
		        result.setSdtOutput(outReader.getOutput());
		        result.setSdtError(errReader.getOutput());
			}
	        
	    	return result;
	    }

	public void setToolDirectory(File toolDirectory) {
		this.toolDirectory = toolDirectory;
	}
	 

	public void setWorkingDirectory(File workingDirectory) {
		this.workingDirectory = workingDirectory;
	}
	
	public void setEnvironment(Map<String, String> env, boolean useEmptyEnvironment) {
		this.useEmptyEnv = useEmptyEnvironment;
		this.javaEnv = env;
	}

	/**
	 * Unlike the constructor, this stores a null logger as given instead of putting a NullLogger
	 * in its place.
	 */
	public void setLogger(final LoggerIF logger) {
		this.logger = logger;
	}
}
