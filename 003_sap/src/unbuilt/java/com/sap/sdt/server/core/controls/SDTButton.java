/*
 * Server-side button that keeps its action command, default flag, tooltip and one action listener
 * in fields. Once the engine button delegate exists, each change is also sent to it.
 * createDelegate replays the stored values onto a new delegate, then the superclass chain applies
 * caption, mnemonic, enabled state, resolver and help.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;

public class SDTButton extends SDTCaptionComponent
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTButton.java#2 $";
  public int getType()
  {
    return 9;
  }

	public void setActionCommand(String action)
  {
    this.action = action;
    if (delegate != null)
      delegate().setActionCommand(action);
  }

	public void setDefault(boolean isDefault)
  {
    this.isDefault = isDefault;
    if (delegate != null)
      delegate().setDefault(isDefault);
  }

  public boolean isDefault()
  {
    return isDefault;
  }

	public void setToolTip(String toolTip)
  {
    this.toolTip = toolTip;
    if (delegate != null)
      delegate().setToolTip(toolTip);
  }

	/**
	 * Only one listener is kept: if a different listener is already set, it is removed first, so
	 * adding B after A detaches A. Calling getDelegate on the listener creates its delegate if it
	 * has none.
	 */
	public void addActionListener(SDTActionListener listener)
  {
    if (this.listener != null && this.listener != listener)
      removeActionListener(this.listener);
    this.listener = listener;
    listener.addTarget(this);
    if (delegate != null)
      delegate().addActionListener((SDTActionListenerIF)listener.getDelegate());
  }

	public void removeActionListener(SDTActionListener listener)
  {
    // The listener must be non-null. The stored listener is set to null whichever listener is
    // passed.
    listener.removeTarget(this);
    if (delegate != null)
      delegate().removeActionListener((SDTActionListenerIF)listener.getDelegate());
    this.listener = null;
  }

  public void updateControl()
  {

  }


  /**
   * Creates the engine button and replays the setters that ran before it existed, skipping null
   * command and tooltip. The listener's delegate is created if needed. super.createDelegate then
   * applies the inherited settings to the same delegate.
   */
  protected void createDelegate()
  {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    delegate = factory.createButton();
    delegate().setDefault(isDefault);
    if (action != null)
      delegate().setActionCommand(action);
    if (toolTip != null)
      delegate().setToolTip(toolTip);
    if (listener != null)
    {
      SDTActionListenerIF l = (SDTActionListenerIF)listener.getDelegate();
      delegate().addActionListener(l);
    }
    super.createDelegate();
  }

  /**
   * Detaches the listener, and deletes it once no other control uses it, before deleting the
   * button's own delegate.
   */
  protected void deleteDelegate()
  {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    if (listener != null)
    {
      SDTActionListenerIF l = (SDTActionListenerIF)listener.getDelegate();
      delegate().removeActionListener(l);
      listener.removeTarget(this);
      // Example: a listener shared by two buttons keeps its delegate when the first button is
      // deleted, and is deleted along with the second.
      if (listener.targets.size() == 0)
        listener.delete();
    }
    factory.delete(delegate);
  }

  private final SDTButtonIF delegate()
  {
    return (SDTButtonIF)delegate;
  }

  /**
   * Stored state that createDelegate replays. isDefault is always sent, the other values only when
   * non-null.
   */
  private String					action  = null;
  private boolean					isDefault = false;
  private String					toolTip = null;
  private SDTActionListener				listener = null;

  /**
   * @return Returns the caption.
   */
  public String getCaption()
  {
    return caption;
  }
}
