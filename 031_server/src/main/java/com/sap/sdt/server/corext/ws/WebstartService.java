package com.sap.sdt.server.corext.ws;

import com.sap.sdt.server.core.services.GuiService;
import com.sap.sdt.server.corext.BuiltinService;

/**
 * Administrative module to provide SDT GUI for Java Web Start.
 */
public class WebstartService extends BuiltinService {

  /** Service name of Web Start service */
  private static final String NAME = "WebstartService";

  /** Resource bundle of Web Start service */
  private static final String RESOURCES = "com.sap.sdt.server.corext.ws.resources.Resources";


  /**
   * Hidden constructor for singleton.
   */
  private WebstartService() {
    // NAME is the service name handed to the base service.
    super(NAME);
  }


  /**
   * Returns the one and only instance of <code>WebstartService</code>,
   * creating it on first call.
   */
  public static WebstartService getInstance() {
    if (instance == null) instance = new WebstartService();
    return instance;
  }


  /**
   * Creates a new Web Start manager.
   * This method has no side effects.
   * @param gS Service which uses Web Start service
   */
  public WebstartManager getWebstartManager(GuiService gS) {
    // A new manager is returned on every call, so jnlpFile, title, description and icon are never
    // shared between callers.
    return new WebstartManager(this, gS);
  }


  @Override
  protected String getDefaultResources() {
    // Names the resource bundle the base service loads by default.
    return RESOURCES;
  }


  /** One and only instance of <code>WebstartService</code> */
  private static WebstartService instance = null;
}
