package com.sap.sdt.util.persist;

import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * Interface for SDT persistency.
 *
 */
public interface SDTPersistencyIF
{		
	/**
	 * Loads a file and returns its content as XMLElementIF.
	 * 
	 * @param fromFile name of file to be loaded
	 * @return XMLElement with file content
	 * @throw SDTPersistencyLoadException
	 */
	public XMLElementIF loadXMLElement(File fromFile) throws SDTPersistencyLoadException;
	
	/**
	 * Saves an XMLElementIF.
	 * 
	 * @param elem
	 * @param toFile
	 * @throws SDTPersistencySaveException
	 */
	public void save(XMLElementIF elem, File toFile) throws SDTPersistencySaveException;
	
	/**
	 * Returns whether a file is persistent
	 * or not.
	 */
	public boolean exists(File file);
}
