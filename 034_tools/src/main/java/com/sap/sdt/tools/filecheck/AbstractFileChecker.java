/*
 * Base for file checkers: subclasses supply checkFile and the filter, while this class holds the
 * shared tracer and the logger, and derives the filter description from the filter.
 */
package com.sap.sdt.tools.filecheck;

import com.sap.sdt.tools.filter.AbstractExtensionFilter;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Contains default implementations.
 * 
 */
public abstract class AbstractFileChecker implements FileCheckerIF {
	/**
	 * Holds the tracer.
	 */
	protected static TracerIF trc = TracerAdmin.getTracer();

	/**
	 * Stays null until setLogger is called, so subclasses that log in checkFile need it set first.
	 */
	protected LoggerIF logger = null;
	
	/**
	 * com.sap.sdt.tools.filecheck.FileCheckerIF#checkFile(java.io.File)
	 */
	public abstract void checkFile(File target) throws FileCheckException;

	/**
	 * com.sap.sdt.tools.filecheck.FileCheckerIF#getFileFilter()
	 */
	public abstract FilenameFilter getFileFilter();

	/**
	 * com.sap.sdt.tools.filecheck.FileCheckerIF#getFileFilterDesc()
	 */
	public String getFileFilterDesc() {
		// The subclass's filter must extend AbstractExtensionFilter, or this cast throws
		// ClassCastException.
		AbstractExtensionFilter aef = (AbstractExtensionFilter) getFileFilter();
		return aef.getExtensionFilter();
	}

	/**
	 * com.sap.sdt.tools.filecheck.FileCheckerIF#setLogger(com.sap.sdt.trace.LoggerIF)
	 */
	public void setLogger(LoggerIF logger) {
		this.logger = logger;
	}
}
