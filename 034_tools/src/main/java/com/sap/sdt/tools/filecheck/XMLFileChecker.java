/*
 * A file passes when a new XML element factory can parse it into an element; success is logged
 * with the path and the element's name, and an XMLException becomes a FileCheckException naming
 * the file.
 */
package com.sap.sdt.tools.filecheck;

import com.sap.sdt.tools.filter.XMLFileFilter;
import com.sap.sdt.util.xml.DefaultDTDResolver;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Contains default implementation.
 * 
 */
public class XMLFileChecker extends AbstractFileChecker {

	/**
	 * com.sap.sdt.tools.filecheck.FileCheckerIF#checkFile(java.io.File)
	 */
	public void checkFile(File target) throws FileCheckException {
		XMLElementFactoryIF factory;
		try {
			factory = XMLAdmin.getNewElementFactory();
			// The resolver is set before parsing, so DTD references go through a resolver built
			// from the target file.
			factory.setEntityResolver(new DefaultDTDResolver(target));
			XMLElementIF xmlElement = factory.createXMLElement(target);
			// Uses the inherited logger, so setLogger must be called first; FileCheckerFactory
			// does this.
			logger.info(getClass(), XML_FILE_IS_VALID, target.getAbsolutePath(), xmlElement.getName());
		} catch (XMLException e) {
			trc.error(getClass(), e);
			throw new FileCheckException(target, e);
		}
	}

	/**
	 * com.sap.sdt.tools.filecheck.FileCheckerIF#getFileFilter()
	 */
	public FilenameFilter getFileFilter() {
		return new XMLFileFilter();
	}

}
