package com.sap.sdt.j2ee.tools.service;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.usecaseexec.context.SDTExecutionProgressObserverIF;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract Service class handling architecture services offered by {@link ServiceContextIF}.
 * Service implementation should be derived from this class.
 *
 */
public abstract class AbstractService {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/service/AbstractService.java#1 $";

    protected TracerIF trc = TracerAdmin.getTracer();

    private String serviceName;
    /**
     * Null until setServiceContext is called; every accessor below dereferences it, so calling one
     * earlier throws NullPointerException.
     */
    private ServiceContextIF serviceContext;

    public AbstractService(String serviceName) {
        this.serviceName = serviceName;
    }

    protected ServiceContextIF getServiceContext() {
        return serviceContext;
    }

    public void setServiceContext(ServiceContextIF serviceContext) {
        this.serviceContext = serviceContext;
    }

    public String getServiceName() {
        return serviceName;
    }

    protected LoggerIF getLogger() {
        return serviceContext.getLogger();
    }

    protected String getLogId() {
        // Falls back to the service name when the context has no log id.
        return (serviceContext.getLogId() != null) ? serviceContext.getLogId() : getServiceName();
    }

    protected VariableHandlerIF getVariableHandler() {
        return serviceContext.getVariableHandler();
    }

    protected FileSystemIF getFileSystem() {
        return serviceContext.getFileSystem();
    }

    protected J2EEDataModelIF getJ2EEDataModel() {
        return serviceContext.getJ2eeDataModel();
    }

    protected JumpDataModelIF getJumpDataModel() {
        return serviceContext.getJumpDataModel();
    }

    protected DialogFactoryIF getDialogFactory() {
        return serviceContext.getDialogFactory();
    }

    /**
     * Returns an <code>Map</code> containing operational information to be used
     * in connection with logging and executor.
     * @return an <code>Map</code> the information instance
     */
    protected Map getInfo() {
        // Relies on getOperationalInfo returning the same map on each call; otherwise the two
        // entries put here would not be in the map returned below. Both keys are overwritten on
        // every call.
        serviceContext.getOperationalInfo().put("LOG_ID_SUFFIX", getLogId());
        serviceContext.getOperationalInfo().put("LOG_DIR", getFileSystem().getLogDir());
        return serviceContext.getOperationalInfo();
    }

    /**
     * Creates a new map, where the key is the from keys, and the value is taken
     * from another map. The values of the keys map are the keys of the values map.
     * Example:
     *    keys   = {"key1" -> "a", "key2" -> "b"}
     *    values = {"a" -> "valueA", "b"  -> "valueB"}
     *    result = {"key1" -> "valueA", "key2" -> "valueB"}
     *
     * @param keys the properties keys map (key -> value)
     * @param values the properties values map (value -> real value )
     * @return the mapped properties
     */
    protected Map<String, String> mapKeyToValue(Map<String, String> keys, Map<String, String> values) {
        Map<String, String> keyValueMaping = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : keys.entrySet()) {
            // Keys whose mapped value is missing or null are dropped, so the result can have fewer
            // entries than keys. For example, keys {"k" -> "x"} with values {} gives {}.
            Object realValue = values.get(entry.getValue());
            if (realValue != null) {
                keyValueMaping.put(entry.getKey(), realValue.toString());
            }
        }
        return keyValueMaping;
    }

    /**
     * Adds a new check error
     *
     * @param msgId the message id
     * @param msgParams the message parameters
     */
    protected void addCheckError(String msgId, String[] msgParams) {
        // Errors are recorded under the service name, not the log id.
        serviceContext.addCheckError(getServiceName(), msgId, msgParams);
    }

    protected void setProgressMessage(String msgID, String ... msgParams) {
        SDTExecutionProgressObserverIF observer = serviceContext.getProgressObserver();
        // Progress reporting is optional; without an observer the message is not even formatted.
        if (observer != null) {
            String message = MessageProvider.getMessage(msgID, msgParams);
            trc.debug(getClass(), "Set progress messages to [{0}]", message);
            observer.setProgressDetails(message);
        }

    }

}
