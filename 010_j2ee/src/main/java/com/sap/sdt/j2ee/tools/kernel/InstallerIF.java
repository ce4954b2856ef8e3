package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.trace.LoggingEnabledIF;

import java.io.File;

/**
 * define the interface for archive installers (handlers for special archive processing
 * e.g. JSPM archives); the interface works presumes the following usage pattern:
 * for each archive being installed
 * <scrt><pre>
 * File sourceDir = ...;
 * File targetDir = ...;
 * InstallerIF inst = ...;
 * ...
 * try {
 * 	inst.check(sourceDir, targetDir);
 * } catch (KernelException ex) {
 * 	// react according to the exception severity
 * }
 * ...
 * try {
 * 	inst.execute(sourceDir, targetDir);
 * } catch (KernelException ex) {
 * 	// react according to the exception severity
 * }
 * </pre></scrt>
 */

public interface InstallerIF extends LoggingEnabledIF {

	/**
	 * Callers run check before execute. Because execute must repeat every check, it can also be
	 * called without a prior check and must fail the same way.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/InstallerIF.java#1 $";

	/**
	 * CHECK ONLY fully perform the check for the processing command; thrown
	 * exceptions should provide details about the discovered problems
	 * @param sourceDir the directory where the installable (source) archive resides
	 * @param targetDir the installation (target) directory
	 * @throws CheckFailedException if the module is not ready for installation
	 * (this is understood as a fatal error and the operation has to be terminated,
	 * it is up to the implementation to determine which inconsistencies
	 * are acceptable or not, which could be calculated by the implementation
	 * from the target directory if necessary)
	 */
	void check(File sourceDir, File targetDir)  throws CheckFailedException;

	/**
	 * CHECK & EXECUTE run the appropriate processing for the archive
	 * (unarchive, copy, etc.). This method must support all checks of {@link #check}.
	 * @param sourceDir the directory where the installable (source) archive resides
	 * @param targetDir the installation (target) directory
	 * @throws InstallerException if the processing fails
	 */
	void execute(File sourceDir, File targetDir) throws InstallerException;
}
