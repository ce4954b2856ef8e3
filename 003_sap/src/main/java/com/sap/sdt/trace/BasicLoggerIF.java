/*
 * Declares the logging calls a logger offers: fatal, error, warning and info, each for a calling
 * class, a message and no arguments, one, two or an array of them, plus close.
 */
package com.sap.sdt.trace;

public interface BasicLoggerIF
{
  /**
   *  Constant used for CVS tagging. (sdt)
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/BasicLoggerIF.java#2 $";


  public void fatal(Class c, String msg);
  public void fatal(Class c, String msg, Object arg);
  public void fatal(Class c, String msg, Object arg1, Object arg2);
  public void fatal(Class c, String msg, Object[] args);


  public void error(Class c, String msg);
  public void error(Class c, String msg, Object arg);
  public void error(Class c, String msg, Object arg1, Object arg2);
  public void error(Class c, String msg, Object[] args);
  /**
   * Logs a loggable exception rather than a plain message; Logger logs its child exceptions first,
   * one by one.
   */
  public void error(Class c, LoggableExceptionIF ex);


  public void warning(Class c, String msg);
  public void warning(Class c, String msg, Object arg);
  public void warning(Class c, String msg, Object arg1, Object arg2);
  public void warning(Class c, String msg, Object[] args);


  public void info(Class c, String msg);
  public void info(Class c, String msg, Object arg);
  public void info(Class c, String msg, Object arg1, Object arg2);
  public void info(Class c, String msg, Object[] args);


  /**
   * Releases what the logger holds; Logger closes its file log here, if it has one.
   */
  public void close();

} // end public interface BasicLoggerIF
