package com.sap.sdt.j2ee.tools.sdmexistence;

import java.io.File;
import java.util.Properties;

/**
 * The SDMExistenceProps class holds the properties used to determine the
 * existence of the SDM.
 */

public class SDMExistenceProps {

    /** Identifies the version of the file in version control. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sdmexistence/SDMExistenceProps.java#1 $";

    /** The directory where the JUMP library jars are located */
    private File jumpLibDir = null;
    /** The directory where the engine libs are located */
    private File engineLibDir = null;
    /** The bootstrap properties */
    private Properties bootStrapProps = null;
    /**
     * Path of the database driver libraries, kept as a plain String unlike the two File
     * directories.
     */
    private String dbDriverPath = null;
    /**
     * Creates empty properties.
     */
    public SDMExistenceProps() {
        
    }
    
    /**
     * Creates the properties with the given values.
     * 
     * @param jumpLibDir The directory where the JUMP library jars are located
     * @param engineLibDir The directory where the engine libs are located
     * @param bootStrapProps The bootstrap properties
     * @param dbDriverPath Path of database driver libs
     */
    public SDMExistenceProps(File jumpLibDir, File engineLibDir, Properties bootStrapProps, String dbDriverPath) {
        // Values are stored as given without checks. The Properties object stays shared with the
        // caller.
        this.jumpLibDir = jumpLibDir;
        this.engineLibDir = engineLibDir;
        this.bootStrapProps = bootStrapProps;
        this.dbDriverPath = dbDriverPath;
    }

    public File getJumpLibDir() {
        return this.jumpLibDir;
    }

    public File getEngineLibDir() {
        return this.engineLibDir;
    }

    public Properties getBootStrapProps() {
        return this.bootStrapProps;
    }

    public void setJumpLibDir(File jumpLibDir) {
        this.jumpLibDir = jumpLibDir;
    }

    public void setEngineLibDir(File engineLibDir) {
        this.engineLibDir = engineLibDir;
    }

    public void setBootStrapProps(Properties bootStrapProps) {
        this.bootStrapProps = bootStrapProps;
    }

    public String getDbDriverPath() {
        return dbDriverPath;
    }

    public void setDbDriverPath(String dbDriverPath) {
        this.dbDriverPath = dbDriverPath;
    }
    
}
