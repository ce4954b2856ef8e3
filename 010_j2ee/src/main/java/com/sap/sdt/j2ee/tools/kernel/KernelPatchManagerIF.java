package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.io.File;

/**
 * Kernel patch manager interface.
 * 
 */
public interface KernelPatchManagerIF extends LoggingEnabledIF {

    /**
     * Start kernel patch process
     * 
     * @param extractorDir
     *            the patch home directory to get executable from
     * @param kernelDir
     *            the target EP directory containing the kernel
     * @param tempDir
     *            the temporary directory to be used
     * @param macroProvider
     *            the macro provider to be used
     * @param kernelPatch
     *            the non deployable development component (kernel) to patch
     * @throws ExecutionFailedException
     *             if something goes wrong
     */
    void execute(File extractorDir, File kernelDir, File tempDir, MacroProviderIF macroProvider,
            NonDeployableDevCompPatchIF kernelPatch) throws ExecutionFailedException;

}
