package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.prop.SapjvmPropertiesIF;
import com.sap.sdt.lup.handler.ExtractionFailedException;

/**
 * SapjvmPatchNumberException.java
 * 
 * Patch or extract failed, since the SAPJVM versions do not fit.
 */
public class SapjvmPatchNumberException extends ExtractionFailedException {
	
	/**
	 * Constructor
	 * @param oldSapjvm the old SAPJVM
	 * @param newSapjvm the new SAPJVM
	 */
	public SapjvmPatchNumberException(SapjvmPropertiesIF oldSapjvm, SapjvmPropertiesIF newSapjvm) {
		// Unlike the mismatch exception, only the versions are reported; getVersion must be
		// non-null on both arguments.
		super("msg.krn.pat.E016", new String[] {oldSapjvm.getVersion().toString(), newSapjvm.getVersion().toString()});
	}
}
