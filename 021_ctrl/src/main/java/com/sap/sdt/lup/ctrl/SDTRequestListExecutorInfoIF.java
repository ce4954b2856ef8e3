package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.request.SDTRequestListIF;
import com.sap.sdt.util.vers.VersionIF;

import java.util.List;
import java.util.Set;

/**
 * Provides information about the request list executor.
 */
public interface SDTRequestListExecutorInfoIF {

    /**
     * Returns the request types that this request list executor can handle. These are all request
     * types that valid handlers can be found for.
     * 
     * @return the request types
     */
    public Set<String> getRequestTypes();

    /**
     * Lists all handler entries.
     * 
     * @return a list of the handler entries.
     */
    public List<HandlerEntry> getHandlerEntries();

    /**
     * Returns the version of the request handler for the given request type.
     * 
     * @param reqtype
     *            the request type.
     * @return the version of the request handler
     */
    public VersionIF getRequestHandlerVersion(String reqtype);

    /**
     * Checks if an instance of the request list is persisted on disk.
     * 
     * @return True, if the request list is persisted on disk.
     */
    public boolean hasPersistedRequestList();

    /**
     * Returns the request list associated with the executor. Note that the
     * {@code SDTRequestListExecutor} has to be initialized before this method can be invoked.
     * 
     * @return the instance of {@code SDTRequestList} associated with the executor
     */
    public SDTRequestListIF getRequestList();

    /**
     * Returns the ID of the request list associated with this instance of {@code SDTRequestListExecutorIF}.
     * 
     * @return the request list ID
     */
    public String getRequestListId();

    /**
     * Checks if the request list executor is initialized, meaning if a request list is connected to
     * it.
     * 
     * @return {@code true}, if the executor has been initialized, {@code false} otherwise
     */
    public boolean isInitialized();

    /**
     * Checks if one of the requests of the request list has been started, i.e. reached at least the
     * executing status.
     * 
     * @return {@code true}, if request list is started, {@code false} otherwise
     */
    public boolean hasStarted();

    /**
     * Checks if the request list has been completed. A request list is completed if all requests have
     * either been completed or aborted.
     * 
     * @return true, if request list has been completed, false otherwise
     */
    public boolean hasCompleted();

    /**
     * Checks if the request list has been reset successfully.
     * 
     * @return true, if request list has been reset
     */
    public boolean hasCompletedReset();

}
