/*
 * Implements TracerIF with every call doing nothing: path and debug tracing, method entry and
 * exit, thrown and caught exceptions, and the four logger severities it also declares. The two
 * checks beDebug and bePath return false, so a caller that tests them before building a message
 * can skip that work.
 */
package com.sap.sdt.trace;

public class NullTracer implements TracerIF
{

  /**
   *  Constant used for CVS tagging. (sdt)
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/NullTracer.java#2 $";


  /**
   * Path messages are dropped; neither the message nor its arguments are read.
   */
  public void path(Class c, String msg)
  {
  }


  public void path(Class c, String msg, Object arg)
  {
  }


  public void path(Class c, String msg, Object arg1, Object arg2)
  {
  }


  public void path(Class c, String msg, Object[] args)
  {
  }


  public void debug(Class c, String msg)
  {
  }


  public void debug(Class c, String msg, Object arg)
  {
  }


  public void debug(Class c, String msg, Object arg1, Object arg2)
  {
  }


  public void debug(Class c, String msg, Object[] args)
  {
  }


  /**
   * Entering and exiting keep no state, so unmatched or nested calls have no effect.
   */
  public void entering(Class c, String method)
  {
  }


  public void entering(Class c, String method, Object[] args)
  {
  }


  public void exiting(Class c)
  {
  }


  /**
   * Exceptions passed here are neither logged nor rethrown.
   */
  public void throwing(Class c, Throwable exc)
  {
  }


  public void catching(Class c, Throwable exc)
  {
  }


  /**
   * Nothing is ever written, so no debug or path message is wanted.
   */
  public boolean beDebug(Class c)
  {
    return false;
  }


  /**
   * Returns false, like beDebug.
   */
  public boolean bePath(Class c)
  {
    return false;
  }
  
  
  /**
   * The logger calls below match NullLogger: each one is ignored.
   */
  public void fatal(Class c, String msg)
  {
  }


  public void fatal(Class c, String msg, Object arg)
  {
  }


  public void fatal(Class c, String msg, Object arg1, Object arg2)
  {
  }


  public void fatal(Class c, String msg, Object[] args)
  {
  }


  public void error(Class c, String msg)
  {
  }
  public void error(Class c, String msg, Object arg)
  {
  }
  public void error(Class c, String msg, Object arg1, Object arg2)
  {
  }
  public void error(Class c, String msg, Object[] args)
  {
  }
  /**
   * The exception tree is not walked.
   */
  public void error(Class c, LoggableExceptionIF ex)
  {
  }


  public void warning(Class c, String msg)
  {
  }


  public void warning(Class c, String msg, Object arg)
  {
  }


  public void warning(Class c, String msg, Object arg1, Object arg2)
  {
  }


  public void warning(Class c, String msg, Object[] args)
  {
  }


  public void info(Class c, String msg)
  {
  }


  public void info(Class c, String msg, Object arg)
  {
  }


  public void info(Class c, String msg, Object arg1, Object arg2)
  {
  }


  public void info(Class c, String msg, Object[] args)
  {
  }


  /**
   * Nothing is opened, so close has nothing to release.
   */
  public void close()
  {
  }

} // end public class NullTracer
