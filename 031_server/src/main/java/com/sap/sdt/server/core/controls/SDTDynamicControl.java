package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTDynamicControlIF;

/**
 * Component with a static part and an optional dynamic part; the delegate can show or hide the
 * dynamic part.
 */
public final class SDTDynamicControl extends SDTComponent {
  /** Constructor.
   *
   **/
  public SDTDynamicControl() {
    super(23);
    
    // The height is stretchable from construction on.
    setStretchableHeight(true);
  } // SDTDynamicControl */

  /** Update the content of this control.
   *
   * <p><b>Semantic</b> this operation updates the content of this
   * object.</p>
   * 
   **/
  public void updateControl() {
    // staticPart is used without a null check, so updateControl requires setStaticPart to have
    // been called first.
    staticPart.updateControl();
    if (dynamicPart != null) {
      dynamicPart.updateControl();
    } // if
  } // updateControl */

  /** Validate this control and its child.
   *
   * <p><b>Semantic</b> this operation validates the dynamic part and
   * the static part of this control, if they are set.</p>
   * 
   * @return State of the validation: <code>true</code> valid data;
   * <code>false</code> invalid data.
   *
   **/
  public boolean validate() {
    // With no parts set, validation returns true.
    boolean isValid = true;
    
    // validate dynamic part
    if (dynamicPart != null) { 
      // Because && short-circuits, once the dynamic part is invalid the static part is not
      // validated.
      isValid = isValid && dynamicPart.validate();
    } // if

    // validate static part
    if (staticPart != null) {
      isValid = isValid && staticPart.validate();
    } // if

    return isValid;
  } // validate */

  /** Defines the layout orientation of this dynamic control.
   *
   * <p><b>Semantic</b>this operation defines the layout orientation 
   * of this dynamic control.</p>
   * 
   * @param orientation Layout orientation for the dynamic control.
   * 
   **/
  public void setOrientation(int orientation) {
    this.orientation = orientation;
    // Stored so that updateDelegate can resend it.
    delegate().setOrientation(orientation);
  } // setOrientation */
  
  /** Set the dynamic part of this dynamic control.
   *
   * <p><b>Semantic</b>this operation defines the dynamic part of this
   * dynamic control. A <code>null</code> value is ignored.</p>
   * 
   * @param dynamicPart Dynamic part of this dynamic control.
   * 
   **/
  public void setDynamicPart(SDTControl dynamicPart) {
    // Null is ignored, so once a part is set it cannot be cleared.
    if (dynamicPart != null) {
      this.dynamicPart = dynamicPart;
      delegate().setDynamicPart((SDTControlIF)dynamicPart.getDelegate());
    } // if
  } // setDynamicPart */

  /** Set the static part of this dynamic control.
   *
   * <p><b>Semantic</b>this operation defines the static part of this
   * dynamic control. A <code>null</code> value is ignored.</p>
   * 
   * @param staticPart Static part of this dynamic control.
   *
   **/
  public void setStaticPart(SDTControl staticPart) {
    if (staticPart != null) {
      this.staticPart = staticPart;
      delegate().setStaticPart((SDTControlIF)staticPart.getDelegate());
    } // if
  } // setStaticPart */

  /** Show the dynamic part.
   *
   * <p><b>Semantic</b>this operation shows the dynamic part of this
   * dynamic control.</p>
   * 
   **/
  public void showDynamicPart() {
    // The shown or hidden state is not stored here, so updateDelegate does not replay it.
    delegate().showDynamicPart();
  } // showDynamicPart */
  
  /** Hide the dynamic part.
   *
   * <p><b>Semantic</b>this operation hides the dynamic part of this
   * dynamic control.</p>
   * 
   **/
  public void hideDynamicPart() {
    delegate().hideDynamicPart();
  } // hideDynamicPart */
  
  /** Get the dynamic part of this dynamic control.
   *
   * <p><b>Semantic</b>this operation gets the dynamic part of this
   * dynamic control.</p>
   * 
   * @return Dynamic part of this dynamic control.
   *
   **/
  public SDTControl getDynamicPart() {
    return dynamicPart;
  } // getDynamicPart */
  
  /** Lock the interaction capabilities of a dynamic control.
   *
   * <p><b>Semantic</b> this operation locks the static part and the
   * dynamic part of a dynamic control to prevent the interaction.</p>
   *
   * @param isLocked Lock state:
   * <code>true</code> lock ui elements;
   * <code>false</code> unlock ui elements.
   *
   **/
  public void setLocked(boolean isLocked) {
    // Only the two parts are locked; the base class lock is not called.
    if (staticPart != null) {
      staticPart.setLocked(isLocked);
    } // if
    if (getDynamicPart() != null) {
      dynamicPart.setLocked(isLocked);
    } // if
  } // setLocked */
      
  /** Get the static part of this dynamic control.
   *
   * <p><b>Semantic</b>this operation gets the static part of this
   * dynamic control.</p>
   *
   * @return Static part of this dynamic control.
   *
   **/
  public SDTControl getStaticPart() {
    return staticPart;
  } // getStaticPart */
  
  /******************
   * protected area *
   ******************/
  /**
   * Get the interface for this control.
   *
   * <p><b>Semantic</b>this operation determines the remoting interface
   * for this control class or a sub class of this control class. The
   * delegate of a control will provide the interface for remoting**
   * The implementation of this class operation is for reference
   * only. A sub class of this class has to provide an implementation,
   * that returns its individual remoting interface.</p>
   *
   * @return Remoting interface to be used for the delegates.
   */
  protected Class<?> getInterface() {
    return SDTDynamicControlIF.class;
  } // getInterface */

  /**
   * Creates the delegate for this control and links the delegate with
   * this object.
   *
   * <p><b>Semantic</b>a concrete subclass will create its delegate and
   * set the returned delegate with this operation.</p>
   */
  protected SDTBaseIF createDelegate(ClientID cid) {
    return getFactory(cid).createDynamicControl();
  } // createDelegate */

  /**
   * Update the delegate of this dynamic control.
   *
   * <p><b>Semantic</b>this operation updates the delegate of this
   * dynamic control.</p>
   *
   * @param cid Client identifier.
   */
  protected void updateDelegate(ClientID cid) { 
    // create and add the static part first
    if (staticPart != null) {
      delegate(cid).setStaticPart((SDTControlIF)staticPart.getDelegate(cid));
    } // if
    
    // create and add the dynamic part second
    if (dynamicPart != null) {
      delegate(cid).setDynamicPart((SDTControlIF)dynamicPart.getDelegate(cid));
    } // if
    
    // Sent even if setOrientation was never called, in which case the value is 0.
    delegate(cid).setOrientation(orientation);
    
    // The base class update runs after both parts are attached.
    super.updateDelegate(cid);
  } // updateDelegate */
  
  protected void deleteDelegate(ClientID cid) {
    // Requires a static part; null here throws.
    staticPart.destroyDelegate(cid);
    if (dynamicPart != null) {
      dynamicPart.destroyDelegate(cid);
    } // if
    super.deleteDelegate(cid);
  } // deleteDelegate */

  /*******************
   * private methods *
   *******************/
  private SDTDynamicControlIF delegate() {
    return(SDTDynamicControlIF)getDelegate();
  } // delegate */

  private SDTDynamicControlIF delegate(ClientID cid) {
    return(SDTDynamicControlIF)getDelegate(cid);
  } // delegate */

  private SDTControl dynamicPart = null;
  private SDTControl staticPart = null;
  private int orientation;
} // SDTDynamicControl */
