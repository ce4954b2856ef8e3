package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.handler.SDTRequestHandlerIF;

/**
 * Interface of Software Component request handler. The request handler executes all the steps of a request:
 * extract, check, and execute.
 * Once a method throws an Exception, the operation should be completely undone if possible, because no following
 * method will be invoked. After the extract and check method invocation, the method reset should be called 
 * once independent of the success or fail of the extract and check operation.
 * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF
 */
public interface SpamRequestHandlerIF extends SDTRequestHandlerIF
{
    /**
     * Initializes for a prepare message job. To perform an initializaion,
     * implementations receive the request that should be handled.
     *
     * @param request The request that should be handled.
     *
     * @throws SpamInitializationFailedException If the request handler cannot be initialized.
     */
    public void initExtract(SpamRequestIF request) throws SpamInitializationFailedException;
    
    /**
     * Initializes for a check job. To perform an inizalization,
     * implementations receive the request that should be executed.
     *
     * @param request The request that should be handled.
     *
     * @throws SpamInitializationFailedException If the request handler cannot be initialized.
     */
    public void initCheck(SpamRequestIF request) throws SpamInitializationFailedException;
    
    /**
     * Initializes for an execution job. To perform an inizalization,
     * implementations receive the request that should be executed.
     *
     * @param request The request that should be handled.
     *
     * @throws SpamInitializationFailedException If the request handler cannot be initialized.
     */
    public void initExecute(SpamRequestIF request) throws SpamInitializationFailedException;
    
    /**
     * Initializes for a undoExecution job. To perform an inizalization,
     * implementations receive the request that should be executed.
     *
     * @param request The request that should be handled.
     *
     * @throws SpamInitializationFailedException If the request handler cannot be initialized.
     */
    public void initRevoke(SpamRequestIF request) throws SpamInitializationFailedException;
    
    /**
     * Initializes for a prepare message job. To perform an initializaion,
     * implementations receive the request that should be handled.
     *
     * @param request The request that should be handled.
     *
     * @throws SpamInitializationFailedException If the request handler cannot be initialized.
     */
    public void initExtract(SpamUpdateRequestIF request) throws SpamInitializationFailedException;
    
    /**
     * Initializes for a check job. To perform an inizalization,
     * implementations receive the request that should be executed.
     *
     * @param request The request that should be handled.
     *
     * @throws SpamInitializationFailedException If the request handler cannot be initialized.
     */
    public void initCheck(SpamUpdateRequestIF request) throws SpamInitializationFailedException;
    
    /**
     * Initializes for an execution job. To perform an inizalization,
     * implementations receive the request that should be executed.
     *
     * @param request The request that should be handled.
     *
     * @throws SpamInitializationFailedException If the request handler cannot be initialized.
     */
    public void initExecute(SpamUpdateRequestIF request) throws SpamInitializationFailedException;
    
    /**
     * Initializes for a undoExecution job. To perform an inizalization,
     * implementations receive the request that should be executed.
     *
     * @param request The request that should be handled.
     *
     * @throws SpamInitializationFailedException If the request handler cannot be initialized.
     */
    public void initRevoke(SpamUpdateRequestIF request) throws SpamInitializationFailedException;
    
    /**
     * Initializes for a prepare message job. To perform an initializaion,
     * implementations receive the request that should be handled.
     *
     * @param request The request that should be handled.
     *
     * @throws SpamInitializationFailedException If the request handler cannot be initialized.
     */
    public void initExtract(MtTpMaintainRequestIF request) throws SpamInitializationFailedException;
    
    /**
     * Initializes for a check job. To perform an inizalization,
     * implementations receive the request that should be executed.
     *
     * @param request The request that should be handled.
     *
     * @throws SpamInitializationFailedException If the request handler cannot be initialized.
     */
    public void initCheck(MtTpMaintainRequestIF request) throws SpamInitializationFailedException;
    
    /**
     * Initializes for an execution job. To perform an inizalization,
     * implementations receive the request that should be executed.
     *
     * @param request The request that should be handled.
     *
     * @throws SpamInitializationFailedException If the request handler cannot be initialized.
     */
    public void initExecute(MtTpMaintainRequestIF request) throws SpamInitializationFailedException;
    
    /**
     * Initializes for a undoExecution job. To perform an inizalization,
     * implementations receive the request that should be executed.
     *
     * @param request The request that should be handled.
     *
     * @throws SpamInitializationFailedException If the request handler cannot be initialized.
     */
    public void initRevoke(MtTpMaintainRequestIF request) throws SpamInitializationFailedException;
    
    /**
     * Extract all MTPs from the patch archive file and apply configuration MTPs
     * 
     * @param request     represents the corresponding Request
     */
    public void extract(SpamRequestIF request) throws SpamExtractionFailedException;
    
    /**
     * Extract all MTPs from the patch archive file and apply configuration MTPs
     * 
     * @param request     represents the corresponding Request
     */
    public void extract(SpamUpdateRequestIF request) throws SpamExtractionFailedException;
    
    /**
     * Extract all MTPs from the para file and apply configuration
     * 
     * @param request     represents the corresponding Request
     */
    public void extract(MtTpMaintainRequestIF request) throws SpamExtractionFailedException;
    
    /**
     * Checks whether the target SAP system is basically in a state to allow support package
     * implementation. Provides definite facts coming from CTC and about the task that the administrator
     * has to perform in order to resolve non-fatal problems.
     *
     * @param request     represents the corresponding Request
     */
    public void check(SpamRequestIF request) throws SpamCheckFailedException ;
    
    /**
     * Checks whether the target SAP system is basically in a state to allow support package
     * implementation. Provides definite facts coming from CTC and about the task that the administrator
     * has to perform in order to resolve non-fatal problems.
     *
     * @param request     represents the corresponding Request
     */
    public void check(SpamUpdateRequestIF request) throws SpamCheckFailedException ;
    
    /**
     * Checks the configuration MTPs from the para file
     * 
     * @param request     represents the corresponding Request
     */
    public void check(MtTpMaintainRequestIF request) throws SpamCheckFailedException ;
    
    /**
     * Executes the SP implementation procedure. Support is provided by spam tool
     *
     * @param request represents the corresponding request
     */
    public void execute(SpamRequestIF request) throws SpamExecutionFailedException;
    
    /**
     * Executes the SP implementation procedure. Support is provided by spam tool
     *
     * @param request represents the corresponding request
     */
    public void execute(SpamUpdateRequestIF request) throws SpamExecutionFailedException;
    
    /**
     * Executes the configuration MTPs from the para file
     * 
     * @param request     represents the corresponding Request
     */
    public void execute(MtTpMaintainRequestIF request) throws SpamExecutionFailedException;
    
    /**
     * Resets the handler after the extract and check operations.
     * 
     * @param request     represents the corresponding Request
     * @throws SpamResetFailedException
     */
    public void reset(SpamRequestIF request) throws SpamResetFailedException;
    
    /**
     * Resets the handler after the extract and check operations.
     * 
     * @param request     represents the corresponding Request
     * @throws SpamResetFailedException
     */
    public void reset(SpamUpdateRequestIF request) throws SpamResetFailedException;
    
    /**
     * Checks whether a backout of a previously installed spam version is possible.
     * If a backout spam version differs from the {@link SpamRequestIF} backout spam version
     * e.g. caused by modifications its instantiation must be set in the
     * {@link SpamCanRevokeFailedException}.
     *
     * @param request the {@link SpamRequestIF}
     * @throws SpamCanRevokeFailedException the SpamVersion of the backout possibility differs
     *                                   from that one of the {@link SpamRequestIF}.
     */
    public boolean canRevoke(SpamRequestIF request) throws SpamCanRevokeFailedException;
    
    /**
     * Checks whether a backout of a previously installed spam version is possible.
     * If a backout spam version differs from the {@link SpamUpdateRequestIF} backout spam version
     * e.g. caused by modifications its instantiation must be set in the
     * {@link SpamCanRevokeFailedException}.
     *
     * @param request the {@link SpamUpdateRequestIF}
     * @throws SpamCanRevokeFailedException the SpamVersion of the backout possibility differs
     *                                   from that one of the {@link SpamUpdateRequestIF}.
     */
    public boolean canRevoke(SpamUpdateRequestIF request) throws SpamCanRevokeFailedException;
    
    /**
     * Revokes an installed support package/kernel revision in case of an problem during
     * the MTP deployment step. 
     * 
     * @param request
     */
    public void revoke(SpamRequestIF request) throws SpamRevokeFailedException;
    
    /**
     * Revokes an installed support package/kernel revision in case of an problem during
     * the MTP deployment step. 
     * 
     * @param request
     */
    public void revoke(SpamUpdateRequestIF request) throws SpamRevokeFailedException;
}
