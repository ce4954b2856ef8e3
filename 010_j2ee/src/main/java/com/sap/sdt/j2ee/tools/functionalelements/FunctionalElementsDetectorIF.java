package com.sap.sdt.j2ee.tools.functionalelements;

import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.value.StringPair;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Contract for reading functional elements from CR SDA files, SCA archives or the SL common
 * domain. Every detector must also satisfy LoggingEnabledIF. All operations report failure through
 * the checked FunctionalElementsDetectorException.
 */
public interface FunctionalElementsDetectorIF extends LoggingEnabledIF {

	/**
	 * The method detects the product features from one CR SDA file.
	 * @param crSdaFile The CR SDA file to be parsed
	 * @return SDTFunctionalElementsPossessorIF with all parsed product features.
	 * @throws FunctionalElementsDetectorException
	 */
	public  SDTFunctionalElementsPossessorIF detectFunctionalElementsFromCrSdaFile(File crSdaFile) throws FunctionalElementsDetectorException;
	
	/**
	 * Detects the product features from consistent CR SDA set.
	 * @param crSdaFiles - the set to be parsed.
	 * @return SDTFunctionalElementsPossessorIF object.
	 * @throws FunctionalElementsDetectorException
	 */
	public  SDTFunctionalElementsPossessorIF detectFunctionalElementsFromConsistentCrSdaFileSet(File[] crSdaFiles) throws FunctionalElementsDetectorException;
	/**
	 * Same result type as the CR SDA variants, but the input is an SCA archive rather than
	 * separate CR SDA files.
	 */
	public  SDTFunctionalElementsPossessorIF detectFunctionalElementsFromScaWithConsistentCrSdaFileSet(File scaFile) throws FunctionalElementsDetectorException;
	/**
	 * Array form of the SCA variant. It returns one possessor covering all given archives, not one
	 * per file.
	 */
	public  SDTFunctionalElementsPossessorIF detectFunctionalElementsFromScasWithConsistentCrSdaFileSet(File[] scaFiles) throws FunctionalElementsDetectorException;
	
	
	/**
	 * Takes an already detected element set, so detection has to run first. The installed state
	 * comes from a support package stack.
	 */
	public  SDTFunctionalElementsPossessorIF getFunctionalElementsForInstalledProducts(SDTFunctionalElementsPossessorIF functionalElements, SupportPackageStackIF supportPackageStack) throws FunctionalElementsDetectorException;    
	
    /**
     * Same as the overload above, but the installed state is given as SCA files instead of a stack
     * object.
     */
    public  SDTFunctionalElementsPossessorIF getFunctionalElementsForInstalledProducts(SDTFunctionalElementsPossessorIF functionalElements, File[] existingScaFiles) throws FunctionalElementsDetectorException;    
    
	/**
	 * Loads functional elements from the SL common domain and translates it to the set of functional elements.
	 * @return functional element set.
	 * @throws FunctionalElementsDetectorException
	 */    
    public SDTFunctionalElementsPossessorIF detectFunctionalElementsFromSlDomain() throws FunctionalElementsDetectorException;
    
    /**
	 * Loads functional elements from the SL common domain and translates it to the set of functional elements.
	 * @param possessor - the software component possessor.
	 * @return functional element set.
	 * @throws FunctionalElementsDetectorException
	 */    
    public SDTFunctionalElementsPossessorIF detectFunctionalElementsFromSlDomain(SDTSoftwareComponentPossessorIF possessor) throws FunctionalElementsDetectorException;
    
    /**
	 * Loads functional elements from the SL common domain and translates it to the set of functional elements.
	 * @param softwareComponents - the list of software components.
	 * @return functional element set.
	 * @throws FunctionalElementsDetectorException
	 */    
    public SDTFunctionalElementsPossessorIF detectFunctionalElementsFromSlDomain(List<SoftwareComponentIF> softwareComponents) throws FunctionalElementsDetectorException;
 
    /**
	 * Loads functional elements from the SL common domain and translates it to the set of functional elements.
	 * @param softwareComponents - the map of software components.
	 * @return functional element set.
	 * @throws FunctionalElementsDetectorException
	 */    
    public SDTFunctionalElementsPossessorIF detectFunctionalElementsFromSlDomain(Map<StringPair,SoftwareComponentIF> softwareComponents) throws FunctionalElementsDetectorException;
 
  
    /**
     * The check itself can fail with an exception, which callers must handle apart from a plain
     * false answer.
     */
    public boolean isSLDomainSupported() throws FunctionalElementsDetectorException;
   

}
