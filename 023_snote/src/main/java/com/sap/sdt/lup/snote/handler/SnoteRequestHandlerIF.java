/*
 * Declares the Snote-typed hooks for each handler phase, which AbstractSnoteRequestHandler reaches
 * after checking and casting a framework SDTRequestIF. The hooks fall into groups: initialisation
 * for each forward and revoke phase, can-revoke queries, revoke actions, and the forward phases
 * extract, check, pre-execute, execute and post-execute. Each group throws its own exception type,
 * which the base wrappers either pass on or wrap.
 */
package com.sap.sdt.lup.snote.handler;

import com.sap.sdt.lup.handler.SDTRequestHandlerIF;
import com.sap.sdt.lup.snote.exceptions.SnoteCanRevokeFailedException;
import com.sap.sdt.lup.snote.exceptions.SnoteCheckFailedException;
import com.sap.sdt.lup.snote.exceptions.SnoteExecutionFailedException;
import com.sap.sdt.lup.snote.exceptions.SnoteExtractionFailedException;
import com.sap.sdt.lup.snote.exceptions.SnoteInitializationFailedException;
import com.sap.sdt.lup.snote.exceptions.SnotePostExecutionFailedException;
import com.sap.sdt.lup.snote.exceptions.SnotePreExecutionFailedException;
import com.sap.sdt.lup.snote.exceptions.SnoteRevokeFailedException;
import com.sap.sdt.lup.snote.request.SnoteRequestIF;

/**
 * Extends the framework handler interface, so a concrete implementation must also provide the
 * SDTRequestIF methods, which extending AbstractSnoteRequestHandler supplies.
 */
public interface SnoteRequestHandlerIF extends SDTRequestHandlerIF {

	/**
	 * Forward initialisation hooks run through the base class's final init wrappers; a
	 * DiagException thrown here is rewrapped there with the handler class.
	 */
	void initExtract (SnoteRequestIF request) throws SnoteInitializationFailedException; 
	
	void initCheck (SnoteRequestIF request) throws SnoteInitializationFailedException; 
	
	void initPreExecute (SnoteRequestIF request) throws SnoteInitializationFailedException; 
	
	void initExecute(SnoteRequestIF request) throws SnoteInitializationFailedException; 
	
	void initPostExecute(SnoteRequestIF request) throws SnoteInitializationFailedException;
	
	/**
	 * Revoke-side initialisation hooks, one per phase, reached the same way as the forward ones.
	 */
	void initRevokePreExecute (SnoteRequestIF request) throws SnoteInitializationFailedException; 
	
	void initRevokeCheck(SnoteRequestIF request) throws SnoteInitializationFailedException;
	
	void initRevokeExecute(SnoteRequestIF request) throws SnoteInitializationFailedException; 

	void initRevokeExtract(SnoteRequestIF request) throws SnoteInitializationFailedException; 
	
	void initRevokePostExecute(SnoteRequestIF request) throws SnoteInitializationFailedException; 
	
	/************** CAN REVOKE ***************/
	
	boolean canRevokeExtract(SnoteRequestIF request) throws SnoteCanRevokeFailedException;
	
	/**
	 * Like canRevokeExtract above, these report whether a phase can be undone, and the base
	 * wrappers return the boolean unchanged.
	 */
	boolean canRevokeCheck(SnoteRequestIF request) throws SnoteCanRevokeFailedException;
	
	boolean canRevokePreExecute(SnoteRequestIF request) throws SnoteCanRevokeFailedException;
	
	boolean canRevokePostExecute(SnoteRequestIF request) throws SnoteCanRevokeFailedException;
	
	/**
	 * Called from the base class's two-argument canRevokeExecute.
	 */
	boolean canRevokeExecute(SnoteRequestIF request) throws SnoteCanRevokeFailedException;
	
	/************** REVOKE ***************/
	
	void revokeExtract(SnoteRequestIF request) throws SnoteRevokeFailedException;
	
	/**
	 * Revoke hooks undo a phase; the base wrappers reject a non-Snote request with
	 * SnoteRevokeFailedException before any of these runs.
	 */
	void revokeCheck(SnoteRequestIF request) throws SnoteRevokeFailedException;
	
	void revokePreExecute(SnoteRequestIF request) throws SnoteRevokeFailedException;
	
	void revokePostExecute(SnoteRequestIF request) throws SnoteRevokeFailedException;
	
	/**
	 * Reached from the base class's two-argument revokeExecute.
	 */
	void revokeExecute(SnoteRequestIF request) throws SnoteRevokeFailedException;
	
	/************** EXTRACT ***************/
	void extract(SnoteRequestIF request) throws SnoteExtractionFailedException;
	
	/************** CHECK ***************/
	void check(SnoteRequestIF request) throws SnoteCheckFailedException;
	
	/************** PRE EXECUTION ***************/
	void preExecute(SnoteRequestIF request) throws SnotePreExecutionFailedException;
	
	/************** POST EXECUTION ***************/
	void postExecute(SnoteRequestIF request) throws SnotePostExecutionFailedException;
	
	/************** EXECUTION ***************/
	void execute(SnoteRequestIF request) throws SnoteExecutionFailedException;
	
}
