/*
 * Gives service operations shared access to a ServiceContextIF for logging, data-model checks and
 * progress reporting. A logger and a log id can be set on each operation; when they are not set,
 * the getters fall back to the context's values. validateVariable makes two checks on the J2EE
 * data model and reports every failure as a DiagException, so callers handle one exception type.
 */
package com.sap.sdt.j2ee.tools.service;

import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.usecaseexec.context.SDTExecutionProgressObserverIF;

/**
 * Base class for service operations using the architecture services offered by {@link ServiceContextIF}.
 * 
 */

public class AbstractServiceOperation {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/service/AbstractServiceOperation.java#1 $";
    
    private ServiceContextIF serviceContext;
    /**
     * Optional per-operation logger; while it is null, getLogger uses the context's logger.
     */
    private LoggerIF logger;
    protected TracerIF trc = TracerAdmin.getTracer();
    
    private String logId;
    
    public AbstractServiceOperation( ServiceContextIF serviceContext) {
        this.serviceContext = serviceContext;
    }
    
    protected ServiceContextIF getServiceContext()
    {
        return this.serviceContext;
    }

    /**
     * @param logger the Logger
     */
    public void setLogger(LoggerIF logger) {
        this.logger = logger;
    }
    
    protected TracerIF getTracer() {
        return this.trc;
    }

    /**
     * @return the Logger
     */
    protected LoggerIF getLogger() {
        // The fallback applies only when a context exists; with no logger set and a null context
        // the method returns null.
        if (logger == null && getServiceContext() != null) {
            return getServiceContext().getLogger();
        } else {
            return logger;
        }
    }

    /**
     * @param logId the log id -- should be service name
     */
    public void setLogId(String logId) {
        this.logId = logId;
    }
    
    protected String getLogId() {
        // An id given through setLogId takes precedence; otherwise this reads the context's id,
        // which throws if the context is null.
        return (logId != null) ? logId : serviceContext.getLogId();
    }
    
    protected void validateVariable(String varName) throws DiagException {
        try {
            // First check: the variable must have a valid value in the data model; second check:
            // its resolved value must not be null.
            if (!serviceContext.getJ2eeDataModel().hasValidValue(varName)) {
                throw new DiagException("msg.j2ee.services.003", new String[]{varName});
            }
            Object value = serviceContext.getJ2eeDataModel().getDescendantValue(varName);
            if (value == null) {
                // Value is always null on this path, so the second parameter becomes the string
                // "null".
                throw new DiagException("msg.j2ee.services.004", new String[]{varName, "" + value});
            }
        } catch (DataModelException e) {
            trc.error(getClass(), e);
            throw new DiagException("msg.j2ee.services.003", new String[]{varName});
        }
    }

    protected void setProgressMessage(String msgID, String ... msgParams) {
        // With no observer the message is neither resolved nor traced.
        SDTExecutionProgressObserverIF observer = serviceContext.getProgressObserver();
        if (observer != null) {
            String message = MessageProvider.getMessage(msgID, msgParams);
            trc.debug(getClass(), "Set progress messages to [{0}]", message);
            observer.setProgressDetails(message);
        }

    }
}
