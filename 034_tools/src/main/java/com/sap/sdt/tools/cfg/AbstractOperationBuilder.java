package com.sap.sdt.tools.cfg;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Map;

/**
 * Abstract operation builder.
 * Provides utility methods for operation builders.
 */
public abstract class AbstractOperationBuilder implements OperationBuilderIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/cfg/AbstractOperationBuilder.java#1 $";

    // XML element names for the operation information:
    public static final String FILESET_ELEMENT_NAME = "fileset";

    /**
     * The tracer
     */
    protected static TracerIF trc= TracerAdmin.getTracer();

    /**
     * Logger for the builder
     */
    protected LoggerIF log;

    /**
     * XML element name for description element.
     */
    protected static final String DESCRIPTION_ELEMENT_NAME = "description"; 

    /**
     * XML attribute name for id attribute.
     */
    protected static final String ID_ATTR_NAME = "id"; 

    /**
     * Constructs a builder that uses a {@link NullLogger}
     * on construction.
     * Builders should overwrite the default logger using
     * <code>setLogger()</code>.
     */
    public AbstractOperationBuilder() {
        super();
        log= new NullLogger();
    }

    /**
     * Sets the logger for this builder.
     * @param logger logger for this object
     */
    public void setLogger(LoggerIF logger) {
        log= logger;
    }

    /**
     * Gives access to this builder's logger.
     * @return the logger of this builder
     */
    public LoggerIF getLogger() {
        return log;
    }

    /**
     * Utility method that checks, whether the given string
     * is not <code>null</code> and has a length greater than
     * zero.
     */
    protected static boolean present(String value) {
        return (value != null) && (value.length() > 0);
    }

    protected boolean processDescriptionElement(
        XMLElementIF elem,
        StringBuffer description)
        {
            SDT.check((elem != null), "elem != null");
            SDT.check((description != null), "description != null");
            boolean result= false;
            if (elem.getName().equals(DESCRIPTION_ELEMENT_NAME)) {
                String desc= elem.getContent();
                // A newline is added only when the buffer already has text, so "a" then "b" gives
                // "a\nb". Returns false, and leaves the buffer untouched, for any non-description
                // element.
                description.append(
                    (description.length() > 0 ? ("\n" + desc) : desc));
                result= true;
            }
            return result;
        }

    /**
     * Same matching as above, but the text goes to the operation. The element content must be
     * non-null, because addDescription checks it.
     */
    protected boolean processDescriptionElement(
        XMLElementIF element,
        AbstractOperation op)
        {
            SDT.check((element != null), "elem != null");
            boolean result= false;
            if (element.getName().equals(DESCRIPTION_ELEMENT_NAME)) {
                String desc= element.getContent();
                op.addDescription(desc);
                result= true;
            }
            return result;
        }

    protected String processIdAttr(XMLElementIF element) {
        SDT.check((element != null), "elem != null");
        return element.getAttrStringNull(ID_ATTR_NAME);
    }

     /**
      * Inserts phaseId before the last dot in the whole string. ("run.xml", "_P1") gives
      * "run_P1.xml". A name without a dot makes substring throw StringIndexOutOfBoundsException.
      */
     protected String getModifiedFileName(String original, String phaseId){
       String fileName = original.substring(0, original.lastIndexOf("."));
       fileName = fileName + phaseId + original.substring(original.lastIndexOf("."));
       return fileName;
    }
     
     /**
      * Returns null unless a subclass overrides it.
      */
     public XMLElementIF exportOperation(Map operationData) throws BuildException{
     	return null;
     }
     
}
