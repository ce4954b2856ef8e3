package com.sap.sdt.j2ee.tools.igs;

import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.tools.kernel.ExecutionFailedException;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.io.File;

/**
 * Changes the content of IGS, on which the engine can be run
 */

public interface IgsPatchManagerIF extends LoggingEnabledIF {

	/**
	 * Implementations are also LoggingEnabledIF. IgsPatchManager passes its logger on to the
	 * engine and the patch configuration, and deletes its temporary subdirectory only when execute
	 * succeeds.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/IgsPatchManagerIF.java#1 $";
	
	/**
	 * Executes patch of IGS.
	 * 
	 * @param extractorDir
	 *            extractor directory
	 * @param igsDir
	 *            IGS directory which is to be patched
	 * @param tempDir
	 *            directory to be used as temporary subdirectory which will be
	 *            deleted in case of success. If it will not be deleted it will
	 *            be left as is
	 * @param macroProvider
	 *            source replacement MacroProviderIF
	 * @param igsPatch
	 *            IGS patch to be applied
	 * 
	 * @throws ExecutionFailedException
	 *             if some error occurred during execution
	 */
	public void execute(File extractorDir, File igsDir, File tempDir,
			MacroProviderIF macroProvider, NonDeployableDevCompPatchIF igsPatch)
	throws ExecutionFailedException;


}
