package com.sap.sdt.j2ee.tools.detector;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerException;
import com.sap.sdt.j2ee.tools.sysinfo.VariableUpdater;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.secstore.EncryptedPropertiesIF;
import com.sap.sdt.util.secstore.SecStoreFactoryIF;
import com.sap.sdt.util.string.SString;
import com.sap.sdt.util.validate.DetectVariableInfo;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Implements the Secure Store Property Detector operation. Used to detect values of secured
 * parameters from the Secure Store. Subclass of <code>AbstractDetectOperation</code>.
 *
 */
public class DetectSecStoreParamsOperation extends AbstractDetectOperation {

    /**
     * Version info
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/detector/DetectSecStoreParamsOperation.java#1 $";

    /** XML element name for the operation tag. */
    public final static String OP_TYPE                    = "readSecStore";

    /** Operation name used in diagnostic messages. */
    public final static String OPERATION_NAME             = "ReadSecStore";

    /** Flag indicating whether the macro processor of the DOM parser is ON or OFF. */
    private boolean macroprocessorOn  = false;
    
    /**
     * inputData is null for the ID-only and no-argument constructors. execute() iterates it, so it
     * must be set before execute() runs.
     */
    private Set inputData = null;
    
    /** The <code>J2EEDataModelIF</code> in use. */
    private J2EEDataModelIF  j2eeDataModel = null;

    /**
     * These are filled only through the setters and are passed to getEncryptedProperties as they
     * are, null included.
     */
    private String keyFile = null;
    private String secFile = null;
    private String sid = null;
    private String secLib = null;

    /**
     * Creates and initializes a new operation.
     * @param inputData Set containing the <code>DetectVariableInfo</code> instances to read.
     * @param opId Operation ID to assign.
     */
    public DetectSecStoreParamsOperation (Set inputData, String opId) {
        super (OP_TYPE, opId, ALLOWED_TASK_TYPES);
        this.inputData = inputData;
    }
    
    /**
     * Creates and initializes a new operation.
     * @param inputData Set containing the <code>DetectVariableInfo</code> instances to read.
     */    
    public DetectSecStoreParamsOperation (Set inputData) {
        this (inputData, null);
    }

    /**
     * Creates and initializes a new abstract operation.
     * @param opId Operation ID to assign.
     */    
    public DetectSecStoreParamsOperation (String opId) {
        this (null, opId);
    }
    
    /**
     * Creates and initializes a new abstract operation.
     */    
    public DetectSecStoreParamsOperation () {
        this (null, null);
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
        
        trc.info (this.getClass (), "Executing DetectSecStoreParamsOperation, inputData:",
            this.inputData.toArray ());

        // This must precede getRelease(), which reads j2eeDataModel. The info map must contain
        // J2EE_DATA_MODEL.
        j2eeDataModel =  (J2EEDataModelIF) info.get("J2EE_DATA_MODEL");            
        
        SecStoreFactoryIF factory = J2eeFactoryManager.getSecStoreFactory (getRelease ());
        if (factory == null) {
            throw new DetectOperationException (
                "msg.j2ee.tools.detector.029", new String[] {getRelease ()});
        }
        
        EncryptedPropertiesIF secStore = null;
        try {
            // Argument order is sid, secFile, keyFile, secLib.
            secStore = factory.getEncryptedProperties (sid, secFile, keyFile, secLib);
            // 034 is logged only once the store has opened.
            log.info (this.getClass (), "msg.j2ee.tools.detector.034");
        }
        catch (DiagException se) {
            throw new DetectOperationException ("msg.j2ee.tools.detector.035", (String[]) null, se);
        }
        
        try {
            // A failure here is wrapped with its cause attached. Variables already handled before
            // the failure are not pushed to the data model.
            updateVariables (secStore);
        }
        catch (SecureStoreDetectorException ssde) {
            throw new DetectOperationException ("Couldn't update variables", (String[]) null, ssde);
        }
        
        log.info (this.getClass (), "msg.j2ee.tools.detector.031");
        log.info (this.getClass (), "msg.j2ee.tools.detector.033");
        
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
       return j2eeDataModel.getRootJ2EEElement ().getStandardSystem ().getVersion ();
    }
    
    /**
     * Updates variables with data read from Secure Store.
     * @param secStore EncryptedPropertiesIF instance which provides access to 
     * properties of the Secure Store.
     * @throws SecureStoreDetectorException If a mandatory property cannot be read
     * or the variables cannot be updated.
     */
    private void updateVariables (EncryptedPropertiesIF secStore) throws SecureStoreDetectorException {
        trc.entering (this.getClass (), "updateVariables");
        String value = null;
        DetectVariableInfo vi = null;
        
        Set updatedProps = new HashSet ();
        
        for (Iterator iter = inputData.iterator (); iter.hasNext (); ) {
            // The reset stops a previous variable's value from carrying over when getProperty
            // throws.
            value = null;
            vi = (DetectVariableInfo) iter.next ();
            
            try {   
                value = secStore.getProperty (vi.getPath ());
            }
            catch (DiagException e) {
                // A read error on a mandatory variable aborts the whole run (036, with the cause).
                // For an optional variable it is treated like a missing value and gets warning
                // 045.
                if (vi.isMandatory ()) {
                    throw new SecureStoreDetectorException ("msg.j2ee.tools.detector.036", 
                            new String[] {vi.getName (), vi.getPath ()}, e);   
                }
                value = null;
            }
            
            // Only null counts as missing. An empty string is accepted as a found value.
            if (value != null) {
                //Handle JDBCDriverURL value - has to be converted from escaped.
                if (vi.getName ().equals ("/J2EE/DBSystem/JDBCDriverURL")) {
                    value = SString.revertEscapedChars (value);
                }
                // Only found values are marked secure and collected for the update.
                vi.setSecureVariable (true);
                vi.setValue (value);
                updatedProps.add (vi);
                log.info (this.getClass (), "msg.j2ee.tools.detector.039", vi.getName ());                
            }
            else if (vi.isMandatory ()) {
                // When this aborts, values already set on earlier DetectVariableInfo objects never
                // reach the data model, because the updater runs only after the loop.
                throw new SecureStoreDetectorException (
                    "msg.j2ee.tools.detector.036",                     
                    new String[] {vi.getName (), vi.getPath ()});
            }
            else getLogger ().warning (this.getClass (), "msg.j2ee.tools.detector.045", vi.getName (), vi.getPath ());
        }
        
        VariableUpdater variableUpdater;
        try {
            // The updater is created only when at least one value was found. If none were found,
            // the data model is left untouched.
            if (!updatedProps.isEmpty ()) {
                variableUpdater = new VariableUpdater (j2eeDataModel);
                variableUpdater.updateVariables (updatedProps);
            }
        }
        catch (InfoControllerException e) {
            throw new SecureStoreDetectorException (
                "Failed to update detected varibales' values in variable handler", e);
        }
                
        trc.exiting (this.getClass ());
    }

    /**
     * Sets the path to the secure store file.
     * @param secFile Path of file to be set.
     */
    public void setSecFile (String secFile) {
        this.secFile  = secFile;
    }

    /**
     * Sets the path to the library implementing secure store operations.
     * @param secLib Path of file to be set.
     */
    public void setSecLib (String secLib) {
        this.secLib  = secLib;
    }
    
    /**
     * Sets the path to the file where the encryption key for the secure store
     * is stored.
     * @param keyFile Path of file to be set.
     */
    public void setKeyFile (String keyFile) {
        this.keyFile  = keyFile;
    }    
    
    /**
     * Sets the SID of the System whose secure store will be used.
     * @param sid SID of the System to be set.
     */
    public void setSid (String sid) {
        this.sid  = sid;
    }

    /**
     * Print a textual representation of the DetectSecStoreParamsOperation object
     * @param w PrintWriter for output printing
     * @param pad Formatting padding string
     */
    public void printTo (PrintWriter w, String pad) {
        w.println (this.toString () + "{");

        w.println (pad + "  " + "type=" + this.getType ());
        w.println (pad + "  " + "id=" + (this.getId () != null ? this.getId ():"null"));
        w.println (pad + "  " + "isAbstract=" + this.isAbstract ());
        w.println (pad + "  " + "description=" + this.getDescription ());

        w.println (pad + "  " + "isMacroprocessorOn=" + this.isMacroprocessorOn ());
        
        w.println (pad + "  " + "}");
        w.println (pad + "}");
    }

}
