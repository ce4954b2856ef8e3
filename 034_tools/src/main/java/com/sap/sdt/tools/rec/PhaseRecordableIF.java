package com.sap.sdt.tools.rec;

/**
 * This interface defines a method <code>notifyEvent(...)</code> which is called by
 * a <code>PhaseRecElemIF</code> when an remember-event occurs.
 */
public interface PhaseRecordableIF
{
  
  /**
   * Receives name and value pairs for remember events, and a notification when a phase starts.
   */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/PhaseRecordableIF.java#1 $";
  
  
  /** 
   * Handling a variable.
   * 
   * @param name  The name of the variable.
   * @param value The value of the variable.
   */
  public void notifyEvent(String name, String value);
  
  /** Notifying a start of a phase. */
  public void notifyStartedEvent();
}
