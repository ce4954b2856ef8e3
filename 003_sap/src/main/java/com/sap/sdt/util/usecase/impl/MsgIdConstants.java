/*
 * Message IDs for loading use case services and beans; each is the executor.service prefix plus a
 * code.
 */
package com.sap.sdt.util.usecase.impl;

/**
 * Message key constants for the use case services.
 */
public interface MsgIdConstants {
  
  
  public final static String RCSINFO = 
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/usecase/impl/MsgIdConstants.java#1 $";
  
  // ########################## MSG Prefix ##########################
  public final static String MSG_PREFIX = "msg.";
  
  // ########################## Executor Use Case ##########################
  public final static String UCSERV = MSG_PREFIX + "executor.service.";
  /**
   * Load or instantiation failure in both default providers.
   */
  public final static String UCSERV_E001 = UCSERV + "E001";
  public final static String UCSERV_E002 = UCSERV + "E002";
  /**
   * Failure to find or invoke a service's initialize method.
   */
  public final static String UCSERV_E003 = UCSERV + "E003";
  
}
