package com.sap.sdt.j2ee.tools.igs.detect;

import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.tools.compprovider.NonDeployableComponentDetectorIF;
import com.sap.sdt.j2ee.tools.igs.IgsVersion;
import com.sap.sdt.j2ee.tools.newsdu.NonDeployableSPDetectorIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.comp.OSTribe;

import java.io.File;

/**
 * This interface defines operations for detecting IGS components.
 */
public interface DetectIgsComponentIF extends NonDeployableSPDetectorIF, NonDeployableComponentDetectorIF {
    /**
     * Joins the SP detector and component detector roles, so one implementation serves both. Each
     * method that touches directories, archives or model objects reports failures as
     * DetectIgsComponentException; checkIgsComponent declares no checked exception and answers
     * false for an SP that is not IGS. createIgsPatch and createIgsSupportPackage have the same
     * signatures as in IgsPatchBuilder.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/detect/DetectIgsComponentIF.java#1 $";

	
    /**
     * Gets the directory where IGS executable archive is located.
     * @param devCompPatch The IGS patch.
     * @return The directory where IGS executable archive is located.
     * @throws DetectIgsComponentException Thrown in case of error.
     */
    File getIgsExeDirectory(NonDeployableDevCompPatchIF devCompPatch) throws DetectIgsComponentException;
    
    /**
     * Gets the directory which contains the extractor executable.
     * @param supportPackage non-deployble IGS support package
     * @return the directory where extractor executable is located.
     * @throws DetectIgsComponentException
     */
    File getExtractorExeDirectory(NonDeployableSupportPackageIF supportPackage) throws DetectIgsComponentException;
    
    /**
     * Checks whether the required IGS archives exist in the given directory.
     * @param shareDir SDT share directory
     * @return boolean true if required archives are presented; false otherwise.
     * @throws DetectIgsComponentException Thrown in case of error.
     * 
     */
    boolean checkIgsArchivesExistence(SdtFile shareDir) throws DetectIgsComponentException;
    
    /**
     * Checks whether the SP is an IGS component.
     * @param sp SP.
     * @return true if the given SP is an IGS non-deployable SP, otherwise returns false.
     * 
     */
    boolean checkIgsComponent(NonDeployableSupportPackageIF sp);
    
    /**
     * Validates IGS support package.
     * @param sp
     * @throws DetectIgsComponentException
     */
    void validateIgsComponent(NonDeployableSupportPackageIF sp) throws DetectIgsComponentException;
    
    /**
     * Method detects IGS components which are installed on the system.
     * @return The array of IGS support packages, which belong to the system.
     * @throws DetectIgsComponentException Thrown in case of any problems during
     * IGS component detection.
     */
    NonDeployableSupportPackageIF[] detectIgsComponentsFromSystem() throws DetectIgsComponentException;
    
    /**
     * Method detects IGS component from given exe directory and target OS Tribe
     * @param exeDirectory location of IGS exe archives.
     * @param osTribe target OS tribe.
     * @return an IGS patch.
     * @throws DetectIgsComponentException
     */
    NonDeployableDevCompPatchIF detectIgsComponentFromExeDirectory(SdtFile exeDirectory, OSTribe osTribe) throws DetectIgsComponentException;
    
    /**
     * 
     * Method detects IGS components from given archive directory.
     * @param archiveDirectory
     * @return the IGS support packages.
     * @param considersubDirs indicates whether sub directories are scanned for found components or not 
     * @throws DetectIgsComponentException in case of errors in component detection
     */
    public NonDeployableSupportPackageIF[] detectIgsComponentsFromArchiveDirectory(SdtFile archiveDirectory, boolean considersubDirs) throws DetectIgsComponentException;
    
    /**
     * Creates IGS patch object
     * @param igsVersion IGS version
     * @param exeArchiveLocation IGS extractor archive location
     * @param dcarArchiveLocations IGS decomposition archives locations
     * @return IGS patch object
     * @throws DetectIgsComponentException
     */
    public NonDeployableDevCompPatchIF createIgsPatch(IgsVersion igsVersion, String exeArchiveLocation, String[] dcarArchiveLocations) throws DetectIgsComponentException;
    
    /**
     * Creates IGS support package object
     * @param igsPatches IGS patches objects
     * @param archiveLocation IGS SPAR location
     * @return IGS support package object
     * @throws DetectIgsComponentException
     */
    public NonDeployableSupportPackageIF createIgsSupportPackage(NonDeployableDevCompPatchIF[] igsPatches, String archiveLocation) throws DetectIgsComponentException;
}
