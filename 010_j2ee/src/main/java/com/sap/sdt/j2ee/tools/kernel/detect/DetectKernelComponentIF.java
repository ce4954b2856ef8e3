package com.sap.sdt.j2ee.tools.kernel.detect;

import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.tools.compprovider.NonDeployableComponentDetectorIF;
import com.sap.sdt.j2ee.tools.kernel.CompositeKernelVersion;
import com.sap.sdt.j2ee.tools.kernel.KernelVersion;
import com.sap.sdt.j2ee.tools.newsdu.NonDeployableSPDetectorIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSTribe;

import java.io.File;

/**
 * Detection of kernel components and support packages.
 * The given SupportPackage has a DevCompPatch for each Kernel version.
 * 
 * @see com.sap.sdt.j2ee.tools.kernel.CompositeKernelVersion
 */
public interface DetectKernelComponentIF extends NonDeployableSPDetectorIF, NonDeployableComponentDetectorIF {
    /**
     * Provides access to the executable directory for this kernel version.
     * @see KernelPatchBuilder#createKernelPatch(CompositeKernelVersion, String, String[])
     * 
     * @param kernelPatch
     * @return the kernel executable directory
     * @throws DetectKernelComponentException
     */
    File getKernelExeDirectory(NonDeployableDevCompPatchIF kernelPatch) throws DetectKernelComponentException;

    /**
     * @param sp
     * @return directory for this SP
     * @throws DetectKernelComponentException
     */
    File getExtractorExeDirectory(NonDeployableSupportPackageIF sp) throws DetectKernelComponentException;    
    
    /**
     * @param location kernelExeDataLocation
     * @return if all arhives exists in that location
     * @throws DetectKernelComponentException
     */
    boolean checkKernelArchivesExistence(SdtFile location) throws DetectKernelComponentException;
    
    /**
     * Kernel component of SP.
     * @param dc kernel support package
     */
    boolean checkKernelComponent(NonDeployableSupportPackageIF dc);
    
    /**
     * Validates the kernel support package.
     * 
     * @throws DetectKernelComponentException
     */
    void validateKernelComponent( NonDeployableSupportPackageIF sp) throws DetectKernelComponentException;    
    
    /**
     * Java Kernel from system
     * @return KernelSP array
     * @throws DetectKernelComponentException
     */
    NonDeployableSupportPackageIF[] detectKernelComponentsFromSystem() throws DetectKernelComponentException;
    
    
    /**
     * Returns kernel ExeDirectory detected on host or deployed before as SP. 
     * 
     * @return kernel patch from sp based on exeDirectory or null if not found.
     * @throws DetectKernelComponentException
     */
    NonDeployableDevCompPatchIF detectKernelComponentFromExeDirectory( SdtFile kernelExeHostDir, OSTribe hostOsTribe) throws DetectKernelComponentException;    
    
    /**
     * @throws DetectKernelComponentException
     */
    NonDeployableSupportPackageIF[] detectKernelComponentsFromArchiveDirectory(SdtFile source, boolean isDirOnHost) throws DetectKernelComponentException;    

    /**
     * @throws DetectKernelComponentException if DB and OS does not match
     */
    public void crossCheckOSAndDB(KernelVersion version, OSTribe osTribe, DBCode dbCode, String dbVersion, String parcelVersion) throws DetectKernelComponentException;
        
    /**
     * Build compatibility list and return DevCompPatch based on that
     * @param version
     * @param exeLocation
     * @param kernelArchives
     */
    NonDeployableDevCompPatchIF createKernelPatch(CompositeKernelVersion version, String exeLocation, String[] kernelArchives) throws DetectKernelComponentException;
    
    /**
     * @param kernelPatches the patches to be compacked into SupportPackage
     * @param location The archives are located here
     * @return support paclage from kernel patches
     * @throws DetectKernelComponentException
     */
    NonDeployableSupportPackageIF createKernelSupportPackage(NonDeployableDevCompPatchIF[] kernelPatches, String location) throws DetectKernelComponentException;
}
