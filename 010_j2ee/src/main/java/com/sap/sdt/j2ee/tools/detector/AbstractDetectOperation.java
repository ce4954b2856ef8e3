package com.sap.sdt.j2ee.tools.detector;

import com.sap.sdt.tools.cfg.AbstractOperation;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.model.MacroHandler;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.io.File;
import java.util.List;

/**
 * Class to hold attributes common to all Detect operation sub-classes.
 * As a subclass of AbstractOperation, provides the prototype for the execute()
 * method that is invoked to carry out the Detector tool operation, as
 * well as a helper method to return the name of operation for inclusion in diagnostic messages.
 *
 */
public abstract class AbstractDetectOperation extends AbstractOperation
                                                      implements MsgIdConstants, DetectorTraceIF {

    /**
     * Version info
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/detector/AbstractDetectOperation.java#1 $";

    /**
     * Operation type
     */
    private final static String TASK_TYPE = "detect";

    /**
     * String array containing all allowed task types
     */
    protected final static String[] ALLOWED_TASK_TYPES = {TASK_TYPE};

    /** Flag indicating whether the Detect tool is being executed in repeat mode. */
    private boolean                repeat = false;

    /**
     * Data model for this operation. It stays null until setDataModel is called, and
     * getMacroHandler returns null while it is unset.
     */
    private DataModelIF model = null;

    /**
     * Macro provider instance.
     */
    private MacroProviderIF macroProvider = null;
    
    /**
     * Log writer object
     */
    protected LoggerIF     log    = new NullLogger();

    /**
     * Constructor accepting the type of the Operation, possibly its ID (may be <code>null</code> if operation is not abstract),
     * an array of strings containing allowed types of task. 
     * @param type Type of the operation.
     * @param id Operation ID, may be <code>null</code> if operation is not abstract.
     * @param allowedTaskTypes Array of strings containing allowed types of task.
     */
    AbstractDetectOperation (String type, String id, String[] allowedTaskTypes) {
        // The constructors are package-private, so only classes in this package can subclass this
        // one.
        super (type, id, allowedTaskTypes);
    }

    /**
     * Constructor accepting the type of the Operation and an array of strings containing allowed types of task. 
     * @param type Type of the operation.
     * @param allowedTaskTypes Array of strings containing allowed types of task.
     */
    AbstractDetectOperation (String type, String[] allowedTaskTypes) {
        this (type, null, allowedTaskTypes);
    }

    /**
     * Sets the LoggerIF implementation to be used by an operation to 
     * log its activities.
     * @param _log LoggerIF implementation
     */
    public void    setLogger (LoggerIF _log) {
        // No null check is made. A null logger replaces the default NullLogger and makes logData
        // and subclass logging throw NullPointerException.
        log = _log;
    }

    /**
     * Gets the LoggerIF implementation used by the operation
     * @return LoggerIF implementation retrieved
     */
    public LoggerIF getLogger () { return log; }

    /**
     * Sets the repeat flag for this operation. This is used to
     * signal repeat (or re-run) mode.
     * @param b Flag indicating whether operation is executed in repeat mode or not.
     */
    public void setRepeat (boolean b) {
        repeat = b;
    }

    /**
     * Returns a flag indicating whether the Detector tool is
     * being run in repeat (or re-run) mode.
     * @return Flag indicating whether Detector tool is being run in repeat mode.
     */
    public boolean isRepeat () {
        return repeat;
    }

    /**
     * Executes this operation and carries out its behavior.
     * @throws DetectOperationException If an error has occured during operation execution.
     */
    public abstract void execute () throws DetectOperationException;

    /**
     * Executes this operation and carries out its behavior.
     * @param  repeat Default condition indicating whether Detector tool is being re-run.
     * @throws DetectOperationException If an error has occured during operation execution.
     */
    public void execute (boolean repeat) throws DetectOperationException {
        // The flag is set before execute() so the subclass sees it through isRepeat(). It stays
        // set after execute() returns or throws.
        setRepeat (repeat);
        execute ();
    }

    /**
     * Returns the literal operation name for use in diagnostic messages.
     * @return Operation name string
     */
    public abstract String getOperationName ();
    
    /**
     * Returns <code>true</code> if the string passed as parameter is not
     * <code>null</code> and its length is greater than 0.
     * @param str String which is checked for non-emptiness.
     * @return Flag indicating whether the string is not empty.
     */
    protected boolean present (final String str) {
        // An empty string counts as absent but whitespace does not. For example, "" gives false
        // and " " gives true.
        return ((str != null) && (str.length () > 0));
    }

    /**
     * Returns the File object for the file specified.
     * @param txt The name of the file
     * @param log LoggerIF object
     * @return the File object (SdtFile)
     */
    protected SdtFile getSdtFile (String txt, LoggerIF log) {
        // The file is given the logger passed in, which may differ from this operation's own log
        // field.
        SdtFile file = new SdtFile (txt);
        file.setLogger (log);
        return file;
    }

    /**
     * This method is used to log the message and concrete data.
     * @param message message to be logged
     * @param data String array containing data
     */
    protected void logData (String message, String[] data) {
        log.info (this.getClass (), message, data);
    }

    /**
     * Generates an exception indicating an execution error. Exception thrown is a
     * <code>DetectOperationException</code> populated with the specified
     * message parameters. Invoking code is responsible for throwing the exception.
     * @param msgParams Message parameters describing exception.
     * @param cause Cause of exception.
     * @return DetectOperationException generated
     */
    protected DetectOperationException generateExecutionException (String msgParams, Exception cause) {
        // The parameter order is fixed: [0] operation name, [1] msgParams, [2] the cause's
        // message. The cause must not be null, because cause.getMessage() is called
        // unconditionally.
        final int LENGTH = 3;
        String[] params = new String[LENGTH];

        params[0] = getOperationName ();
        params[1] = msgParams;
        params[2] = cause.getMessage ();
        DetectOperationException ee = null;        

        // Only a DiagException is chained as the cause (message 028). Any other exception
        // contributes just its message text (message 027) and is not attached.
        if (cause instanceof DiagException) {
            ee = new DetectOperationException ("msg.j2ee.tools.detector.028", params, (DiagException) cause);
        }
        else {
            ee = new DetectOperationException ("msg.j2ee.tools.detector.027", params);
        }

        // The exception is returned rather than thrown, so the caller must throw it.
        return ee;
    }

    /**
     * Gets the <code>MacroHandler</code> for this operation 
     * @return MacroHandler for operation, or <code>null</code> if no data model is set
     */
    protected MacroHandler getMacroHandler () {
        // A new MacroHandler is built on every call and is not cached.
        MacroHandler mh = null ;
        if( getDataModel() != null)  {
            mh = new MacroHandler (getDataModel ());
        }
        return mh ;
    }


    /**
     * Gets the data model associated with this operation.
     * Return value is a <code>DataModelIF</code> object.
     * @return DataModelIF object associated with  this operation.
     */
    public DataModelIF getDataModel () {
        return model;
    }

    /**
     * Sets the data model associated with this operation.
     * Method argument is a <code>DataModelIF</code> object.
     * @param model DataModelIF object to be associated with this operation.
     */
    public void setDataModel (DataModelIF model) {
        this.model = model;
    }
    
    /**
     * Checks if files in the list passed as the parameter exist.
     * @param targetPaths List containing <code>String</code>s with full  paths to files
     * @return boolean <code>true</code> if files exist, <code>false</code> otherwise.
     */
    protected boolean targetsExist (List targetPaths) {
    	
    	File targetFile = null;
    	// An empty list gives true. The check stops at the first missing file. Elements must be
    	// Strings, or the cast throws ClassCastException.
    	int len = targetPaths.size ();
    	
    	for (int i = 0; i < len;  i++) {
    		targetFile = new File ((String)targetPaths.get (i));
    		if (! targetFile.exists ()) return false;
    	}
    	return true;
    }

    /**
     * Checks if files in the list passed as the parameter do not exist.
     * @param targetPaths List containing <code>String</code>s with full  paths to files
     * @return boolean <code>true</code> if files have not been found, <code>false</code> otherwise.
     */
    protected boolean targetsNotExist (List targetPaths) {
    	
    	File targetFile = null;
    	// An empty list also gives true here. For a list where some files exist and some don't,
    	// both this method and targetsExist return false, so they are not negations of each other.
    	int len = targetPaths.size ();
    	
    	for (int i = 0; i < len;  i++) {
    		targetFile = new File ((String)targetPaths.get (i));
    		if (targetFile.exists ()) return false;
    	}
    	return true;
    }

    /**
     * Traces a message to the Detector tool Trace. If data is supplied,
     * message is formatted to contain data (in place of placeholder arguments). 
     * @param msgId Message ID of trace message
     * @param data Array of strings containing data elements to replace placeholders ($(i)) in message.
     */
    protected void trcInfo (String msgId, String[] data) {    	
        // A null data array selects the overload without data, so placeholders in the message are
        // left unreplaced.
        if (data == null) {
            trc.info (this.getClass (), msgId);        	
        }
        else {
            trc.info (this.getClass (), msgId, data);
        }
    }

    /**
     * Traces a message to the Detector tool Trace. If data is supplied,
     * message is formatted to contain data (in place of placeholder arguments). 
     * @param msgId Message ID of trace message
     * @param data Array of strings containing data elements to replace placeholders ($(i)) in message.
     */
    protected void trcDebug (String msgId, String[] data) {    	
        if (data == null) {
            trc.debug (this.getClass (), msgId);        	
        }
        else {
            trc.debug (this.getClass (), msgId, data);
        }
    }

    /**
     * Sets the associated <code>MacroProviderIF</code> instance.
     * @param provider Associated <code>MacroProviderIF</code> instance.
     */
    protected void setMacroProvider (final MacroProviderIF provider) {
        // Stored as given. A null provider is accepted.
        macroProvider = provider;
    }
    
    /**
     * Returns the associated <code>MacroProviderIF</code> instance.
     * @return Associated <code>MacroProviderIF</code> instance.
     */
    protected MacroProviderIF getMacroProvider () {
        return macroProvider;
    }
}
