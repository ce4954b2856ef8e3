package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;

/**
 * Server-side SlCtrl button.
 */
public final class SDTButton extends SDTActionSource
{


  //////////////////////////////////////////////////////////////////////////////
  // ATTRIBUTES
  //

  /**
   * Flag indicating whether this button is visible.
   */
  private boolean visible = true;


  /**
   * Constructor for the button class.
   */
  public SDTButton()
  {
    super(6);
  }


  //////////////////////////////////////////////////////////////////////////////
  // INTERFACE IMPLEMENTATIONS
  //

  /**
   * This implementation has no button-specific values to retrieve.
   * 
   * @see com.sap.sdt.server.core.controls.SDTActionSource#updateControl()
   */
  public void updateControl()
  {
    // No Specific Code
  }


  /**
   * Changes visibility of this button.
   * 
   * @param visible <code>true</code> to make the button visible
   */
  public void setVisible(boolean visible)
  {
    this.visible = visible;
    // The value is stored before it is broadcast, so updateDelegate can hand it to clients that
    // connect later.
    delegate().setVisible(visible);
  }


  //////////////////////////////////////////////////////////////////////////////
  // ABSTRACT IMPLEMENTATIONS
  //

  /**
   * Returns the interface implemented by this instance.
   * 
   * @return the interface implemented by base class
   */
  protected Class<?> getInterface()
  {
    return SDTButtonIF.class;
  }


  /**
   * Creates a delegate instance for this master object.
   * 
   * @return the SDTBaseIF delegate instance
   */
  protected SDTBaseIF createDelegate(ClientID cid)
  {
    return getFactory(cid).createButton();
  }


  /**
   * Updates the delegate for the specific client.
   * 
   * @param cid <code>ClientID</code> to update delegate for
   */
  protected void updateDelegate(ClientID cid)
  {
    // Own state first, then super, following the parent lineage rule of updateDelegate.
    delegate(cid).setVisible(this.visible);
    super.updateDelegate(cid);
  }


  //////////////////////////////////////////////////////////////////////////////
  // INTERNAL METHODS
  //


  /**
   * Returns the delegate casted to <code>SDTButtonIF</code>.
   * 
   * @return the <code>SDTButtonIF</code> delegate
   */
  private SDTButtonIF delegate()
  {
    // The cast holds because the proxy was built from getInterface(), which returns
    // SDTButtonIF.class.
    return (SDTButtonIF)getDelegate();
  }


  /**
   * Returns the delegate with the specified ID casted to
   * <code>SDTButtonIF</code>.
   * 
   * @param cid <code>ClientID</code> to return <code>SDTButtonIF</code> for
   * @return the <code>SDTButtonIF</code> for the <code>ClientID</code>
   */
  private SDTButtonIF delegate(ClientID cid)
  {
    return (SDTButtonIF)getDelegate(cid);
  }

}
