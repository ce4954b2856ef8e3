/*
 * Keeps the tool adapters of one server and links each tool to the GUI clients that watch it.
 * startTool builds an adapter through AdapterFactory, stores it in tools under its ToolID, gives
 * it its own MulticastCmdConsumer and adds the instance to every client's navigator perspective;
 * connectGui and disconnectGui then subscribe or drop a client's connection on that consumer.
 * terminateTool and tryExit only kill tools, and toolTerminated removes them, reporting
 * willExit(true) once none are left.
 */
package com.sap.sdt.server.ext.navigator;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.SDTGuiAdminIF;
import com.sap.sdt.engine.core.admin.ServerAdminIF;
import com.sap.sdt.engine.core.communication.ClientConnection;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.services.tool.ToolAdapterInfo;
import com.sap.sdt.engine.core.services.tool.ToolID;
import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.engine.ext.navigator.NavigatorServiceIF;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.services.AbstractGuiService;
import com.sap.sdt.server.core.services.AdapterException;
import com.sap.sdt.server.core.services.tool.AdapterFactory;
import com.sap.sdt.server.core.services.tool.ToolAdapterIF;
import com.sap.sdt.server.ext.navigator.controls.SDTNavigatorPerspective;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * NavigatorService is responsible for the GUI-dependent functionality (GUI 
 * integration) of tool adapters.
 *
 */
public class NavigatorService extends AbstractGuiService implements NavigatorServiceIF {

    public static final String  RCSINFO             = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/navigator/NavigatorService.java#2 $";

    /**
     * Server admin taken once from Configuration; its ID tags every tool instance sent to the
     * navigator perspectives.
     */
    private ServerAdminIF       serverAdmin         = null;
    private Vector              adapterTypes        = null;
    /**
     * Running adapters keyed by ToolID; an adapter is added by register and removed only in
     * toolTerminated.
     */
    private Map                 tools               = null;
    private boolean             isWaitingForExit    = false;

    public NavigatorService() {
        super("NavigatorService");
        this.serverAdmin = Configuration.getServerAdmin();
        this.adapterTypes = new Vector<ToolAdapterInfo>();
        this.tools = new HashMap();
    }

    /**
     * Each child element gives one adapter type from a name attribute and AdapterClass,
     * ExecutableName and DefaultPort elements. A missing element or a non-numeric port prints the
     * stack trace and ends the process with status 1.
     */
    public void configure(XMLElementIF configuration) {
        for (Iterator it = configuration.getSubElements(); it.hasNext();) {
            XMLElementIF entry = (XMLElementIF) it.next();
            try {
                String aN = entry.getAttrString("name");
                String cN = entry.getElement("AdapterClass").getContent();
                String eN = entry.getElement("ExecutableName").getContent();
                int dP = Integer.parseInt(entry.getElement("DefaultPort").getContent());
                this.adapterTypes.add(new ToolAdapterInfo(cN, aN, eN, dP));
            } catch (XMLException xmlE) {
                xmlE.printStackTrace();
                System.exit(1);
            } catch (NumberFormatException nfE) {
                nfE.printStackTrace();
                System.exit(1);
            }
        }
    }

    /**
     * Loads the interface class on the first call and caches it in the static field.
     */
    public Class getInterface() {
        return (navigatorServiceIfClass == null ? (navigatorServiceIfClass = loadClass("com.sap.sdt.engine.ext.navigator.NavigatorServiceIF")) : navigatorServiceIfClass);
    }
    
    /**
     * True drops the tool and reports willExit(true) once the map is empty, even if the ID was
     * absent; false abandons a pending exit with willExit(false).
     */
    public void toolTerminated(ToolID toolID, boolean isTerminated) {
        if (isTerminated) {
            this.tools.remove(toolID);
            if (this.tools.size() == 0) {
                this.willExit(true);
            }            
        } else {
            this.isWaitingForExit = false;
            this.willExit(false);
        }
    }

    /**
     * Returns a new array in configuration order; no configured entries give a zero-length array.
     */
    public ToolAdapterInfo[] getAdapterTypes() {
        ToolAdapterInfo[] info = new ToolAdapterInfo[this.adapterTypes.size()];
        return (ToolAdapterInfo[])this.adapterTypes.toArray(info);
    }

    /**
     * The consumer is attached before startTool so that getMCConsumer can cast it when a client
     * later connects; every open perspective is told of the new instance.
     */
    public void startTool(ToolInfo tool) {
        ToolAdapterIF adapter = createAdapter(tool);
        adapter.setConsumer(new MulticastCmdConsumer());
        adapter.startTool();
        Iterator it = this.clients.values().iterator();
        while (it.hasNext()) {
            SDTNavigatorPerspective nP = (SDTNavigatorPerspective)it.next();
            nP.addToolInstance(this.serverAdmin.getID(), tool);
        }
    }

    /**
     * Expects the ID of a started tool, since getTool returns null for unknown IDs; an
     * AdapterException ends the process with status 1.
     */
    public void connectTool(ToolID tool) {
        ToolAdapterIF tA = getTool(tool);
        try {
            tA.connectTool();
        } catch (AdapterException aE) {
            aE.printStackTrace();
            System.exit(1);
        }
    }

    public void disconnectTool(ToolID tool) {
        getTool(tool).disconnectTool();
    }

    /**
     * The adapter stays in tools after killTool; it is removed when toolTerminated(id, true)
     * arrives.
     */
    public void terminateTool(ToolID tool) {
        getTool(tool).killTool();
        Iterator it = this.clients.values().iterator();
        while (it.hasNext()) {
            SDTNavigatorPerspective nP = (SDTNavigatorPerspective)it.next();
            nP.removeToolInstance(this.serverAdmin.getID(), tool);
        }
    }

    /**
     * The client's connection becomes an observer on the tool's multicast consumer; with role
     * Administrator it replaces any earlier administrator and is called after all other observers.
     */
    public void connectGui(ClientID gui, ToolID tool, String role) {
        ToolAdapterIF tA = getTool(tool);
        ClientConnection connection = this.serverAdmin.getClientConnection(gui);
        getMCConsumer(tool).addConsumer(connection, role);
        getNavigator(gui).connectToolInstance(this.serverAdmin.getID(), tA.getInfo());
    }

    /**
     * Unsubscribes first, then removes the instance from that client's navigator and resets its
     * tool view.
     */
    public void disconnectGui(ClientID gui, ToolID tool) {
        ClientConnection connection = this.serverAdmin.getClientConnection(gui);
        getMCConsumer(tool).removeConsumer(connection);
        getNavigator(gui).disconnectToolInstance(this.serverAdmin.getID(), tool);
        getNavigator(gui).resetToolView();
    }

    protected SDTPerspective createPerspective() {
        SDTNavigatorPerspective nP = new SDTNavigatorPerspective();
        nP.setToolService(this);
        return nP;
    }

    /**
     * Shows in the client's frame the perspective stored for it in clients, which is keyed by
     * ClientID.
     */
    protected void setPerspective(ClientID gui) {
        ServerAdminIF sA = Configuration.getServerAdmin();
        SDTGuiAdminIF gA = (SDTGuiAdminIF)sA.getClientAdmin(gui);
        SDTServerAdmin.getInstance().getFrame(gui).setPerspective((SDTPerspective)super.clients.get(gui));
    }

    /**
     * Only asks every registered tool to end; the exit itself follows from toolTerminated once the
     * tools map becomes empty.
     */
    protected void tryExit() {
        this.isWaitingForExit = true;
        Iterator it = this.tools.values().iterator();
        while (it.hasNext()) {
            ToolAdapterIF tool = (ToolAdapterIF)it.next();
            tool.killTool();
        }
    }

    private ToolAdapterIF createAdapter(ToolInfo tool) {
        ToolAdapterIF adapter = AdapterFactory.createTool(tool);
        register(adapter);
        adapter.start();
        return adapter;
    }

    /**
     * A second adapter with the same ToolID replaces the first in the map.
     */
    private void register(ToolAdapterIF adapter) {
        this.tools.put(adapter.getInfo().getID(), adapter);
    }

    private ToolAdapterIF getTool(ToolID tool) {
        return (ToolAdapterIF)this.tools.get(tool);
    }

    private MulticastCmdConsumer getMCConsumer(ToolID tool) {
        return (MulticastCmdConsumer)getTool(tool).getConsumer();
    }

    private SDTGuiAdminIF getGuiAdmin(ClientID gui) {
        return (SDTGuiAdminIF)this.serverAdmin.getClientAdmin(gui);
    }
    
    private SDTNavigatorPerspective getNavigator(ClientID gui) {
        return (SDTNavigatorPerspective)this.clients.get(gui);
    }
    
    // Class loading
    static Class navigatorServiceIfClass = null;
    /**
     * A missing class is rethrown as NoClassDefFoundError with the original exception as its
     * cause.
     */
    static Class loadClass(String className) {
        try {
            return (Class.forName(className));
        } 
        catch (ClassNotFoundException ce) {
            throw ((NoClassDefFoundError) new NoClassDefFoundError().initCause(ce));
        }
    }
}
