/*
 * Turns an extract XML element into an ExtractOperation. buildOperation collects the archive,
 * target and archivemandatory attributes. validate then decides whether the operation is abstract
 * (an id only) or concrete (archive and target both given, plus an info map). Concrete operations
 * get an archive from ArchiveFileFactory with the target as its destination, and abstract ones get
 * none. Attribute and validation failures are rethrown as ExtractOperationBuildException.
 */
package com.sap.sdt.tools.extract;

import com.sap.sdt.tools.cfg.AbstractOperationBuilder;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.tools.io.ArchiveFileFactory;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;
import java.util.Map;

/**
 * Builder class required to parse extract operation node and create extract operation of
 * required type.
 */

public class ExtractOperationBuilder extends
        AbstractOperationBuilder implements MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/ExtractOperationBuilder.java#1 $";

    private static final String OPERATION_ELEMENT_NAME = "extract";

    private static final String ARCHIVE_ATTR_NAME = "archive";

    private static final String TARGET_ATTR_NAME = "target";

	private static final String ARCHIVE_MANDATORY_ATTR_NAME = "archivemandatory";

    public OperationIF buildOperation(XMLElementIF element, MacroProviderIF macroProvider, Map info)
            throws BuildException {

        // The element name must equal extract exactly, while the attribute names below are matched
        // ignoring case.
        SDT.check(element != null && element.getName().equals(OPERATION_ELEMENT_NAME),
        "element != null && element.getName().equals(OPERATION_ELEMENT_NAME)");
        trc.entering(getClass(), "buildOperation ()", new String[] { element.getName() });
        String archivePath = null;
        String targetDir = null;
        // Stays true when the attribute is absent.
        boolean archiveMandatory = true;
        String id = processIdAttr(element);
        Iterator iterator = element.getAttrNames();
        try {
	        // Unknown attributes are ignored. If two names match the same key ignoring case, the
	        // one iterated last wins.
	        while (iterator.hasNext()) {
	            String name = (String) iterator.next();
	            if (ARCHIVE_ATTR_NAME.equalsIgnoreCase(name)) 
	                archivePath = element.getAttrString(name);
	            else if (TARGET_ATTR_NAME.equalsIgnoreCase(name)) 
	                targetDir = element.getAttrString(name);
				else if (ARCHIVE_MANDATORY_ATTR_NAME.equalsIgnoreCase(name)) 
					archiveMandatory = element.getAttrBoolean(name);

	        }
        }
		catch (XMLException xe) {
			// Raised when reading an attribute value fails, for example an archivemandatory value
			// that getAttrBoolean rejects.
			throw new ExtractOperationBuildException("msg.sdt.tools.extract.019",
				new String[] {ExtractOperation.OP_TYPE},xe);
		}
        boolean isAbstract;
        try {
        	isAbstract = validate(archivePath, targetDir, id,info);
        }
        catch (InvalidParametersException ipe) {
        	throw new ExtractOperationBuildException("msg.sdt.tools.extract.020",
            		new String[] {ExtractOperation.OP_TYPE},ipe);
        }

		ArchiveIF archive = null;
    	if (!isAbstract) {
			// Only concrete operations get an archive; an abstract one is built with a null
			// archive.
			archive = ArchiveFileFactory.getArchive(archivePath);
   			archive.setDstDir(targetDir);
    	}
        ExtractOperation operation = new ExtractOperation(archive,id);
        // The info map validated above goes to the operation, whose execute() reads the executable
        // settings from it.
        operation.setInfo(info);
		operation.setAbstract(isAbstract);
		operation.setArchiveMandatory(archiveMandatory);
		if (!isAbstract) {
	        trc.debug(getClass(), "archive path = \"{0}\", destDir = \"{1}\"",
	                  new String[] { operation.getArchive().getName(), operation.getArchive().getDstDir() });
		}
		else {
	        trc.debug(getClass(), "operation is abstract");			
		}
        trc.exiting(getClass());
        return operation;
    }
    
    /**
     * An id with no archive and no target returns true (abstract). An archive a.sar with no target
     * fails and names target. Both given with a null info map fails. Both given with an info map
     * returns false. An id plus only one of the two still requires both.
     */
    private boolean validate(String archive, String target, String id, Map info)
    	throws InvalidParametersException, ExtractOperationBuildException {
    	
		if (present(id) &&  archive == null && target == null) {
			return true;
		}
		
		if (archive == null) {
			throw new InvalidParametersException("msg.sdt.tools.extract.024", 
					new String[] {ARCHIVE_ATTR_NAME});
		}
		
		if (target == null) {
			throw new InvalidParametersException("msg.sdt.tools.extract.024", 
					new String[] {TARGET_ATTR_NAME});
		}
		
        if (info == null) {
			throw new InvalidParametersException("msg.sdt.tools.extract.025",new String[] { ExtractOperation.OP_TYPE });
        }
		
        return false;
    }
}
