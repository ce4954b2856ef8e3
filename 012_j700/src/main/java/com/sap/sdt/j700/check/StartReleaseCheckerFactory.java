/*
 * Implements the factory interface by passing the constraints file and both data models straight
 * to a new StartReleaseChecker. Nothing is cached, so each call returns a separate checker.
 */
package com.sap.sdt.j700.check;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.tools.check.CheckerIF;
import com.sap.sdt.j2ee.tools.check.StartReleaseCheckerFactoryIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.ucp.model.JumpDataModelIF;

/**
 * Default implementation of the factory that is responsible
 * for creating the start release checker.
 */
public class StartReleaseCheckerFactory implements StartReleaseCheckerFactoryIF {

  /** RCS info: */
  static public final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/check/StartReleaseCheckerFactory.java#1 $";

  public CheckerIF createStartReleaseChecker(SdtFile constraintsFile
                                         , J2EEDataModelIF j2eeDataModel
                                         , JumpDataModelIF jumpDataModel) {
    // A null argument is not caught here. It fails in the checker's constructor, which checks all
    // three arguments only after the superclass has been built.
    return new StartReleaseChecker(constraintsFile
                                 , j2eeDataModel
                                 , jumpDataModel);
  }

}
