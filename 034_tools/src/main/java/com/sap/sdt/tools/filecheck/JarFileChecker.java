/*
 * A file passes when JarFileExtractor can open it and read its manifest; any failure becomes a
 * FileCheckException that names the file and carries the cause as a child.
 */
package com.sap.sdt.tools.filecheck;

import com.sap.sdt.tools.filter.JARFileFilter;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.JarFileExtractor;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * Contains default implementation.
 * 
 */
public class JarFileChecker extends AbstractFileChecker {

	/**
	 * com.sap.sdt.tools.filecheck.FileCheckerIF#checkFile(java.io.File)
	 */
	public void checkFile(File target) throws FileCheckException {
		try {
			JarFileExtractor jarExtractor = new JarFileExtractor(target);
			// The manifest is not used; reading it only shows the archive can be read.
			jarExtractor.getManifest();
		} catch (DiagException e) {
			trc.error(getClass(), e);
			throw new FileCheckException(target, e);
		} catch (IOException ioe) {
			// FileCheckException takes only a DiagException child, so the IOException is wrapped
			// in a JavaException first.
			trc.catching(getClass(), ioe);
			throw new FileCheckException(target, new JavaException(ioe));
		}
	}

	/**
	 * com.sap.sdt.tools.filecheck.FileCheckerIF#getFileFilter()
	 */
	public FilenameFilter getFileFilter() {
		return new JARFileFilter();
	}

}
