/*
 * Client stub for the six SCWB_API remote operations, built on the platform's dynamic stub base
 * class. Every method follows one path: it packs the request object and the expected response
 * class into a fresh two-slot parameter array, and registers the operation name and that array on
 * the inherited stub context. It then passes the context to the inherited transport binding and
 * reads the response out of the second slot. The parameter array is local to each call, while the
 * stub context and binding are inherited fields that every call reuses.
 */
package com.sap.sdt.lup.snote.ws.proxy;

import com.sap.engine.services.webservices.espbase.client.bindings.DynamicStubImpl;
import com.sap.engine.services.webservices.espbase.client.bindings.ParameterObject;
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

import java.rmi.RemoteException;

/**
 * Implements SCWB_API so callers can work through the interface; the stubContext and tBinding
 * fields it calls through come from DynamicStubImpl.
 */
public class Binding_Stub extends DynamicStubImpl implements SCWB_API {


  public Binding_Stub() {
  }

  /**
   * Slot 0 carries the request and slot 1 declares the response class; the operation name given to
   * the context matches this method's name.
   */
  public ScwbApiCinstQueueGetResponse scwbApiCinstQueueGet(ScwbApiCinstQueueGet parameters) throws RemoteException {
      ParameterObject[] _params = new ParameterObject[2];
      _params[0] = new ParameterObject();
      _params[0].parameterType = com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiCinstQueueGet.class;
      _params[0].parameterValue = parameters;
      _params[1] = new ParameterObject();
      _params[1].parameterType =  com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiCinstQueueGetResponse.class;
      // Slot 1 starts empty, and its value is what this method later returns.
      _params[1].parameterValue = null;
      // The operation and its parameter array go onto the context first, because the binding call
      // receives only that context.
      stubContext.setInvokedOperation( "scwbApiCinstQueueGet", _params);
      tBinding.call(stubContext);
      // Returns whatever the binding left in slot 1, or null if nothing was stored there; an
      // object of another class would fail the cast with ClassCastException.
      return (ScwbApiCinstQueueGetResponse) _params[1].parameterValue;
  }

  /**
   * Same request and response pattern as scwbApiCinstQueueGet, using the ScwbApiConfirmManActivity
   * pair and operation name.
   */
  public ScwbApiConfirmManActivityResponse scwbApiConfirmManActivity(ScwbApiConfirmManActivity parameters) throws RemoteException {
      ParameterObject[] _params = new ParameterObject[2];
      _params[0] = new ParameterObject();
      _params[0].parameterType = com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiConfirmManActivity.class;
      _params[0].parameterValue = parameters;
      _params[1] = new ParameterObject();
      _params[1].parameterType =  com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiConfirmManActivityResponse.class;
      _params[1].parameterValue = null;
      stubContext.setInvokedOperation( "scwbApiConfirmManActivity", _params);
      tBinding.call(stubContext);
      return (ScwbApiConfirmManActivityResponse) _params[1].parameterValue;
  }

  /**
   * Same pattern, using the ScwbApiNotesCanRevoke pair and operation name.
   */
  public ScwbApiNotesCanRevokeResponse scwbApiNotesCanRevoke(ScwbApiNotesCanRevoke parameters) throws RemoteException {
      ParameterObject[] _params = new ParameterObject[2];
      _params[0] = new ParameterObject();
      _params[0].parameterType = com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesCanRevoke.class;
      _params[0].parameterValue = parameters;
      _params[1] = new ParameterObject();
      _params[1].parameterType =  com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesCanRevokeResponse.class;
      _params[1].parameterValue = null;
      stubContext.setInvokedOperation( "scwbApiNotesCanRevoke", _params);
      tBinding.call(stubContext);
      return (ScwbApiNotesCanRevokeResponse) _params[1].parameterValue;
  }

  /**
   * Same pattern, using the ScwbApiNotesImplement pair and operation name.
   */
  public ScwbApiNotesImplementResponse scwbApiNotesImplement(ScwbApiNotesImplement parameters) throws RemoteException {
      ParameterObject[] _params = new ParameterObject[2];
      _params[0] = new ParameterObject();
      _params[0].parameterType = com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesImplement.class;
      _params[0].parameterValue = parameters;
      _params[1] = new ParameterObject();
      _params[1].parameterType =  com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesImplementResponse.class;
      _params[1].parameterValue = null;
      stubContext.setInvokedOperation( "scwbApiNotesImplement", _params);
      tBinding.call(stubContext);
      return (ScwbApiNotesImplementResponse) _params[1].parameterValue;
  }

  /**
   * Same pattern, using the ScwbApiNotesRevoke pair and operation name.
   */
  public ScwbApiNotesRevokeResponse scwbApiNotesRevoke(ScwbApiNotesRevoke parameters) throws RemoteException {
      ParameterObject[] _params = new ParameterObject[2];
      _params[0] = new ParameterObject();
      _params[0].parameterType = com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesRevoke.class;
      _params[0].parameterValue = parameters;
      _params[1] = new ParameterObject();
      _params[1].parameterType =  com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesRevokeResponse.class;
      _params[1].parameterValue = null;
      stubContext.setInvokedOperation( "scwbApiNotesRevoke", _params);
      tBinding.call(stubContext);
      return (ScwbApiNotesRevokeResponse) _params[1].parameterValue;
  }

  /**
   * Same pattern again; adding an operation means copying this shape with its own request class,
   * response class and operation name string.
   */
  public ScwbApiUploadNotesResponse scwbApiUploadNotes(ScwbApiUploadNotes parameters) throws RemoteException {
      ParameterObject[] _params = new ParameterObject[2];
      _params[0] = new ParameterObject();
      _params[0].parameterType = com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiUploadNotes.class;
      _params[0].parameterValue = parameters;
      _params[1] = new ParameterObject();
      _params[1].parameterType =  com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiUploadNotesResponse.class;
      _params[1].parameterValue = null;
      stubContext.setInvokedOperation( "scwbApiUploadNotes", _params);
      tBinding.call(stubContext);
      return (ScwbApiUploadNotesResponse) _params[1].parameterValue;
  }

}
