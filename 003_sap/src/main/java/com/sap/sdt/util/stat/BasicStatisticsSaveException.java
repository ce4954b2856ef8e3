/*
 * Reports a failure to save statistics to a file. Message MCTRL_E001 gets the file's absolute
 * path, and an IOException is first wrapped in a JavaException.
 */
package com.sap.sdt.util.stat;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.io.IOException;

public class BasicStatisticsSaveException extends BasicStatisticsException {

	BasicStatisticsSaveException(File toFile, IOException e) {
		this(toFile, new JavaException(e));
	}

	BasicStatisticsSaveException(File toFile, DiagException e) {
		super(MCTRL_E001, new String[] {toFile.getAbsolutePath()}, e);
	}



}
