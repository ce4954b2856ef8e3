/*
 * Service endpoint interface for six remote operations, each taking one request wrapper and
 * returning one response wrapper; Binding_Stub is the implementation that carries the calls over
 * the binding.
 */
package com.sap.sdt.lup.snote.ws.proxy;

import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiCinstQueueGet;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiCinstQueueGetResponse;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiConfirmManActivity;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiConfirmManActivityResponse;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesCanRevoke;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesCanRevokeResponse;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesImplement;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesImplementResponse;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesRevoke;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesRevokeResponse;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiUploadNotes;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiUploadNotesResponse;

/**
 * Extending java.rmi.Remote lets RemoteException report transport failures, and extending
 * javax.xml.rpc.Stub means implementations also offer the JAX-RPC stub property methods.
 */
public interface SCWB_API extends java.rmi.Remote, javax.xml.rpc.Stub {

  /**
   * Every operation declares RemoteException, so callers must catch or propagate it for each call.
   */
  public ScwbApiCinstQueueGetResponse scwbApiCinstQueueGet( ScwbApiCinstQueueGet parameters) throws java.rmi.RemoteException;
  public ScwbApiConfirmManActivityResponse scwbApiConfirmManActivity( ScwbApiConfirmManActivity parameters) throws java.rmi.RemoteException;
  public ScwbApiNotesCanRevokeResponse scwbApiNotesCanRevoke( ScwbApiNotesCanRevoke parameters) throws java.rmi.RemoteException;
  public ScwbApiNotesImplementResponse scwbApiNotesImplement( ScwbApiNotesImplement parameters) throws java.rmi.RemoteException;
  public ScwbApiNotesRevokeResponse scwbApiNotesRevoke( ScwbApiNotesRevoke parameters) throws java.rmi.RemoteException;
  public ScwbApiUploadNotesResponse scwbApiUploadNotes( ScwbApiUploadNotes parameters) throws java.rmi.RemoteException;
}
