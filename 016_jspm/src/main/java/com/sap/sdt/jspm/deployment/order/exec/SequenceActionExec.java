/*
 * Runs a deployment-order action by treating each parameter as a sequence name paired with a
 * sequence file. The file, taken relative to the CONFIGDIR entry of the shared operation info, is
 * turned into task sequences by a TaskSequencesProvider that uses the macro provider and the
 * OSCODE and DBCODE entries. Every parsed sequence whose name matches the parameter name, ignoring
 * case, is then executed. Parameters are handled in list order, and the first failure stops the
 * rest.
 */
package com.sap.sdt.jspm.deployment.order.exec;

import com.sap.sdt.j2ee.tools.tasksequences.SequenceIF;
import com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesIF;
import com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesProvider;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionParameterIF;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This class is responsible for executing the "SEQUENCE" actions from deployment orders.
 * 
 *  
 *
 */
class SequenceActionExec extends AbstractActionExec implements DeploymentOrderExecConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/exec/SequenceActionExec.java#1 $";
    
    /**
     * Tracer for the debug messages written before and after each sequence runs.
     */
    TracerIF trc = TracerAdmin.getTracer();
    
    /**
     * Logger kept in this class and reached through the overridden getLogger and setLogger below.
     * It is handed to every TaskSequencesProvider this class creates.
     */
    private LoggerIF logger = null;
    
    /**
     * Constructor of the class.
     * 
     * @param action Deployment order action to be executed
     * @param properties Parameters and objects needed for the execution
     * @param logger Logger for this action
     */
    SequenceActionExec(DeploymentOrderActionIF action, DeploymentOrderExecProperties properties, LoggerIF logger) {
        
        super(action, properties);
        // Dispatches to this class's setLogger override, so the logger ends up in the local field.
        setLogger(logger);
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.jspm.deployment.order.exec.AbstractActionExec#execute()
     */
    public void execute() throws DeploymentOrderExecException {
        executeSequenceAction(action);        
    }
    
    private void executeSequenceAction(DeploymentOrderActionIF action) throws DeploymentOrderExecException {
        //  for each parameter (we consider all parameters of the action as sequences):
        
        List<DeploymentOrderActionParameterIF> actionPar = action.getParameters();
        // An action with no parameters executes nothing and raises no error.
        for (DeploymentOrderActionParameterIF parameter : actionPar) {
            try{
                //   create sequences from the parameter value, which contains the sequences file name
                trc.debug(this.getClass(), "Creating sequences from file " + parameter.getValue());
                // The file is parsed anew for each parameter, even when two parameters name the
                // same file.
                List<SequenceIF> seq = createSequences(parameter.getValue());
                trc.debug(this.getClass(), "Start execution of sequence with name " + parameter.getName());

                //      execute sequence, whose name is the parameter name
                executeSequence(seq, parameter.getName());
                trc.debug(this.getClass(), "End execution of sequence with name " + parameter.getName());
            } catch (XMLException e) {
                // XML and build failures map to the build-error message, while runtime failures
                // map to the execute-error message. All three messages carry the action type, the
                // parameter name and the file name as arguments.
                DeploymentOrderExecException newEx = new DeploymentOrderExecException(MsgIdConstants.ERROR_BUILD_EXEC_ACTION,
                        new String[] { action.getType().toString(), parameter.getName(), parameter.getValue() });
                newEx.addChild(e);
                throw newEx;
            } catch (BuildException e) {
                DeploymentOrderExecException newEx = new DeploymentOrderExecException(MsgIdConstants.ERROR_BUILD_EXEC_ACTION,
                        new String[] { action.getType().toString(), parameter.getName(), parameter.getValue() });
                newEx.addChild(e);
                throw newEx;
            } catch (OperationException e) {
                DeploymentOrderExecException newEx = new DeploymentOrderExecException(MsgIdConstants.ERROR_EXECUTE_EXEC_ACTION,
                        new String[] { action.getType().toString(), parameter.getName(), parameter.getValue() });
                newEx.addChild(e);
                throw newEx;
            }
        }
    }

    /**
     * Copies the untyped collection into a typed list; an element that is not a SequenceIF would
     * raise a ClassCastException.
     */
    private List<SequenceIF> createSequences(String seqFile) throws XMLException, BuildException {
        TaskSequencesProvider taskSequencesProvider = createTaskSeqProvider(seqFile);
        TaskSequencesIF taskSequences = createTaskSequences(taskSequencesProvider);
        Collection collection = taskSequences.getSequences();
        List<SequenceIF> result = new ArrayList<SequenceIF>();
        for(Object seq : collection){
            result.add((SequenceIF)seq);
        }
        
        return result;
    }
    
    private TaskSequencesProvider createTaskSeqProvider(String seqFile) {
        // Resolves the file relative to the configuration directory; for example, CONFIGDIR "/cfg"
        // with value "seq.xml" gives "/cfg/seq.xml".
        File file = new SdtFile((File)properties.getOperationInfo().get("CONFIGDIR"), seqFile);
        TaskSequencesProvider taskSequencesProvider = new TaskSequencesProvider(file, properties.getOperationInfo());
        taskSequencesProvider.setLogger(logger);
        return taskSequencesProvider;
    }

    private TaskSequencesIF createTaskSequences(TaskSequencesProvider taskSequencesProvider) throws XMLException,
            BuildException {
        OSCode osCode = (OSCode)properties.getOperationInfo().get("OSCODE");
        DBCode dbCode = (DBCode)properties.getOperationInfo().get("DBCODE");
        // The macro provider, OS code and database code are passed through unchanged from the
        // shared properties. The provider uses them when it builds the sequences.
        TaskSequencesIF taskSequences = taskSequencesProvider.createTaskSequences(properties.getMacroProvider(), osCode, dbCode);
        return taskSequences;
    }
    
    /**
     * Runs every sequence whose name matches, in collection order, so duplicate names all execute.
     * If no name matches, the parameter does nothing.
     */
    private void executeSequence(List<SequenceIF> seq, String name) throws OperationException {
        for(SequenceIF sequenceIF : seq){
            if(sequenceIF.getName().equalsIgnoreCase(name)){
                sequenceIF.execute();
            }
        }
        
    }

    
    /**
     * Getter method for property logger
     *
     * @return Returns the logger.
     */
    @Override
    public LoggerIF getLogger() {
        // Returns the local field set by the constructor.
        return logger;
    }

    
    /**
     * Setter method for property logger
     * 
     * @param logger The logger to set.
     */
    @Override
    public void setLogger(LoggerIF logger) {
        this.logger = logger;
    }

}
