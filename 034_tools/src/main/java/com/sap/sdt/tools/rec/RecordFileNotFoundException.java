/*
 * Signals a missing record file. A single path selects message MREC_E005, and a name with a
 * directory selects MREC_E006. The forms taking a DiagException keep it as a child diagnostic
 * under this one.
 */
package com.sap.sdt.tools.rec;

import com.sap.sdt.util.diag.DiagException;

public class RecordFileNotFoundException extends RecException implements MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/RecordFileNotFoundException.java#1 $";


	public RecordFileNotFoundException(String path) {
		super(MREC_E005, new String[] { path });
	}

	public RecordFileNotFoundException(String name, String dir) {
		super(MREC_E006, new String[] { name, dir });
	}

	public RecordFileNotFoundException(String path, DiagException dex) {
		super(MREC_E005, new String[] { path });
		// The child is added after the superclass has set the message, so both diagnostics stay in
		// one chain.
		addChild(dex);
	}

	public RecordFileNotFoundException(String name, String dir, DiagException dex) {
		super(MREC_E006, new String[] { name, dir });
		addChild(dex);
	}

}
