package com.sap.sdt.ucp.aserv.ctrl;

import com.sap.sdt.ucp.aserv.exception.ExecutionAbortedException;
import com.sap.sdt.ucp.aserv.exception.ExecutionFailedException;
import com.sap.sdt.ucp.aserv.exception.ServiceMismatchException;
import com.sap.sdt.ucp.phases.PhaseContextIF;

/**
 * Abstract base class for executor which checks the service name upon 
 * execution and passes the request to the executeRequest method.
 */
public abstract class AbstractReqExecutor extends AbstractServiceComponent implements ReqExecutorIF, MsgIdConstants {

	/** 
	 * Static field to indicate the RCS revision, module, date of the last 
	 * modification.
	 */
	public static final String		RCSINFO 		= "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/AbstractReqExecutor.java#1 $";

	/**
	 * Default constructor.
	 */
	public AbstractReqExecutor() {
		super();
	}
	
	/**
	 * Checks that the service names match.
	 * If not, this throws an exception.
	 * @param other Request description which is checked for the service name.
	 * @throws ExecutionAbortedException When the service names do not match.
	 */
	protected void checkRequestForExecution(ReqDescIF other)
	throws ExecutionAbortedException {
		// The service names must match exactly; String.equals is case-sensitive.
		if (!getServiceName().equals(other.getServiceName())) {
			throw new ExecutionAbortedException(getServiceName(), new ServiceMismatchException(this, other));
		}
	}
	
	/**
	 * Executes the given request. Does the checks and initiates calling the 
     * abstract method executeRequest.
	 * @param reqDesc the request
	 * @param ctx the phase context
	 * @throws ExecutionFailedException when the execution fails for some reason
	 * @throws ExecutionAbortedException when the execution is aborted
	 */
	public final void execute(
		ReqDescIF reqDesc, 
		PhaseContextIF ctx)
		throws ExecutionFailedException, ExecutionAbortedException {
			// The check runs before executeRequest, so a description for another service never
			// reaches the subclass.
			checkRequestForExecution(reqDesc);
			executeRequest(reqDesc, ctx);
			// The completion message is written only when executeRequest returned without an
			// exception.
			log.info(this.getClass(),
				"msg.ucp.aserv.ctrl.0010", 
				reqDesc.getId(), getServiceName());		
	}
	
	/**
	 * Template method for the actual phase execution to be implemented by subclasses.
	 * @param reqDesc the request
	 * @param ctx the phase context
	 * @throws ExecutionFailedException when the execution fails for some reason
	 * @throws ExecutionAbortedException when the execution is aborted
	 */
	protected abstract void executeRequest(ReqDescIF reqDesc, PhaseContextIF ctx)
	throws ExecutionFailedException, ExecutionAbortedException;
 
	/**
	 * Backward compatible - ignores the restart mode
	 */
	public boolean initialize(PhaseContextIF ctx, boolean restartFlag) throws ExecutionFailedException, ExecutionAbortedException {
		// The restart flag is dropped, so a restart behaves like a normal initialization unless a
		// subclass overrides this method.
		return initialize(ctx);	
	}
    /**
	 * Initializes the Executor with a phase context.
	 * @param ctx the phase context still valid after initialization
	 * @return true if phase initialization is possible and false else
	 */
	public boolean initialize(PhaseContextIF ctx)
	throws ExecutionFailedException, ExecutionAbortedException {
		// Returns false by default, meaning phase initialization is not possible unless a subclass
		// overrides this method.
		return false;	
	}
	
	/**
	 * Deinitializes the Executor with a phase context.
	 * @param ctx the phase context still valid after finalization
	 * @return true if phase finalization is possible and false else
	 * @throws ExecutionAbortedException
	 * @throws ExecutionFailedException
	 */
	public boolean finalize(PhaseContextIF ctx)
	throws ExecutionFailedException, ExecutionAbortedException {
		// This overload takes a phase context, so it is not Object.finalize() and the garbage
		// collector never calls it. It returns false unless a subclass overrides it.
		return false;
	}
}
