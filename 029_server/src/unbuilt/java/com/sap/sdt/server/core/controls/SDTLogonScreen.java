/*
 * Logon screen control that holds a description, a host, a port and an optional action listener,
 * and mirrors each of them onto client delegates. Each setter stores its value and forwards it to
 * the shared delegate. updateDelegate replays every stored value to one client, and updateControl
 * reads host and port back from the delegate, so the getters return the delegate's latest values.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTLogonScreenIF;

public final class SDTLogonScreen extends SDTComponent {
  
  public SDTLogonScreen() {
    super(29);
    }

  public void setListener(SDTActionListener listener) {
    this.listener = listener;
    delegate().setListener((SDTActionListenerIF)listener.getDelegate());
    }

  public void setDescription(String text) {
    this.description = text;
    delegate().setDescription(text);
    }

  public void setHost(String host) {
    this.host = host;
    delegate().setHost(host);
    }

  /**
   * Returns the value last set or last read back by updateControl, and null until either happens.
   */
  public String getHost() {
    return this.host;
    }

  public void setPort(int port) {
    this.port = port;
    delegate().setPort(port);
    }
  
  public int getPort() {
    return this.port;
    }

  public void updateControl() {
    this.host = delegate().getHost();
    this.port = delegate().getPort();
    }

  protected Class getInterface() {
    return SDTLogonScreenIF.class;
    }

  protected SDTBaseIF createDelegate(ClientID cid) {
    return getFactory(cid).createLogonScreen();
    }

  protected void updateDelegate(ClientID cid) {
    delegate(cid).setDescription(this.description);
    delegate(cid).setHost(this.host);
    delegate(cid).setPort(this.port);
    // The listener is optional; without one, no listener is attached for this client.
    if(this.listener != null) {
      delegate(cid).setListener((SDTActionListenerIF)this.listener.getDelegate(cid));
      }
    super.updateDelegate(cid);
    }

  /**
   * Only the listener's delegate for this client is destroyed here; the superclass then handles
   * this screen's own delegate.
   */
  protected void deleteDelegate(ClientID cid) {
    if(this.listener != null) {
      this.listener.destroyDelegate(cid);
      }
    super.deleteDelegate(cid);
    }

  private final SDTLogonScreenIF delegate() {
    return (SDTLogonScreenIF)getDelegate();
    }

  private final SDTLogonScreenIF delegate(ClientID cid) {
    DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
    return (SDTLogonScreenIF)cntr.get(cid);
    }

  private SDTActionListener listener = null;
  private String            description = null;
  private String            host = null;
  /**
   * Stays -1 until setPort or updateControl assigns a value.
   */
  private int               port = -1;
  }
