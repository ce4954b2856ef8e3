package com.sap.sdt.util.misc;

import java.io.PrintWriter;

/**
 * PrintableIF - Interface to write the characteristics of an object onto PrintWriter.
 */ 
public interface PrintableIF {

  /** RCS Version */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/PrintableIF.java#2 $";


  /**
   * Print the object characteristics using the specified output stream.
   * @param p PrintWriter
   * @param prefix prefix to print before each line of output.
   */
  public void printTo(PrintWriter p, String prefix);

} // PrintableIF
