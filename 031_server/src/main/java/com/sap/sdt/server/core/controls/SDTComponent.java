package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTComponentIF;

/**
 * Abstract component class used to create standardized components based on the
 * SlCtrl library. This is the parent class for components of selection or editing
 * functionality.
 */
public abstract class SDTComponent extends SDTControl
{

  //////////////////////////////////////////////////////////////////////////////
  // INSTANCE VARIABLES
  //


  /**
   * Highlight flag for display of invalid values.
   */
  private boolean highlight = false;

  /**
   * Flag indicating whether the control should receive initial focus.
   */
  private boolean isInitialFocus = false;


  //////////////////////////////////////////////////////////////////////////////
  // INITIALIZATION
  //


  /**
   * Constructor for this class. Carries the component type from subclasses.
   * 
   * @param type the type of the component
   */
  protected SDTComponent(int type)
  {
    super(type);
  }


  //////////////////////////////////////////////////////////////////////////////
  // GETTERS & SETTERS
  //


  /**
   * Sets the enable flag to the specified value. If <code>isEnabled</code> is
   * turned off, entry is not allowed.
   * 
   * @param isEnabled the flag indicating whether the component is enabled.
   */
  public void setEnabled(boolean isEnabled)
  {
    // make setting idempotent
    if(this.isEnabled == isEnabled) {
      // An unchanged value causes no client call.
      return;
    }
    // if locked, stay disabled
    delegate().setEnabled(isEnabled && !this.isLocked);
    super.setEnabled(isEnabled);
  }

  /**
   * Calls setEnabled with the respect to lock flag.
   */
  public void setLocked(boolean isLocked)
  {
    // make setting idempotent
    if(this.isLocked == isLocked) {
      return;
    }
    // if locked, stay disabled
    delegate().setEnabled(this.isEnabled && !isLocked);
    super.setLocked(isLocked);
  }

  /**
   * Refreshes the component, so changes are visible at the client. Note that this
   * method has no effect on control values.
   */
  public final void refresh()
  {
    delegate().refresh();
  }


  /**
   * Sets the component to be highlighted or not.
   * 
   * @param highlight flag indicating whether component should be highlighted for
   * value input
   */
  public final void setHighlighted(boolean highlight)
  {
    // make setting idempotent
    if(this.highlight == highlight) {
      return;
    }
    this.highlight = highlight;
    // The change is sent only when the flag actually changes.
    delegate().setHighlighted(highlight);
  }


  //////////////////////////////////////////////////////////////////////////////
  // INTERFACE IMPLEMENTATIONS
  //


  /**
   * Validates the component. For details on this method, see <code>SDTControlIF</code>
   * description.
   * 
   * @return status code indicating the success of the validation. <code>true</code> will
   * be set if no validation errors occurred
   */
  public boolean validate()
  {
    boolean isValid = true;
    // A disabled component counts as valid without asking the client. Otherwise only the current
    // client validates, because this is an inbound call.
    if(isEnabled()) {
      isValid = delegate().validate();
    }
    // Clears the highlight when valid and sets it when invalid. No client call is made if the flag
    // does not change.
    setHighlighted(!isValid);
    return isValid;
  }


  /**
   * Flag whether the component has initial focus.
   * 
   * @return <code>true</code> if the control will receive initial focus
   */
  public boolean isInitialFocus()
  {
    return this.isInitialFocus;
  }


  /**
   * Sets the component to have initial focus.
   * 
   * @param isInitialFocus flag indicating whether component should received
   * initial focus
   */
  public void setInitialFocus(boolean isInitialFocus)
  {
    this.isInitialFocus = isInitialFocus;
    if(this.isInitialFocus) {
      // Setting false only stores the flag; no call is sent to clients to remove focus.
      delegate().setInitialFocus();
    }
  }


  //////////////////////////////////////////////////////////////////////////////
  // INTERNAL METHODS
  //


  /**
   * Update the delegate of this component with all relevant object values.
   * 
   * @param cid <code>ClientID</code> to update delegate for
   */
  protected void updateDelegate(ClientID cid)
  {
    // The same enabled-and-not-locked rule is applied to clients that connect later.
    delegate(cid).setEnabled(this.isEnabled && !this.isLocked);
    if(this.isInitialFocus) {
      delegate(cid).setInitialFocus();
    }
    delegate(cid).setHighlighted(this.highlight);
    super.updateDelegate(cid);
  }


  /**
   * Returns the delegate casted to <code>SDTComponentIF</code>.
   * 
   * @return the <code>SDTComponentIF</code> delegate
   */
  private SDTComponentIF delegate()
  {
    return (SDTComponentIF)getDelegate();
  }


  /**
   * Returns the delegate with the specified ID casted to
   * <code>SDTComponentIF</code>.
   * 
   * @param cid <code>ClientID</code> to return <code>SDTComponentIF</code> for
   * @return the <code>SDTComponentIF</code> for the <code>ClientID</code>
   */
  private SDTComponentIF delegate(ClientID cid)
  {
    return (SDTComponentIF)getDelegate(cid);
  }

}
