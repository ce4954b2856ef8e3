package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.comp.OSTribe;

/**
 * Interface describes a Sap Host Agent entity for an operating system and a target directory.
 */
public interface SapHostAgentIF extends NonDeployableDevelopmentComponentIF {
    /** RCS info */
    String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SapHostAgentIF.java#1 $";
    /** Name of the OsName attribute */
    String OS_NAME = "OsName";
    /** Name of the TargetDir attribute */
    String TARGET_DIR = "TargetDir";

    /**
     * Mutator method for the 'osName' attribute.
     * @param osName the operating system name to set.
     */
    void setOsName(OSName osName);
    
    /**
     *  Accessor method for the 'osName' attribute.
     * @return the operating system name.
     */
    OSName getOsName();
    
    /**
     * Sets the target directory for the SapHostAgent.
     * @param targetDir the target directory to set.
     */
    void setTargetDir(SdtFile targetDir);
    
    /**
     * Returns the target directory for the SapHostAgent.
     * @return the target directory.
     */
    SdtFile getTargetDir();
    
    /** 
     * Returns the absolute path to the target directory of the SapHostAgent.
     * @return Path to the target directory of the SapHostAgent
     */ 
    String getTargetDirAsString();
    
    /**
     * Returns an OSTribe representing the osName in this component.
     * @return the corresponding OSTribe representation for the OSName of this component.
     * @throws NoSuchOsTribeException if no OSTribe can be found with the osName.
     */
    OSTribe getOsTribe() throws NoSuchOsTribeException;
}
