package com.sap.sdt.j2ee.tools.patchedbootstrap;

import com.sap.sdt.tools.bootstrap.BootStrappingConfigurationException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.bootstrap.AbstractPatchedBootstrap;
import com.sap.sdt.ucp.bootstrap.BootStrapExecuteException;
import com.sap.sdt.ucp.patch.InvalidPatchFileSystemConfiguration;
import com.sap.sdt.util.comp.DBCode;

import java.io.File;

/**
 * This class bootstraps the database specific jars and config files.
 */
public class DBBootstrap
    extends AbstractPatchedBootstrap
    implements MsgIdConstants {
    
    /**
     * Selects the patch jar and config directories; the constructors store it without a null
     * check.
     */
    protected DBCode dbCode = null;

/**
 * <BR>
 * @param dbCode database code including database version number
 * @param logger the logger to be used for logging activities of this class
 */
    public DBBootstrap(
         FileSystemIF fileSystem, 
         DBCode dbCode,
         LoggerIF logger,
         String logId) throws InvalidPatchFileSystemConfiguration {
        super(fileSystem);
        super.setLogger(logger);
        super.setLogId(logId);
        this.dbCode = dbCode;
    }


/**
 * <BR>
 * @param dbCode database code including database version number
 * @param fileSystem filesystem used for patch file management 
 * @param logger the logger to be used for logging activities of this class
 * @param parentCLoader parent classloader
 */
    public DBBootstrap(
        FileSystemIF fileSystem, 
        DBCode dbCode,
        LoggerIF logger,
        String logId,
        ClassLoader parentCLoader) throws InvalidPatchFileSystemConfiguration {
       super(fileSystem);
       super.setLogger(logger);
       super.setLogId(logId);
       this.dbCode = dbCode;
       // The only difference from the four-argument constructor is the parent class loader stored
       // for the base class.
       this.parentCL = parentCLoader;
   }

    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.bootstrap.AbstractPatchedBootstrap#configurePatched()
     */
    protected void configurePatched()  throws BootStrappingConfigurationException {
      this.configure(this.dbCode);

    }
    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.bootstrap.AbstractPatchedBootstrap#execute()
     */
    public void execute() throws BootStrapExecuteException {
        // The base class does the work, keyed by the database code.
        super.execute(dbCode);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.bootstrap.AbstractPatchedBootstrap#patch()
     */
    protected void patch() throws BootStrapExecuteException {
        try {
            // Jars go to the lib directory first, then config files to the config directory. If
            // the jar copy fails, the config files are not copied.
            File dir =  patchFileSystem.getJarsDir(dbCode);
            SdtFile sdtFile = new SdtFile(dir);
            sdtFile.setLogger(log);
            sdtFile.copyDirContent(fileSystem.getLibDir());
            dir = patchFileSystem.getConfigDir(dbCode);
            sdtFile = new SdtFile(dir);
            sdtFile.setLogger(log);
            sdtFile.copyDirContent(fileSystem.getConfigDir());
        } catch(SdtFileException e) {
            throw new BootStrapExecuteException(e);
        }
    }
}
