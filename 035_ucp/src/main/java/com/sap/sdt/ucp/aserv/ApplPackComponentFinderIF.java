package com.sap.sdt.ucp.aserv;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.List;

/**
 * Interface for getting all necessary ApplPacks for a given component (system). 
 * 
 */
public interface ApplPackComponentFinderIF {

	/**
	 * Returns a list of XMLElements.
	 * Each XMLElement represent the repository description of one ApplPack, that is necessary to construct the appl.pack.information document.
	 * @return List of XMLElements.
	 * @throws DiagException Exception, indicating failures during data collection.
	 */
	List<XMLElementIF> getComponentApplPacks() throws DiagException;
	
}
