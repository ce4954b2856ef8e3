package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTExpandableComponentIF;

import java.util.ArrayList;
import java.util.List;

/**
 * This GUI component provides a collapsible/expandable view for
 * other GUI components, which might be added as children.
 *
 **/
public class SDTExpandableComponent extends SDTComponent {
  /** Constructor.
   *
   **/
  public SDTExpandableComponent() {
    super(39);
  } // SDTExpandableComponent */

  /** Update the content of this control.
   *
   * <p><b>Semantic</b>this operation updates the content of this
   * object.</p>
   *
   **/
  public void updateControl() {
    // empty
  } // updateControl */

  /**
   * Set the label text of the component.
   * @param text A non-null string which corresponts to the label text.
   */
  public void setLabelText(String text) {
    this.text = text;

    // The text is stored even when null, but updateDelegate sends only non-null text.
    delegate().setLabelText(text);
  } // setLabelText */

  /**
   * Add a control to the component.
   * @param control A non-null control which shall be added to the component.
   */
  public void addControl(SDTControl control) {
    // The list keeps insertion order and duplicates, and it has no removal. updateDelegate re-adds
    // the controls in the same order.
    this.controls.add(control);
    delegate().addControl((SDTControlIF)control.getDelegate());
  } // addControl */
  
  /**
   * Set the visibility of the expandable component.
   * @param isVisible The visibility, where <code>true</code> means that 
   * tne component is visible.
   */
  public void setVisible(boolean isVisible) { 
    this.isVisible = isVisible;
    delegate().setVisible(isVisible);
  } // setVisible */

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
    return SDTExpandableComponentIF.class;
  } // getInterface */

  /**
   * Creates the delegate for this control and links the delegate with
   * this object.
   *
   * <p><b>Semantic</b>a concrete subclass will create its delegate and
   * set the returned delegate with this operation.</p>
   */
  protected SDTBaseIF createDelegate(ClientID cid) { 
    return getFactory(cid).createExpandableComponent();
  } // createDelegate */
  
  /**
   * Update this delegate.
   */
  protected void updateDelegate(ClientID cid) {
    super.updateDelegate(cid);

    if (this.text != null) {
      delegate(cid).setLabelText(text);
    } // if
    
    for (SDTControl control : this.controls) {
      delegate(cid).addControl((SDTControlIF)control.getDelegate(cid));
    } // for

    // isVisible is true until setVisible is called, like the client's own default.
    delegate(cid).setVisible(isVisible);
  } // updateDelegate */

  /**
   * Delete this delegate
   */
  protected void deleteDelegate(ClientID cid) {
    super.deleteDelegate(cid);
  } // deleteDelegate */

  /*******************
   * private methods *
   *******************/
  private SDTExpandableComponentIF delegate() {
    return (SDTExpandableComponentIF)getDelegate();
  } // delegate */

  private SDTExpandableComponentIF delegate(ClientID cid) {
    return (SDTExpandableComponentIF)getDelegate(cid);
  } // delegate */

  private String text = null;
  private boolean isVisible = true;
  private List<SDTControl> controls = new ArrayList<SDTControl>();
} // SDTExpandableComponent */
