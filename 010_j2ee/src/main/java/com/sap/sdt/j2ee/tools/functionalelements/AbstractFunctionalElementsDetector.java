package com.sap.sdt.j2ee.tools.functionalelements;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.ProductInstalledStatus;
import com.sap.sdt.j2ee.model.functionalelementsmodel.ProductVersionIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessor;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringPair;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base class for functional elements detectors.
 */
public abstract class AbstractFunctionalElementsDetector implements FunctionalElementsDetectorIF, MsgIdConstants {
    
    /**
     * Static, so one tracer is shared by every detector instance.
     */
    protected static TracerIF trc = TracerAdmin.getTracer();
    private FunctionalElementsDetectorProperties properties;
    protected LoggerIF logger;
    
    /**
     * Properties and their logger are both required. They are checked before anything is stored,
     * so getLogger() is non-null after construction unless setLogger(null) is called later.
     */
    public AbstractFunctionalElementsDetector(FunctionalElementsDetectorProperties fuDetectorProps) {
        SDT.check(fuDetectorProps != null, "fuDetectorProps!= null");
        SDT.check(fuDetectorProps.getLogger() != null, "fuDetectorProps.getLogger()!= null");
        this.properties = fuDetectorProps;
        setLogger(fuDetectorProps.getLogger());
    }

    /**
     * @see com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorIF#detectFunctionalElementsFromCrSdaFile(java.io.File)
     */
    public SDTFunctionalElementsPossessorIF detectFunctionalElementsFromCrSdaFile(File crSdaFile) throws FunctionalElementsDetectorException {
        // A single file is handled as a one-element consistent set.
        return detectFunctionalElementsFromConsistentCrSdaFileSet(new File[]{crSdaFile});
    }

    /**
     * @see com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorIF#detectFunctionalElementsFromScaWithConsistentCrSdaFileSet(java.io.File)
     */
    public SDTFunctionalElementsPossessorIF detectFunctionalElementsFromScaWithConsistentCrSdaFileSet(File scaWithCrSdaFiles) throws FunctionalElementsDetectorException {
        // A single archive is handled as a one-element list.
        return detectFunctionalElementsFromScasWithConsistentCrSdaFileSet(new File[]{scaWithCrSdaFiles});
    }

    /**
     * @see com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorIF#detectFunctionalElementsFromScasWithConsistentCrSdaFileSet(java.io.File[])
     */
    public SDTFunctionalElementsPossessorIF detectFunctionalElementsFromScasWithConsistentCrSdaFileSet(File[] scasWithCrSdaFiles) throws FunctionalElementsDetectorException {
        // Null or empty input returns a new empty model, never null. The callers at 527 and 584
        // rely on this when no archive qualifies.
        if (scasWithCrSdaFiles != null && scasWithCrSdaFiles.length > 0) {
                int l = scasWithCrSdaFiles != null ? scasWithCrSdaFiles.length : 0;
                int i;
                for (i = 0; i < l; i++) {
                    getLogger().info(this.getClass(), "msg.tools.fudetector.004", scasWithCrSdaFiles[i]);
                    getTracer().info(getClass(), "CR-SDA Initial Import List: archive {0}", scasWithCrSdaFiles[i]);
                }
                
                // Extraction may return null or an empty array; both lead to an empty model.
                File[] crSdaFiles = extractCrSdaFromSduFileList(scasWithCrSdaFiles);
                if (crSdaFiles != null && crSdaFiles.length > 0) {
                    int l1 = crSdaFiles != null ? crSdaFiles.length : 0;
                    int i1;
                    for (i1 = 0; i1 < l1; i1++) {
                        getLogger().info(this.getClass(), "msg.tools.fudetector.005", crSdaFiles[i1]);
                        getTracer().info(getClass(),"{0}: archive {1}", "CR-SDA data model List", crSdaFiles[i1]);
                    }
                    // Detection must finish before deleteFiles, because the extracted files are
                    // its input. If detection throws, the cleanup below does not run.
                    SDTFunctionalElementsPossessorIF result = detectFunctionalElementsFromConsistentCrSdaFileSet(crSdaFiles);
                    //clean tmp data
                    deleteFiles(crSdaFiles);
                    return result;
                } else {
                    getLogger().info(this.getClass(), "msg.tools.fudetector.006");
                    getTracer().info(getClass(), "CR-SDA final import list is empty. Nothing to do");
                    return new SDTFunctionalElementsPossessor();
                }
            
            } else {
                getLogger().info(this.getClass(), "msg.tools.fudetector.003");
                getTracer().info(getClass(), "CR-SDA read list is empty. Nothing to do");
                return new SDTFunctionalElementsPossessor();
            }
    }

    /**
     * @see com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorIF#getFunctionalElementsForInstalledProducts(com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF, java.io.File[])
     */
    public SDTFunctionalElementsPossessorIF getFunctionalElementsForInstalledProducts(SDTFunctionalElementsPossessorIF systemElementsModel, File[] scasWithCrSdaFiles) throws FunctionalElementsDetectorException {
        // The stack model is detected from the archives, then completed with the system's
        // installed products.
        SDTFunctionalElementsPossessorIF targetFunModel = detectFunctionalElementsFromScasWithConsistentCrSdaFileSet(scasWithCrSdaFiles);
        return getFunctionalElementsForInstalledProducts(systemElementsModel, targetFunModel);
    }

    /**
     * @see com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorIF#getFunctionalElementsForInstalledProducts(com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF, com.sap.sdt.j2ee.model.SupportPackageStackIF)
     */
    public SDTFunctionalElementsPossessorIF getFunctionalElementsForInstalledProducts(SDTFunctionalElementsPossessorIF systemElementsModel, SupportPackageStackIF spStack) throws FunctionalElementsDetectorException {
        SDTFunctionalElementsPossessorIF stackFunModel = getFunctionalElementsModelForInstalledProductsFromStack(systemElementsModel, spStack);
        return getFunctionalElementsForInstalledProducts(systemElementsModel, stackFunModel);
    }

    /**
     * @see com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorIF#detectFunctionalElementsFromSlDomain()
     */
    public SDTFunctionalElementsPossessorIF detectFunctionalElementsFromSlDomain() throws FunctionalElementsDetectorException {
        // Delegates with an empty name-to-component mapping.
        return detectFunctionalElementsFromSlDomain(new HashMap());
    }

    /**
     * @see com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorIF#detectFunctionalElementsFromSlDomain(com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF)
     */
    public SDTFunctionalElementsPossessorIF detectFunctionalElementsFromSlDomain(SDTSoftwareComponentPossessorIF componentsPossessor) throws FunctionalElementsDetectorException {
        Map<StringPair, SoftwareComponentIF> softwareComponentNameToObjectMapping = new HashMap<StringPair, SoftwareComponentIF>();
        if (componentsPossessor != null) {
            for (ManagedComponentIF mc : componentsPossessor.getManagedComponents()) {
                if (mc instanceof SoftwareComponentIF) {
                    // Only software components are kept, keyed by name and vendor. If a later
                    // component has the same name and vendor, it replaces the earlier one.
                    softwareComponentNameToObjectMapping.put(new StringPair(mc.getName(), mc.getVendor()), (SoftwareComponentIF) mc);
                }
            }
        }
        return detectFunctionalElementsFromSlDomain(softwareComponentNameToObjectMapping);
    }

    /**
     * @see com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorIF#detectFunctionalElementsFromSlDomain(java.util.List)
     */
    public SDTFunctionalElementsPossessorIF detectFunctionalElementsFromSlDomain(List<SoftwareComponentIF> systemSoftwareComponents) throws FunctionalElementsDetectorException {
        Map<StringPair, SoftwareComponentIF> softwareComponentNameToObjectMapping = new HashMap<StringPair, SoftwareComponentIF>();
        if (systemSoftwareComponents != null) {
            for (SoftwareComponentIF mc : systemSoftwareComponents) {
                // Elements must be non-null. If two components share a name and vendor, the last
                // one wins.
                softwareComponentNameToObjectMapping.put(new StringPair(mc.getName(), mc.getVendor()), mc);
                
            }
        }
        return detectFunctionalElementsFromSlDomain(softwareComponentNameToObjectMapping);
    }

    public FunctionalElementsDetectorProperties getProperties() {
        return properties;
    }

    public void setProperties(FunctionalElementsDetectorProperties properties) {
        this.properties = properties;
    }

    public LoggerIF getLogger() {
        return logger;
    }

    public void setLogger(LoggerIF logger) {
        this.logger = logger;
    }

    protected TracerIF getTracer() {
        return trc;
    }

    /**
     * Extracts the CR-SDA data model files from a list of SCA/SWC/SUD archives.
     * @param sduFiles a list of SCA/SWC/SUD archive files - input parameter.
     * @return the files containing CR-SDA data models.
     * @throws FunctionalElementsDetectorException if an unexpected problem occurs
     */
    protected abstract File[] extractCrSdaFromSduFileList(File[] sduFiles) throws FunctionalElementsDetectorException;
    
    
    /**
     * Deletes temporary files, if the properties require cleaning of temporary files.
     * @param tmpFileNames the list of files to clean
     */
    protected void deleteFiles(File[] tmpFileNames) {
        // Nothing is deleted unless the properties ask for temporary files to be cleaned. A null
        // array is ignored.
        if (tmpFileNames != null && getProperties().isMustCleanTmpFiles()) {
            for (int i = 0; i < tmpFileNames.length; i++) {
                SdtFile targetFile = new SdtFile(tmpFileNames[i]);
                targetFile.setLogger(getLogger());
                if (targetFile.exists()) {
                    try {
                        // A failed delete is only traced. The loop goes on with the next file and
                        // no exception reaches the caller.
                        targetFile.deleteE();
                    } catch (SdtFileException e) {
                        //not an issue, we just log the warning
                        getTracer().warning(getClass(), "Cannot delete file {0}, not an issue. Reason {1}", tmpFileNames[i], e );
                    }
                }
            }
        }
    }
    
    /**
     * Provides the functional elements model from the given support package stack.
     * @param spStack the support package stack (must not be null)
     * @return the corresponding model (can be null if no support packages with functional model were found)
     * @throws FunctionalElementsDetectorException if a problem occurs
     */
    protected SDTFunctionalElementsPossessorIF getFunctionalElementsModelFromStack(SupportPackageStackIF spStack) throws FunctionalElementsDetectorException {
        // Stays null only when the stack reports no support packages with a model. Otherwise the
        // result is non-null, even when no archive qualifies, because an empty array gives an
        // empty model.
        SDTFunctionalElementsPossessorIF stackFunModel = null;
        SupportPackageIF[] spsWithFunModel = spStack.getSupportPackagesWithFunctionalElementsModel();
        if (spsWithFunModel != null) {
            List<File> spsFiles = new ArrayList<File>();
            for (SupportPackageIF spWithFun : spsWithFunModel) {
                // Support packages with no archive location are skipped without notice. So are
                // those whose location is not an existing regular file.
                if (spWithFun.getArchiveLocation() != null) {
                    File spFile = new File(spWithFun.getArchiveLocation());
                    if (spFile.exists() && spFile.isFile()) {
                        spsFiles.add(spFile);
                    }
                }
            }
            stackFunModel = detectFunctionalElementsFromScasWithConsistentCrSdaFileSet(spsFiles.toArray(new File[0]));
        }
        return stackFunModel;
    }
    
    /**
     * @param systemElementsModel the functional elements model of the system where the stack will be imported
     * @param spStack the support package stack
     * @return the functional elements data model for the installed products - of the updated stack! 
     * @throws FunctionalElementsDetectorException if an unexpected problem occurs
     */
    protected SDTFunctionalElementsPossessorIF getFunctionalElementsModelForInstalledProductsFromStack(SDTFunctionalElementsPossessorIF systemElementsModel, SupportPackageStackIF spStack) throws FunctionalElementsDetectorException {
        List<File> spsFiles = new ArrayList<File>();
        // If the stack already carries a marked selection, it is reused and the per-archive
        // detection below is skipped.
        if (spStack.areMarkedSupportPackagesWithFunctionalElementsModelForInstalledProduct()) {
            SupportPackageIF[] spsWithFunModel = spStack.getSupportPackagesWithFunctionalElementsModelForInstalledProduct();
            if (spsWithFunModel != null) {
                for (SupportPackageIF spWithFun : spsWithFunModel) {
                    if (spWithFun.getArchiveLocation() != null) {
                        File spFile = new File(spWithFun.getArchiveLocation());
                        if (spFile.exists() && spFile.isFile()) {
                            spsFiles.add(spFile);
                        }
                    }
                }
            }
        } else {
            //find the support packages with installed products and mark them on the stack
            SupportPackageIF[] spsWithFunModel = spStack.getSupportPackagesWithFunctionalElementsModel();
            List<SupportPackageIF> spsWithInstalledProduct = new ArrayList<SupportPackageIF>();
            
            Set<StringPair> installedPVs = new HashSet<StringPair>();
            // systemElementsModel must be non-null on this branch. Only product versions with
            // status INSTALLED count, matched by name and vendor.
            ProductVersionIF[] pvs = systemElementsModel.getAllProductVersions();
            for (ProductVersionIF pv : pvs) {
                if (ProductInstalledStatus.INSTALLED.equals(pv.getInstalledStatus())) {
                    installedPVs.add(new StringPair(pv.getName(), pv.getVendor()));
                }
            }
            boolean hasInstalled;
            if (spsWithFunModel != null) {
                for (SupportPackageIF spWithFun : spsWithFunModel) {
                    if (spWithFun.getArchiveLocation() != null) {
                        File spFile = new File(spWithFun.getArchiveLocation());
                        if (spFile.exists() && spFile.isFile()) {
                            
                            // Each archive is detected on its own to decide whether it is kept.
                            // The kept archives are detected again together at 584, so each of
                            // them is extracted twice.
                            SDTFunctionalElementsPossessorIF funPossessor = detectFunctionalElementsFromScaWithConsistentCrSdaFileSet(spFile);
                            hasInstalled = checkModelForInstalledProduct(funPossessor, installedPVs);
                            if (hasInstalled) {
                                spsWithInstalledProduct.add(spWithFun);
                                spsFiles.add(spFile);
                            }
                        }
                    }
                }
            }
            // Records the selection on the stack, even an empty one, so later calls can take the
            // branch above instead of detecting each archive again.
            spStack.markSupportPackagesWithFunctionalElementsModelForInstalledProduct(spsWithInstalledProduct.toArray(new SupportPackageIF[0]));
        }
        
        // With no qualifying archive, this returns an empty model rather than null.
        return detectFunctionalElementsFromScasWithConsistentCrSdaFileSet(spsFiles.toArray(new File[0]));
    }

    /**
     * Verifies if one of the installed product versions of the system is also present in the given model.  
     * @param modelToCheck the functional elements model to check
     * @param installedPVs the set of installed product versions as couples of name and vendor
     * @return true if the modelToCheck contains at least one of the installed product versions. False otherwise
     */
    protected boolean checkModelForInstalledProduct(SDTFunctionalElementsPossessorIF modelToCheck, Set<StringPair> installedPVs) {
        boolean result = false;
        ProductVersionIF[] pvs = modelToCheck.getAllProductVersions();
        for (ProductVersionIF pv : pvs) {
            // Matches on name and vendor only and stops at the first hit. An empty model or an
            // empty set gives false.
            if (installedPVs.contains(new StringPair(pv.getName(), pv.getVendor()))) {
                result = true;
                break;
            }
        }
        return result;
    }
    
    /**
     * @param systemElementsModel the functional elements model of the system where the stack will be imported
     * @param spStackModel the support package stack model
     * @return part of the targetFunctionalElementsModel which is important for the products installed in the system (of the updated stack!)
     * @throws FunctionalElementsDetectorException if an unexpected problem occurs
     */
    protected SDTFunctionalElementsPossessorIF getFunctionalElementsForInstalledProducts(SDTFunctionalElementsPossessorIF systemElementsModel, SDTFunctionalElementsPossessorIF spStackModel) throws FunctionalElementsDetectorException {
        //the support pack stack may not contain all the installed products of the system;
        // the installed products missing from the stack are added from the system model
        if (spStackModel != null) {
            // Product versions in the stack, identified by name and vendor only.
            Set<StringPair> stackPVs = new HashSet<StringPair>();
            ProductVersionIF[] pvs = spStackModel.getAllProductVersions();
            for (ProductVersionIF pv : pvs) {
                stackPVs.add(new StringPair(pv.getName(), pv.getVendor()));
            }
            // The first pass only detects a gap, so the system model is cloned only when something
            // is actually missing.
            boolean hasMissing = false;
            pvs = systemElementsModel.getAllProductVersions();
            for (ProductVersionIF pv : pvs) {
                if (ProductInstalledStatus.INSTALLED.equals(pv.getInstalledStatus())) {
                    if (!stackPVs.contains(new StringPair(pv.getName(), pv.getVendor()))) {
                        hasMissing = true;
                        break;
                    }
                }
            }
            // add the installed PVs missing from the stack, taken from a copy of the system model
            if (hasMissing) {
                SDTFunctionalElementsPossessorIF systemCopy = systemElementsModel.cloneModel();
                pvs = systemCopy.getAllProductVersions();
                for (ProductVersionIF pv : pvs) {
                    if (ProductInstalledStatus.INSTALLED.equals(pv.getInstalledStatus())) {
                        if (!stackPVs.contains(new StringPair(pv.getName(), pv.getVendor()))) {
                            // spStackModel is changed in place, and the same object is returned to
                            // the caller.
                            spStackModel.addProductVersion(pv);
                        }
                    }
                }
            }
            //now update installed status to the highest level of the components existing on the system 
            spStackModel.updateInstalledStatusToHighest(systemElementsModel);
            
            return spStackModel;
        } else {
            // With no stack model, the result is a clone of the system model. The status update
            // below therefore changes the clone, not systemElementsModel.
            spStackModel = systemElementsModel.cloneModel();
            spStackModel.updateInstalledStatusToHighest(systemElementsModel);
            return spStackModel;
        }
    }

    /**
     * Wraps the given exception into a detector exception.
     * @param msgID the message ID
     * @param msgParams the message parameters, may be null
     * @param originalException the exception to wrap
     * @return the detector exception
     */
    protected FunctionalElementsDetectorException packExternalException(String msgID, String[] msgParams, Throwable originalException) {
        // Causes that are not DiagException are wrapped in JavaException. With null parameters the
        // constructor without parameters is used. Example: an IOException with null params becomes
        // FunctionalElementsDetectorException(msgID, new JavaException(e)).
        if (msgParams != null) {
            if (originalException instanceof DiagException) {
                return new FunctionalElementsDetectorException(msgID, msgParams, originalException);
            } else {
                return new FunctionalElementsDetectorException(msgID, msgParams, new JavaException(originalException));
            }
        } else {
            if (originalException instanceof DiagException) {
                return new FunctionalElementsDetectorException(msgID, originalException);
            } else {
                return new FunctionalElementsDetectorException(msgID, new JavaException(originalException));
            }
        }
    }

    
}
