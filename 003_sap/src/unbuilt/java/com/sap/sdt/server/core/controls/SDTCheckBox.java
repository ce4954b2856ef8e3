/*
 * Server-side check box that keeps its selection state and one item listener, and sends both to
 * the engine check box delegate when it exists. updateControl reads the selection back from the
 * delegate.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTCheckBoxIF;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTItemListenerIF;

public class SDTCheckBox extends SDTCaptionComponent
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTCheckBox.java#2 $";
  public int getType()
  {
    return 11;
  }

	public boolean isSelected()
  {
    return isSelected;
  }

	public void setSelected(boolean isSelected)
  {
    this.isSelected = isSelected;
    if (delegate != null)
      delegate().setSelected(isSelected);
  }

	/**
	 * Keeps only the latest listener and adds this box to that listener's targets. The listener's
	 * delegate is created when the box delegate exists.
	 */
	public void addItemListener(SDTItemListener listener)
  {
    this.listener = listener;
    listener.addTarget(this);
    if (delegate != null)
      delegate().addItemListener((SDTItemListenerIF)listener.getDelegate());
  }

	public void removeItemListener(SDTItemListener listener)
  {

  }

  /**
   * Reads the selection from the delegate. Before the delegate exists, the cast delegate is null
   * and this throws NullPointerException.
   */
  public void updateControl()
  {
    isSelected = delegate().isSelected();
  }


  /**
   * Replays the selection and the listener onto the new delegate, then hands off to the superclass
   * chain.
   */
  protected void createDelegate()
  {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    delegate = factory.createCheckBox();
    delegate().setSelected(isSelected);
    if (listener != null)
    {
      SDTItemListenerIF l = (SDTItemListenerIF)listener.getDelegate();
      delegate().addItemListener(l);
    }
    super.createDelegate();
  }

  /**
   * Deletes only the check box delegate. The item listener, its delegate and its targets are left
   * as they are.
   */
  protected void deleteDelegate()
  {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    factory.delete(delegate);
  }

  private final SDTCheckBoxIF delegate()
  {
    return (SDTCheckBoxIF)delegate;
  }

  private boolean					isSelected = false;
  private SDTItemListener				listener = null;
}
