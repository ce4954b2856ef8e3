package com.sap.sdt.util.usecaseexec.context;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Central interface to handle the GUI requests for human to machine interactions with the SDT GUI.  
 */
public interface SDTGUIManagerIF 
{
	/**
	 * Requests the run of the dialog represented by the aInputRequestRootElement
	 * @param aInputRequestRootElement XMLElement representing the dialog (input or error message) to be displayed
	 * @return XMLElement with the user input results in the format consumable by the corresponding DataModel
	 */
	XMLElementIF showDialog(XMLElementIF aInputRequestRootElement) throws DiagException;
}
