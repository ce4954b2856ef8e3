/*
 * Reports a failure to load statistics from a file. Message MCTRL_E002 gets the file's absolute
 * path, and an IOException is first wrapped in a JavaException.
 */
package com.sap.sdt.util.stat;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.io.IOException;

public class BasicStatisticsLoadException extends BasicStatisticsException {

	BasicStatisticsLoadException(File fromFile, IOException e) {
		this(fromFile, new JavaException(e));
	}


	BasicStatisticsLoadException(File fromFile, DiagException e) {
		super(MCTRL_E002, new String[] {fromFile.getAbsolutePath()}, e);
	}


}
