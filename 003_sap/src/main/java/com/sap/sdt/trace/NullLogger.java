/*
 * Accepts every logger call and does nothing, so code can log without checks while logging is not
 * configured; LoggerAdmin returns it in that case.
 */
package com.sap.sdt.trace;

import com.sap.tc.logging.Category;

public class NullLogger implements LoggerIF
{

  /**
   *  Constant used for CVS tagging. (sdt)
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/NullLogger.java#2 $";


  /**
   * Returns null, unlike Logger, so a caller that uses the category directly must check for it.
   */
  public Category getCategory()
  {
    return null;
  }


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
   * Ignores the exception tree as well; neither the exception nor any child is logged.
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
   * Holds no file, so there is nothing to close.
   */
  public void close()
  {
  }

} // end public class NullLogger
