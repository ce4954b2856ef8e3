package com.sap.sdt.j630.check;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.tools.check.CheckerIF;
import com.sap.sdt.j2ee.tools.check.StartReleaseCheckerFactoryIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.ucp.model.JumpDataModelIF;

/**
 * Factory implementation for Checker objects in the J6.30 domain.
 * The objects are created with the <code>createStartReleaseChecker</code>
 * method.
 * 
 */

public class StartReleaseCheckerFactory implements StartReleaseCheckerFactoryIF {
    /**
     * Every createStartReleaseChecker call returns a new StartReleaseChecker. Null arguments are
     * rejected by that checker's constructor, not by this factory.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/check/StartReleaseCheckerFactory.java#1 $";
            
    /**
     * Constructor for objects of class StartReleaseCheckerFactory.
     */
    public StartReleaseCheckerFactory () {
    }

    /*
     * javadoc copied from the interface
     * 
     * @see StartReleaseCheckerFactoryIF#createStartReleaseChecker(SdtFile, J2EEDataModelIF, JumpDataModelIF)
     */
    public CheckerIF createStartReleaseChecker(
    		final SdtFile constraintsFile,
    		final J2EEDataModelIF j2eeDataModel,
    		final JumpDataModelIF jumpDataModel)
    {
    	//We don't need to check if the jumpDataModel is null or not, as the
    	//StartReleaseChecker object will check it anyway and assert if neccessary
    	return new StartReleaseChecker (constraintsFile, j2eeDataModel, jumpDataModel);
    }
}
