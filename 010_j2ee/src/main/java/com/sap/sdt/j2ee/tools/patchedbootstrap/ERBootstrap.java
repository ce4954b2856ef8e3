package com.sap.sdt.j2ee.tools.patchedbootstrap;

import com.sap.sdt.tools.bootstrap.BootStrappingConfigurationException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.bootstrap.AbstractPatchedBootstrap;
import com.sap.sdt.ucp.bootstrap.BootStrapExecuteException;
import com.sap.sdt.ucp.patch.InvalidPatchFileSystemConfiguration;
import com.sap.sdt.util.comp.ERCode;

import java.io.File;

/**
 * This class bootstraps the config files for an ER code.
 */
public class ERBootstrap
    extends AbstractPatchedBootstrap
    implements MsgIdConstants {
    
    /**
     * Selects the patch config directory; the constructor stores it without a null check.
     */
    protected ERCode erCode = null;

/**
 * <BR>
 * @param erCode the ER component code
 * @param logger the logger to be used for logging activities of this class
 */
    public ERBootstrap(
         FileSystemIF fileSystem, 
         ERCode erCode,
         LoggerIF logger,
         String logId) throws InvalidPatchFileSystemConfiguration {
        super(fileSystem);
        super.setLogger(logger);
        super.setLogId(logId);
        this.erCode = erCode;
    }

    
    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.bootstrap.AbstractPatchedBootstrap#configurePatched()
     */
    protected void configurePatched()  throws BootStrappingConfigurationException {
      this.configure(this.erCode);

    }
    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.bootstrap.AbstractPatchedBootstrap#execute()
     */
    public void execute() throws BootStrapExecuteException {
        // The base class does the work, keyed by the ER code.
        super.execute(erCode);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.bootstrap.AbstractPatchedBootstrap#patch()
     */
    protected void patch() throws BootStrapExecuteException {
        // Only config files are copied for an ER code; unlike DBBootstrap, no jars go to the lib
        // directory.
        File patchDir = patchFileSystem.getConfigDir(erCode);
        try {
          SdtFile sdtFile = new SdtFile(patchDir);
          sdtFile.setLogger(log);
          sdtFile.copyDirContent(fileSystem.getConfigDir());
        } catch(SdtFileException e) {
            throw new BootStrapExecuteException(e);
        }

    }

}
