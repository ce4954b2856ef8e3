/*
 * Base for managers that act for a BuiltinService. Each manager takes the service's resource
 * accessor and, by default, its logger and tracer. It keeps a list of observers that
 * notifyObservers calls with the manager and a client. showNotStarted uses the resources to show a
 * service-not-available error dialog on a client's root container.
 */
package com.sap.sdt.server.corext;

import com.sap.sdt.server.core.controls.SDTRootContainer;
import com.sap.sdt.server.core.resources.PropertyAdminIF;
import com.sap.sdt.server.core.services.controls.ErrorDialog;
import com.sap.sdt.server.core.services.resources.BuiltinResourceConstants;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

import java.util.Vector;

/**
 * This class serves as super class and provides a common set of functionality
 * for builtin managers.
 */
public abstract class BuiltinManager implements BuiltinResourceConstants {

  /**
   * Protects the constructor from external use.
   */
  protected BuiltinManager(BuiltinService service) {
    // Delegates so that all state is set in one place; callers that need a different logger or
    // tracer use the other constructor directly.
    this(service, service.getLogger(), service.getTracer());
  }


  protected BuiltinManager(BuiltinService service, LoggerIF logger,
      TracerIF tracer) {
    this.service = service;
    this.logger = logger;
    this.tracer = tracer;
    this.pA = service.getPropertyAdmin();
    this.observers = new Vector();
  }


  public final PropertyAdminIF getPropertyAdmin() {
    return pA;
  }


  public final void addObserver(BuiltinObserverIF observer) {
    synchronized (observers) {
      observers.add(observer);
    }
  }


  public final void removeObserver(BuiltinObserverIF observer) {
    synchronized (observers) {
      observers.remove(observer);
    }
  }


  public final void notifyObservers(ClientInfo clientInfo) {
    // Observers are called in registration order while the list lock is held, so an add or remove
    // from another thread waits until every observer has returned.
    synchronized (observers) {
      for (int i = 0; i < observers.size(); i++) {
        BuiltinObserverIF observer = (BuiltinObserverIF)observers.get(i);
        observer.notify(this, clientInfo);
      }
    }
  }


  protected final void showNotStarted(ClientInfo clientInfo) {
    showNotStarted(clientInfo.getPerspective());
  }


  protected final void showNotStarted(SDTRootContainer container) {
    String title = pA.get("SERVICE_NOT_AVAILABLE_TITLE");
    // The service key's name is filled into the message text.
    String text = pA.get("SERVICE_NOT_AVAILABLE", service.getKey().getName());
    ErrorDialog errorDialog = new ErrorDialog(title, text);
    container.showDialog(errorDialog.getPopup());
  }

  /**
   * referenced encapsulated builtin service.
   */
  protected BuiltinService service = null;

  /**
   * resource accessor, taken from the builtin service.
   */
  protected PropertyAdminIF pA = null;

  /**
   * Logger to use by this Manager.
   */
  protected LoggerIF logger = null;

  /**
   * Tracer to use by this Manager.
   */
  protected TracerIF tracer = null;

  /**
   * Created in the constructor and guarded by its own monitor wherever it is read or changed; like
   * the fields above, its null initializer runs before the constructor body and so does not undo
   * that assignment.
   */
  private Vector observers = null;

}
