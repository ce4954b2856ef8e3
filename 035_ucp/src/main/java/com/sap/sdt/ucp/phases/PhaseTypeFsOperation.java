/*
 * Runs a set of file system operations described in the config file named by the inputFile
 * parameter. An FsOperationListBuilder turns that file into an operation list, using the taskName
 * parameter and a macro provider chosen by the macroHandler parameter. The whole list is validated
 * first, and operations execute only when no ParameterError was collected. Any collected errors
 * are logged one by one with a message key per error type, and then a PhaseValidationException
 * stops the phase.
 */
package com.sap.sdt.ucp.phases;

import com.sap.sdt.tools.var.MacroHandler;
import com.sap.sdt.tools.var.VariableHandlerReadIF;
import com.sap.sdt.ucp.tools.fso.FsOperationListIF;
import com.sap.sdt.ucp.tools.fso.builder.FsOperationListBuilder;
import com.sap.sdt.ucp.tools.param.ParameterConstantsIF;
import com.sap.sdt.ucp.tools.param.ParameterError;
import com.sap.sdt.ucp.tools.param.ParameterErrors;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.util.Iterator;

/**
 * The fso phase can be used to do all sort of basic file system operations. 
 * This implemmentation reads a config file, which must be specified as
 * (required) parameter. In this config file the operations will be specvified.
 *
 */
public class PhaseTypeFsOperation
    extends AbstractPhaseType
    implements ParameterConstantsIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeFsOperation.java#1 $";
    
    private static final String PARAM_INPUT_FILE_NAME = "inputFile";
    private static final String PARAM_TASK_NAME = "taskName";
    private final static String PARAM_MACRO_HANDLER = "macroHandler";
  
    private String getTaskName(){
        return getParameterValue(PARAM_TASK_NAME);
    }
    
    private VariableHandlerReadIF[] varHandler = null;

    public void execute() throws DiagException 
    {
        trc.info(getClass(), "Checking phase parameters: {0}", "inputDir, inputFile, taskName");
        checkParameters();
        //1. create operation list
        FsOperationListBuilder builder = new FsOperationListBuilder(getInputFile(PARAM_INPUT_FILE_NAME).getAbsolutePath(), getMacroHandler(), getInternalStatus());
        builder.setTaskName(getTaskName());
        
        trc.info(getClass(), "Building operation list..");
        FsOperationListIF operationList = builder.buildOperationList();
        log.info(getClass(), "msg.phase.0029");
        
        operationList.setLogger(log);
        
        ParameterErrors errors = new ParameterErrors();
        trc.info(getClass(), "Validating fso operations..");
        //2. validate operations in list 
        operationList.validate(errors);
        
        //if errors log and stop
        handleValidationErrors(errors);
      
        this.log.info(getClass(), "msg.phase.0030", ""+operationList.size());
        
        //3. do operations..
        trc.info(getClass(), "Starting operations execution..");
        operationList.execute();
        this.log.info(this.getClass(), "msg.phase.0032", "" + operationList.size());
        // The status becomes OK only after execute has returned; an exception thrown from execute
        // skips this line.
        phaseStatus.setToOk();
        
    }
    
    protected void handleValidationErrors(ParameterErrors errors)
    throws PhaseValidationException
    {
        // An empty error collection lets the phase go on without logging anything.
        if (!errors.isEmpty()) {
            logMessages(errors);
            throw new PhaseValidationException(getClass());
        }
    }
    
    // ---------------------------------------------------------------------

    protected void logMessages(ParameterErrors errors)
    {
        Iterator iterator = errors.iterator();
        ParameterError error = null;
        String msg = null;
        while (iterator.hasNext())
        {
            error = (ParameterError) iterator.next();
            
            // map the error type to its message key
            switch (error.getType())
            {
                case 0:
                    msg = "msg.phase.D005";
                    break;
                case 1:
                    msg = "msg.phase.D006";
                    break;
                case 2:
                    msg = "msg.phase.D007";
                    break;
                default :
                    this.log.warning(getClass(), "msg.phase.D010", "" + error.getType());
            }
            
            // Each error is logged with its activity name and parameter name as the message
            // arguments.
            this.log.error(
                getClass(), 
                msg, 
                error.getActivityName(), 
                error.getParameterName());
        }
    }
    
    // ---------------------------------------------------------------------
    
    /**
     * Checks whether all mandatory parameters are set.
     * 
     * @throws PhaseException
     */
    private void checkParameters()
        throws PhaseException
    {
        // macroHandler is optional and so is left out of the mandatory list.
        String[] paramNames = 
        {
            PARAM_INPUT_FILE_NAME,
            PARAM_TASK_NAME
        };
        
        this.checkParameters(paramNames);
        this.log.info(getClass(), "msg.phase.0011", "" + paramNames.length);
    }
    
    // ---------------------------------------------------------------------
    public MacroProviderIF getMacroHandler(){
      String macroHandler = getParameterValue(PARAM_MACRO_HANDLER);
      // Only the exact value variableHandler selects macros from the phase context's variable
      // handler; a missing value or any other value falls back to the data model's macro handler.
      if ( (macroHandler != null) 
       &&   ("variableHandler".equals(macroHandler))){
        return new MacroHandler(pcx.getVariableHandler());
      }
      return new com.sap.sdt.tools.model.MacroHandler(pcx.getDataModel());
    }
}
