package com.sap.sdt.j2ee.tools.detector;

import com.sap.sdt.tools.cfg.AbstractOperationBuilder;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.validate.DetectVariableInfo;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Concrete OperationBuilder for the Detector tool. Subclass of
 * <code>AbstractOperationBuilder</code>.
 * Reponsible for parsing an XML element and creating a configured
 * DetectProfileParamsOperation instance based on element contents.
 *
 */
public class DetectProfileParamsOperationBuilder extends AbstractOperationBuilder
                                                          implements MsgIdConstants {

    /**
     * Version info. 
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/detector/DetectProfileParamsOperationBuilder.java#1 $";

    //---- XML elements and their attributes ----//
    private static final String OPERATION_ELEMENT_NAME                = DetectProfileParamsOperation.OP_TYPE;
    /**
     * Sub-element names and the param name attribute are compared case-insensitively, while the
     * operation element name at the top of buildOperation is compared case-sensitively.
     */
    private static final String PARAM_ELEMENT_NAME                    = "param";
    private static final String FILE_ELEMENT_NAME                     = "file";
    
    private static final String PARAM_ELEMENT_ATTR_NAME               = "name";
    private static final String PARAM_ELEMENT_ATTR_NAME_VALUE         = "file";
    private static final String PARAM_ELEMENT_ATTR_VALUE              = "value";
    private static final String GET_ELEMENT_NAME                      = "get";
    private static final String GET_ELEMENT_ATTR_VARNAME              = "varname";
    private static final String GET_ELEMENT_ATTR_PATH                 = "path";
    private static final String GET_ELEMENT_ATTR_MANDATORY            = "mandatory";

    /**
     * Constructor (initializes super())
     */
    public DetectProfileParamsOperationBuilder () {
        super ();
    }

    /**
     * Gets an XML element representing an operation to
     * run with the Detector and creates the corresponding operation
     * object, by accessing the XML element attributes and content.
     * @param elem XML element from which the operation will be created
     * @param mpi Macro provider instance
     * @param info Information map passed to the created operation
     * @return <code>OperationIF</code> object - in this case, a
     *         <code>DetectProfileParamsOperation</code>.
     */
    public OperationIF buildOperation (XMLElementIF elem, MacroProviderIF mpi, Map info) throws BuildException {
        // elem must be non-null and named exactly "readProfile".
        SDT.check (elem != null && elem.getName ().equals (OPERATION_ELEMENT_NAME),
                "element != null && element.getName ().equals (OPERATION_ELEMENT_NAME)");
        
        trc.entering (this.getClass (), "buildOperation ()", new String[] {elem.getName ()});

        Hashtable params = new Hashtable();
        String filePath = null;
        DetectProfileParamsOperation op = null;
        // The ID must be read here, because the loop below reassigns elem to each sub-element.
        String id = this.processIdAttr (elem);
        
        Set varInfos = new HashSet ();
        DetectVariableInfo varInfo = null;
        String name = null;

        //Parse the sub-elements to retrieve the file path and the variables to read.
        try {
            // Sub-elements other than the file param and get elements are ignored.
            for (Iterator iter = elem.getSubElements (); iter.hasNext ();) {
                elem = (XMLElementIF) iter.next ();
                name = elem.getName ();
                
                if (PARAM_ELEMENT_NAME.equalsIgnoreCase (name) && 
                        PARAM_ELEMENT_ATTR_NAME_VALUE.equalsIgnoreCase (
                                elem.getAttrString (PARAM_ELEMENT_ATTR_NAME))) {
                    // If several file params appear, the last one wins. The continue keeps this
                    // element from also being checked as a get element.
                    filePath = elem.getAttrString (PARAM_ELEMENT_ATTR_VALUE);
                    continue;
                }
                
                if (GET_ELEMENT_NAME.equalsIgnoreCase (name)) {
                    //We have "get" element
                    varInfo = new DetectVariableInfo (elem.getAttrString (GET_ELEMENT_ATTR_VARNAME), 
                            elem.getAttrString (GET_ELEMENT_ATTR_PATH), false);
                    
                    // mandatory defaults to false when the attribute is absent.
                    if (elem.isAttributeExisting (GET_ELEMENT_ATTR_MANDATORY)) {
                        varInfo.setMandatory (elem.getAttrBoolean (GET_ELEMENT_ATTR_MANDATORY));
                    }
                    
                    // Duplicates collapse only as far as DetectVariableInfo equality allows.
                    // Document order is not kept.
                    varInfos.add (varInfo);                        
                }
                
            }
        }
        catch (XMLException xe) {
            throw new DetectorBuildException ("msg.j2ee.tools.detector.001", 
                    new String[] {OPERATION_ELEMENT_NAME}, xe);
        }
        
        boolean surrogated = false;
        try {
            // true means the operation is abstract.
            surrogated = validate (filePath, varInfos, id);
        }
        catch (InvalidParametersException be) {
            throw new DetectorBuildException ("msg.j2ee.tools.detector.014", 
                    new String[] {OPERATION_ELEMENT_NAME}, be);
        }

        if (! surrogated) {
            //Passed parameters correspond to DetectProfileParamsOperation
            op = new DetectProfileParamsOperation (filePath, varInfos, id);
            // The info map is attached only to the concrete operation. The abstract branch never
            // receives it.
            op.setInfo (info);
            trc.debug (this.getClass (),
                "Operation initialized: filePath =\"{0}\", varInfos=\"$(1)\", id=\"{2}\"",
                new String[] {filePath, varInfos.toString (), op.getId ()});
        }
        else {
            op = new DetectProfileParamsOperation (id);
            // surrogated is always true in this branch.
            op.setAbstract (surrogated);
            trc.debug (this.getClass (),
                    "Operation is abstract. id = \"{0}\".", 
                    new String[] {op.getId ()});
        }

        trc.exiting (this.getClass ());
        
        return op;
    }

    /**
     * Ensures the required parameters are present.
     * @param filePath Path to the instance profile file.
     * @param varInfos Set containing the <code>DetectVariableInfo</code> instances to read.
     * @param id Operation ID
     * @return <code>true</code> if the operation is abstract, <code>false</code> otherwise.
     * @throws InvalidParametersException if passed parameters are not valid.
     */
    private boolean validate (String filePath, Set varInfos, String id) throws InvalidParametersException {
        // Abstract only when an ID is present and there are neither a file param nor get elements.
        // For example, an ID with get elements but no file fails with 025, and an ID with a file
        // but no gets builds a concrete operation with an empty set.
        if (present (id) && filePath == null && (varInfos == null || varInfos.size () < 1)) {
            return true;
        }
        else {
            if (filePath == null) {
                throw new InvalidParametersException ("msg.j2ee.tools.detector.025", 
                        new String[] {FILE_ELEMENT_NAME});
            }
            
            if (varInfos == null) {
                throw new InvalidParametersException ("msg.j2ee.tools.detector.042", 
                        new String[] {GET_ELEMENT_NAME});
            }
            
            return false;
        }
    }
}
