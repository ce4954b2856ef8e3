/*
 * Runs one phase of a request handler at a time instead of a whole operation. The operation passed
 * to the constructor is set on the handler and kept. Each dispatch method compares it by identity
 * against SDTRequestOperation constants to choose the handler call: init and do for forward
 * phases, initRevoke and revoke for revoke phases, and canRevoke for either. An operation that a
 * method does not cover raises NoSuchOperationException or NoSuchRevokeOperationException instead
 * of calling the handler.
 */
package com.sap.sdt.lup.ctrl.handler;

import com.sap.sdt.lup.ctrl.req.NoSuchOperationException;
import com.sap.sdt.lup.ctrl.req.NoSuchRevokeOperationException;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.handler.CanRevokeFailedException;
import com.sap.sdt.lup.handler.CheckFailedException;
import com.sap.sdt.lup.handler.ConfigureFailedException;
import com.sap.sdt.lup.handler.ExecutionFailedException;
import com.sap.sdt.lup.handler.ExtractionFailedException;
import com.sap.sdt.lup.handler.InitializationFailedException;
import com.sap.sdt.lup.handler.ParseFailedException;
import com.sap.sdt.lup.handler.PostExecutionFailedException;
import com.sap.sdt.lup.handler.PreExecutionFailedException;
import com.sap.sdt.lup.handler.ResetFailedException;
import com.sap.sdt.lup.handler.RevokeFailedException;
import com.sap.sdt.lup.handler.SDTRequestHandlerIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.request.UnparsedSDTRequestIF;

/**
 * 
 * This class provides invocation of a single handler methods, rather
 * the calling the complete operation. 
 */

public class SDTRequestHandlerMethodInvocator {

	/** The instance of the handler to be called. */
	private SDTRequestHandlerIF handler;
	/** The current operation */
	private SDTRequestOperation op;
	
	/**
	 * 
	 * Creates a new object. 
	 *
	 * @param handler The current handler
	 * @param op The current operation
	 */
	public SDTRequestHandlerMethodInvocator(SDTRequestHandlerIF handler, SDTRequestOperation op) {
		// The handler is told its operation here, once, before any of the phase methods below can
		// run.
		this.handler = handler;
		this.handler.setOperation(op);
		this.op = op;
	}
	
	/**
	 * Hands the handler only the request's XML element; the parsed request it returns is the type
	 * the other methods take.
	 */
	public SDTRequestIF parse(UnparsedSDTRequestIF request) throws ParseFailedException {
		return handler.parseSDTRequest(request.getXMLElement());
	}

	public void initOperation(SDTRequestIF req) throws InitializationFailedException,NoSuchOperationException {
		// RESET and every REVOKE_* operation fall through to NoSuchOperationException here,
		// because initialization exists only for the six forward phases.
		if (op == SDTRequestOperation.EXTRACT) {
			handler.initExtract(req);
		}
		else if (op == SDTRequestOperation.CONFIGURE) {
			handler.initConfigure(req);
		}
		else if (op == SDTRequestOperation.CHECK) {
			handler.initCheck(req);
		}
		else if (op == SDTRequestOperation.PRE_EXECUTE) {
			handler.initPreExecute(req);
		}
		else if (op == SDTRequestOperation.EXECUTE) {
			handler.initExecute(req);
		}
		else if (op == SDTRequestOperation.POST_EXECUTE) {
			handler.initPostExecute(req);
		}
		else {
			throw new NoSuchOperationException(op);
		}

	}
	public void doOperation(SDTRequestIF req) throws NoSuchOperationException, ExtractionFailedException, ConfigureFailedException, CheckFailedException, PreExecutionFailedException, ExecutionFailedException, PostExecutionFailedException, ResetFailedException {
		if (op == SDTRequestOperation.EXTRACT) {
			handler.extract(req);
		}
		else if (op == SDTRequestOperation.CONFIGURE) {
			handler.configure(req);
		}
		else if (op == SDTRequestOperation.CHECK) {
			handler.check(req);
		}
		else if (op == SDTRequestOperation.PRE_EXECUTE) {
			handler.preExecute(req);
		}
		else if (op == SDTRequestOperation.EXECUTE) {
			handler.execute(req);
		}
		else if (op == SDTRequestOperation.POST_EXECUTE) {
			handler.postExecute(req);
		} else if (op == SDTRequestOperation.RESET) {
			handler.reset(req);
		}
		else {
			throw new NoSuchOperationException(op);
		}
	}

	public boolean canRevokeOperation(SDTRequestIF req, ExecuteStatusInfoIF executeStatusInfo) throws CanRevokeFailedException,NoSuchRevokeOperationException {
		return canRevokeOperation(req,executeStatusInfo,op);
	}

	/**
	 * The op parameter shadows the field, which lets callers ask about any phase. A forward
	 * operation and its revoke counterpart map to the same check: EXECUTE and REVOKE_EXECUTE both
	 * reach canRevokeExecute.
	 */
	public boolean canRevokeOperation(SDTRequestIF req, ExecuteStatusInfoIF executeStatusInfo, SDTRequestOperation op) throws CanRevokeFailedException,NoSuchRevokeOperationException {
		boolean canRevoke = false;
		if (op == SDTRequestOperation.REVOKE_EXTRACT || op == SDTRequestOperation.EXTRACT ) {
			canRevoke = handler.canRevokeExtract(req);
		}
		else if (op == SDTRequestOperation.REVOKE_CONFIGURE  || op == SDTRequestOperation.CONFIGURE) {
			canRevoke = handler.canRevokeConfigure(req);
		}
		else if (op == SDTRequestOperation.REVOKE_CHECK  || op == SDTRequestOperation.CHECK) {
			canRevoke = handler.canRevokeCheck(req);
		}
		else if (op == SDTRequestOperation.REVOKE_PRE_EXECUTE  || op == SDTRequestOperation.PRE_EXECUTE) {
			canRevoke = handler.canRevokePreExecute(req);
		}
		else if (op == SDTRequestOperation.REVOKE_EXECUTE || op == SDTRequestOperation.EXECUTE) {
			// executeStatusInfo is dereferenced only on this branch. Its isCompleted value is
			// false for a partial execution, and that tells the handler whether execution ran
			// fully.
			canRevoke = handler.canRevokeExecute(req, executeStatusInfo.isCompleted());
		}
		else if (op == SDTRequestOperation.REVOKE_POST_EXECUTE  || op == SDTRequestOperation.POST_EXECUTE) {
			canRevoke = handler.canRevokePostExecute(req);
		}
		else {
			// RESET and any other operation end here.
			throw new NoSuchRevokeOperationException(op);
		}
		
		return canRevoke;
	}

	/**
	 * Unlike canRevokeOperation, only REVOKE_* operations are accepted here; a forward operation
	 * such as EXECUTE throws NoSuchOperationException.
	 */
	public void initRevokeOperation(SDTRequestIF req) throws InitializationFailedException,NoSuchOperationException {
		if (op == SDTRequestOperation.REVOKE_EXTRACT) {
			handler.initRevokeExtract(req);
		}
		else if (op == SDTRequestOperation.REVOKE_CONFIGURE) {
            handler.initRevokeConfigure(req);
        }
		else if (op == SDTRequestOperation.REVOKE_CHECK) {
			handler.initRevokeCheck(req);
		}
		else if (op == SDTRequestOperation.REVOKE_PRE_EXECUTE) {
			handler.initRevokePreExecute(req);
		}
		else if (op == SDTRequestOperation.REVOKE_EXECUTE) {
			handler.initRevokeExecute(req);
		}
		else if (op == SDTRequestOperation.REVOKE_POST_EXECUTE) {
			handler.initRevokePostExecute(req);
		}
		else {
			throw new NoSuchOperationException(op);
		}
	}
	
	public void revokeOperation(SDTRequestIF req, ExecuteStatusInfoIF executeStatusInfo) throws RevokeFailedException,NoSuchOperationException {
		// The branches are listed in reverse phase order. Each one compares op by identity, so
		// only one can match and the order has no effect.
		if (op == SDTRequestOperation.REVOKE_POST_EXECUTE) {
			handler.revokePostExecute(req);
		}
		else if (op == SDTRequestOperation.REVOKE_EXECUTE) {
			handler.revokeExecute(req, executeStatusInfo.isCompleted());
		}
		else if (op == SDTRequestOperation.REVOKE_PRE_EXECUTE) {
			handler.revokePreExecute(req);
		}
		else if (op == SDTRequestOperation.REVOKE_CHECK) {
			handler.revokeCheck(req);
		}
		else if (op == SDTRequestOperation.REVOKE_CONFIGURE) {
			handler.revokeConfigure(req);
		}
		else if (op == SDTRequestOperation.REVOKE_EXTRACT) {
			handler.revokeExtract(req);
		}
		else {
			throw new NoSuchOperationException(op);
		}

	}
	/**
	 * Calls reset directly without checking op, so it runs whatever operation the invocator was
	 * built with.
	 */
	public void reset(SDTRequestIF req) throws ResetFailedException {
		handler.reset(req);
	}
}
