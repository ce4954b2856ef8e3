/*
 * Builds a DetectSidControllerIF from a DataModelIF, so callers get a controller without naming
 * the implementing class.
 */
package com.sap.sdt.j2ee.tools.sysinfo.sid;

import com.sap.sdt.tools.model.DataModelIF;

public interface DetectSidControllerFactoryIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/sid/DetectSidControllerFactoryIF.java#1 $";

  public abstract DetectSidControllerIF createSidController(DataModelIF dataModel);

}
