package com.sap.sdt.ucp.tools.fso;

import com.sap.sdt.tools.rec.ExecutionStatusIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.ucp.tools.param.ParameterErrors;

/**
 * <p>
 * Interface for FileSystemOperationList implementations.
 * </p>
 */
public interface FsOperationListIF extends LoggingEnabledIF {

    /**
     * Revision control info.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/FsOperationListIF.java#1 $"; //$NON-NLS-1$

    /**
     * Adds new operation to the list.
     *
     * @param op
     *            operation
     */
    public void addOperation(FsOperationIF op);

    /**
     * Removes operation from the list.
     *
     * @param op
     *            operation
     */
    public void removeOperation(FsOperationIF op);

    /**
     * Returns the next operation of the list.
     *
     * @return operation
     */
    public FsOperationIF getNextOperation();

    /**
     * Executes the operation list.
     *
     * @throws FsoExecutionException
     *             if an error occurred within the execution
     */
    public void execute() throws FsoExecutionException;

    /**
     * Checks for errors in input parameters of all operations in the list
     *
     * @param errors
     *            Object collecting all errors which occurred during input handling
     */
    public void validate(ParameterErrors errors);

    /**
     * Sets the execution status of the list
     *
     * @param rs
     *            execution status
     */
    public void setStatus(ExecutionStatusIF rs);

    /**
     * Returns the number of operations in the list
     *
     * @return number of operations
     */
    public int size();
}
