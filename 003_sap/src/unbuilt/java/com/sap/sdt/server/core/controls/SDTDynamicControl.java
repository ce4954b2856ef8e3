package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTDynamicControlIF;

/**
 * Box with a static part that is always shown and a dynamic part that can be shown or hidden.
 * Setters keep their values in fields and forward them once the client control exists.
 */
public class SDTDynamicControl extends SDTControl {

  private SDTControl dynamicPart = null;
  private SDTControl staticPart = null;
  private int orientation;

  /**
   *  Sets the orientation of the box. Use {@link SDTConstants#VERTICAL} and {@link SDTConstants#HORIZONTAL} as orientation.
   *
   *  @param orientation is either {@link SDTConstants#VERTICAL} or {@link SDTConstants#HORIZONTAL}
   */
  public void setOrientation(int orientation) {
    this.orientation = orientation;
    if (this.delegate != null) {
      this.delegate().setOrientation(orientation);
    }
  }

  /**
   *  Sets the dynamic part of the SDTDynamicControl. Use this control for components which are added or
   *  removed dynamically during a workflow. The dynamic part can be shown and hidden with
   *  {@link #showDynamicPart()} and {@link #hideDynamicPart()}.
   *
   * @param dynamicPart the dynamic part of the dynamic control.
   */
  public void setDynamicPart(SDTControl dynamicPart) {
    this.dynamicPart = dynamicPart;
    if (this.delegate != null) {
      // The client control receives the part's delegate, not the server object.
      this.delegate().setDynamicPart((SDTControlIF)dynamicPart.getDelegate());
    }
  }

  /**
   * Set the static part of the SDTDynamicControl. Use this control for components which can always be seen in the
   * static part.
   *
   * @param staticPart the static part of the dynamic control.
   */
  public void setStaticPart(SDTControl staticPart) {
    this.staticPart = staticPart;
    if (this.delegate != null) {
      this.delegate().setStaticPart((SDTControlIF)this.staticPart.getDelegate());
    }
  }

  /**
   * Makes the dynamic part visible on the client. The static part remains visible as well.
   */
  public void showDynamicPart() {
    if (this.delegate != null) {
      this.delegate().showDynamicPart();
    }
  }

  /**
   * Hides the dynamic part on the client. The static part remains visible.
   */
  public void hideDynamicPart() {
    if (this.delegate != null) {
      this.delegate().hideDynamicPart();
    }
  }


  /**
   * Return the dynamic part of the SDTDynamicControl.
   */
  public SDTControl getDynamicPart() {
    return this.dynamicPart;
  }

  /**
   * Creates the client control for the delegate.
   */
  protected void createDelegate() {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    this.delegate = factory.createDynamicControl();
    // The static part must be set before this runs. The dynamic part is optional and is attached
    // only when present.
    this.delegate().setStaticPart((SDTControlIF)this.staticPart.getDelegate());
    if (this.dynamicPart != null) {
      this.delegate().setDynamicPart((SDTControlIF)this.dynamicPart.getDelegate());
    }
    // Replays the enabled state and orientation stored while no client control existed.
    this.delegate().setEnabled(this.isEnabled);
    this.delegate().setOrientation(this.orientation);
    super.createDelegate();
  }

  private final SDTDynamicControlIF delegate() {
    return (SDTDynamicControlIF) this.delegate;
  }
  
  /**
   * Return a type identifier for the client control.
   */
  public int getType() {
    return 26; 
  }

  /**
   * Refresh the dialog after the server synchronization.
   */
  public void refresh() {
    if (this.staticPart != null) {
      this.staticPart.refresh();
    }
    if (this.dynamicPart != null) {
      this.dynamicPart.refresh();
    }
  }

  /**
   * Take over the client input of the static and the dynamic part.
   */
  public void updateControl() {
    if (this.staticPart != null) {
      this.staticPart.updateControl();
    }
    if (this.dynamicPart != null) {
      this.dynamicPart.updateControl();
    }
  }

  /**
   * Enable or disable this control in the client user interface.
   */
  public void setEnabled(boolean isEnabled) {
    this.isEnabled = isEnabled;
    if (this.delegate != null) {
      this.delegate().setEnabled(isEnabled);
    }
  }

  /**
   * Lock this control in the client user interface.
   */
  public void setLocked(boolean isLocked) {
    if (this.delegate != null) {
      // Locking never overrides a disabled state: the control stays disabled while locked or while
      // isEnabled is false. The stored isEnabled is left unchanged, so setLocked(false) restores
      // it.
      this.delegate().setEnabled(this.isEnabled && !isLocked);
    }
  }

  /**
   * Validate the user input of this component.
   */
  public boolean validate() {
    // The static part is validated only when the dynamic part, if any, passes, because &&
    // short-circuits.
    return (this.dynamicPart == null || this.dynamicPart.validate()) && this.staticPart.validate();
  }

}
