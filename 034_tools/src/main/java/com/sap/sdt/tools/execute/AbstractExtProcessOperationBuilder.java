package com.sap.sdt.tools.execute;

import com.sap.sdt.tools.cfg.AbstractOperationBuilder;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abstract builder for building operations of type extProcess.
 */
public abstract class AbstractExtProcessOperationBuilder
    extends AbstractOperationBuilder 
    implements ExtProcessConstants, MsgIdConstants {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/AbstractExtProcessOperationBuilder.java#1 $";

    /** xml element with the names of the additional process logs */
    protected static final String PROCLOGS_ELEMENT_NAME = "additionalLogs";

    /** xml element of single log */
    protected static final String LOG_ELEMENT_NAME = "log";

    /** attribute named "file" */
    protected static final String FILE_ATTR_NAME = "file";    

    /**
     * Subclasses create the concrete operation from the XML element.
     */
    public abstract OperationIF buildOperation(
        XMLElementIF element,
        MacroProviderIF macroProvider,
        Map macroTable)
        throws BuildException;
    
    /**
     * Extracts names of process logs.
     * @param element XMLElement the may have process log elements inside
     * @return a list of process log names
     * @throws XMLException 
     * @throws WrongSyntaxException 
     */
    protected List getLogs(XMLElementIF element) 
        throws WrongSyntaxException, XMLException {
        // iterate over the sub elements of the element        
        Iterator subElements = element.getSubElements();
        List files = new ArrayList();
        // Every sub-element must be named "log", in any letter case, otherwise
        // WrongSyntaxException is thrown. An element without sub-elements yields an empty list.
        while (subElements.hasNext()) { 
            XMLElementIF subElement = (XMLElementIF)subElements.next(); 
            if(!(subElement.getName().equalsIgnoreCase(LOG_ELEMENT_NAME))) {
                throw new WrongSyntaxException(subElement.getName(), 
                                               LOG_ELEMENT_NAME);                
            }    
            
            // <log> element has "file" attribute
            String file = subElement.getAttrString(FILE_ATTR_NAME);
            // A log element whose file attribute is not present is skipped rather than rejected.
            if(present(file)) {
                // add the file name to the list                   
                files.add(file);          
            }
        }
        return files;        
    }
 
}
