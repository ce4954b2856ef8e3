/*
 * Base for operations that act on one archive. It holds the archive, a logger, a repeat flag, an
 * optional data model and a macro provider, and it supplies helpers that subclasses call from
 * execute(). Callers invoke either execute() or execute(boolean); the latter records the repeat
 * flag first, so the subclass can read it through isRepeat(). Failures in a subclass become
 * ExtractOperationException through generateExtractExecutionException, which also uses the
 * subclass's getOperationName(). The logger starts as a NullLogger, so log calls work before
 * setLogger is called.
 */
package com.sap.sdt.tools.extract;

import com.sap.sdt.tools.cfg.AbstractOperation;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.model.MacroHandler;
import com.sap.sdt.tools.param.ParameterConstantsIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.io.File;
import java.util.List;

/**
 * Base class for the operations that work on archives.
 */

abstract public class AbstractExtractOperation extends AbstractOperation implements
        MsgIdConstants, ExtractTraceIF, ParameterConstantsIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/AbstractExtractOperation.java#1 $";

    /** operation type for Extract task */
    private static final String TASK_TYPE = "extract";

    /** enumeration of allowed task types */
    protected static final String[] ALLOWED_TASK_TYPES = { TASK_TYPE };

    /**
     * Set through setRepeat or execute(boolean); subclasses read it with isRepeat to skip work
     * whose result already exists.
     */
    private boolean repeat = false;

    /**
     * Optional; getMacroHandler returns null while this stays null.
     */
    private DataModelIF model = null;

    private MacroProviderIF macroProvider = null;

    /** logger used for logging purposes */
    protected LoggerIF log = new NullLogger();

    /** archive object associated with the operation */
    protected ArchiveIF archive = null;

    /**
     * Package-private, so only classes in this package can subclass it; the id may be null.
     */
    AbstractExtractOperation(String type, ArchiveIF archive, String id, String[] allowedTaskTypes) {
        super(type,id,allowedTaskTypes);
        this.archive = archive;
    }

    /**
     * Delegates with a null id.
     */
    AbstractExtractOperation(String type, ArchiveIF archive, String[] allowedTaskTypes) {
        this(type,archive,null,allowedTaskTypes);
    }

    public void setLogger(LoggerIF _log) {
        this.log = _log;
    }

    public LoggerIF getLogger() {
        return log;
    }

    public void setRepeat(boolean b) {
        repeat = b;
    }
    
    public boolean isRepeat() {
        return repeat;
    }

    public abstract void execute() throws ExtractOperationException;

    /**
     * Stores the flag before delegating, so the subclass's execute() sees the new value.
     */
    public void execute(boolean repeat) throws ExtractOperationException {
        setRepeat(repeat);
        execute();
    }
    
    public abstract String getOperationName();
    
    /**
     * True only for a non-null, non-empty string, so an empty string counts as absent.
     */
    protected boolean present(String value) {
        return value != null && value.length() > 0;
    }
    
    protected SdtFile getSdtFile(String path, LoggerIF logger) {
        SdtFile sdtFile = new SdtFile(path);
        sdtFile.setLogger(logger);
        return sdtFile;
    }
    
    /**
     * Writes to the operation logger set through setLogger, not to the trace.
     */
    protected void logData(String msg, String[] params) {
        log.info(getClass(),msg,params);
    }
    
    /**
     * Message parameters are the operation name, the caller's params and the exception message,
     * e.g. Extract, then archive:a.sar, target_dir:t, then the exception's text. A DiagException
     * is kept as a child under one message id; any other exception is wrapped in a JavaException
     * under a second id.
     */
    protected ExtractOperationException generateExtractExecutionException(String params,Exception exception) {
        String[] messageParams = { getOperationName(),params, exception.getMessage() };
        if (exception instanceof DiagException) {
            return new ExtractOperationException("msg.sdt.tools.extract.029",
                            messageParams, (DiagException) exception);
        } else {
            return new ExtractOperationException("msg.sdt.tools.extract.030",
                     messageParams, new JavaException(exception));
        }
    }
         
    /**
     * Creates a new handler over the current data model on every call, or returns null when no
     * model is set.
     */
    protected MacroHandler getMacroHandler() {
        if (getDataModel() != null) {
            return new MacroHandler(getDataModel());
        }
        return null;
    }
    
    public DataModelIF getDataModel() {
        return this.model;
    }
    
    public void setDataModel(DataModelIF model)
    {
        this.model = model;
    }
    
    /**
     * Returns false at the first path that does not exist, and an empty list yields true. Each
     * element must be a String, or the cast fails.
     */
    protected boolean targetsExist(List filePaths) {
        File target = null;
        int length = filePaths.size();
        for (int i= 0; i < length; i++) {
            target = new File((String)filePaths.get(i));
            if (!target.exists()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Check if the targets (list of files with archive contents) do not exist.
     * @return true if none of the files exists.
     */
    protected boolean targetsNotExist(List filePaths) {
        // Stops at the first existing path. Like targetsExist, it returns true for an empty list,
        // which is the only case where both helpers are true.
        File target = null;
        int length = filePaths.size();
        for (int i= 0; i < length; i++) {
            target = new File((String)filePaths.get(i));
            if (target.exists()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Log an <code>info trace</code> with the given <code>msg</code>.
     */
    protected void trcInfo(String msg, String[] params) {
        // A null params array selects the trace overload that takes no arguments.
        if (params == null)
            trc.info(this.getClass(),msg);
        else
            trc.info(this.getClass(),msg,params);
    }
    
    /**
     * Log a <code>debug trace</code> with the given <code>msg</code>.
     */
    protected void trcDebug(String msg, String[] params) {
        // Uses the same null-based overload choice as trcInfo, at debug level.
        if (params == null)
            trc.debug(this.getClass(),msg);
        else
            trc.debug(this.getClass(),msg,params);
    }
    
    protected void setMacroProvider(MacroProviderIF macroProvider) {
    	this.macroProvider = macroProvider;
    }
    
    protected MacroProviderIF getMacroProvider() {
    	return macroProvider;
    }
}
