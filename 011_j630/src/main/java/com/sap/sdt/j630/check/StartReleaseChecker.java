package com.sap.sdt.j630.check;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.tools.check.AbstractChecker;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.diag.SDT;

/**
 * Checker implementation for the J6.30 domain.
 * 
 */

public class StartReleaseChecker extends AbstractChecker implements MsgIdConstants  {
    
    /**
     * Constructor for objects of class StartReleaseChecker.
     * 
     * @param constraintsFile SdtFile object that points to the constraints
     * file which defines the rules to be checked for the current domain.
     * @param j2eeDataModel The model of the J2EE objects to be checked, as extracted
     * from the J2EE cluster data. Must not be <code>null</code>.
     * @param jumpDataModel The model of the passports in the current domain and
     * other generic runtime information. Must not be <code>null</code>.
     */
    public StartReleaseChecker (
    		final SdtFile constraintsFile,
    		final J2EEDataModelIF j2eeDataModel,
    		final JumpDataModelIF jumpDataModel )
    {
    	// Java requires super(...) to come first, so the superclass constructor receives the
    	// arguments before the check below can reject them.
    	super(constraintsFile, j2eeDataModel, jumpDataModel);
    	// All three arguments must be non-null, including constraintsFile, not only the two
    	// models.
    	SDT.check(
    			(j2eeDataModel != null) && (constraintsFile != null) && (jumpDataModel != null),
    			"j2eeDataModel != null && configFilePath != null && jumpDataModel != null" );
    }
}
