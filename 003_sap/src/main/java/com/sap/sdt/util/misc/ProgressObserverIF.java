/*
 * Callback contract for receiving progress as a current/total step count and as free-text status
 * messages.
 */
package com.sap.sdt.util.misc;

public interface ProgressObserverIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/misc/ProgressObserverIF.java#1 $";

  public abstract void setProgress(int current, int total);

  public abstract void setProgressText(String message);

}
