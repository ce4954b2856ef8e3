package com.sap.sdt.trace;

import com.sap.tc.logging.Category;

public interface LoggerIF extends BasicLoggerIF
{

  /**
   *  Constant used for CVS tagging. (sdt)
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/LoggerIF.java#2 $";


  /**
   * NullLogger returns null here, so callers must allow for that.
   */
  public Category getCategory();

} // end public interface LoggerIF
