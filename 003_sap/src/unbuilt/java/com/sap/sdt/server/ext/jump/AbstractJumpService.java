package com.sap.sdt.server.ext.jump;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.services.tool.ToolAdapterInfo;
import com.sap.sdt.engine.core.services.tool.ToolID;
import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.engine.ext.jump.JumpServiceIF;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.services.tool.AbstractToolService;
import com.sap.sdt.server.ext.sapinst.controls.SAPinstPerspective;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Base class of the JUMP tool services.
 * 
 */
public abstract class AbstractJumpService extends AbstractToolService implements JumpServiceIF
{
  // ------ Constants ------

  /**
   * Version string (RCS keyword).
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/jump/AbstractJumpService.java#2 $";

  /**
   * The executable name of the tool.
   */
  private static final String EXECUTABLE = "jump";

  /**
   * Tool port number.
   */
  private static final int PORT = 6666;

  // ------ Constructors ------

  /**
   * Constructor.
   * 
   * @param  name         Name of the tool
   * @param  adapterName  Name of adapter to use for the Tool
   * @param  hostname     Host on which the tool is running
   * @param  port         TCP port
   */
  protected AbstractJumpService(final String name, final String adapterName, final String hostname, final int port)
  {
    // Initialize super
    super(name);
    // Create adapter information
    adapterInfo = new ToolAdapterInfo(name, adapterName, EXECUTABLE, PORT);
    // Set client-side flag
    isClientSide = (Configuration.getType() == 0);
    // Create tool information
    toolInfo = new ToolInfo(adapterInfo, hostname, port, "");
  }

  // ------ implements ServiceAdapterIF ------

  /**
   * Returns the interface of the <code>JumpServiceIF</code>. 
   * 
   * @return <code>JumpServiceIF</code> class
   */
  public Class getInterface()
  {
    // Every subclass is registered under JumpServiceIF, whatever tool it drives.
    return JumpServiceIF.class;
  }

  /**
   * (Re)configures the <code>JumpServiceIF</code>.
   * Configuration currently not used for the <code>JumpServiceIF</code> 
   * 
   * @param  configuration  (unused)
   */
  public void configure(final XMLElementIF configuration)
  {
  }

  // ------ implements JumpServiceIF ------

  /**
   * Called when a tool has been terminated.
   * 
   * @param  toolID        ID of the terminated tool
   * @param  isTerminated  termination flag (unused)
   */
  public void toolTerminated(final ToolID toolID, final boolean isTerminated)
  {
    // Nothing to do here
  }

  // ------ Abstract Methods ------

  /**
   * Returns the tool name.
   * 
   * @return The tool name
   */
  protected abstract String getName();

  /**
   * Returns the adapter class.
   * 
   * @return The adapter class
   */
  protected abstract String getAdapterClass();
  
  // ------ Protected Methods ------

  /**
   * Method createPerspective returns an SDTPerspective
   * @see com.sap.sdt.server.core.services.tool.AbstractToolService#createPerspective()
   */
  protected SDTPerspective createPerspective()
  {
    // The perspective is created on first use and then reused. Every JUMP service gets a
    // SAPinstPerspective, never a tool-specific one.
    if (perspective == null)
    {
      perspective = new SAPinstPerspective();
    }
    return perspective;
  }
}
