package com.sap.sdt.jspm.deployedsdu;

/**
 * Tracer interface for deployed components provider
 *
 */
public interface DeployedComponentsProviderTracerIF {
  /**
   * Holds literal trace texts, not message ids like those in MsgIdConstants.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployedsdu/DeployedComponentsProviderTracerIF.java#1 $";
  
  /**
   * Getting all deployment packages from the Inbox in process...
   */
  public static final String TRC_DEPLOYED_SDU_001 = "Getting all deployment packages from the Inbox in process...";
}
