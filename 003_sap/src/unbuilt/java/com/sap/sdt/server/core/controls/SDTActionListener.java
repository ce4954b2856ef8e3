/*
 * Abstract server-side action listener that owns an engine-side action listener delegate, made
 * through the configured control factory. The nested Listener looks up the server object
 * registered under that Listener instance in SDTObjectDirectory and passes each event to that
 * object's actionPerformed.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.mgmt.SDTObjectDirectory;
import com.sap.sdt.engine.core.event.SDTActionEvent;

public abstract class SDTActionListener extends SDTListener
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTActionListener.java#2 $";

  public abstract void actionPerformed(SDTActionEvent e);
  /**
   * A listener has no state to read back from its delegate, so this does nothing.
   */
  public void updateControl()
  {
    
  }
  

  public final static class Listener implements SDTActionListenerIF
    {
    public void actionPerformed(SDTActionEvent e)
    {
      SDTActionListener aL = (SDTActionListener)SDTObjectDirectory.get(this);
      aL.actionPerformed(e);
    }
    
    public void setLocal(boolean isLocal)
    {
    }
    }
  
  
  /**
   * The new delegate is marked local before it is registered by SDTBase.getDelegate.
   */
  protected void createDelegate()
  {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    delegate = factory.createActionListener();
    delegate().setLocal(true);
  }

  /**
   * The delegate is deleted only once no controls remain in targets. Controls such as SDTButton
   * add themselves to targets through addTarget.
   */
  protected void deleteDelegate()
  {
    if (targets.size()==0)
    {
      SDTControlFactoryIF factory = Configuration.getControlFactory();
      factory.delete(delegate);
    }
  }

  private final SDTActionListenerIF delegate()
  {
    return (SDTActionListenerIF)delegate;
  }

}
