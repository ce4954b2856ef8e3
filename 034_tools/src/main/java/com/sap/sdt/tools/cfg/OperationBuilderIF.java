package com.sap.sdt.tools.cfg;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Map;

/**
 * Interface definition of an operation builder.
 * <p>
 * The basic function of the operation builder are:
 * <ul>
 * <li>Build operation from XML configuration file representation</li>
 * </ul>
 * </p>
 * 
 */
public interface OperationBuilderIF extends LoggingEnabledIF {
    
    /**
     * Version information (revision control system)
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/cfg/OperationBuilderIF.java#1 $";

    /**
     * Build operation from XML element.
     * 
     * @param elem XML element to be used for operation generation
     * @param macroProvider Macro provider to be used by operation
     * @param info Map for shared information between operations
     * @return operation to be build from given XML element
     * @throws BuildException thrown in case of an error
     */
    public OperationIF buildOperation(XMLElementIF elem, MacroProviderIF macroProvider, Map info)
        throws BuildException;
    
    /**
     * Export operation data to XML DOM stream.
     * <p>
     * This method creates an in-memory XML tree representation
     * of an operation.
     * </p>
     *  
     * @param data data for operation representation 
     * @return XML representation of operation
     * @throws BuildException thrown in case of an error
     */
    public XMLElementIF exportOperation(Map data) 
       throws BuildException;
     
}
