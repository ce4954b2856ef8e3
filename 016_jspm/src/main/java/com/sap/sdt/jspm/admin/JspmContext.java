package com.sap.sdt.jspm.admin;

import com.sap.sdt.jspm.tools.rec.ReinitializablePhaseRecorderIF;
import com.sap.sdt.tools.var.VariableAdminIF;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.AdminContextIF;
import com.sap.sdt.ucp.admin.ContextId;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.admin.PceContextIF;
import com.sap.sdt.ucp.admin.PceContextInfoIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.util.info.InfoProviderIF;
import com.sap.sdt.util.main.MainVersionIF;

import java.util.List;

/**
 * Implementation of the jspm package specific part of a JspmAdminContextIF.
 */
public class JspmContext implements JspmAdminContextIF {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/admin/JspmContext.java#1 $";

  private static final TracerIF trc = TracerAdmin.getTracer();

  /**
   * the parent context to which all get... calls are delegated
   */
  private AdminContextIF parentContext = null;

  private ReinitializablePhaseRecorderIF jspmRecorder = null;

  /**
   * The list of jspm configuration parameters.
   */
  private List plJspm = null;

  /**
   * Creates a new JspmContext with the given parent.
   * @param parent the parent context
   * @param jspmRecorder The phase recorder for JSPM.
   * @param plJspm the list of jspm configuration parameters.
   */
  protected JspmContext(AdminContextIF parent, ReinitializablePhaseRecorderIF jspmRecorder,
      List plJspm) {
    // A parent is required because every AdminContextIF call is delegated to it.
    if (parent == null) {
      throw new IllegalArgumentException(AdminTraceIF.ERR_MSG_001);
    }
    this.parentContext = parent;
    this.plJspm = plJspm;
    // This must run after parentContext is assigned. The setter also passes the recorder to the
    // parent's dialog factory.
    setJspmRecorder(jspmRecorder);
  }

  /**
   * Returns the reference to the recorder instance.
   * @return the reference to the recorder instance.
   */
  public ReinitializablePhaseRecorderIF getJspmRecorder() {
    return jspmRecorder;
  }

  /**
   * Sets the given reference as the recorder instance.
   * @param jspmRecorder the recorder to set.
   */
  public void setJspmRecorder(ReinitializablePhaseRecorderIF jspmRecorder) {
    this.jspmRecorder = jspmRecorder;
    // Setting a new recorder also replaces the dialog recorder, so both always use the same
    // instance.
    this.parentContext.getDialogFactory().setDialogRecorder(jspmRecorder);
  }

     /*
      * Delegating implementations of the AdminContextIF methods
      */

  public PceContextIF getPceContext() {
    return parentContext.getPceContext();
  }

  public ContextId getId() {
    return parentContext.getId();
  }

  public String getName() {
    return parentContext.getName();
  }

  public LoggerIF getLogger() {
    return parentContext.getLogger();
  }

  public FileSystemIF getFileSystem() {
    return parentContext.getFileSystem();
  }

  public VariableAdminIF getVariableAdmin() {
    return parentContext.getVariableAdmin();
  }

  public VariableHandlerIF getVariableHandler() {
    return parentContext.getVariableHandler();
  }

  public DialogFactoryIF getDialogFactory() {
    return parentContext.getDialogFactory();
  }

  public InfoProviderIF getInfoProvider() {
    return parentContext.getInfoProvider();
  }

  public PceContextInfoIF getExecutionInfo() {
    // A new JspmPceContext is built on every call, so changes to one instance are not seen by
    // later calls.
    JspmPceContext pceContextInfo = null;
    pceContextInfo = new JspmPceContext(parentContext.getExecutionInfo(), this.getJspmRecorder(),
        parentContext.getFileSystem().getParamDir());
    // The jspm parameters are applied only when a list was given. Otherwise the context keeps
    // whatever JspmPceContext sets up by default.
    if (plJspm != null) {
      pceContextInfo.setPceContextInfo(this.plJspm);
    }
    return pceContextInfo;
  }

  public void cleanup() {
    parentContext.cleanup();
  }

  public String getRequestedToolRelease() {
    return parentContext.getRequestedToolRelease();
  }

  public MainVersionIF getMainVersion() {
    return parentContext.getMainVersion();
  }
}
