/*
 * Joins the component detector, support package detector and SAP JVM handler contracts into one
 * type, adding validation of a built support package.
 */
package com.sap.sdt.j2ee.tools.sapjvm;

import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.compprovider.NonDeployableComponentDetectorIF;
import com.sap.sdt.j2ee.tools.newsdu.NonDeployableSPDetectorIF;

public interface SapJvmDetectorIF extends NonDeployableComponentDetectorIF, 
		NonDeployableSPDetectorIF, SapJvmHandlerIF {

	String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapjvm/SapJvmDetectorIF.java#1 $";
	
	/**
	 * SapJvmDetector gathers every patch's errors under one SapJvmException and throws it only if
	 * any were found.
	 */
	void validateSupportPackage(SupportPackageIF sp) throws SapJvmException;
}
