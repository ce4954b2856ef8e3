package com.sap.sdt.j2ee.tools.feimport;

import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;

public abstract class AbstractFunctionalElementsImporter implements FunctionalElementsImporterIF,MsgIdConstants {
    /**
     * One tracer is shared by all importer instances and returned by getTracer.
     */
    protected static TracerIF trc  = TracerAdmin.getTracer();
    
    private FunctionalElementsImporterProperties properties;
    protected LoggerIF logger;
    

    /**
     * Creates the object.
     */
    public AbstractFunctionalElementsImporter(FunctionalElementsImporterProperties properties) {
        super();
        this.properties = properties;
        // The properties constructor rejects a null logger, so a logger is present right after
        // construction.
        setLogger(properties.getLogger());
    }

    /**
     * Functional Elements preparation.
     *
     * Extract the content (actual Functional Elements) from the given Functional Element 
     * Delivery Units (FU) and import the extracted content into the database.
     * @param deliveryUnits 
     * @throws FunctionalElementsImporterException
     */    
    public void importCrSdaFromDeploymentUnits(SDTDeliveryUnitIF[] deliveryUnits) throws FunctionalElementsImporterException{
        // Every entry point turns its input into a File array and runs the same flow in
        // importCrSdaFromFileList(File[]).
        File[] archiveFiles = getArchiveFiles(deliveryUnits);
        importCrSdaFromFileList(archiveFiles);        
    }

    /**
     * Functional Elements preparation.
     * 
     * Extract the content (actual Functional Elements) from the given Functional Element 
     * Delivery Units (FU) and import the extracted content into the database.
     * @param patches 
     * @throws FunctionalElementsImporterException
     */    
    public void importCrSdas(DevCompPatchIF[] patches) throws FunctionalElementsImporterException {
        File[] archiveFiles = getArchiveFiles(patches);
        importCrSdaFromFileList(archiveFiles);
    }

    /**
      * Functional Elements preparation.
     * 
     * Extract the content (actual Functional Elements) from the given Functional Element 
     * Delivery Units (FU) and import the extracted content into the database.
     * @param archiveLocations
     * @throws FunctionalElementsImporterException
     */    
    public void importCrSdaFromFileList(String[] archiveLocations) throws FunctionalElementsImporterException{
        File[] archiveFiles = convertToFiles(archiveLocations);
        importCrSdaFromFileList(archiveFiles);
    }

    /**
     * Functional Elements preparation.
     * 
     * Extract the content (actual Functional Elements) from the given Functional Element 
     * Delivery Units (FU) and import the extracted content into the database.
     * 
     * @param archiveLocations
     * @throws FunctionalElementsImporterException
     */
    public void importCrSdaFromFileList(File[] archiveLocations) throws FunctionalElementsImporterException {
        // A null array and an empty array both take the "nothing to do" branch below, so callers
        // need not check for either.
        if ((archiveLocations != null) && (archiveLocations.length > 0)) {
            int count = (archiveLocations != null ? archiveLocations.length : 0);
            for (int i = 0; i < count; i++) {
                getLogger().info(getClass(), MSG_FU_IMPORTER_PREFIX + "003",
                                archiveLocations[i]);
                getTracer().info(getClass(), "CR-SDA Initial Import List: archive {0}",
                                                  archiveLocations[i]);
            }            
            // The subclass decides which CR-SDAs the given archives yield. A null or empty result
            // is logged as message 005 and nothing is imported.
            File[] crSdaFiles = extractCrSdaFromSduFileList(archiveLocations);
            if ((crSdaFiles != null) && (crSdaFiles.length > 0)) {
                int crSdaCount = (crSdaFiles != null ? crSdaFiles.length : 0);
                for (int i = 0; i < crSdaCount; i++) {
                    getLogger().info(getClass(), MSG_FU_IMPORTER_PREFIX + "004",
                                     crSdaFiles[i]);
                    getTracer().info(getClass(), "{0}: archive {1}", "CR-SDA Final Import List",
                                            crSdaFiles[i]);
                }            
                // Import runs before the extracted CR-SDAs are deleted. If it throws, deleteFiles
                // is never reached and the extracted files stay on disk.
                importCrSdaFileList(crSdaFiles);
                getLogger().info(getClass(), MSG_FU_IMPORTER_PREFIX + "007");
                // Deletion is skipped when the properties turn cleanup off. The default is on.
                deleteFiles(crSdaFiles);
            } else {
                getLogger().info(getClass(), MSG_FU_IMPORTER_PREFIX + "005");
                getTracer().info(getClass(), "CR-SDA final import list is empty. Nothing to do");
            }
        } else {
           getLogger().info(getClass(), MSG_FU_IMPORTER_PREFIX + "002");
           getTracer().info(getClass(), "CR-SDA Initial Import list is empty. Nothing to do");
            
        }
        
    }
        
    
    /**
     * @param crSdaList
     * @throws FunctionalElementsImporterException
     */    
    protected abstract void importCrSdaFileList(File[] crSdaList) throws FunctionalElementsImporterException;
    
    /**
     * @param sduList
     * @return list of CR-SDAs
     * 
     * @throws FunctionalElementsImporterException
     */
    protected abstract File[] extractCrSdaFromSduFileList(File[] sduList) throws FunctionalElementsImporterException;
                

    /**
     * @return Returns the properties.
     */
    public FunctionalElementsImporterProperties getProperties() {
        return properties;
    }

    /**
     * @param properties The properties to set.
     */
    public void setProperties(FunctionalElementsImporterProperties properties) {
        this.properties = properties;
    }

    /**
     * @return Returns the logger.
     */
    public LoggerIF getLogger() {
        return logger;
    }

    /**
     * @param logger The logger to set.
     */
    public void setLogger(LoggerIF logger) {
        this.logger = logger;
    }

    /**
     * @return Returns the tracer.
     */
    protected TracerIF getTracer() {
        return trc;
    }

    /**
     * @param deliveryUnits
     * @return the archive files of the given delivery units
     */
    protected File[] getArchiveFiles(SDTDeliveryUnitIF[] deliveryUnits) {
        // A null input gives an empty array, which the import flow logs as an empty initial list.
        File[] archiveFiles = new File[(deliveryUnits != null ? deliveryUnits.length : 0)];
        int count = (deliveryUnits != null ? deliveryUnits.length : 0);
        for (int i = 0; i < count; i++) {
            // Each archive gets the importer's current logger, so file operations report through
            // the same log.
            archiveFiles[i] = new SdtFile(deliveryUnits[i].getArchiveLocation());
            ((SdtFile)archiveFiles[i]).setLogger(getLogger());            
        }
        return archiveFiles;
    }

    /**
     * @param archiveLocations
     * @return the files for the given locations
     */
    protected File[] convertToFiles(String[] archiveLocations) {
        // Same rule as getArchiveFiles: a null input gives an empty array, not null.
        File[] archiveFiles = new File[(archiveLocations != null ? archiveLocations.length : 0)];
        int count = (archiveLocations != null ? archiveLocations.length : 0);
        for (int i = 0; i < count; i++) {
            archiveFiles[i] = new SdtFile(archiveLocations[i]);
            ((SdtFile)archiveFiles[i]).setLogger(getLogger());
        }
        return archiveFiles;
    }

    /**
     * @param tmpFileNames
     */
    protected void deleteFiles( File[] tmpFileNames) {
        // A null list is ignored. With cleanup turned off, the files are left in place.
        if (tmpFileNames != null && getProperties().isMustCleanTmpFiles()) {
            SdtFile targetFile = null;
            for (int i = 0; i < tmpFileNames.length; i++) {
                // Each entry is wrapped in a new SdtFile so the logger can be set whatever File
                // subtype was passed.
                targetFile = new SdtFile(tmpFileNames[i]);
                targetFile.setLogger(getLogger());
                if (targetFile.exists()) {
                    try {
                        // A failed delete is only traced as a warning, and the loop goes on with
                        // the remaining files.
                        targetFile.deleteE();
                    } catch (SdtFileException e) {
                        getTracer().warning(getClass(), 
                          "Cannot delete file {0}, not an issue. Reason {1}",
                          tmpFileNames[i], e);
                    }
                }
            }
        }
    }

}
