package com.sap.sdt.trace;

import java.util.Iterator;

/**
 * An exception that can hold child exceptions. Logger.error logs the children before the parent.
 */
public interface LoggableExceptionIF
{

  /**
   *  Constant used for CVS tagging. (sdt)
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/LoggableExceptionIF.java#2 $";


  public String getLogMessage();
  public String getStackTraceString();
  public StackTraceElement[] getStackTrace();
  /**
   * Each element is cast to LoggableExceptionIF by Logger.error, so other types fail there.
   */
  public Iterator getChilds();
  boolean hasChilds();

} // end public interface LoggableExceptionIF
