package com.sap.sdt.server.ext.navigator.controls;

import com.sap.sdt.engine.core.admin.ServerAdminIF;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.engine.core.services.tool.ToolAdapterInfo;
import com.sap.sdt.engine.core.services.tool.ToolID;
import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.engine.ext.navigator.NavigatorServiceIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTNavigatorPerspectiveIF;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.controls.SDTView;

/**
 * This class implements an SDT perspective for navigation purposes.<br>
 * It holds the navigation, connections and tool views.<br>
 * The tool view shown in it can be set and reset.
 * <br><pre>
 * <b><i>Usage:</i></b><br>
 * SDTNavigatorPerspective {@link SDTNavigatorPerspectiveIF} = new {@link SDTNavigatorPerspective}();<br>
 * <br>
 * <b><i>Setting the tool view:</i></b><br>
 * SDTNavigatorPerspective {@link SDTNavigatorPerspectiveIF}.{@link #setToolView(SDTView)}.(SDTView);
 * </pre>
 */
public class SDTNavigatorPerspective extends SDTPerspective {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/navigator/controls/SDTNavigatorPerspective.java#2 $";
		
	// ---------------------------------------------------------------------------
	// Part: Constructor


	/**
	 * creates a navigator perspective
	 */
	public SDTNavigatorPerspective() {
		// add the internal views
		SDTNavigationView navigationView = new SDTNavigationView();
		// Views are added in a fixed order: navigation, then connections, then tool.
		add(navigationView);
		SDTConnectionsView connectionsView = new SDTConnectionsView();
		add(connectionsView);
		SDTToolView toolView = new SDTToolView();
		add(toolView);
	}


/**
	* Setting the tool service associated with the navigation perspective
	* @param toolService the tool service interface
	*/
	public void setToolService(NavigatorServiceIF toolService) {
		// createDelegate calls getAdapterTypes() on this field, so it must be set before the
		// delegate is created, or that call fails with a NullPointerException.
		this.toolService = toolService;
	}


	// ---------------------------------------------------------------------------
	// Part: Tool Administration


	/**
	 * Add server
	 * @param server ID of the server to add
	 * @param host Host name
	 * @param port port number
	 */
	public void addServer(ServerID server, String host, int port) {
		// This and the following administration methods only forward to the delegate, so they need
		// createDelegate to have run first.
		delegate().addServer(server, host, port);
	}


	/**
	 * Add adapter
	 * @param server interface ID of server to which the tool belong
	 * @param adapter tool adapter specification to be added
	 */
	public void addAdapterType(ServerID server, ToolAdapterInfo adapter) {
		delegate().addAdapterType(server, adapter);
	}


	/**
	 * Add tool instance to server specified
	 * @param server interface ID of server to which the tool belong
	 * @param tool tool for which an instance is added
	 */
	public void addToolInstance(ServerID server, ToolInfo tool) {
		delegate().addToolInstance(server, tool);
	}


	/**
	 * Remove tool from server
	 * @param server interface ID of server to which the tool belong
	 * @param tool ID identifying the tool instance to be removed
	 */
	public void removeToolInstance(ServerID server, ToolID tool) {
		delegate().removeToolInstance(server, tool);
	}


	/**
	 * Set connection to tool
	 * @param server interface ID of server to which the tool belong
	 * @param tool tool instance for which a connection should be established
	 */
	public void connectToolInstance(ServerID server, ToolInfo tool) {
		delegate().connectToolInstance(server, tool);
	}


	/**
	 * Remove connection to tool
	 * @param server interface ID of server to which the tool belong
	 * @param tool ID identifying the tool instance whose connection should be removed
	 */
	public void disconnectToolInstance(ServerID server, ToolID tool) {
		delegate().disconnectToolInstance(server, tool);
	}

	
	/**
	 * Set the tool view which should be displayed finally
	 * @param toolView the tool view to be shown
	 */
	public void setToolView(SDTView toolView) {
		// Only the view's delegate is passed on; the cast fails if that delegate is not an
		// SDTViewIF.
		delegate().setToolView((SDTViewIF) toolView.getDelegate());
	}

	
	/**
	 * Remove the tool view which should be displayed finally
	 */
	public void resetToolView() {
		delegate().resetToolView();
	}

	
	/**
	 * Creates the object for which this object is a proxy 
	 */
	protected SDTBaseIF createDelegate(ClientID cid) {
		return getFactory(cid).createNavigatorPerspective();
	}

	protected Class<?> getInterface() {
		return SDTNavigatorPerspectiveIF.class;
	}

	protected void updateDelegate(ClientID cid) {
		// The delegate must be assigned before addServer and addAdapterType below, because both go
		// through delegate().
		super.updateDelegate(cid);
		// The local server is registered under the server admin's own ID, with the host and port
		// given here.
		ServerAdminIF serverAdmin = Configuration.getServerAdmin();
		addServer( serverAdmin.getID(), "localhost", 4711 );
		// Every adapter type is attached to that same server ID; an empty array registers none.
		ToolAdapterInfo[] adapterTypes = toolService.getAdapterTypes();
		for( int i = 0; i < adapterTypes.length; i++ ) {
			addAdapterType( serverAdmin.getID(), adapterTypes[i] );
		}
	}

	
	/**
	 * Returns the delegate of this communication class
	 */
	private final SDTNavigatorPerspectiveIF delegate() {
		// Narrows the inherited delegate field; throws ClassCastException if the stored delegate
		// does not implement the cast type.
		return (SDTNavigatorPerspectiveIF) getDelegate();
	}


	// ---------------------------------------------------------------------------
	// Part: Data

	
	private NavigatorServiceIF toolService = null;
}
