package com.sap.sdt.jspm.tools.rec;

import com.sap.sdt.ucp.pce.build.ActionConstantsIF;

/**
 * Interface JspmActionConstantsIF 
 * Action-List Constants for JSPM 
 * This interface is implemented by the classes representing actions.
 */
public interface JspmActionConstantsIF extends ActionConstantsIF {
	/**
	 * Type codes of the JSPM actions; StepGroup and UseCaseUnit return these from getType, and the
	 * matching string constants below from getTypeStr.
	 */
	public final static int 	ATYPE_STEP		 		= 3;
	public final static int 	ATYPE_STEP_GROUP		= 4;
	public final static int 	ATYPE_USE_CASE_UNIT		= 5;
	public final static int 	ATYPE_SUBSTEP			= 6; 

	public final static String 	ATYPE_SUBSTEP_STR		= "SubStep";
	public final static String 	ATYPE_STEP_STR	 		= "Step";
	public final static String 	 ATYPE_STEP_GROUP_STR	= "StepGroup";
	public final static String 	 ATYPE_USE_CASE_UNIT_STR= "UseCaseUnit";
}
