package com.sap.sdt.ucp.bootstrap;

import com.sap.sdt.tools.bootstrap.BootStrappingConfigurationException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.patch.InvalidPatchFileSystemConfiguration;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Bootstrap for the environment files.
 */
public class EnvFilesBootstrap extends AbstractPatchedBootstrap implements MsgIdConstants {
    /**
     * Constructor of class EnvFilesBootstrap.
     * @param fileSystem UCP's file system.
     * @param logger the logger
     * @param logId the log ID
     * @throws InvalidPatchFileSystemConfiguration if patch file system configuration is invalid
     */
    public EnvFilesBootstrap(FileSystemIF fileSystem, LoggerIF logger, String logId) throws InvalidPatchFileSystemConfiguration {
        // The logger and log ID are set only after the superclass constructor has run.
        super(fileSystem);
        super.setLogger(logger);
        super.setLogId(logId);
    }
    
    /**
     * Extracts or copies the environment files from the CD.
     * @throws BootStrapExecuteException thrown if anything goes wrong
     * @see BootStrap#extractEnvFiles()
     */
    @Override
    public void execute() throws BootStrapExecuteException {
        // Public here, wider than the protected abstract declaration.
        super.extractEnvFiles();
    }

    /**
     * Copies the patched environment files for the known DB.
     * @throws BootStrapExecuteException thrown if anything goes wrong
     */
    @Override
    protected void patch() throws BootStrapExecuteException {
        // Runs after execute() in executePatched, so patched files are copied over the extracted
        // ones. Nothing happens while the DB is unknown.
        try {
            // DB unpacked environment files
            if (knowsDB()) {
                DBCode dbCode = getDbCode();
                File[] files = patchFileSystem.getUnixEnvFiles(dbCode);    
                copyFiles(files, fileSystem.getEnvFilesDir());
            }
        } catch (DiagException e) {
            throw new BootStrapExecuteException(e);
        }
    }
    
    /**
     * This bootstrap has no configuration to change.
     */
    @Override
    protected void configurePatched() throws BootStrappingConfigurationException {
        // NOOP
    }

}
