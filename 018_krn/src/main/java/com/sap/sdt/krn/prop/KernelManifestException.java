package com.sap.sdt.krn.prop;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Exception thrown if a kernel manifest could not be loaded
 * 
 *
 */
public class KernelManifestException extends SapManifestException {
	    
		private static final long serialVersionUID = 1L;


		/**
		 * Constructor
		 * @param file 		The manifest that could not be loaded
		 * @param e 			the cause of the exception
		 */
		KernelManifestException(File file, DiagException e) {
			// Message E002 carries the absolute path, so file must not be null.
			super("msg.krn.prop.E002", new String[] { file.getAbsolutePath() }, e);
		}
}
