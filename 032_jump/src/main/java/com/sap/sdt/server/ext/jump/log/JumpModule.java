package com.sap.sdt.server.ext.jump.log;

import com.sap.sdt.server.ext.jump.adapter.JumpPhaseIdToPhaseMap;

/**
 * JUMP module representation. That is module name (i.e. "BI-BASIS" of "AS-JAVA") and phases of 
 * this module.
 */
public class JumpModule {
	/**
	 * SAPJupLogTreeProvider shows this name as the display name of the module node.
	 */
	private String moduleName;
	/**
	 * SAPJupLogTreeProvider reads the phase order and the phase names from this map without a null
	 * check.
	 */
	private JumpPhaseIdToPhaseMap phaseIdToPhaseMap;

	public String getModuleName() {
		return moduleName;
	}
	public void setModuleName(String modulName) {
		this.moduleName = modulName;
	}
	public JumpPhaseIdToPhaseMap getPhaseIdToPhaseMap() {
		return phaseIdToPhaseMap;
	}
	public void setPhaseIdToPhaseMap(JumpPhaseIdToPhaseMap phaseIdToPhaseMap) {
		this.phaseIdToPhaseMap = phaseIdToPhaseMap;
	}
}
