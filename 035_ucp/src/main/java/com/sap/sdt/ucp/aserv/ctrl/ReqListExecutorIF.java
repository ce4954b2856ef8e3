/*
 * Contract for a service component that runs request lists once it has been given a request
 * description builder and a request executor. ServiceDirector sets the description builder first,
 * then the executor, and only then calls executeLists. Either setter may reject a builder with
 * ServiceMismatchException.
 */
package com.sap.sdt.ucp.aserv.ctrl;

import com.sap.sdt.ucp.aserv.exception.ExecutionAbortedException;
import com.sap.sdt.ucp.aserv.exception.ExecutionFailedException;
import com.sap.sdt.ucp.aserv.exception.ServiceMismatchException;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.util.List;

/**
* Execution of request lists.
* 
*/
public interface ReqListExecutorIF extends ServiceComponentIF {
	
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/ReqListExecutorIF.java#1 $";

	void setReqExecutor(ReqExecutorIF reqExecutor) throws ServiceMismatchException;
	
	void setReqDescBuilder(ReqDescBuilderIF reqDescBuilder) throws ServiceMismatchException;

	/**
	 * The restart flag, context and macro provider are handed through unchanged from
	 * ServiceDirector.execute.
	 */
	void executeLists(List reqLists, PhaseContextIF ctx, MacroProviderIF macroProvider, boolean restart) throws ExecutionFailedException, ExecutionAbortedException;
}
