/*
 * Base GUI service that keeps one SDTPerspective per client, keyed by ClientID in clients, and a
 * ServiceKey built from the server admin's ID, the service name and getInterface(). addGui stores
 * a perspective from createPerspective and then calls setPerspective for that client. removeGui
 * calls tryExit while holding sync and waits there. tryExit calls willExit, which records the exit
 * decision and starts a thread that notifies sync. Once woken, removeGui destroys that client's
 * delegate and removes the entry, but only when willExit is true.
 */
package com.sap.sdt.server.core.services;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerAdminIF;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.services.GuiServiceException;
import com.sap.sdt.engine.core.services.GuiServiceIF;
import com.sap.sdt.engine.core.services.ServiceKey;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractGuiService implements GuiServiceIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/services/AbstractGuiService.java#2 $";
  
  protected AbstractGuiService(String name)
  {
    // Called before clients and sync are assigned, so an override of generateKey must not use
    // them.
    generateKey(name);
    clients = new HashMap();
    sync = new Object();
  }
    
  public ServiceKey getKey()
  {
    return key;
  }
  
  public void addGui(final ClientID gui, boolean isAccessible, VersionIF version)
  {
    // HashMap put replaces any perspective already stored for the same client.
    clients.put(gui, createPerspective());
    setPerspective(gui);
  }
  
  public void removeGui(final ClientID gui)
  {
    synchronized(sync)
    {
      // The monitor is held here, so the notifying thread started by willExit blocks until wait
      // releases sync, and the notify cannot come before the wait. An override of tryExit that
      // never calls willExit leaves this wait without a notify.
      tryExit();
      
      try
      {
        sync.wait();
      }
      catch(InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    
    if(willExit)
    {
      // Skipped when no clients are registered.
      if(clients.size() != 0)
      	((SDTPerspective)clients.get(gui)).destroyDelegate(gui);
      clients.remove(gui);
    }
  }
  
  public SDTPerspectiveIF getPerspective(ClientID gui)
  {
    SDTPerspective perspective = (SDTPerspective)clients.get(gui);
    // Returns the delegate that this client's perspective holds for it.
    return (SDTPerspectiveIF)perspective.getDelegate(gui);
  }

  public abstract void configure(XMLElementIF configuration);

  protected abstract SDTPerspective createPerspective();
  
  protected abstract void setPerspective(ClientID gui);
  
  protected void generateKey(String name)
  {
    ServerAdminIF sA = Configuration.getServerAdmin();
    key = new ServiceKey(sA.getID(), name, getInterface());
  }

  protected void tryExit()
  {
  	willExit(true);
  }
  
  protected final void willExit(boolean willExit)
  {
    this.willExit = willExit;

    final Runnable runnable = new Runnable()
    {
      public void run()
      {
        synchronized(sync)
        {
          // notify wakes one thread waiting on sync, which is the one in removeGui.
          sync.notify();
        }
      }  
    };
    new Thread(runnable).start();
  }
  
  
  protected ServiceKey key = null;
  protected Map clients = null;
  protected boolean willExit = false;
  protected Object sync = null;
}
