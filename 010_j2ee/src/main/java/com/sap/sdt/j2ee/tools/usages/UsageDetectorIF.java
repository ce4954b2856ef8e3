package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.value.StringPair;

import java.io.File;

/**
 * Rudimentary interface for all implementations of concreate usage detectors.
 */
public interface UsageDetectorIF extends LoggingEnabledIF {
	/**
	 * Interface fields are implicitly public, static and final, so every implementing class
	 * inherits this RCSINFO string unless it declares its own, which hides this one.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/UsageDetectorIF.java#1 $";

	/**
	 * Provides the detection of the usages on a given file system and returns this
	 * set of usages.
	 * @param dir directory of the file system to detect on.
	 * @return a list of usages found on the given directory.
	 * @throws DetectUsageException
	 */
	UsagesIF detectUsages(File dir) throws DetectUsageException;

    /**
     * Provides the detection of the usages on the given delivery units and returns this
     * set of usages.
     * @param deliveryUnits deliveryUnits to check
     * @return a list of usages found on the given delivery units.
     * @throws DetectUsageException
     */
    UsagesIF detectUsages(SDTDeliveryUnitIF[] deliveryUnits) throws DetectUsageException;


	/**
	 * Detects all information of usages on the configured cluster and this library directories
	 * @throws DetectUsageException
	 */
	void detectUsages() throws DetectUsageException;
	
	/**
     * Detects all information of usages on the configured cluster and this library directories
	 * @param	catalog			the catalog where to find already known usages.
     * @throws DetectUsageException
	 */
	void detectUsages(SDTSoftwareComponentPossessorIF catalog) throws DetectUsageException;
	
	/**
	 * Returns newly created usages. It has nothing to do with deployed usages.
	 * @param stack  support package stack to potentially read info from
	 * @return the set of newly created usages.
	 * @throws DetectUsageException
	 */
	public UsagesIF getNewUsages(SupportPackageStackIF stack) throws DetectUsageException;
	
	/** Returns information regarding the DB content component, if found any.
	 */
	public StringPair getDbContentComponent();
	
	/**
	 * Queries the support package repository for installed products. 
	 */
	public ProductIF[] getInstalledPPMSProducts ();
	
	/**
	 * Obtains the UTL information from the DB.
	 */
	public void obtainUTLInfoFromDB() throws DetectUsageException;
	
    /**
     * Queries the known ppms repositories for installations.
     * @throws DetectUsageException
     */
	public PPMSInstanceIF[] getInstalledPPMSInstances() throws DetectUsageException;
	

}
