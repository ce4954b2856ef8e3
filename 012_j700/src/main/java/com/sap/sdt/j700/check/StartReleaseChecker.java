/*
 * A start release checker that adds nothing to AbstractChecker except a rule that all three inputs
 * are present. It also brings in the check message ids through the interface it implements.
 */
package com.sap.sdt.j700.check;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.tools.check.AbstractChecker;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.diag.SDT;

public class StartReleaseChecker
  extends AbstractChecker
  implements MsgIdConstants {

  public StartReleaseChecker(SdtFile constraintsFile
			       , J2EEDataModelIF j2eeDataModel
			       , JumpDataModelIF jumpDataModel) {
    super(constraintsFile, j2eeDataModel, jumpDataModel);
    // This check runs only after super() returns, so the superclass constructor has already been
    // given the arguments before any null among them is rejected.
    SDT.check(  j2eeDataModel != null
             && constraintsFile != null
             && jumpDataModel != null
             , "j2eeDataModel != null && configFilePath != null"
             + " && jumpDataModel != null");
  }
}
