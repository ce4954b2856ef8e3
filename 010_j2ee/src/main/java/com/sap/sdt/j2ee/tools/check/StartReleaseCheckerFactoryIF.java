package com.sap.sdt.j2ee.tools.check;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.ucp.model.JumpDataModelIF;

/** 
 * To create a start Release checker dynamic
 */
public interface StartReleaseCheckerFactoryIF {

  /**
   * Interface fields are implicitly public, static and final, so every implementing factory
   * inherits RCSINFO.
   */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/check/StartReleaseCheckerFactoryIF.java#1 $";

  /**
   * Creates a StartReleaseChecker for user/password
   * @param configFile - xml configuration document
   * @param j2eeDataModel 
   * @param jumpDataModel 
   * @return instance of StartReleaseChecker
   */
  public CheckerIF createStartReleaseChecker(SdtFile configFile,
				  J2EEDataModelIF j2eeDataModel,
				  JumpDataModelIF jumpDataModel );

}
