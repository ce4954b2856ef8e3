/*
 * Turns an addBootstrapLibraries XML element into an AddBootstrapLibraryOperation. It reads the
 * programName attribute, then the path attribute of every child, and every child must be a jarFile
 * element. The collected path strings are passed in document order to the operation's constructor.
 * XML read errors become a BootstrapLibraryOperationBuilderException that names the operation type
 * and the element name.
 */
package com.sap.sdt.tools.bootstrap.operation;

import com.sap.sdt.tools.cfg.AbstractOperationBuilder;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds bootstrap library operations from configuration files.
 */
public class AddBootstrapLibraryOperationBuilder extends AbstractOperationBuilder implements MsgIdConstants{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/bootstrap/operation/AddBootstrapLibraryOperationBuilder.java#1 $";

    // XML elements and attributes for the builder:
    private static final String ADD_BOOTSTRAP_LIB_ELEMENT_NAME= "addBootstrapLibraries";
    private static final String JAR_FILE_ELEMENT_NAME = "jarFile";
	private static final String PATH_ATTR_NAME = "path";
    private static final String PROGRAM_ATTR_NAME = "programName";

    /**
     * Constructs the AddBootstrapLibraryOperationBuilder.
     */
    public AddBootstrapLibraryOperationBuilder() {
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.tools.cfg.OperationBuilderIF#buildOperation(com.sap.sdt.util.xml.XMLElementIF, com.sap.sdt.util.parse.MacroProviderIF, java.util.Map)
     */
    public OperationIF buildOperation(XMLElementIF elem, MacroProviderIF macroProvider, Map info) throws BuildException {
        // The caller must pass the matching element. The trace call below uses elem.getName() and
        // relies on this non-null check.
        SDT.check((elem != null) && (elem.getName().equals(ADD_BOOTSTRAP_LIB_ELEMENT_NAME)), "elem != null && elem.getName().equals(ADD_BOOTSTRAP_LIB_ELEMENT_NAME)");
        trc.entering(this.getClass(), "buildOperation()", new String[]{elem.getName()});

        Iterator it= null;
        String programName = null;
        List files = new ArrayList();

        try{
        	programName = elem.getAttrString(PROGRAM_ATTR_NAME);
        	it = elem.getSubElements();
        	while (it.hasNext()){
        		XMLElementIF childElem = (XMLElementIF)it.next();
        		String childName = childElem.getName();
        		// Any other child, even a description element, fails this check instead of being
        		// skipped.
        		SDT.check(childName.equals(JAR_FILE_ELEMENT_NAME),"childName.equals(JAR_FILE_ELEMENT_NAME)"); //LOCALIZABLE
        		// Paths stay as strings here. The operation converts them to File and checks only
        		// at execute time whether each file exists.
        		files.add(childElem.getAttrString(PATH_ATTR_NAME));
        	}
        }
        catch(XMLException e) {
            throw new BootstrapLibraryOperationBuilderException
            (CANNOT_BUILD_OPERATION,
            		AddBootstrapLibraryOperation.OP_TYPE,
                    elem.getName(), e);
        }
        return new AddBootstrapLibraryOperation(programName, files);
    }
}
