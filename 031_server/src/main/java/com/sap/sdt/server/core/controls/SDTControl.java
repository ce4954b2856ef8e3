/*
 * Holds the server-side state of a single UI control: its type, its parent container, its enabled,
 * locked and stretchable flags, its help texts and an optional resolver listener. Setters store a
 * value locally and forward it to the delegate. updateDelegate later replays the stored values
 * onto a particular client's delegate. Serialize, inbound and outbound calls are handed to the
 * base's execute methods.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.help.SDTHelpCapableIF;

import java.lang.reflect.Method;

public abstract class SDTControl extends SDTBase
  implements SDTHelpCapableIF
{
  protected SDTControl(int type)
  {
    // The type is set once here and getType returns it unchanged.
    this.type = type;
  }

  public final int getType()
  {
    return this.type;
  }

  public void setParent(SDTContainer parent) {
    this.parent = parent;
  }

  public final SDTContainer getParent() {
    return this.parent;
  }

  public void setEnabled(boolean enable) {
    this.isEnabled = enable;
  }

  public final boolean isEnabled()
  {
    return this.isEnabled;
  }

  public void setLocked(boolean locked) {
    this.isLocked = locked;
  }

  public final boolean isLocked()
  {
    return this.isLocked;
  }

  public final void initialize()
  {
    delegate().initialize();
  }

  public final void setStretchableHeight(boolean stretchableHeight)
  {
    this.stretchableHeight = stretchableHeight;
  }

  public final boolean isStretchableHeight()
  {
    return this.stretchableHeight;
  }

  public abstract void refresh();

  public abstract boolean validate();

  public abstract void updateControl();

  public abstract void setHighlighted(boolean paramBoolean);

  public void setHelp(String help)
  {
    this.help = help;
    // The text is forwarded only when a delegate exists. The stored value is still replayed later
    // by updateDelegate.
    if (delegate() != null)
      delegate().setHelp(help);
  }

  public String getHelp() {
    return this.help;
  }

  public void setHelpItemID(String helpString)
  {
    this.helpItemID = helpString;
    if (delegate() != null)
      delegate().setHelpItemID(helpString);
  }

  public String getHelpItemID() {
    return this.helpItemID;
  }

  public String getAdditionalHelpText()
  {
    String help = "";
    // The text is read from the delegate rather than from a local field, and the empty default is
    // overwritten at once.
    help = delegate().getAdditionalHelpText();
    return help;
  }

  public void setAdditionalHelpText(String additionalHelp)
  {
  }

  public void setResolver(SDTInternalListener resolver)
  {
    this.resolver = resolver;
    // This control is registered as a target of the resolver, and the resolver's delegate is
    // handed to this control's delegate. Passing null fails with a NullPointerException when
    // addTarget is called.
    this.resolver.addTarget(this);
    delegate().setResolver((SDTInternalListenerIF) this.resolver.getDelegate());
  }

  protected void updateDelegate(ClientID target)
  {
    delegate(target).setStretchableHeight(this.stretchableHeight);
    delegate(target).setHelpItemID(this.helpItemID);
    delegate(target).setHelp(this.help);
    // The resolver is linked to a client's delegate only if one has been set.
    if (this.resolver != null)
      delegate(target).setResolver((SDTInternalListenerIF) this.resolver.getDelegate(target));
  }

  protected void deleteDelegate(ClientID target)
  {
    if (this.resolver != null) {
      // The resolver is unhooked from this client's delegate before the resolver's own delegate
      // for that client is destroyed.
      delegate(target).removeResolver();
      this.resolver.destroyDelegate(target);
    }
  }

  protected Object invokeSerializeCall(ClientID target)
  {
    return executeSerializeCall(target);
  }

  protected Object invokeInboundCall(Method method, Object[] args) throws Throwable
  {
    return executeInboundCall(method, args);
  }

  protected void invokeOutboundCall(Method method, Object[] args) throws Throwable
  {
    executeOutboundCall(method, args);
  }

  protected SDTRootContainer getRootContainer()
  {
    // A root container is its own root.
    if ((this instanceof SDTRootContainer)) {
      return (SDTRootContainer)this;
    }

    SDTContainer parent = getParent();
    if (parent == null) {
      return null;
    }

    // Parents are climbed one level at a time. The first SDTRootContainer found is returned, and
    // null is returned if the chain ends without one.
    while (parent != null) {
      if ((parent instanceof SDTRootContainer)) {
        return (SDTRootContainer)parent;
      }

      parent = parent.getParent();
    }

    return null;
  }

  private SDTControlIF delegate()
  {
    return (SDTControlIF) getDelegate();
  }

  private SDTControlIF delegate(ClientID target)
  {
    return (SDTControlIF) getDelegate(target);
  }

  protected boolean isEnabled = true;
  protected boolean isLocked = false;
  protected SDTInternalListener resolver = null;
  protected String help = null;
  protected String helpItemID = null;
  protected SDTContainer parent = null;
  protected boolean stretchableHeight = false;
  private int type = -1;
}
