package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.ucp.pce.build.ActionIF;

/**
 * ActionExecutor returns failures as OKAY, RESTART, FAILED or STOPPED instead of throwing them.
 */
public interface ActionExecutorIF {
   
   /** CVS information string */
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ActionExecutorIF.java#1 $";
   
   /**
    * Set identation
    * @param ident String with spaces 
    */
   void setIdent(String ident);

   /**
    * Execute a given Action.
    * @param action ActionIF
    */
   ExitCode execute(ActionIF action);
   
   /**
    * Return the ExecutionContext responsible for the execution
    * @return ExecutionContextIF
    */
   ExecutionContextIF getExecutionContext();
}
