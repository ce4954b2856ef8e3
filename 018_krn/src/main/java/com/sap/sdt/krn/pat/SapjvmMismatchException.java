package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.prop.SapjvmPropertiesIF;
import com.sap.sdt.lup.handler.ExtractionFailedException;

/**
 * SapjvmMismatchException.java
 * 
 * Patch or extract failed, since actual SAPJVM of the instance does not fit with the archive to be installed.
 */
public class SapjvmMismatchException extends ExtractionFailedException {
	
	/**
	 * Constructor
	 * @param oldSapjvm the old SAPJVM
	 * @param newSapjvm the new SAPJVM
	 */
	public SapjvmMismatchException(SapjvmPropertiesIF oldSapjvm, SapjvmPropertiesIF newSapjvm) {
		// Both arguments must be non-null, because toString is called on each.
		super("msg.krn.pat.E014", new String[] {oldSapjvm.toString(), newSapjvm.toString()});
	}
}
