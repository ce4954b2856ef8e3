/*
 * Adapter for an external tool reached over a CommLinkIF. connectTool creates the link, connects
 * to the host and port from ToolInfo, runs the subclass handshake, and only then registers this
 * adapter as observer and starts the link. After that, each msgReceived string is queued through
 * inputReceived and handed to handleMsg on the adapter thread. send writes strings through the
 * same link and wraps network failures as SendFailedException. The constructor builds the tool
 * view and a new ResourcePool. startTool, disconnectTool and killTool do nothing here.
 */
package com.sap.sdt.server.core.services.tool;

import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.engine.core.services.tool.ToolServiceIF;
import com.sap.sdt.server.core.controls.SDTView;
import com.sap.sdt.server.core.resources.ResourcePool;
import com.sap.sdt.server.core.services.AbstractAdapter;
import com.sap.sdt.server.core.services.AdapterException;
import com.sap.sdt.util.net.CommLinkIF;
import com.sap.sdt.util.net.CommLinkObserverIF;
import com.sap.sdt.util.net.DefaultCommLink;
import com.sap.sdt.util.net.NetworkException;

public abstract class AbstractToolAdapter extends AbstractAdapter
  implements ToolAdapterIF, CommLinkObserverIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/services/tool/AbstractToolAdapter.java#2 $";
  
  public AbstractToolAdapter(ToolServiceIF service, ToolInfo info)
  {
    // The adapter name from ToolInfo becomes the thread name.
    super(info.getAdapterName());
    this.info = info;
    this.service = service;
    
    // Called from the constructor, so an override runs before the subclass's own fields are
    // initialized.
    toolView = createToolView();
    resourcePool = new ResourcePool();
  }
  
  public SDTView getToolView()
  {
    return toolView;
  }

  public ToolInfo getInfo()
  {
    return info;
  }

  public void startTool()
  {
  }
  
  public void connectTool() throws AdapterException
  {
    // A new link is created on every call; subclasses can supply another link type through
    // createCommLink.
    commLink = createCommLink();
    
    try
    {
      commLink.connect(info.getHost(), info.getPort());
    }
    catch(NetworkException nwE)
    {
      throw new ConnectFailedException(nwE, info);
    }
    
    // Runs before this adapter observes the link and before the link is started; if it throws, the
    // link is neither observed nor started.
    handshake();
    
    commLink.addObserver(this);
    commLink.start();
  }

  public void disconnectTool()
  {
  }
  
  public void killTool()
  {
  }

  public void send(String msg) throws AdapterException
  {
    // Before connectTool has created a link, send does nothing and reports no error.
    if(commLink != null)
    {
      try
      {
        commLink.send(msg);
      }
      catch(NetworkException nwE)
      {
        throw new SendFailedException(nwE, msg);
      }
    }
  }

  public ResourcePool getResourcePool()
  {
    return resourcePool;
  }
  
  public void msgReceived(String msg)
  {
  	// Hands the message to the buffer; handleMsg sees it later on the adapter thread.
  	inputReceived(msg);
  }

  protected CommLinkIF createCommLink()
  {
  	return new DefaultCommLink();
  }
  
  protected void init()
  {
  	//empty
  }
  
  protected void handleInput(Object input) throws AdapterException
  {
    // msgReceived only queues strings, so any other caller of inputReceived must also pass a
    // String.
    handleMsg((String)input);
  } 
  
  protected abstract int getDefaultPort();
  
  protected abstract void handshake() throws AdapterException;
  
  protected abstract void handleMsg(String msg) throws AdapterException;
  
  protected abstract SDTView createToolView();

  
  protected ToolServiceIF service = null;
  protected ToolInfo info = null;
  protected CommLinkIF commLink = null;
  protected SDTView toolView = null;
  protected final ResourcePool resourcePool;
}
