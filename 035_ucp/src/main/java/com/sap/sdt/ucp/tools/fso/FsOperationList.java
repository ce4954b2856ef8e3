package com.sap.sdt.ucp.tools.fso;

import com.sap.sdt.tools.rec.ExecutionStatusIF;
import com.sap.sdt.ucp.tools.param.ParameterErrors;

/**
 * Operation list, executing operations sequentially. <br>
 * Operations within the list may depend on each other, but do not have to do so.  
 */
public class FsOperationList extends AbstractFsOperationList implements
        FsOperationConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/FsOperationList.java#1 $"; //$NON-NLS-1$

    /**
     * Kept as a non-final instance field rather than a static constant, so a subclass or instance
     * can assign a different name.
     */
    protected String OPERATION_NAME = "Sequential operation List";
    
    protected String OPERATION_NAME_PREFIX = "FsOperationListEntity_";
    
    /**
     * Constructor
     * 
     * @param status execution status
     * 
     */
    
    public FsOperationList(ExecutionStatusIF status) {
        super(status);
    }
    
    /**
     * Executes the operation list.
     * <p>
     * Informs the executions status about the execution of the list elements.
     * Each list element is told by a restart flag whether it was already <br>
     * executed before, so redundant work in case of retries can be avoided.
     * <p>
     * 
     * @throws FsoExecutionException if an error occurred within the execution of a list element
     * 
     */
    
    public void execute() throws FsoExecutionException {
        
        // reset the index
        setCurrentIndex(0);
        
        FsOperationIF operation = null;
        int index = 0;
        boolean executed = false;

        // go through the list
        while (hasNext()) {
            
            // get the element
            index = getCurrentIndex();
            // The status record is keyed by list position, so inserting, removing or reordering
            // operations between a run and its restart pairs the stored flags with the wrong
            // operations.
            String procId = OPERATION_NAME_PREFIX + index;
            // Read before getNextOperation, because that call moves the current index on.
            executed = getStatus().wasExecuted(procId);
            operation = getNextOperation();
            
            trcInfo(MsgIdConstants.TRC_OPERATION_LIST_04,
                    new String[] { operation.getOperationName(),
                            "" + executed });
            
            // execute element
            operation.execute(executed);
            
            // An entry already marked as executed is not marked again.
            if(!executed){
                getStatus().setToExecuted(procId);
            }
            
            logData(MsgIdConstants.MSG_OPERATION_LIST_04,
                    new String[] { operation.getOperationName(),
                            "" + index });
        }
    }

    /**
     * Validates the input parameters
     * 
     * @param errors Object collecting errors occurred during validation of 
     * the given parameters.
     * 
     */
    public void validate(ParameterErrors errors) {
        
        // reset the index
        setCurrentIndex(0);

        FsOperationIF operation = null;
        String operationID = null;
       
        while (hasNext()) {
            // Taken before getNextOperation advances the index, so the ID names the operation that
            // is validated next.
            operationID = OPERATION_NAME_PREFIX + getCurrentIndex();
            operation = getNextOperation();
            
            trcInfo(MsgIdConstants.TRC_OPERATION_LIST_02, 
                    new String[]{operation.getOperationName(), operationID});
            
            operation.validate(errors);            
        }       
    }

    /**
     * @return Name of the operation list element
     */
    public String getOperationName() {
       return OPERATION_NAME;
    }
}
