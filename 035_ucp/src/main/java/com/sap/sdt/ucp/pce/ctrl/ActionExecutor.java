/*
 * Runs one action. A container action has its list run by a list executor from ExecutorFactory,
 * and any other action goes to the context's phase executor. Around the run it traces and logs
 * start and end, and raises starting and finished events through the execution dialog. It then
 * maps the action's final state to an ExitCode. Each nesting level adds nextIdent to the
 * indentation, so nested traces indent deeper.
 */
package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.tools.event.StartingEvent;
import com.sap.sdt.tools.rec.StatusIF;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.build.ActionListContainerIF;
import com.sap.sdt.ucp.pce.build.ActionListIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Executes actions in a container, phases in modules or validators/tests.
 *
 */
public class ActionExecutor extends AbstractExecutor 
                            implements ActionExecutorIF
{
   
   /** CVS information string */ 
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ActionExecutor.java#1 $";

   private StartingEvent StartingEvent;
   
   /**
    * Constructor for this class
    *
    * @param _context execution context
    */
   protected ActionExecutor(final ExecutionContextIF _context) {
      super(_context);
   }


   /**
    * Execute a given Action.
    */
   public ExitCode execute(ActionIF action) {
      StartingEvent startingEvent;
      
      // In fast-forward mode only the trace wording changes to Searching; the same execution path
      // follows.
      if (eC.isFastForward())
         trc.info(getClass(), "{0}Searching  {1} {2} ...", 
               new Object[] {ident, action.getTypeStr(), action.getName()});
      else
         trc.info(getClass(), "{0}Executing  {1} {2} ...", 
            new Object[] {ident, action.getTypeStr(), action.getName()});
      log.info( getClass(), "msg.ctrl.0004", action.getTypeStr(), action.getName());
          
      startingEvent = eC.getExecutionDialog().raiseStartingEvent(action);

      if (action instanceof ActionListContainerIF) 
         executeListContainer(action);
      else
         executeClassRef(action);
      
      // A finished event is raised only when the dialog returned a starting event to pair it with.
      if (startingEvent != null)
         eC.getExecutionDialog().raiseFinishedEvent(action, startingEvent);
      
      // Only actions that neither finished ok nor were ignored count as failed; a stored
      // RestartRequestException returns RESTART before any error is logged.
      if (!action.isFinishedOk() && !action.isIgnored()) {
         
        if (action.hasException()
                && (action.getException() instanceof RestartRequestException))
           return ExitCode.RESTART;

        trc.info(getClass(), "{0}Terminated {1} {2} with error.",
           new Object[] {ident, action.getTypeStr(), action.getName()});
        log.error( getClass(), "msg.ctrl.0002", action.getName(), action.getTypeStr());

        // FAILED needs type 3 (the type Unit passes to its superclass), an error status and a
        // stored exception that is not an ExitRequestException; every other failure, such as an
        // abort, gives STOPPED.
        return (   (action.getType() == 3)
                     && (action.getStatus().isError()) 
                     && (action.hasException())  
                     && !(action.getException() instanceof ExitRequestException)) ?
                          ExitCode.FAILED :
                             ExitCode.STOPPED;
      }
                        
      trc.info(getClass(), "{0}Finished   {1} {2} successfully.",
         new Object[] {ident, action.getTypeStr(), action.getName()});
      log.info( getClass(), "msg.ctrl.0001", action.getName(), action.getTypeStr());
      return ExitCode.OKAY;
   }
   

   // Executes a container action
   private void executeListContainer(ActionIF action) {
      
      ActionListContainerIF alc = (ActionListContainerIF) action;
      ActionListIF al = alc.getActionList();
      ActionListExecutorIF ale = ExecutorFactory.getListExecutor(eC, al);
      // The child executor indents one step further than this one.
      ale.setIdent(ident + nextIdent);
      action.setToRun();
      try {
         ale.execute(action.isAutorun());
         // An unfinished list marks the container as error whatever its own status; otherwise the
         // container's status decides, checking abort first, then error, else ok.
         if (!al.isFinishedOK()) {
            action.setToError();
         }
         else {
            final StatusIF aStatus = action.getStatus();
            if (aStatus.isAbort()) action.setToAbort();
            else if (aStatus.isError())
              action.setToError();
            else
              action.setToOk();
         }
      }
      catch (DiagException e) {
         // The diagnostic is stored on the action, so execute() finds hasException set when
         // choosing the exit code.
         action.setToError(e);
      }
   }
   
   /**
    * Executes a class reference
    */
   private void executeClassRef(ActionIF action) {
      final PhaseExecutorIF pE = eC.getPhaseExecutor();

      // Without a phase executor the action is set to abort instead of being run.
      if (pE == null) {
         action.setToAbort();
         return;
      }

      pE.setIdent(ident + nextIdent);
      // The action's own restart flag is passed on unchanged.
      pE.execute(action, action.isRestart());
   }
   
   public ExecutionContextIF getExecutionContext() {
     return eC;
   }
   
}
