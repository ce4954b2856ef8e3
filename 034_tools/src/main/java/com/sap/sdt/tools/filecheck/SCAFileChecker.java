/*
 * Runs the inherited jar manifest check on the files that the SCA filter accepts.
 */
package com.sap.sdt.tools.filecheck;

import com.sap.sdt.tools.filter.SCAFileFilter;

import java.io.FilenameFilter;

/**
 * Contains default implementation.
 * 
 */
public class SCAFileChecker extends JarFileChecker {

	/**
	 * com.sap.sdt.tools.filecheck.AbstractFileChecker#getFileFilter()
	 */
	public FilenameFilter getFileFilter() {
		return new SCAFileFilter();
	}

}
