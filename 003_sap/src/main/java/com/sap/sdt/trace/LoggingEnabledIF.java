package com.sap.sdt.trace;

/**
 * Lets a caller replace the logger an object writes to, for example with a NullLogger.
 */
public interface LoggingEnabledIF
{

  /**
   *  Constant used for CVS tagging. (sdt)
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/LoggingEnabledIF.java#2 $";


  public LoggerIF getLogger();
  public void setLogger(LoggerIF newLogger);


} // end public interface LoggingEnabledIF
