package com.sap.sdt.ucp.dialog;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * exception for dialog XML errors 
 */
public class DialogXMLException extends DialogException
{
	/** RCS */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DialogXMLException.java#1 $";
	/**
	 * Constructor - generic dialog XML error
	 *
	 */
	public DialogXMLException()
	{
		// Every constructor uses message "msg.dialog.0003". They differ only in the number of
		// parameters: none, one or two.
		setDiagMessage("msg.dialog.0003");
	}

	/**
	 * Constructor - dialog XML error with message text
	 * @param msgText text to be displayed in error message
	 */
	public DialogXMLException(String msgText)
	{
		setDiagMessage("msg.dialog.0003",msgText);
	}

	/**
	 * Constructor - XML dialog IO-Error
	 * @param xmlFile  XML file
	 * @param dialogName dialog name
	 * @param diagEx preceeding DiagException
	 */
	public DialogXMLException(File xmlFile,
							  String dialogName,
							  DiagException diagEx)
	{
		 // The parameters are the absolute file path and the dialog name. The triggering
		 // DiagException is attached as a child.
		 String[] msgParams = new String[2];
		 msgParams[0] = xmlFile.getAbsolutePath();
		 msgParams[1] = dialogName;

		setDiagMessage("msg.dialog.0003",msgParams);
		addChild(diagEx);
	}


	/**
	 * Constructor -Element does not have child of name
	 * used for element strucures where a given
	 * name of childs is expected
	 * 
	 * @param rootElem element which name is expected as child
	 * @param elemName  name of expected element
	 */
	public DialogXMLException(XMLElementIF rootElem, String elemName)
	{
		
		 // The parameters are the parent element name and the expected child name. No cause is
		 // attached.
		 String[] msgParams = new String[2];
		 msgParams[0] = rootElem.getName();
		 msgParams[1] = elemName;
				
		setDiagMessage("msg.dialog.0003",msgParams);
	}


}
