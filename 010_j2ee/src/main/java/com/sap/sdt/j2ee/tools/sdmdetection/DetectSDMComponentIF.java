package com.sap.sdt.j2ee.tools.sdmdetection;

import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.tools.compprovider.NonDeployableComponentDetectorIF;
import com.sap.sdt.j2ee.tools.newsdu.NonDeployableSPDetectorIF;
import com.sap.sdt.tools.io.SdtFile;

/**
 * Detects Application Server sdm components.
 * 
 * @see NonDeployableSPDetectorIF
 * @see NonDeployableSupportPackageIF
 * 
 */
public interface DetectSDMComponentIF extends NonDeployableSPDetectorIF, NonDeployableComponentDetectorIF {
    /**
     * Check if the given NonDeployableSP is based on the current sdm details in detector. 
     * The detector instance was initialized with a specific SdmComponent name. If the given
     * NonDeployableSP has the same name and vendor attributes, the method returns true, otherwise false.
     * 
     * @param nonDeployableSupportPackage The non-deployable support package to be checked.
     * @return boolean value: true if they are equal based on comparison of name and vendor attributes or false otherwise.	
     */
    public boolean checkSDMComponent (NonDeployableSupportPackageIF nonDeployableSupportPackage);
    
    /**
     * Check if the current sdm archive exists in the given directory.
     * 
     * @param directory The directory to be searched. May not be null.
     * @return boolean value: true if at least one sdm archive exists in given directory.
     * @throw DetectSDMComponentException Thrown of serious error occurs in the process.
     */
    public boolean checkSDMArchivesExistence (SdtFile directory) throws DetectSDMComponentException;
    
	/**
	 * Detects sdm component from sdm version information in sdm version file
	 * located in the sdm version file directory. If such file is not found, then method returns null.
	 * 
	 * @return A NonDeployableSupportPackageIF object representing the sdm version with attributes R,
	 * C, P, if any of these two exists or <code>null</code> if no version string can be read.
	 * @throws DetectSDMComponentException
	 *             Thrown in the following cases:
	 *             <ul>
	 *             <li>Incorrect format of the version metrics in the sdm version file.</li>
	 *             </ul>
	 */
	public NonDeployableSupportPackageIF detectSDMComponentFromSystem() throws DetectSDMComponentException;
    
    /**
     * Detects sdm component from sdm version information in sdm version file
     * located in the given sdm version directory. If such file is not found, then method returns null.
     * 
     * @param sdmVersionDirectory Directory from where sdm version information has to be taken.
     * @return A NonDeployableSupportPackageIF object representing the sdm version with attributes R,
     * 		   C, P, if any of these two exists or <code>null</code> if no version string can be read.
     * @throws DetectSDMComponentException
     *  		Can be thrown in one of the following cases:
     *          <ul>
     *          <li>Incorrect format of the version metrics in the sdm version file.</li>
     *          </ul>
     */    
    public NonDeployableSupportPackageIF detectSDMComponentFromSystem(SdtFile sdmVersionDirectory) throws DetectSDMComponentException;

    /**
     * Detects the sdm component that is contained in the given <code>sdmKitFile</code>.
     * 
     * @param sdmKitFile SdtFile reference to the sdm kit file.
     * @return A NonDeployableSupportPackageIF object representing the detected sdm component.
     * @throw DetectSDMComponentException
     * 			Thrown if:
     * 			<ul>
     *          <li>If IO error occurs during extraction of sdm kit file.</li>
     *          <li>If version metrics are corrupted in the extracted sdm kit.</li>
     *          </ul>
     */
    public NonDeployableSupportPackageIF detectSDMComponentFromSdmkit(SdtFile sdmKitFile) throws DetectSDMComponentException;

    /**
     * Detects the sdm components that are located in sdm kit files inside given directory.
     * 
     * @throw DetectSDMComponentException
     *  The exception that is thrown in a case detector failure.
     *          <ul>
     *             <li>If <code>directory</code> is not a valid directory.</li>
     *             <li>If IO error occurs during extraction of sdm kits.</li>
     *             <li>If version metrics are corrupted in any of the extracted sdm archives.</li>
     *          </ul>
     * @return Array of NonDeployableSupportPackageIF objects representing the detected sdm components, empty if there are no archives in the given directory.
     */
    public NonDeployableSupportPackageIF[] detectSDMComponentsFromSdmkits(SdtFile directory) throws DetectSDMComponentException;

    /**
     * Searches for archives for sdm component in the given directory and
     * all subdirectories.
     * 
     * @param directory
     *            SdtFile object for the directory to be searched. Must exist.
     * @throw DetectSDMComponentException Raised if directory is not a valid directory object.
     * @return SdtFile[] containing references to the sdm kit files.
     */
    public SdtFile[] detectSdmkitFiles(SdtFile directory) throws DetectSDMComponentException;
    
    /**
     * Searches for archives for sdm component in the given directory and
     * optionally in all subdirectories.
     * 
     * @param directory
     *            SdtFile object for the directory to be searched. Must exist.
     * @param recursive
     *            If true, then subdirectories will be searched too.
     * @throw DetectSDMComponentException Raised if directory is not a valid directory object.
     * @return SdtFile[] containing references to the sdm kit files.
     */
    public SdtFile[] detectSdmkitFiles(SdtFile directory, boolean recursive) throws DetectSDMComponentException;
    
}
