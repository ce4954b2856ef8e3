package com.sap.sdt.jspm.deployedsdu;

import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Interface specifying detector which verifies if component is present in Inbox and engine atthe beginning and after deployment
 *
 */
public interface SpecialContentDeployedIF extends LoggingEnabledIF {
  /**
   * isSpecialContent checks against the location given by setPath, so callers set the path first.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployedsdu/SpecialContentDeployedIF.java#1 $";

  /**
   * Sets path with location in file system of SDU which is verified to be detected from inbox and engine
   * 
   * @param location of component in local file system
   */
  public void setPath(String location);
  
  /**
   * Returns true if component is found in Inbox and on engine system with given vendor and name 
   * 
   * @param vendor of component
   * @param name of component
   * @return true if component found in Inbox/engine
   */
  public boolean isSpecialContent(String vendor, String name);
}
