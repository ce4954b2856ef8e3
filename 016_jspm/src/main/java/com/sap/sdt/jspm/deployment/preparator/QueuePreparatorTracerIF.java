package com.sap.sdt.jspm.deployment.preparator;

/**
 * This interface is used as an indirection for tracing events in class
 * <code>QueuePreparator</code>.
 *
 */
public interface QueuePreparatorTracerIF {

  /**
   * Revision keyword string; the interface declares nothing else.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/preparator/QueuePreparatorTracerIF.java#1 $";
  
}
