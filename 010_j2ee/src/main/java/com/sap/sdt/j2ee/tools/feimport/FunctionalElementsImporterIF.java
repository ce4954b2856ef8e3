package com.sap.sdt.j2ee.tools.feimport;

import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.io.File;

/**
 * The four entry points differ only in how the archives are given.
 * AbstractFunctionalElementsImporter turns each into a File array and runs one extraction and
 * import flow. Null or empty input is only logged there. Extending LoggingEnabledIF lets callers
 * replace the logger after creation.
 */
public interface FunctionalElementsImporterIF extends LoggingEnabledIF {
        
    /**
     * Functional Elements preparation.
     *
     * Extract the content (actual Functional Elements) from the given Functional Element 
     * Delivery Units (FU) and import the extracted content into the database.
     * @param deliveryUnits 
     * @throws FunctionalElementsImporterException
     */    
    public void importCrSdaFromDeploymentUnits(SDTDeliveryUnitIF[] deliveryUnits) throws FunctionalElementsImporterException;

    /**
     * Functional Elements preparation.
     * 
     * Extract the content (actual Functional Elements) from the given Functional Element 
     * Delivery Units (FU) and import the extracted content into the database.
     * @param patches 
     * @throws FunctionalElementsImporterException
     */    
    public void importCrSdas(DevCompPatchIF[] patches) throws FunctionalElementsImporterException;

    /**
      * Functional Elements preparation.
     * 
     * Extract the content (actual Functional Elements) from the given Functional Element 
     * Delivery Units (FU) and import the extracted content into the database.
     * @param archiveLocations
     * @throws FunctionalElementsImporterException
     */    
    public void importCrSdaFromFileList(String[] archiveLocations) throws FunctionalElementsImporterException;

    /**
     * Functional Elements preparation.
     * 
     * Extract the content (actual Functional Elements) from the given Functional Element 
     * Delivery Units (FU) and import the extracted content into the database.
     * 
     * @param archiveLocations
     * @throws FunctionalElementsImporterException
     */
    public void importCrSdaFromFileList(File[] archiveLocations) throws FunctionalElementsImporterException;


}
