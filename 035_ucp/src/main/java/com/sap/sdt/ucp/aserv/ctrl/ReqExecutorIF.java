package com.sap.sdt.ucp.aserv.ctrl;

import com.sap.sdt.ucp.aserv.exception.ExecutionAbortedException;
import com.sap.sdt.ucp.aserv.exception.ExecutionFailedException;
import com.sap.sdt.ucp.phases.PhaseContextIF;

/**
 * This interface forms the request executor.
 * The request execute get a request description object and produces
 * the action result.
 *
 */
public interface ReqExecutorIF
    extends ServiceComponentIF
{
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/ReqExecutorIF.java#1 $";

    /**
     * Executes the request description.
     *
     * @param reqDesc  the requests to be executed.
     * @throws ExecutionFailedException
     *     if the execution of the request failed.
     */
    public void execute( ReqDescIF reqDesc, PhaseContextIF ctx )
        throws ExecutionFailedException,
               ExecutionAbortedException;

     /**
      * Called once per executeLists, before any list. A true result only triggers a log message; a
      * failure stops executeLists before any request runs.
      */
     public boolean initialize( PhaseContextIF ctx, boolean restart )
         throws ExecutionFailedException,
                ExecutionAbortedException;

     /**
      * Called once after all lists, and only if none failed. It overloads Object.finalize() rather
      * than overriding it.
      */
     public boolean finalize( PhaseContextIF ctx )
         throws ExecutionFailedException,
                ExecutionAbortedException;
}
