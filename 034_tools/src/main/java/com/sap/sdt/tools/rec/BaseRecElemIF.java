package com.sap.sdt.tools.rec;

import java.util.Date;

/**
 * Common contract of record elements: a name, remember events and a recording flag.
 */
public interface BaseRecElemIF
{
  
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/BaseRecElemIF.java#1 $";
  
  
  // *** name                                                  *** //
  
  /** Get the name. */
  String getName();
  
  /** Set the name. */
  void setName(String n);
  
  
  // *** remember                                              *** //
  
  /**
   * Remember a simple name/value pair with the current date and time. 
   * Writes this remember-event and the name/value pair 
   * to the stream of the recorder.
   * 
   * @param name The name of the name/value pair.
   * @param value The value of the name/value pair.
   * @see #remember(java.util.Date, java.lang.String, java.lang.String)
   */
  void remember(String name, String value);

  /**
   * Remember a simple name/value pair. 
   * Writes a remember-event and the name/value pair 
   * with the date <code>d</code> to the stream of the recorder.
   * 
   * @param d The date for the remember-event.
   * @param name The name of the name/value pair.
   * @param value The value of the name/value pair.
   */
  void remember(Date d, String name, String value);
  
  
  // *** recording                                             *** //
  
  /** Is this a recording element. */
  boolean isRecording();
}
