package com.sap.sdt.j2ee.tools.detector;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.validate.DetectVariableInfo;

import java.io.PrintWriter;
import java.util.Set;

/**
 * Implements the Profile Detector operation. Used to detect values of J2EE profile
 * parameters from the server instance profile. Subclass of
 * <code>AbstractDetectOperation</code>.
 *
 */
public class DetectProfileParamsOperation extends AbstractDetectOperation {

    /**
     * Version info
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/detector/DetectProfileParamsOperation.java#1 $";

    /** XML element name for the operation tag. */
    public final static String OP_TYPE                    = "readProfile";

    /** Operation name used in diagnostic messages. */
    public final static String OPERATION_NAME             = "ReadProfile";

    /** Flag indicating whether the macro processor of the DOM parser is ON or OFF. */
    private boolean macroprocessorOn  = false;
    
    /**
     * Both are null for an operation built with only an ID. execute() calls
     * varInfos.toString(), so varInfos must be non-null before it is used.
     */
    private String filePath = null;
    private Set varInfos = null;
    
    /** The <code>J2EEDataModelIF</code> in use. */
    private J2EEDataModelIF  j2eeDataModel = null;

    
    /**
     * Creates and initializes a new operation.
     * @param filePath Path to the instance profile file.
     * @param varInfos Set containing the <code>DetectVariableInfo</code> instances to read.
     * @param opId Operation ID to assign.
     */
    public DetectProfileParamsOperation (String filePath, Set varInfos, String opId) {
        super (OP_TYPE, opId, ALLOWED_TASK_TYPES);
        // The set reference is stored, not copied, so later changes to the caller's set are seen
        // here.
        this.filePath = filePath;
        this.varInfos = varInfos;
    }
    
    /**
     * Creates and initializes a new abstract operation.
     * @param opId Operation ID to assign.
     */
    public DetectProfileParamsOperation (String opId) {
        this (null, null, opId);
    }

    /**
     * Returns the operation name for this operation.
     * @return Operation name for this operation.
     */
    public String getOperationName () {
        return OPERATION_NAME;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.tools.cfg.AbstractOperation#execute()
     */
    public void execute () throws DetectOperationException {
        trc.entering (this.getClass (), "execute ()");
        
        trc.info (this.getClass (), "Executing DetectProfileParamsOperation, filePath:$(0), varInfos:$(1)",
            new String[] {this.filePath, this.varInfos.toString ()});
        
        // This must run before getRelease(). The info map has to hold J2EE_DATA_MODEL, otherwise
        // getRelease() throws NullPointerException.
        j2eeDataModel =  (J2EEDataModelIF) info.get("J2EE_DATA_MODEL");            
        JumpDataModelIF jumpDataModel  =  (JumpDataModelIF) info.get("JUMP_DATA_MODEL");
        
        InfoControllerFactoryIF factory = J2eeFactoryManager.getInfoControllerFactory (getRelease ());
        // A null factory means no InfoController exists for this release. It is reported as 029
        // with the release string.
        if (factory == null) {
            throw new DetectOperationException (
                "msg.j2ee.tools.detector.029", new String[] {getRelease ()});
        }
        
        InfoControllerIF ic = factory.createInfoController (j2eeDataModel, jumpDataModel);
        // The controller writes to the same logger as this operation.
        ic.setLogger (log);
        
        trc.info (this.getClass (), "Calling InfoController to determine profiles");
        
        try {
            ic.determineProfileParams (getFilePath (), this.varInfos);
        }
        catch (DiagException ice) {
            // Only a DiagException is wrapped, as 030 with the cause attached. Other exceptions
            // propagate unchanged.
            throw new DetectOperationException ("msg.j2ee.tools.detector.030", (String[])null, ice);
        }
        
        // These success messages are reached only if no exception was thrown.
        log.info (this.getClass (), "msg.j2ee.tools.detector.031");
        log.info (this.getClass (), "msg.j2ee.tools.detector.032");
        
        trc.exiting (this.getClass ());
    }

    /**
     * Returns whether the macroprocessor of the DOM parser is On/OFF.
     * @return macroprocessor on/off status
     */
    public boolean isMacroprocessorOn() {
        return macroprocessorOn;
    }

    /**
     * Sets the macroprocessor of the DOM parser to On/OFF (true/false).
     * @param status On/Off status to be set
     */
    public void setMacroprocessorOn(boolean status) {
        macroprocessorOn = status;
    }

    /**
     * Returns the J2EE Engine release of the system currently being processed.
     * @return String release of J2EE Engine.
     */
    private String getRelease () {
       // Valid only after execute() has assigned j2eeDataModel, otherwise it throws
       // NullPointerException.
       return j2eeDataModel.getRootJ2EEElement ().getStandardSystem ().getVersion ();
    }
    
    /**
     * Print a textual representation of the DetectProfileParamsOperation object
     * @param w PrintWriter for output printing
     * @param pad Formatting padding string
     */
    public void printTo (PrintWriter w, String pad) {
        w.println (this.toString () + "{");

        w.println (pad + "  " + "type=" + this.getType ());
        w.println (pad + "  " + "id=" + (this.getId () != null ? this.getId ():"null"));
        w.println (pad + "  " + "isAbstract=" + this.isAbstract ());
        w.println (pad + "  " + "description=" + this.getDescription ());

        w.println (pad + "  " + "filePath=" + this.filePath);
        w.println (pad + "  " + "varInfos=" + this.varInfos);
        
        w.println (pad + "  " + "}");
        w.println (pad + "}");
    }

    /**
     * Returns the path to the instance profile file to process.
     * @return Path to the instance profile file to process.
     */
    public String getFilePath () {
        return filePath;
    }

    /**
     * Returns the <code>DetectVariableInfo</code> instances representing
     * the variables to read from the file. 
     * @return Array contating the <code>DetectVariableInfo</code> instances 
     * representing the variables to read from the file.
     */
    public DetectVariableInfo[] getVarInfos () {
        // Returns a new array. Element order follows the set's iteration order, which is
        // unspecified for the HashSet the builder supplies.
        return
                (DetectVariableInfo[]) varInfos.toArray (new DetectVariableInfo[varInfos.size ()]);
    }
}
