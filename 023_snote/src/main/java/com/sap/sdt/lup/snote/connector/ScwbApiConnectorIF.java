/*
 * Contract for driving note work on a remote system: open a session with logon(), upload and
 * implement notes, read and confirm manual activities, check and perform revocation, then close
 * with logoff(). Each operation other than the session and system-id calls takes an
 * SnoteRequestIF.
 */
package com.sap.sdt.lup.snote.connector;

import com.sap.sdt.lup.snote.exceptions.ConfirmException;
import com.sap.sdt.lup.snote.exceptions.LogoffFailedException;
import com.sap.sdt.lup.snote.exceptions.LogonFailedException;
import com.sap.sdt.lup.snote.exceptions.NoteImplementationException;
import com.sap.sdt.lup.snote.exceptions.NoteRevokeException;
import com.sap.sdt.lup.snote.exceptions.QueueException;
import com.sap.sdt.lup.snote.exceptions.UploadException;
import com.sap.sdt.lup.snote.queue.ManualActivity;
import com.sap.sdt.lup.snote.request.SnoteRequestIF;

public interface ScwbApiConnectorIF {
	public void logon() throws LogonFailedException;
	public void logoff() throws LogoffFailedException;
	public String getSystemId();
	public void upload(SnoteRequestIF req) throws UploadException;
	/**
	 * In the RFC implementation this asks for pre- and post-processing activities together, while
	 * the next two ask for one side each.
	 */
	public ManualActivity[] getManualActivityQueue(SnoteRequestIF req) throws QueueException;
	public ManualActivity[] getPreProcessingQueue(SnoteRequestIF req) throws QueueException;
	public ManualActivity[] getPostProcessingQueue(SnoteRequestIF req) throws QueueException;
	public void confirmManualActivity(SnoteRequestIF req, ManualActivity activity) throws ConfirmException;
	public void notesImplement(SnoteRequestIF req) throws NoteImplementationException;
	public boolean canRevokePreProcessing(SnoteRequestIF req) throws NoteRevokeException;
	public boolean canRevokePostProcessing(SnoteRequestIF req) throws NoteRevokeException;
	/**
	 * In the RFC implementation this is the revoke check with neither the pre- nor the
	 * post-processing flag set.
	 */
	public boolean canRevoke(SnoteRequestIF req) throws NoteRevokeException;
	public void revoke(SnoteRequestIF req) throws NoteRevokeException;
}
