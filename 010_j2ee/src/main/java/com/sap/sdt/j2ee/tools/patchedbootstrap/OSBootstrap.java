/*
 * Bootstraps the configuration for one operating system code. configurePatched and execute hand
 * that code to the superclass's configure and execute. patch copies the code's patch config files
 * and directories into the target config directory. The second constructor also sets the inherited
 * osDepConfigDone flag from its argument.
 */
package com.sap.sdt.j2ee.tools.patchedbootstrap;

import com.sap.sdt.tools.bootstrap.BootStrappingConfigurationException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.bootstrap.AbstractPatchedBootstrap;
import com.sap.sdt.ucp.bootstrap.BootStrapExecuteException;
import com.sap.sdt.ucp.patch.InvalidPatchFileSystemConfiguration;
import com.sap.sdt.util.comp.OSCode;

import java.io.File;

/**
 * This class bootstraps the operating system specific config files.
 */
public class OSBootstrap extends AbstractPatchedBootstrap implements MsgIdConstants {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/patchedbootstrap/OSBootstrap.java#1 $";

	protected OSCode osCode = null;

	/**
	 * <BR>
	 * @param osCode operating system code
	 * @param logger the logger to be used for logging activities of this class
	 */
	public OSBootstrap(
         FileSystemIF fileSystem, 
         OSCode osCode,
         LoggerIF logger,
         String logId) throws InvalidPatchFileSystemConfiguration {
		super(fileSystem);
		super.setLogger(logger);
		super.setLogId(logId);
		this.osCode = osCode;
	}
	public OSBootstrap(
			FileSystemIF fileSystem, 
			OSCode osCode,
			boolean _osDepConfigDone,
			LoggerIF logger,			
		    String logId) throws InvalidPatchFileSystemConfiguration {
	       super(fileSystem);
	       super.setLogger(logger);
	       super.setLogId(logId);
	       this.osCode = osCode;
           // The first constructor never touches this inherited flag, so it keeps whatever value
           // the superclass gives it.
           osDepConfigDone = _osDepConfigDone;
	   }
	/* (non-Javadoc)
	 * @see com.sap.sdt.ucp.bootstrap.AbstractPatchedBootstrap#configurePatched()
	 */
	protected void configurePatched()  throws BootStrappingConfigurationException {
		this.configure(this.osCode);

	}
	/* (non-Javadoc)
	 * @see com.sap.sdt.ucp.bootstrap.AbstractPatchedBootstrap#execute()
	 */
	public void execute() throws BootStrapExecuteException {
		super.execute(osCode);
	}

    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.bootstrap.AbstractPatchedBootstrap#patch()
     */
    protected void patch() throws BootStrapExecuteException {

       
        try {
           
            // A plain entry is copied straight into the config directory. For a directory entry,
            // only its direct files are copied, into a subdirectory of the config directory with
            // the same name. For example, an entry sub holding a.txt and a folder d yields
            // configDir/sub/a.txt, and d is skipped because isFile() is false for it.
            File[] configFiles = patchFileSystem.getConfigFilesAndDirs(osCode);
            for (File confFile : configFiles) {
                if  (confFile.isDirectory()) {
                    final String[] subFiles = confFile.list();
                    for (String fileFile: subFiles) {
                        SdtFile file = new SdtFile(confFile.getAbsolutePath(), fileFile);
                        if (file.isFile()) {
                            file.copyToDir(
                                    fileSystem.getConfigDir().getAbsolutePath() +
                                    File.separator                              +
                                    confFile.getName(),
                                                                  true,
                                                                  null);
                        }
                    }
                } else {
                    SdtFile file = new SdtFile(confFile);
                    file.copyToDir(fileSystem.getConfigDir().getAbsolutePath(),true, null);
                }
            }
            
        } catch(SdtFileException e) {
            // The first failing copy aborts the loop, so later entries are not copied while
            // earlier copies stay in place.
            throw new BootStrapExecuteException(e);
        }
    }
}
