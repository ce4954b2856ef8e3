/*
 * Host control extraction failure. The counting constructor keeps the parent's message, while the
 * single-argument one switches it to msg.krn.pat.E035.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.util.diag.DiagException;


public class HostctrlExtractException extends KernelExtractException {

	public HostctrlExtractException(int count, int extracted, DiagException e) {
		super(count, extracted, e);
	}

	public HostctrlExtractException(DiagException e) {
		super(e);
        setDiagMessage("msg.krn.pat.E035");
	}
    
    
}
