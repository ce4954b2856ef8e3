/*
 * Holds the outcome of one process run as filled by ProcessExecutor: the quoted command string,
 * the exit code and the collected standard and error output, with getFullOutput joining both
 * streams into one labelled text.
 */
package com.sap.sdt.util.exe.impl;

import com.sap.sdt.util.exe.api.ProcessExecutorResultIF;

class ProcessExecutorResult implements ProcessExecutorResultIF{
	
	private static String NEWLINE = System.getProperty("line.separator");
	private int returnCode;
	private String output;
	private String error;
	private String commandCall;
	
	
		public int getReturnCode() {
			return this.returnCode;
		}
		
		public String getCommandCall() {
			return this.commandCall;
		}
		
		public String getCommandCallWithNewLine() {
			return this.commandCall + NEWLINE;
		}
		
		public String getSdtOutput() {
			return this.output;
		}
		
		public String getSdtError() {
			return this.error;
		}
		
		void setReturnCode(final int returnCode) {
			this.returnCode = returnCode;
		}
		
		void setCommandCall(final String commandCall) {
			this.commandCall = commandCall;
		}
		
		/**
		 * Builds the command call from the arguments, quoting arguments that contain blanks or tabs.
		 */
		void setCommandCall(final String...args) {
			// Joins the arguments with single spaces and wraps those that hold a blank or tab in
			// double quotes, doubling a trailing backslash so that it does not escape the closing
			// quote. An argument that already starts with a quote must also end with one, or
			// IllegalArgumentException is thrown. For example, C:\Program Files\java.exe and
			// -version give "C:\Program Files\java.exe" -version.
			final StringBuilder stringbuilder = new StringBuilder(80);
	    	for(int i = 0; i < args.length; i++) {
	        if(i > 0) stringbuilder.append(' ');
	        final String arg = args[i];
	        if(arg.indexOf(' ') >= 0 || arg.indexOf('\t') >= 0) {
	            if(arg.charAt(0) == '"') {
	                if(!arg.endsWith("\"")) {
	                    throw new IllegalArgumentException();
	                }
	                stringbuilder.append(arg);
	            } 
	            else {
	                stringbuilder.append('"');
	                stringbuilder.append(arg);
	                if(arg.endsWith("\\")) stringbuilder.append("\\");
	                stringbuilder.append('"');
	            }
	        } 
	        else {
	            stringbuilder.append(arg);
	        }
	    }
		setCommandCall(stringbuilder.toString());
		}
		
		void setSdtOutput(final String output) {
			this.output = output;
		}
		
		void setSdtError(final String error) {
			this.error = error;
		}
		
		/**
		 * Adds a labelled section, framed by line separators, for each stream that is not null; if
		 * neither is set, the result is empty.
		 */
		public String getFullOutput() {
			final StringBuffer sb = new StringBuffer();
			if (this.output != null) {
				sb.append(ProcessExecutorResult.NEWLINE);
				sb.append("StdOut: ").append(ProcessExecutorResult.NEWLINE);
				sb.append(getSdtOutput());
				sb.append(ProcessExecutorResult.NEWLINE);
			}
			if (this.error != null) {
				sb.append(ProcessExecutorResult.NEWLINE);
				sb.append("SdtErr: ").append(ProcessExecutorResult.NEWLINE);
				sb.append(getSdtError());
				sb.append(ProcessExecutorResult.NEWLINE);
			}
			return sb.toString();
		}

}
