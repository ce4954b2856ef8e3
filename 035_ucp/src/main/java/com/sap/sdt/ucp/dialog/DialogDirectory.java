package com.sap.sdt.ucp.dialog;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.ParserAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * Dialogs might contain sub-dialogs. In order to load these inner dialogs, the base directory of this <code>DialogFactoryIF.getPredefinedDialog</code> 
 * call has to be used. As a consequence, between <code>DialogFactoryIF</code> and the managed dialogs a direct 
 * association has to be given. 
 */
public class DialogDirectory {
	
	/** CVS information. */
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DialogDirectory.java#1 $";

    private DialogFactoryProperties prop;

    /**
     * Private constructor; instances are created via <code>getInstance</code>. 
     */
    private DialogDirectory(DialogFactoryProperties prop) {
    	this.prop = prop;
    }

    /**
     * Creates a new instance on every call; nothing is cached or shared between callers.
     */
    public static DialogDirectory getInstance(DialogFactoryProperties prop) {
        return new DialogDirectory(prop);
    }

    /**
     * Gets the xml file of the given dialog. 
     * 
     * @param name Name of the dialog.
     * @return The xml file which contains the definition of the dialog (directory 
     * 	and file name).
     */
    protected File getXMLFile(String name) {
    	// The extension is appended as is, so it must carry its own dot: name "Welcome" with
    	// extension ".xml" gives "<directory>/Welcome.xml".
    	File xmlFile = new File(prop.getDirectory(), name + prop.getExtension());
		return xmlFile;
    }

    /**
     * Parses the dialog description. If the document root is a "jump-container" tag, 
     * its first sub element is returned.
     * 
     * @return The root tag containing the dialog description.
     */
    protected XMLElementIF getXMLRootElement(String dialogName, MacroProviderIF macroHandler) throws DialogXMLException {
    	// The file is checked before parsing so that a missing dialog is reported with its
    	// absolute path rather than as a parser error.
    	File xmlFile = getXMLFile(dialogName);
		
		if (!xmlFile.exists()) {
			DiagException fileEx = new SDTFileNotFoundException(xmlFile.getAbsolutePath());
			throw new DialogXMLException(xmlFile, dialogName, fileEx);
		}
		
		try {
			XMLElementFactoryIF xmlFactory = getXMLElementFactory(macroHandler);
	    	XMLElementIF rootElem = xmlFactory.createXMLElement(xmlFile);
	    	// A jump-container must hold at least one sub element; only the first is used and any
	    	// further ones are ignored.
	    	if(rootElem.getName().equals("jump-container")) {
	    		return (XMLElementIF) rootElem.getSubElements().next();
	    	} else {
	    		return rootElem;	
	    	}
		} catch (DiagException diagEx) {
			// Parser errors are wrapped together with the file and dialog name.
			throw new DialogXMLException(xmlFile, dialogName, diagEx); 
		}
    }
    
    /**
     * Writes the element back to text and parses it again, so that macros are resolved by the
     * given handler instead of the one used for the first parse.
     */
    protected XMLElementIF getXMLRootElement(XMLElementIF rootElem, MacroProviderIF macroHandler) throws DialogXMLException {
        try {
            // Reparse the given XML element with the given macro handler
            StringWriter writer = new StringWriter();
            rootElem.toXML(writer);
            String xml = writer.toString();
            writer.close();
            
            StringReader reader = new StringReader(xml);
            XMLElementFactoryIF xmlFactory = getXMLElementFactory(macroHandler);
            XMLElementIF result = xmlFactory.createXMLElement(reader);
            reader.close();
            
            return result;
        } catch (DiagException diagEx) {
            // Unlike the file-based variant, this exception carries no file or dialog name, only
            // the cause as child.
            DialogXMLException e = new DialogXMLException();
            e.addChild(diagEx);
            throw e;
        } catch (IOException ioEx) {
            DialogXMLException e = new DialogXMLException();
            e.addChild(new JavaException(ioEx));
            throw e;
        }
    }
    
    /**
     * Builds a new XMLElementFactory for each xml parsing, as the <code>MacroProviderIF</code> has to be 
     * exchanged. 
     * 
     * @param macroHandler <code>MacroProviderIF</code> instance used for the parsing of this 
     * XML file. 
     * @return A new <code>XMLElementFactoryIF</code> instance.  
     */
    protected final XMLElementFactoryIF getXMLElementFactory(MacroProviderIF macroHandler) throws XMLException {
    	// A new factory is needed for every parse because the macro provider is bound to it.
    	return ParserAdmin.getNewElementFactory(macroHandler, true, false);
    }

}
