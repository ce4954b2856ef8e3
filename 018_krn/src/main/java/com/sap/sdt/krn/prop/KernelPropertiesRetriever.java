package com.sap.sdt.krn.prop;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.dir.ExecutableIF;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.io.SFile;

import java.io.File;

/**
 * The entity class to handle the retrieval of some kernel properties,
 * e.g. getting version of an executable, checking compatibility between kernels
 *
 */
public class KernelPropertiesRetriever extends KernelProperties  {

// **************************************************************************
// * Member variables and constants
// **************************************************************************


	/** logger */
	private LoggerIF log;
	

// **************************************************************************
// * Constructors
// **************************************************************************

	/**
	 * Constructor for the KernelPropertiesRetriever  
	 * @param log			logger to print information
	 */
	public KernelPropertiesRetriever(LoggerIF log) {
		this.log = log;
	}

// **************************************************************************
// * Methods
// **************************************************************************

	/**
	 * Gets the properties of an executable 
	 * @param exe 	The executable to retrieve the properties from
	 * @return the executable's properties
	 * @throws ExecutablePropertiesException if exe is not existing in its kernel directory or 
	 * the version information could not be retrieved
	 */		
	public ExecutablePropertiesIF getExecutableProperties(ExecutableIF exe) throws ExecutablePropertiesException {
		try {
			exe.check();
			OsProcessIF p = exe.getVersionCommand();
			String exeName = exe.getName();
			// The output file names come from the executable name, with ".OUT" and ".ERR"
			// appended.
			p.setStdoutFileName(exeName + ".OUT");
			p.setStderrFileName(exeName + ".ERR");
			p.setLogger(this.log);
			p.run();
			File outFile = p.getStdoutFile();
			
			// A missing stdout file counts as failure. The last stderr line, or null if stderr is
			// empty, becomes the message.
			if (!outFile.exists()) {
				File errFile = p.getStderrFile();
				String errLine = null;
				// keep the last line of the standard error
				for (String line : SFile.getFileLines(errFile, true))
					errLine = line;
				
				throw new ExecutablePropertiesException(errFile, errLine);
			}
			
			ExecutableProperties p2 = new ExecutableProperties(exe);
			p2.parse(outFile);
			return p2;
		} catch (DiagException e) {
			throw new ExecutablePropertiesException(exe, e);
		}
	}



	/**
	* Checks whether an executable within a kernel directory can be replaced (exchanged) 
	* by an executable of the same name in a given target directory.
	* The kernel version of the executable and the kernel version of the executable in the
	* target directory (or subdirectory) are compared:
	*	- if release number, architecture (32/64) and unicode/non-unicode are not compatible, an exception is thrown;
	*	- otherwise the exchange is allowed if the patch number of the new executable is greater or equal
	*	  to the patch number of the old executable in the target.
	* @param exe			 kernel executable
	* @param target		 the target kernel directory
	* @return true if the exchange is allowed
	* @throws ExecutablePropertiesException if the versions could not be retrieved or are not compatible
	*/	

	public boolean allowsExchange(ExecutableIF exe, KernelDirIF target) throws ExecutablePropertiesException {
		// The target executable has the same name as exe, located in the target directory. Both
		// versions come from running their version commands.
		ExecutablePropertiesIF sourceVersion = KernelFactoryManager.getKernelPropertiesFactory().getExecutableProperties(exe, this.log);
		ExecutableIF targetExe = KernelFactoryManager.getKernelDirFactory().getExecutable(exe, target);
		ExecutablePropertiesIF targetVersion = KernelFactoryManager.getKernelPropertiesFactory().getExecutableProperties(targetExe, this.log);
		
		
		// This check goes through the source's compatible list. Executable properties list only
		// their own parsed release, so in practice both releases must be equal.
		if (targetVersion.equalsIgnorePatchNumber(sourceVersion)) {
			int newPatchNumber = sourceVersion.getPatchNumber();
			int currentPatchNumber = targetVersion.getPatchNumber();
			// The same array is reused to log the source first and then the target.
			Object[] args = new String[3];
			args[0] = exe.getName();
			args[1] = exe.getKernelDir().getAbsolutePath();
			args[2] = "" + newPatchNumber;
			this.log.info(getClass(), "msg.krn.prop.L001",args);
			args[0] = targetExe.getName();
			args[1] = target.getAbsolutePath();
			args[2] = "" + currentPatchNumber;
			this.log.info(getClass(), "msg.krn.prop.L001",args);
			// An equal patch number is allowed, so 12 replacing 12 is allowed. A target at 15 with
			// a source at 12 returns false.
			if (currentPatchNumber <= newPatchNumber) {
				return true;	// Exchange of executable allowed!
			}
			
		} else {
			// Incompatible versions throw instead of returning false, and the exception carries
			// both descriptions.
			throw new ExecutablePropertiesException(exe.getName(), sourceVersion, targetVersion);
		}
	
		return false;
	}

}
