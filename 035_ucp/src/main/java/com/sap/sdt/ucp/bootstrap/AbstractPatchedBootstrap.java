package com.sap.sdt.ucp.bootstrap;

import com.sap.sdt.tools.bootstrap.BootStrappingConfigurationException;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.patch.InvalidPatchFileSystemConfiguration;
import com.sap.sdt.ucp.patch.PatchFileSystem;

/**
 * Base class for bootstraps that are followed by patching and configuration steps.
 */
public abstract class AbstractPatchedBootstrap extends BootStrap {

    /**
     * Reference to the AutoPatch file system.
     */
    protected PatchFileSystem patchFileSystem = null;

    /**
     * Constructor of class AbstractPatchedBootstrap.
     * @param fileSystem the local file system of the UCP
     * @throws InvalidPatchFileSystemConfiguration if the patch file system configuration is invalid
     */
    public AbstractPatchedBootstrap(FileSystemIF fileSystem) throws InvalidPatchFileSystemConfiguration {
        // Every patched bootstrap uses the program name "SAPJup". The patch file system is built
        // from the patch dir at construction, so a bad patch configuration fails here, before any
        // step runs.
        super("SAPJup", fileSystem);
        patchFileSystem = new PatchFileSystem(fileSystem.getPatchDir());
    }

    /**
     * Runs the regular bootstrap, the additional patching and the configuration modifications.
     * @throws BootStrapExecuteException thrown in case of any exception which has occured during execution
     * @throws BootStrappingConfigurationException thrown in case configuration stored in status is invalid
     */
    public void executePatched() throws BootStrapExecuteException, BootStrappingConfigurationException {
        // The order matters: the regular bootstrap runs first, then patch() places its files over
        // the results, then configuration runs. An exception stops the later steps.
        execute();
        patch();
        configurePatched();
    }

    /**
     * Implements the regular bootstrap.
     * @throws BootStrapExecuteException thrown if anything goes wrong during command execution.
     */
    protected abstract void execute() throws BootStrapExecuteException;

    /**
     * Implements the additional patching.
     * @throws BootStrapExecuteException thrown if anything goes wrong during command execution.
     */
    protected abstract void patch() throws BootStrapExecuteException;

    /**
     * Implements the necessary configuration modifications.
     * @throws BootStrappingConfigurationException thrown if the configuration cannot be modified
     */
    protected abstract void configurePatched() throws BootStrappingConfigurationException;

}
