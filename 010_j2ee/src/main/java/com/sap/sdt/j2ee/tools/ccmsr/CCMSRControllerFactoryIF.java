package com.sap.sdt.j2ee.tools.ccmsr;

/**
 * One factory per engine version, looked up by J2eeFactoryManager from CCmsrAgentsController.
 */
public interface CCMSRControllerFactoryIF {

	/**
	 * Creates the CCMSR controller implementation.
	 * @param ccmsProps the instance properties
	 * @return the CCMSR controller.
	 */
	CcmsrControllerIF createCCMSRController(CcmsrInstancePropertiesIF ccmsProps);

}
