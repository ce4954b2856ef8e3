package com.sap.sdt.gui.core.admin;

import com.sap.sdt.engine.core.admin.AbstractClientAdmin;
import com.sap.sdt.engine.core.admin.SDTGuiAdminIF;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.communication.Service;
import com.sap.sdt.engine.core.communication.ServiceException;
import com.sap.sdt.engine.core.controls.SDTGuiIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.services.GuiServiceIF;
import com.sap.sdt.engine.core.services.ServiceKey;
import com.sap.sdt.gui.core.swing.util.URLHandler;

import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

/**
 * Client admin for the GUI side. It also keeps a map from ServiceKey to the GUI service providers
 * it has handed out.
 */
public class SDTGuiAdmin extends AbstractClientAdmin implements SDTGuiAdminIF{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/admin/SDTGuiAdmin.java#2 $";

    private SDTGuiIF gui = null;

    private Map services = null;

    /** Set by the server's GUI service; F1 raises help only while it is true. */
    private boolean helpEnabled = true;

    /** Fingerprints of server certificates the user has accepted in this session. */
    private Set trustedServers = new HashSet();

    /** False when the GUI was started with -noauth: server certificates are then not asked for. */
    private boolean authenticate = true;

    /**
     * Returns the admin installed as client admin of this GUI.
     */
    public static SDTGuiAdmin getInstance(){
        return (SDTGuiAdmin)Configuration.getClientAdmin();
    }

    public SDTGuiAdmin (SDTGuiIF gui){
        super();

        this.gui = gui;
        this.services = new HashMap();
    }

    public Service requestService (Class iface, ServerID serverID)
            throws ServiceException{

       Service service = super.requestService(iface,serverID);
       Object provider = service.getProvider();

       // Only providers implementing GuiServiceIF are recorded, under their own key. A later
       // provider with the same key replaces the earlier one.
       if (provider instanceof GuiServiceIF) {
           GuiServiceIF gS  = (GuiServiceIF)provider;
           registerService(gS.getKey(),gS);
       }
       return service;
    }

    public Service requestService (String name, ServerID serverID)
            throws ServiceException{

       Service service = super.requestService(name,serverID);

       // Recorded as for a service requested by its interface.
       if (service != null && service.getProvider() instanceof GuiServiceIF) {
           GuiServiceIF gS  = (GuiServiceIF)service.getProvider();
           registerService(gS.getKey(),gS);
       }
       return service;
    }

    public void exit(){
        // Ends the whole JVM with status 0, not just this admin.
        System.exit(0);
    }

    public void setPerspective (SDTPerspectiveIF perspective){
        gui.setPerspective(perspective);
    }

    public void addService (ServiceKey key){
        gui.addService(key);
    }

    public void registerService (ServiceKey key,GuiServiceIF service){
        services.put(key,service);
    }
    public boolean hasService (ServiceKey key){
        return services.containsKey(key);
    }

    public GuiServiceIF getService(ServiceKey key){
        // Returns null when no service was registered under the key.
        return (GuiServiceIF)services.get(key);
    }

    public GuiServiceIF[] getServices(){
        // The array has the map's size, so toArray fills it in place. The order follows HashMap
        // iteration, not registration order.
        GuiServiceIF[] s = new GuiServiceIF[services.size()];
        return (GuiServiceIF[])services.values().toArray(s);
    }

    /**
     * Connects to the server at host and port. A failure is shown in the status line.
     */
    public void logon(String host, int port){
        try {
            connect(host,port);
            gui.setConnected();
        } catch (ServiceException sE) {
            gui.setStatus(sE.getMessage());
        }
    }

    /**
     * Connects to the server through the given SAP router string. A failure is shown in the
     * status line.
     */
    public void logon(String route){
        try {
            connect(route);
            gui.setConnected();
        } catch (ServiceException sE) {
            gui.setStatus(sE.getMessage());
        }
    }

    /**
     * Asks the user whether to trust the server whose certificate has the given fingerprint. An
     * accepted fingerprint is not asked for again in this session.
     */
    public synchronized boolean authenticateServer(String fingerprint){
        if (!authenticate) {
            return true;
        }
        if (!trustedServers.contains(fingerprint) && JOptionPane.showConfirmDialog(null,
                "The server presents a certificate with the fingerprint\n" + fingerprint + "\nDo you trust this server?",
                "Server Authentication", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
            trustedServers.add(fingerprint);
        }
        return trustedServers.contains(fingerprint);
    }

    public void setAuthenticate(boolean authenticate){
        this.authenticate = authenticate;
    }

    public void setHelpEnabled(boolean helpEnabled){
        this.helpEnabled = helpEnabled;
    }

    public boolean isHelpEnabled(){
        return helpEnabled;
    }

    /**
     * Opens the document in the user's HTML browser. The alternative text is not needed, since
     * the GUI can always show the document itself.
     */
    public void showDocument(URL url, String altText){
        URLHandler.showDocument(url);
    }

    protected Class getInterface(){
        return SDTGuiAdminIF.class;
    }

}
