package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTCatalogIF;
import com.sap.sdt.engine.core.controls.catalog.CatalogNode;

/**
 * Server-side input field for UI-cataloging located within dialog.
 */
public final class SDTCatalog extends SDTComponent
{


  //////////////////////////////////////////////////////////////////////////////
  // ATTRIBUTES
  //

  /**
   * Root of catalog field contents.
   */
  private CatalogNode rootNode = new CatalogNode();

  /**
   * Navigation button.
   */
  private SDTButton buttonNext = null;

  /**
   * Selected item.
   */
  private String selectedID = null;

  /**
   * Text assigned to label.
   */
  private String labelText = null;


  //////////////////////////////////////////////////////////////////////////////
  // INITIALIZATION
  //

  /**
   * Constructor for this class.
   */
  public SDTCatalog()
  {
    super(32);
  }


  //////////////////////////////////////////////////////////////////////////////
  // GETTERS & SETTERS
  //

  /**
   * Sets an image byte array document, which provides additional information.
   *  
   * @param imageData the image data
   */
  public void setInfoImage(byte[] imageData)
  {
    delegate().setInfoImage(imageData);
  }


  /**
   * Returns the root node of the catalog field.
   * 
   * @return the root node of the catalog field
   */
  public CatalogNode getRootNode()
  {
    return this.rootNode;
  }


  /**
   * This method sets the navigation button for the catalog field.
   * 
   * @param buttonNext the navigation button to use
   */
  public void setNextButton(SDTButton buttonNext)
  {
    this.buttonNext = buttonNext;
    // buttonNext must not be null. Its proxy is passed as the argument, so each client receives
    // its own button delegate through replace().
    delegate().setNextButton((SDTButtonIF)this.buttonNext.getDelegate());
  }


  /**
   * Sets the text assigned to the label.
   * 
   * @param text the text assigned to the label
   */
  public void setLabelText(String text)
  {
    this.labelText = text;
    delegate().setLabelText(this.labelText);
  }


  /**
   * Returns the ID of the selected item.
   * 
   * @return ID of the selected item.
   */
  public String getSelectedID()
  {
    return this.selectedID;
  }


  //////////////////////////////////////////////////////////////////////////////
  // CALLBACKS
  //

  /**
   * Updates the values of the client. This method is called after
   * the bundled call back.
   */
  public void updateControl()
  {
    // The ID comes from the current client only, because this is an inbound call. getSelectedID
    // returns the value from the last updateControl.
    this.selectedID = delegate().getSelectedID();
  }


  //////////////////////////////////////////////////////////////////////////////
  // INTERFACE IMPLEMENTATIONS
  //

  /**
   * Returns the interface implemented by this instance.
   * 
   * @return the interface implemented by base class
   */
  protected Class<?> getInterface()
  {
    return SDTCatalogIF.class;
  }


  /**
   * Creates a delegate instance for this master object.
   * 
   * @return the SDTBaseIF delegate instance
   */
  protected SDTBaseIF createDelegate(ClientID cid)
  {
    return getFactory(cid).createCatalog();
  }


  /**
   * Updates the delegate for the specific client by calling super method.
   * 
   * @param cid <code>ClientID</code> to update delegate for
   */
  protected void updateDelegate(ClientID cid)
  {
    // rootNode is the same object getRootNode hands out, so changes made through it before a
    // client connects are included. setInfoImage keeps no copy, so the image reaches only
    // delegates that exist when it is set.
    delegate(cid).setRootNode(this.rootNode);
    if(this.buttonNext != null) {
      // Looks up, or creates, the button's delegate for this same client.
      delegate(cid).setNextButton((SDTButtonIF)this.buttonNext.getDelegate(cid));
    }
    if(this.labelText != null) {
      delegate(cid).setLabelText(this.labelText);
    }
    super.updateDelegate(cid);
    // Called after super, so every inherited value is already on the delegate when it initializes.
    delegate(cid).initialize();
  }


  //////////////////////////////////////////////////////////////////////////////
  // INTERNAL METHODS
  //


  /**
   * Returns the delegate casted to <code>SDTCatalogIF</code>.
   * 
   * @return the <code>SDTCatalogIF</code> delegate
   */
  private SDTCatalogIF delegate()
  {
    return (SDTCatalogIF)getDelegate();
  }


  /**
   * Returns the delegate with the specified ID casted to
   * <code>SDTCatalogIF</code>.
   * 
   * @param cid <code>ClientID</code> to return <code>SDTCatalogIF</code> for
   * @return the <code>SDTCatalogIF</code> for the <code>ClientID</code>
   */
  private SDTCatalogIF delegate(ClientID cid)
  {
    return (SDTCatalogIF)getDelegate(cid);
  }

}
