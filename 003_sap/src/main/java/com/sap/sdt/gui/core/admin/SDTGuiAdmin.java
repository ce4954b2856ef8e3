package com.sap.sdt.gui.core.admin;

import com.sap.sdt.engine.core.admin.AbstractClientAdmin;
import com.sap.sdt.engine.core.admin.SDTGuiAdminIF;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.communication.Service;
import com.sap.sdt.engine.core.communication.ServiceException;
import com.sap.sdt.engine.core.controls.SDTGuiIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.services.GuiServiceIF;
import com.sap.sdt.engine.core.services.ServiceKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Client admin for the GUI side. It also keeps a map from ServiceKey to the GUI service providers
 * it has handed out.
 */
public class SDTGuiAdmin extends AbstractClientAdmin implements SDTGuiAdminIF{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/admin/SDTGuiAdmin.java#2 $";

    private SDTGuiIF gui = null;

    private Map services = null;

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

    protected Class getInterface(){
        return SDTGuiAdminIF.class;
    }

}
