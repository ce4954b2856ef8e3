package com.sap.sdt.server.ext.sapinst;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.services.tool.ToolAdapterInfo;
import com.sap.sdt.engine.core.services.tool.ToolID;
import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.engine.ext.sapinst.SAPinstServiceIF;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.services.tool.AbstractToolService;
import com.sap.sdt.server.ext.sapinst.adapter.SAPinstAdapter;
import com.sap.sdt.server.ext.sapinst.controls.SAPinstPerspective;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 * The SAPinstService provides the entry point to tool specific functionality
 * in the server-side extensions.
 */
public class SAPinstService
			 extends AbstractToolService
			 implements SAPinstServiceIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/SAPinstService.java#2 $";

	private static final String NAME = "SAPinst";
	private static final String CLASS = "com.sap.sdt.server.adapter.sapinst.SAPinstAdapter";
  private static final String EXECUTABLE = "sapinst";
  private static final int PORT = 21212;

	static Class sapinstServiceIfClass;

  /**
   * Initialize service.
   * Initialize adapter and instance information.
   */
	public SAPinstService() {
		super(NAME);
		adapterInfo = new ToolAdapterInfo(NAME, CLASS, EXECUTABLE, PORT);
		// The service counts as client side only when the configuration type is 0.
		isClientSide = Configuration.getType() == 0;
	}

	/**
	 * Create a SAPinstService.
	 *
	 * @param host
	 *            name of the server host
	 * @param port
	 *            the port number of the server
	 */
	public SAPinstService(String host, int port) {
		this();
    // Built with an empty executable path. configure supplies the path in server operation.
    toolInfo = new ToolInfo(adapterInfo, host, port, "");
    adapter = new SAPinstAdapter(this, toolInfo);
	}
	
  /**
   * configures this service for server operation with a given configuration XML element
   *
   * @param configuration
   *            the configuration XML element
   */
  public void configure(XMLElementIF configuration) {
    String execPath = null;
    int port = -1;
    try {
      // A missing Path or Port element, or a non-numeric port, ends the whole process with status
      // 1.
      execPath = configuration.getElement("Path").getContent();
      port = Integer.parseInt(configuration.getElement("Port").getContent());
    }
    catch (XMLException xmlE) {
      xmlE.printStackTrace();
      System.exit(1);
    }
    catch (NumberFormatException nfE) {
      nfE.printStackTrace();
      System.exit(1);
    }
    // The host is fixed here, and only the port and path come from the configuration.
    toolInfo = new ToolInfo(adapterInfo, "toolhost.example", port, execPath);
    adapter = new SAPinstAdapter(this, toolInfo);
  }

	/***
	 * Return the interface class associated to the extension.
	 *
	 * @return the interface class
	 */
	public Class getInterface() {
		// Loaded on the first call, then the cached class is returned.
		return sapinstServiceIfClass != null ? sapinstServiceIfClass : (sapinstServiceIfClass = loadClass("com.sap.sdt.engine.ext.sapinst.SAPinstServiceIF"));
	}

  /**
   * If tool is terminated via extension. Take appropriate action
   *  (either continue exit process or tell the client to exit).
   * @param tid id of terminated tool
   * @param exitNormal true if the tool terminated normal
   */	
  public void toolTerminated(ToolID tid, boolean exitNormal) {
    // The flag is set only by tryExit, so this branch continues an exit the service asked for.
    // Otherwise the tool ended on its own, and on the client side the client is told to exit.
    if (isWaitingForExit) {
      isWaitingForExit = false;
      willExit(exitNormal);
    }
    else {
      if (isClientSide)
        Configuration.getClientAdmin().exit();
    }
  }
  
  protected String getName() {
    return NAME;
  }
  
  protected SDTPerspective createPerspective() {
    // Created on the first call and reused afterwards.
    return (perspective = (perspective != null ? perspective : new SAPinstPerspective()));
  }

	protected void tryExit() {
		// The flag must be set before killTool. A termination notice that arrives during the call
		// then continues the exit instead of telling the client to exit.
		isWaitingForExit = true;
		adapter.killTool();
	}

  /*** Loads a class by name; a missing class is reported as NoClassDefFoundError. */
  static Class loadClass(String className) {
    try {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException ex) {
        // A missing class surfaces as NoClassDefFoundError, with the original exception kept as
        // the cause.
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
      }
    } catch (Throwable t) {
      throw SAPinstService.<RuntimeException>rethrow(t);
    }
  }

  /**
   * The unchecked cast lets any Throwable, checked or not, be thrown unchanged without a throws
   * clause. The RuntimeException return type only lets callers write "throw rethrow(t)"; no value
   * is ever returned.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t)
                                                         throws T
  {
    throw (T) t;
  }
}
