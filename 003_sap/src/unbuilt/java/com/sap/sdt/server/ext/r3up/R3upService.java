package com.sap.sdt.server.ext.r3up;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.services.tool.ToolAdapterInfo;
import com.sap.sdt.engine.core.services.tool.ToolID;
import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.engine.ext.r3up.R3upServiceIF;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.services.tool.AbstractToolService;
import com.sap.sdt.server.ext.r3up.adapter.R3upAdapter;
import com.sap.sdt.server.ext.sapinst.controls.SAPinstPerspective;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * The R3up service
 */
public class R3upService extends AbstractToolService implements R3upServiceIF {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/r3up/R3upService.java#2 $";

	// ---------------------------------------------------------------------------
	// Part: Constants


	private static final String NAME = "R3up";
	private static final String CLASS = "com.sap.sdt.server.adapter.r3up.R3upAdapter";
	private static final String EXECUTABLE = "R3up";
	private static final int PORT = 4240;

	
	// ---------------------------------------------------------------------------
	// Part: Constructor
	
	
	/**
	 * Constructor
	 */
	public R3upService() {
		super(NAME);
		// Every instance shares the same adapter description, built from the class constants.
		adapterInfo = new ToolAdapterInfo(NAME, CLASS, EXECUTABLE, PORT);
		// configuration type 0 denotes the client side
		isClientSide = (Configuration.getType() == 0);
	}

	
	/**
	 * Constructor
	 * @param host host name of R3up server to create
	 * @param port port number of R3up server to create
	 */
	public R3upService(String host, int port) {
		// this() must run first, because toolInfo below is built from the adapterInfo it sets.
		this();
		toolInfo = new ToolInfo(adapterInfo, host, port, "");
		// The adapter receives this service and the tool info for the given host and port.
		adapter = new R3upAdapter(this, toolInfo);
	}

	
	// ---------------------------------------------------------------------------
	// Part: r3up methods


	/**
	* Ignore tool termination information.
	* 
	* @param id The terminated tool.
	* @param success Termination flag.
	*/
	public void toolTerminated(ToolID id, boolean success) {
	}


	/**
	 * Retrieve service interface
	 * @return the service control interface
	 */
	public Class getInterface() {
		// The Class is loaded on the first call and kept in the static field; later calls return
		// the stored object.
		return (r3upServiceIFClass == null ? (r3upServiceIFClass = classForName("com.sap.sdt.engine.ext.r3up.R3upServiceIF")) : r3upServiceIFClass);
	}

	
	/**
	 * Configure the service.
	 */
	public void configure(XMLElementIF configuration) {
		// nothing to do ;-)
	}

	
	/**
	 * Descendants have to implement this method to return their name.
	 * @return the name of the service
	 */
	protected String getName() {
		return NAME;
	}


	/**
	 * Create a tool-specific perspective
	 * @return perspective to be displayed for the tool service to be created
	 */
	protected SDTPerspective createPerspective() {
		// The perspective is created once per service and the same object is returned on every
		// later call.
		if (perspective == null) {
			perspective = new SAPinstPerspective();
		}
		return perspective;
	}


	// ---------------------------------------------------------------------------
	// Part: Utility methods


	/**
	 * Load class for given name.
	 * @param name Name of class to load.
	 * @return Class object for name.
	 * @exception NoClassDefFoundError Class could not be found.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException exception) {
			// The checked exception becomes an Error with the original as its cause; initCause
			// returns Throwable, hence the cast back.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
		}
	}


	
	// ---------------------------------------------------------------------------
	// Part: Data


	// Class object references
	static Class r3upServiceIFClass;
}
