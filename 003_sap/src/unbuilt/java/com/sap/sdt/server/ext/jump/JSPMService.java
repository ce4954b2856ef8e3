package com.sap.sdt.server.ext.jump;

import com.sap.sdt.server.ext.jump.adapter.JSPMAdapter;

/**
 * JSPM service.
 * 
 * 
 */
public class JSPMService extends AbstractJumpService
{
  // ------ Constants ------

  /**
   * Tool name.
   */
  private final static String NAME = "JSPM";

  /**
   * Adapter class name.
   */
  private final static String CLASS = "com.sap.sdt.server.adapter.jump.JSPMAdapter";

  // ------ Constructors ------

  /**
   * Constructor.
   * The adapter will be automatically created.
   * 
   * @param  hostname  Host on which the server will be running
   * @param  port      TCP port
   */
  public JSPMService(final String hostname, final int port)
  {
    // The super constructor must run first because it builds toolInfo, which the adapter takes.
    super(NAME, CLASS, hostname, port);

    // Create adapter
    adapter = new JSPMAdapter(this, toolInfo);
  }

  // ------ implements AbstractJumpService ------

  /**
   * Returns the tool name.
   * 
   * @return @see com.sap.sdt.server.ext.jump.AbstractJumpService#getName()
   */
  protected String getName()
  {
    // Both this name and CLASS are passed to the base class at construction.
    return NAME;
  }

  /**
   * Returns the adapter class.
   * 
   * @return @see com.sap.sdt.server.ext.jump.AbstractJumpService#getAdapterClass()
   */
  protected String getAdapterClass()
  {
    return CLASS;
  }
  
}
