/*
 * Adapts the framework's generic request-handler calls to hooks that take an Snote request.
 * parseSDTRequest turns an XML element whose type attribute is abapNTRequest into a SnoteRequest
 * bound to the inherited file system. Every other public method checks that the incoming
 * SDTRequestIF is a SnoteRequestIF, casts it and passes it to the same-named overload declared in
 * SnoteRequestHandlerIF, which a concrete subclass implements. Each group maps failures to its own
 * exception type: init methods to SnoteInitializationFailedException, can-revoke and revoke
 * methods to their own wrappers, and the five forward phases to their phase exceptions, while a
 * phase exception from the hook passes through as it is.
 */
package com.sap.sdt.lup.snote.handler;

import com.sap.sdt.lup.handler.AbstractSDTRequestHandler;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.snote.exceptions.SnoteCanRevokeFailedException;
import com.sap.sdt.lup.snote.exceptions.SnoteCheckFailedException;
import com.sap.sdt.lup.snote.exceptions.SnoteExecutionFailedException;
import com.sap.sdt.lup.snote.exceptions.SnoteExtractionFailedException;
import com.sap.sdt.lup.snote.exceptions.SnoteInitializationFailedException;
import com.sap.sdt.lup.snote.exceptions.SnoteParseFailedException;
import com.sap.sdt.lup.snote.exceptions.SnotePostExecutionFailedException;
import com.sap.sdt.lup.snote.exceptions.SnotePreExecutionFailedException;
import com.sap.sdt.lup.snote.exceptions.SnoteRevokeFailedException;
import com.sap.sdt.lup.snote.request.SnoteRequest;
import com.sap.sdt.lup.snote.request.SnoteRequestIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * The SDTRequestIF-typed wrappers, all final except revokeExtract, hold the type check, and the
 * SnoteRequestIF-typed overloads are left for a subclass, which then supplies only the phase
 * logic.
 */
public abstract class AbstractSnoteRequestHandler extends AbstractSDTRequestHandler implements SnoteRequestHandlerIF {
	
	protected AbstractSnoteRequestHandler( LoggerIF log ) {
		super( log );
	}
	
	protected AbstractSnoteRequestHandler() {
		super();
	}

	/**
	 * Accepts only elements typed abapNTRequest; for example an element with type="xyz" fails with
	 * a SnoteParseFailedException carrying "xyz", while a matching element is handed whole to the
	 * SnoteRequest constructor.
	 */
	public SDTRequestIF parseSDTRequest(XMLElementIF elem) throws SnoteParseFailedException{
		
		try {
			String requestType = elem.getAttrString( "type" );
			
			if (!requestType.equals("abapNTRequest")) {
				throw new SnoteParseFailedException(requestType);
			}
				
			// The new request receives whatever file system the base handler returns at the moment
			// of parsing.
			return new SnoteRequest(elem, super.getFileSystem());	
				
		} catch (DiagException e) {
			// A DiagException from reading the attribute or from building the request is wrapped
			// together with the element that caused it.
			throw new SnoteParseFailedException(elem, e);
		}
	}
		
	/**
	 * Hands a SnoteRequestIF to the subclass's initExtract hook; any other request type is
	 * reported by its getType value.
	 */
	public final void initExtract(SDTRequestIF req) throws SnoteInitializationFailedException {
		try {
			if (!(req instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(req.getType());
			}
			// The cast is what selects the SnoteRequestIF overload; passing the uncast req would
			// resolve back to this same method and recurse without end.
			initExtract((SnoteRequestIF) req);
			return;
		}
		catch (DiagException e) {
			// A DiagException raised in the try block is rewrapped with the concrete handler
			// class, so the report names the subclass rather than this base class.
			throw new SnoteInitializationFailedException(this.getClass(), e);
		}
	}
	
	/**
	 * Same guard, cast and wrapping as initExtract, aimed at the check phase's initialisation
	 * hook.
	 */
	public final void initCheck(SDTRequestIF req) throws SnoteInitializationFailedException {
		try {
			if (!(req instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(req.getType());
			}
			initCheck((SnoteRequestIF) req);
			return;
		}
		catch (DiagException e) {
			throw new SnoteInitializationFailedException(this.getClass(), e);
		}
	}	
	
	/**
	 * Initialisation for the pre-execute phase, reaching the subclass through the same cast.
	 */
	public final void initPreExecute(SDTRequestIF req) throws SnoteInitializationFailedException {
		try {
			if (!(req instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(req.getType());
			}
			initPreExecute((SnoteRequestIF) req);
			return;
		}
		catch (DiagException e) {
			throw new SnoteInitializationFailedException(this.getClass(), e);
		}
	}
	
	/**
	 * Initialisation for the execute phase; a wrong request type is reported by its type string.
	 */
	public final void initExecute(SDTRequestIF req) throws SnoteInitializationFailedException {
		try {
			if (!(req instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(req.getType());
			}
			initExecute((SnoteRequestIF) req);
			return;
		}
		catch (DiagException e) {
			throw new SnoteInitializationFailedException(this.getClass(), e);
		}
	}
	
	/**
	 * Initialisation for the post-execute phase, the last of the five forward-phase init wrappers.
	 */
	public final void initPostExecute(SDTRequestIF req) throws SnoteInitializationFailedException {
		try {
			if (!(req instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(req.getType());
			}
			initPostExecute((SnoteRequestIF) req);
			return;
		}
		catch (DiagException e) {
			throw new SnoteInitializationFailedException(this.getClass(), e);
		}
	}
	
	/**
	 * The five revoke-side init wrappers from here on repeat the forward pattern, each reaching
	 * the matching initRevoke hook.
	 */
	public final void initRevokePreExecute(SDTRequestIF req) throws SnoteInitializationFailedException {
		try {
			if (!(req instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(req.getType());
			}
			initRevokePreExecute((SnoteRequestIF) req);
			return;
		}
		catch (DiagException e) {
			throw new SnoteInitializationFailedException(this.getClass(), e);
		}
	}
	
	/**
	 * Revoke-side initialisation for the check phase.
	 */
	public final void initRevokeCheck(SDTRequestIF req) throws SnoteInitializationFailedException {
		try {
			if (!(req instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(req.getType());
			}
			initRevokeCheck((SnoteRequestIF) req);
			return;
		}
		catch (DiagException e) {
			throw new SnoteInitializationFailedException(this.getClass(), e);
		}
	}
	
	/**
	 * Revoke-side initialisation for the execute phase.
	 */
	public final void initRevokeExecute(SDTRequestIF req) throws SnoteInitializationFailedException {
		try {
			if (!(req instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(req.getType());
			}
			initRevokeExecute((SnoteRequestIF) req);
			return;
		}
		catch (DiagException e) {
			throw new SnoteInitializationFailedException(this.getClass(), e);
		}
	}
	
	/**
	 * Revoke-side initialisation for the extract phase.
	 */
	public final void initRevokeExtract(SDTRequestIF req) throws SnoteInitializationFailedException {
		try {
			if (!(req instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(req.getType());
			}
			initRevokeExtract((SnoteRequestIF) req);
			return;
		}
		catch (DiagException e) {
			throw new SnoteInitializationFailedException(this.getClass(), e);
		}
	}
	
	/**
	 * Revoke-side initialisation for the post-execute phase.
	 */
	public final void initRevokePostExecute(SDTRequestIF req) throws SnoteInitializationFailedException {
		try {
			if (!(req instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(req.getType());
			}
			initRevokePostExecute((SnoteRequestIF) req);
			return;
		}
		catch (DiagException e) {
			throw new SnoteInitializationFailedException(this.getClass(), e);
		}
	}
	
	/** ---------------------- CAN REVOKE --------------------------*/
	
	public final boolean canRevokeExtract(SDTRequestIF request) throws SnoteCanRevokeFailedException {
		// The type mismatch is thrown and caught inside this method, so the caller sees only a
		// SnoteCanRevokeFailedException built from the rejected request.
		try {
			if (!(request instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(request.getType());
			}
			// Returns the hook's answer as is; whether the extract phase can be undone is decided
			// entirely by the subclass.
			return canRevokeExtract((SnoteRequestIF) request);
		} catch (SnoteInitializationFailedException initEx) {
			throw new SnoteCanRevokeFailedException(request, initEx);
		}
	}	
	
	/**
	 * Same pattern for the check phase, returning the hook's boolean unchanged.
	 */
	public final boolean canRevokeCheck(SDTRequestIF request) throws SnoteCanRevokeFailedException {
		try {
			if (!(request instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(request.getType());
			}
			return canRevokeCheck((SnoteRequestIF) request);
		} catch (SnoteInitializationFailedException initEx) {
			throw new SnoteCanRevokeFailedException(request, initEx);
		}
	}	
	
	/**
	 * Same pattern for the pre-execute phase.
	 */
	public final boolean canRevokePreExecute(SDTRequestIF request) throws SnoteCanRevokeFailedException {
		try {
			if (!(request instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(request.getType());
			}
			return canRevokePreExecute((SnoteRequestIF) request);
		} catch (SnoteInitializationFailedException initEx) {
			throw new SnoteCanRevokeFailedException(request, initEx);
		}
	}
	
	/**
	 * Same pattern for the post-execute phase.
	 */
	public final boolean canRevokePostExecute(SDTRequestIF request) throws SnoteCanRevokeFailedException {
		try {
			if (!(request instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(request.getType());
			}
			return canRevokePostExecute((SnoteRequestIF) request);
		} catch (SnoteInitializationFailedException initEx) {
			throw new SnoteCanRevokeFailedException(request, initEx);
		}
	}
	
	/**
	 * Reaches the one-argument canRevokeExecute hook declared in SnoteRequestHandlerIF.
	 */
	public final boolean canRevokeExecute(SDTRequestIF request, boolean completed) throws SnoteCanRevokeFailedException {
		try {
			if (!(request instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(request.getType());
			}
			return canRevokeExecute((SnoteRequestIF) request);
		} catch (SnoteInitializationFailedException initEx) {
			throw new SnoteCanRevokeFailedException(request, initEx);
		}
	}
	
	/** ---------------------- REVOKE --------------------------*/
	
	public void revokeExtract(SDTRequestIF request) throws SnoteRevokeFailedException {
		// Not final, so a subclass overriding this method replaces the type check along with the
		// delegation.
		try {
			if (!(request instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(request.getType());
			}
			revokeExtract((SnoteRequestIF) request);
			return;
		} catch (SnoteInitializationFailedException initEx) {
			// A wrong request type surfaces as SnoteRevokeFailedException carrying that request.
			throw new SnoteRevokeFailedException(request, initEx);
		}
	}	
	
	/**
	 * Undo for the check phase, with the same type check and wrapping as revokeExtract.
	 */
	public final void revokeCheck(SDTRequestIF request) throws SnoteRevokeFailedException {
		try {
			if (!(request instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(request.getType());
			}
			revokeCheck((SnoteRequestIF) request);
			return;
		} catch (SnoteInitializationFailedException initEx) {
			throw new SnoteRevokeFailedException(request, initEx);
		}
	}

	/**
	 * Undo for the pre-execute phase.
	 */
	public final void revokePreExecute(SDTRequestIF request) throws SnoteRevokeFailedException {
		try {
			if (!(request instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(request.getType());
			}
			revokePreExecute((SnoteRequestIF) request);
			return;
		} catch (SnoteInitializationFailedException initEx) {
			throw new SnoteRevokeFailedException(request, initEx);
		}
	}
	
	/**
	 * Undo for the post-execute phase.
	 */
	public final void revokePostExecute(SDTRequestIF request) throws SnoteRevokeFailedException {
		try {
			if (!(request instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(request.getType());
			}
			revokePostExecute((SnoteRequestIF) request);
			return;
		} catch (SnoteInitializationFailedException initEx) {
			throw new SnoteRevokeFailedException(request, initEx);
		}
	}
	
	/**
	 * Reaches the one-argument revokeExecute hook declared in SnoteRequestHandlerIF.
	 */
	public final void revokeExecute(SDTRequestIF request, boolean completed) throws SnoteRevokeFailedException {
		try {
			if (!(request instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(request.getType());
			}
			revokeExecute((SnoteRequestIF) request);
			return;
		} catch (SnoteInitializationFailedException initEx) {
			throw new SnoteRevokeFailedException(request, initEx);
		}
	}
	
	/** ---------------------- EXTRACTION --------------------------*/
	
	public final void extract(SDTRequestIF req) throws SnoteExtractionFailedException {
		// A SnoteExtractionFailedException from the hook is caught first and rethrown, so it
		// reaches the caller exactly as the hook built it; any other DiagException is wrapped in a
		// new SnoteExtractionFailedException.
		try {
			if (!(req instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(req.getType());
			}
			extract((SnoteRequestIF) req);
			return;	
		} catch (SnoteExtractionFailedException e) {
			throw e;
		} catch (DiagException e) {
			throw new SnoteExtractionFailedException(e);
		}
	}	
	
	/** ---------------------- CHECK --------------------------*/
	
	public final void check(SDTRequestIF req) throws SnoteCheckFailedException {
		// Runs the subclass's check hook; its SnoteCheckFailedException passes through, and any
		// other DiagException becomes one.
		try {
			if (!(req instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(req.getType());
			}
			check((SnoteRequestIF) req);
			return;	
		} catch (SnoteCheckFailedException e) {
			throw e;
		} catch (DiagException e) {
			throw new SnoteCheckFailedException(e);
		}
	}
	
	/** ---------------------- PRE EXECUTION --------------------------*/
	
	public final void preExecute(SDTRequestIF req) throws SnotePreExecutionFailedException {
		// Runs the pre-execute hook; the catch order keeps the hook's own
		// SnotePreExecutionFailedException from being wrapped a second time.
		try {
			if (!(req instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(req.getType());
			}
			preExecute((SnoteRequestIF) req);
			return;
		} catch (SnotePreExecutionFailedException e) {
			throw e;
		} catch (DiagException e) {
			throw new SnotePreExecutionFailedException(e);
		}
	}
	
	/** --------------------------------- POST EXECUTION ----------------------------------- */
	
	public final void postExecute(SDTRequestIF req) throws SnotePostExecutionFailedException {
		// Runs the post-execute hook, passing its own exception through and wrapping any other
		// DiagException.
		try {
			if (!(req instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(req.getType());
			}
			postExecute((SnoteRequestIF) req);
			return;
		} catch (SnotePostExecutionFailedException e) {
			throw e;
		} catch (DiagException e) {
			throw new SnotePostExecutionFailedException(e);
		}
	}
	
	/** ------------------------------------ EXECUTION ------------------------------------ */
	
	public final void execute(SDTRequestIF req) throws SnoteExecutionFailedException {
		// Runs the execute hook with the same two-level catch, so callers only ever see
		// SnoteExecutionFailedException from this path.
		try {
			if (!(req instanceof SnoteRequestIF)) {
				throw new SnoteInitializationFailedException(req.getType());
			}
			execute((SnoteRequestIF) req);
			return;
		} catch (SnoteExecutionFailedException e) {
			throw e;
		} catch (DiagException e) {
			throw new SnoteExecutionFailedException(e);
		}
	}
}
