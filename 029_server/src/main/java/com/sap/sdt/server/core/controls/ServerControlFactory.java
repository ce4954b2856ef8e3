package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.communication.CmdConsumerIF;
import com.sap.sdt.engine.core.communication.CmdCreate;
import com.sap.sdt.engine.core.communication.CmdDelete;
import com.sap.sdt.engine.core.communication.CmdIF;
import com.sap.sdt.engine.core.communication.Proxy;
import com.sap.sdt.engine.core.communication.ProxyException;
import com.sap.sdt.engine.core.communication.ProxyInfo;
import com.sap.sdt.engine.core.communication.ProxyManager;
import com.sap.sdt.engine.core.controls.ControlFactory;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.util.diag.DiagRuntimeException;

import java.lang.reflect.Method;

/**
 * ControlFactory contains default and common algorithms to create
 * a control on the client side and to register the proxy for remote method
 * calls.
 *
 * @version $Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/ServerControlFactory.java#1 $
 */
public abstract class ServerControlFactory extends ControlFactory
{
  /**
   * the version info
   */
  public static final String RCSINFO="$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/ServerControlFactory.java#1 $";

  protected ServerControlFactory(String key, ClientID cid, ServerID sid) {
    super(key, cid, sid);
  }

  /**
   * deletes a control from client using the proxy
   */
  public void delete(SDTBaseIF delegate) {
    Proxy proxy = null;
    try {
      // A ProxyException is rethrown unchecked, and only its message is kept.
      proxy = ProxyManager.getProxy(delegate);
    }
    catch (ProxyException proxyException) {
      throw new DiagRuntimeException(proxyException.getMessage());
    }
    // The delete command is sent to the client before the proxy is removed from the manager, while
    // its id is still registered.
    CmdIF cmd = new CmdDelete( proxy.getID() );
    getConsumer().consume(cmd);
    ProxyManager.remove(proxy);
  }

  /**
   * returns the interface of the control factory
   */
  protected abstract Class getInterface();

  /**
   * the default algorithm to register a proxy for method calls on the
   * control factory worker
   */
  protected Proxy register(Class iface) {
    // Registers a proxy that forwards calls on the interface through this client's consumer.
    return ProxyManager.register(iface, getConsumer());
  }

  /**
   * the algorithm to register a user impl for method calls to the VC
   */
  protected Proxy register(Class iface, Object provider) {
    // Like register(Class), but calls are served by the given provider.
    return ProxyManager.register(iface, provider, getConsumer());
  }

  /**
   * the default algorithm to send a command to the client for remote method calls
   */
  protected void sendCmd(ProxyInfo info, Proxy service) {
    CmdIF cmd = new CmdCreate(getFactoryKey(), info, service);
    getConsumer().consume(cmd);
  }

  /**
   * returns the command consumer for this client
   * @return command consumer for this client
   */
  protected CmdConsumerIF getConsumer() {
    // The consumer is looked up on every call for this factory's client id.
    SDTServerAdmin serverAdmin = SDTServerAdmin.getInstance();
    return serverAdmin.getClientConnection(cid);
  }

  /**
   * a helper method to get the ProxyInfo object
   */
  protected ProxyInfo getProxyInfo(String name, Class[] params, Object[] args) {
    // Bundles the resolved interface method with the arguments for a remote call.
    return new ProxyInfo(getMethod(name, params), args);
  }

  /**
   * a helper method to get the method object
   */
  protected Method getMethod(String name, Class[] params) {
    Method method = null;
    try {
      // The name and parameter types must match a public method of getInterface() exactly. A
      // mismatch becomes a DiagRuntimeException carrying only the message.
      method = getInterface().getMethod(name, params);
    }
    catch (NoSuchMethodException noSuchMethodException) {
      throw new DiagRuntimeException(noSuchMethodException.getMessage());
    }
    return method;
  }
}
