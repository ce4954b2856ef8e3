/*
 * Contract for an object that accepts registration and deregistration of progress observers that
 * it will notify.
 */
package com.sap.sdt.util.misc;

public interface ProgressProviderIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/misc/ProgressProviderIF.java#1 $";


  public abstract void addProgressObserver(ProgressObserverIF observer);

  public abstract void removeProgressObserver(ProgressObserverIF observer);

}
