package com.sap.sdt.krn.prop;

import com.sap.sdt.krn.dir.ExecutableIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Exception thrown if the properties of an executable could not be determined or do not allow an exchange
 * 
 *
 */
public  class  ExecutablePropertiesException extends PropertiesException  {
	
	/**
	 * Constructor
	 * @param exe 	The executable that could not read its version
	 * @param e 		the cause of the exception
	 */
	ExecutablePropertiesException(ExecutableIF exe, DiagException e) {
		// Message E003 carries the executable's absolute path, so exe must not be null.
		super("msg.krn.prop.E003", new String[] { exe.getAbsolutePath()} , e);
	}

	/**
	 * Constructor used if the kernel versions at source and target do not match
	 * @param exeName 			The name of the executable to replace
	 * @param sourceVersion 	Kernel version at the source
	 * @param targetVersion 	Kernel version at the target
	 */	
	ExecutablePropertiesException(String exeName, ExecutablePropertiesIF sourceVersion, ExecutablePropertiesIF targetVersion) {
		// Either version may be null. In that case null is passed as the message argument.
		super("msg.krn.prop.E006", new String[] { exeName, sourceVersion == null ? null : sourceVersion.toString(), 
				targetVersion == null ? null : targetVersion.toString()});
	}
	
	/**
	 * Constructor
	 * @param errFile 			The file with the entries of the standard error from the version command
	 * @param errInfo 			String of the last line of a nonempty standard error
	 */	
	public ExecutablePropertiesException(File errFile, String errInfo) {
		// errInfo is null when the standard error file had no lines.
		super("msg.krn.prop.E009", new String[] { errFile.getAbsolutePath(), errInfo});
	}
		
}
