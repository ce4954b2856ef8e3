package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTCaptionComponentIF;

/**
 * Extension of superclass <code>SDTComponent</code> for components carrying 
 * a caption with mnemonic.
 */
public abstract class SDTCaptionComponent extends SDTComponent
{


  //////////////////////////////////////////////////////////////////////////////
  // ATTRIBUTES
  //


  /**
   * Optional label.
   */
  private String caption = null;

  /**
   * Caption mnemonic.
   */
  private char mnemonic = '#';

  /**
   * Index of caption mnemonic
   */
  private int mnemonicIndex = -1;

  /**
   * Flag indicating whether the control is required.
   */
  private boolean required = false;


  /**
   * Constructor for this class. Carries the component type from subclasses.
   * 
   * @param type the type of the component
   */
  protected SDTCaptionComponent(int type)
  {
    super(type);
  }


  //////////////////////////////////////////////////////////////////////////////
  // GETTERS & SETTERS
  //


  /**
   * Sets optional caption text and caption mnemonic for the control.
   * 
   * @param caption the caption value
   * @param mnemonic the mnemonic caption
   */
  public void setCaption(String caption, char mnemonic)
  {
    this.caption = caption;
    this.mnemonic = mnemonic;
    // The caption and mnemonic go to every current client. The stored copies are what getCaption
    // and getMnemonic return, not values read back from a client.
    delegate().setCaption(caption, mnemonic);
  }


  /**
   * Sets the index of the caption mnemonic. Negative indices are stored but
   * not passed to the client.
   * 
   * @param index the mnemonic index
   */
  public void setMnemonicIndex(int index)
  {
    this.mnemonicIndex = index;
    // An index below zero, including the default -1, is stored but never sent, either here or in
    // updateDelegate.
    if(this.mnemonicIndex > -1) {
      delegate().setMnemonicIndex(this.mnemonicIndex);
    }
  }


  /**
   * Flags component as required.
   * 
   * @param required the flag indicating that the component is required.
   */
  public void setRequired(boolean required)
  {
    this.required = required;
    delegate().setRequired(required);
  }


  /**
   * Returns the caption text of the component.
   * 
   * @return the caption text displayed next to the component
   */
  public String getCaption()
  {
    return caption;
  }


  /**
   * Returns the caption mnemonic of the component.
   * 
   * @return the mnemonic character displayed next to the component
   */
  public char getMnemonic()
  {
    return mnemonic;
  }


  //////////////////////////////////////////////////////////////////////////////
  // INTERFACE IMPLEMENTATIONS
  //


  /**
   * Update the delegate of this component with all relevant object values.
   * 
   * @param cid <code>ClientID</code> to update delegate for
   */
  protected void updateDelegate(ClientID cid)
  {
    // Sent even if setCaption was never called, in which case the caption is null and the mnemonic
    // is '#'.
    delegate(cid).setCaption(caption, mnemonic);
    if(this.mnemonicIndex > -1) {
      delegate(cid).setMnemonicIndex(this.mnemonicIndex);
    }
    delegate(cid).setRequired(required);
    super.updateDelegate(cid);
  }


  //////////////////////////////////////////////////////////////////////////////
  // INTERNAL METHODS
  //


  /**
   * Returns the delegate casted to <code>SDTCaptionComponentIF</code>.
   * 
   * @return the <code>SDTCaptionComponentIF</code> delegate
   */
  private SDTCaptionComponentIF delegate()
  {
    return (SDTCaptionComponentIF)getDelegate();
  }


  /**
   * Returns the delegate with the specified ID casted to
   * <code>SDTCaptionComponentIF</code>.
   * 
   * @param cid <code>ClientID</code> to return <code>SDTCaptionComponentIF</code> for
   * @return the <code>SDTCaptionComponentIF</code> for the <code>ClientID</code>
   */
  private SDTCaptionComponentIF delegate(ClientID cid)
  {
    return (SDTCaptionComponentIF)getDelegate(cid);
  }

}
