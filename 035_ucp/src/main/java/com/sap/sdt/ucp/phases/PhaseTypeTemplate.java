/*
 * Minimal phase type: execute runs the inherited parameter check over an empty list of required
 * names and then marks the phase OK, so it succeeds whenever that check passes.
 */
package com.sap.sdt.ucp.phases;

import com.sap.sdt.util.diag.DiagException;

/**
 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeTemplate.java#1 $
 */
public class PhaseTypeTemplate extends AbstractPhaseType {

    //~ Static, initializer ======================================================

    /**
     * RCS Information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeTemplate.java#1 $";

 
    //~ Static fields/initializers ===============================================

    private static final String PARAM_SCRIPT_NAME = "SCRIPT_NAME";
  
    @Override
    public void execute() throws DiagException {

        checkParameters();
        phaseStatus.setToOk(); // no exception implies OK
    }
    
    /**
     * Returns the raw SCRIPT_NAME value, which no check requires to be set.
     */
    private String getScriptName() {
    	return getParameterValue(PARAM_SCRIPT_NAME);
    }

    private void checkParameters() 
    	throws PhaseException {

		log.info(getClass(), "msg.phase.0010");
		// With no names listed, the inherited check has nothing to require, and the count logged
		// afterwards is 0.
		String[] paramNames = {};
		checkParameters(paramNames);
    	log.info(getClass(), "msg.phase.0011", ""+paramNames.length);

    }

}
