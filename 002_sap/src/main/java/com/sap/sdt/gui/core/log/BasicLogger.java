package com.sap.sdt.gui.core.log;

import com.sap.sdt.trace.BasicLoggerIF;
import com.sap.tc.logging.Category;
import com.sap.sdt.trace.LoggableExceptionIF;
import com.sap.sdt.trace.LoggerIF;

import java.util.Iterator;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is a helper class to contain some basic method implementations for the
 * LoggerIF & TracerIF interface.
 * 
 *
 */
abstract class BasicLogger implements BasicLoggerIF {

	/**
	 * Constructor for slc default tracer
	 */
	protected BasicLogger() {
		super();
	}

	/**
	 * The GUI logs through java.util.logging and has no SAP logging category, so this returns
	 * null, as NullLogger does.
	 */
	public Category getCategory() {
		return null;
	}

	/**
	 * Provide general filename and line number information in front of the message text.
	 * 
	 * @param clazz Class to be logged as the message source.
	 * @param msg Message text to be written to the log output.
	 */
	public void fatal(Class clazz, String msg) {
		// An empty array means no parameters, so java.util.logging formatters print msg unchanged
		// and braces in it stay literal.
		fatal(clazz, msg, new Object[] {});
	}
	
	/**
	 * Provide general filename and line number information in front of the message text.
	 * 
	 * Example use:
	 * logger.fatal(this, "a sample parameter={0}", parameter);
	 * @param clazz Class to be logged as the message source.
	 * @param msg Message text to be written to the log output. The message may
	 * contain entries for the following parameters.
	 * @param arg0 First parameter.
	 */
	public void fatal(Class clazz, String msg, Object arg0) {
		// The explicit array selects the varargs overload. Passing arg0 on its own would resolve
		// back to this method and recurse.
		fatal(clazz, msg, new Object[] {arg0});
	}
	
	/**
	 * Provide general filename and line number information in front of the message text.
	 * 
	 * Example use:
	 * logger.fatal(this, "a sample parameter={0} and another parameter {1}", parameter1, parameter2);
	 * @param clazz Class to be logged as the message source.
	 * @param msg Message text to be written to the log output. The message may
	 * contain entries for the following parameters.
	 * @param arg0 First parameter.
	 * @param arg1 Second parameter.
	 */
	public void fatal(Class clazz, String msg, Object arg0, Object arg1) {
		fatal(clazz, msg, new Object[] {arg0, arg1});
	}
	
	/**
	 * Provide general filename and line number information in front of the message text.
	 * 
	 * Example use:
	 * logger.fatal(this, "a sample parameter={0} and another parameter {1}", parameter1, parameter2);
	 * @param clazz Class to be logged as the message source.
	 * @param msg Message text to be written to the log output. The message may
	 * contain entries for the following parameters.
	 * @param args Array containing the message paramters.
	 */
	public void fatal(Class clazz, String msg, Object... args) {
		// fatal and error both log at SEVERE, so the two cannot be told apart in the output. The
		// method name comes from the stack scan in getMethod.
		logger.logp(Level.SEVERE, clazz.getName(), getMethod(), msg, args);
	}
	
	/**
	 * Provide general filename and line number information in front of the message text.
	 * 
	 * @param clazz Class to be logged as the message source.
	 * @param msg Message text to be written to the log output.
	 */
	public void error(Class clazz, String msg) {
		error(clazz, msg, new Object[] {});
	}
	
	/**
	 * Provide general filename and line number information in front of the message text.
	 * 
	 * Example use:
	 * logger.error(this, "a sample parameter={0}", parameter);
	 * @param clazz Class to be logged as the message source.
	 * @param msg Message text to be written to the log output. The message may
	 * contain entries for the following parameters.
	 * @param arg0 First parameter.
	 */
	public void error(Class clazz, String msg, Object arg0) {
		error(clazz, msg, new Object[] {arg0});
	}
	
	/**
	 * Provide general filename and line number information in front of the message text.
	 * 
	 * Example use:
	 * logger.error(this, "a sample parameter={0} and another parameter {1}", parameter1, parameter2);
	 * @param clazz Class to be logged as the message source.
	 * @param msg Message text to be written to the log output. The message may
	 * contain entries for the following parameters.
	 * @param arg0 First parameter.
	 * @param arg1 Second parameter.
	 */
	public void error(Class clazz, String msg, Object arg0, Object arg1) {
		error(clazz, msg, new Object[] {arg0, arg1});
	}
	
	/**
	 * Provide general filename and line number information in front of the message text.
	 * 
	 * Example use:
	 * logger.error(this, "a sample parameter={0} and another parameter {1}", parameter1, parameter2);
	 * @param clazz Class to be logged as the message source.
	 * @param msg Message text to be written to the log output. The message may
	 * contain entries for the following parameters.
	 * @param args Array containing the message paramters.
	 */
	public void error(Class clazz, String msg, Object... args) {
		logger.logp(Level.SEVERE, clazz.getName(), getMethod(), msg,args);
	}
	
	/**
	 * Log the entries of the passed log object. Traverse hierarchical 
	 * composition if available.
	 *
	 * Example use:
	 * logger.error(this, exception);
	 * @param clazz Class to be logged as the message source.
	 * @param ex
	 * Exception to examine.
	 */
	public void error(Class clazz, LoggableExceptionIF ex) {
		// Children are logged first, depth first, so nested entries appear before the message of
		// the exception holding them.
		if(ex.hasChilds()) {
			Iterator it = ex.getChilds();
			while (it.hasNext()) {
				LoggableExceptionIF child = (LoggableExceptionIF) it.next();
				error(clazz, child);
			}
		}
		
		StackTraceElement[] trace = ex.getStackTrace();
		// The source class and method come from the exception's first stack frame. clazz is used
		// only when no stack trace is present.
		if( trace != null && trace.length > 0) {
			logger.logp(Level.SEVERE, getClass(trace[0]), getMethod(trace[0]), ex.getLogMessage());
		} else {
			logger.logp(Level.SEVERE, clazz.getName(), getMethod(), ex.getLogMessage());
		}
		if(!ex.hasChilds()) {
		}
	}
	
	/**
	 * Provide general filename and line number information in front of the message text.
	 * 
	 * @param clazz Class to be logged as the message source.
	 * @param msg Message text to be written to the log output.
	 */
	public void warning(Class clazz, String msg) {
		warning(clazz, msg, new Object[] {});
	}
	
	/**
	 * Provide general filename and line number information in front of the message text.
	 *
	 * Example use:
	 * logger.warning(this, "a sample parameter={0}", parameter);
	 * @param clazz Class to be logged as the message source.
	 * @param msg Message text to be written to the log output. The message may
	 * contain entries for the following parameters.
	 * @param arg0 First parameter.
	 */
	public void warning(Class clazz, String msg, Object arg0) {
		warning(clazz, msg, new Object[] {arg0});
	}
	
	/**
	 * Provide general filename and line number information in front of the message text.
	 *
	 * Example use:
	 * logger.warning(this, "a sample parameter={0} and another parameter {1}", parameter1, parameter2);
	 * @param clazz Class to be logged as the message source.
	 * @param msg Message text to be written to the log output. The message may
	 * contain entries for the following parameters.
	 * @param arg0 First parameter.
	 * @param arg1 Second parameter.
	 */
	public void warning(Class clazz, String msg, Object arg0, Object arg1) {
		warning(clazz, msg, new Object[] {arg0, arg1});
	}
	
	/**
	 * Provide general filename and line number information in front of the message text.
	 *
	 * Example use:
	 * logger.warning(this, "a sample parameter={0} and another parameter {1}", parameter1, parameter2);
	 * @param clazz Class to be logged as the message source.
	 * @param msg Message text to be written to the log output. The message may
	 * contain entries for the following parameters.
	 * @param args Array containing the message paramters.
	 */
	public void warning(Class clazz, String msg, Object... args) {
		// warning and info pass a null method name, so they skip the stack scan that fatal, error
		// and the tracer methods perform.
		logger.logp(Level.WARNING, clazz.getName(), null, msg, args);
	}
	
	/**
	 * Provide general filename and line number information in front of the message text.
	 * 
	 * @param clazz Class to be logged as the message source.
	 * @param msg Message text to be written to the log output.
	 */
	public void info(Class clazz, String msg) {
		info(clazz, msg, new Object[] {});
	}
	
	/**
	 * Provide general filename and line number information in front of the message text.
	 *
	 * Example use:
	 * logger.info(this, "a sample parameter={0}", parameter);
	 * @param clazz Class to be logged as the message source.
	 * @param msg Message text to be written to the log output. The message may
	 * contain entries for the following parameters.
	 * @param arg0 First parameter.
	 */
	public void info(Class clazz, String msg, Object arg0) {
		info(clazz, msg, new Object[] {arg0});
	}
	
	/**
	 * Provide general filename and line number information in front of the message text.
	 *
	 * Example use:
	 * logger.info(this, "a sample parameter={0} and another parameter {1}", parameter1, parameter2);
	 * @param clazz Class to be logged as the message source.
	 * @param msg Message text to be written to the log output. The message may
	 * contain entries for the following parameters.
	 * @param arg0 First parameter.
	 * @param arg1 Second parameter.
	 */
	public void info(Class clazz, String msg, Object arg0, Object arg1) {
		info(clazz, msg, new Object[] {arg0, arg1});
	}
	
	/**
	 * Provide general filename and line number information in front of the message text.
	 *
	 * Example use:
	 * logger.info(this, "a sample parameter={0} and another parameter {1}", parameter1, parameter2);
	 * @param clazz Class to be logged as the message source.
	 * @param msg Message text to be written to the log output. The message may
	 * contain entries for the following parameters.
	 * @param args Array containing the message paramters.
	 */
	public void info(Class clazz, String msg, Object... args) {
		logger.logp(Level.INFO, clazz.getName(), null, msg, args);
	}
	
	/**
	 * Closes the logger instance by detaching and closing its handler.
	 * 
	 */
	public void close() {
		// handler may be the static consoleHandler shared by other instances, so closing it here
		// affects them too.
		logger.removeHandler(handler);
		handler.close();
	}
	
	/**
	 * Builds "class.method(file:line)", for example "a.B.run(B.java:42)". A missing file name
	 * appears as "null", and an unknown line appears as a negative number.
	 */
	protected final String getLocation(StackTraceElement elem) {
		StringBuffer b = new StringBuffer();
		b.append(elem.getClassName());
		b.append('.');
		b.append(elem.getMethodName());
		b.append('(');
		b.append(elem.getFileName());
		b.append(':');
		b.append(elem.getLineNumber());
		b.append(')');
		return b.toString();
	}

	protected final String getClass(StackTraceElement stE){
		return stE.getClassName();
	}
	
	protected final String getMethod(StackTraceElement stE){
		return stE.getMethodName();
	}
	
	/**
	 * Throws NullPointerException when getStackDepth returns null.
	 */
	protected final String getMethod(){
		StackTraceElement stE = getStackDepth();
		return stE.getMethodName();
	}

	/**
	 * The logger and each handler filter separately, so all three must be lowered for finer
	 * records to get through. consoleHandler is static, so this changes console output for every
	 * instance.
	 */
	void setLogLevel( Level level ){
		logger.setLevel(level);
		handler.setLevel(level);
		consoleHandler.setLevel(level);
	}
	
	/**
	 * Returns the first stack frame whose class is not a LoggerIF implementation.
	 */
	private StackTraceElement getStackDepth(){
		// Picks the first frame whose class can be loaded and is not a LoggerIF. Returns null if
		// every frame is a LoggerIF, or as soon as a class cannot be loaded by this class's
		// loader.
		StackTraceElement stE=null;
		StackTraceElement[] sT = Thread.currentThread().getStackTrace();
		for(int i=0;i<sT.length;i++){
			try {
				Class cls = Class.forName(sT[i].getClassName());
				if (!LoggerIF.class.isAssignableFrom(cls)){
					stE=sT[i];
					break;
				}
			} catch (ClassNotFoundException cnfE) {
				return stE;
			}
		}
		return stE;
	}
	
	/**
	 * Default global console handler for all tree logger/tracer.
	 */
	protected static final Handler consoleHandler = new ConsoleHandler();

	
	/**
	 * Each subclass constructor sets these. Every method here dereferences both, so they must be
	 * non-null before first use.
	 */
	protected Logger logger = null;
	protected Handler handler = null;

}
