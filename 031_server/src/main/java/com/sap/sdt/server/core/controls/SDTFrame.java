package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientAdminIF;
import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTFrameIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.admin.SDTServerAdmin;

/**
 * Top-level window for one client. Closing it removes that client from the server admin and exits
 * it.
 */
public final class SDTFrame extends SDTRootPane {
  /** Constructor.
   *
   **/
  public SDTFrame(ClientID gui) { 
    // Control type 0 is the type that SDTDialog.setParent lists as frame.
    super(0);

    // Assigned before the delegate is created for gui, because updateDelegate dereferences cL.
    cL = new CloseListener(gui);
    // create the delegate of this frame for the given client
    getDelegate(gui);
  } // SDTFrame */
  
  /** Set the perspective of this frame.
   * 
   * <p><b>Semantic</b> this operation sets the perspective of this 
   * frame.</p>
   * 
   * @ut_param_nulls
   * 
   * @param perspective Actual perspective of the frame.
   * 
   **/
  public void setPerspective(SDTPerspective perspective) { 
    trc.entering(getClass(), "setPerspective", new Object[]{perspective});
    
    // The old perspective is detached first. Setting the same perspective again detaches it and
    // then reattaches it.
    if (this.perspective != null) {
      this.perspective.setParent(null);
    } // if 
    this.perspective = perspective;
    // The perspective must not be null. With null, the old one is already detached and the field
    // already cleared when this line throws.
    perspective.setParent(this);
    delegate().setPerspective((SDTPerspectiveIF)perspective.getDelegate());
    
    trc.exiting(getClass());
  } // setPerspective */
 
  /** Shows the frame.
   * 
   * <p><b>Semantic</b> this operation shows the frame.</p>
   * 
   **/
  public void show() {
    delegate().show();
  } // show */
  
  /** Hides the frame.
   * 
   * <p><b>Semantic</b> this operation hides the frame.</p>
   * 
   **/
  public void hide() {
    delegate().hide();
  } // hide */

  /** Sets the finished state of the frame.
   * 
   * <p><b>Semantic</b> this operation passes the finished state to the
   * delegate of this frame.</p>
   * 
   **/
  public void setFinished(boolean finished) {
    delegate().setFinished(finished);
  } // setFinished */
  
  /** Sets the size of the frame.
   * 
   * <p><b>Semantic</b> this operation sets the size of this frame.</p>
   * 
   **/
  public void setSize(int width, int height) {
    // The size is not stored, so updateDelegate does not replay it.
    delegate().setSize(width, height);
  } // setSize */
  
  /** Sets the visibility of the frames menubar. 
   * 
   * <p><b>Semantic</b> this operation sets the menub bars visibility
   * within this frame.</p>
   * 
   **/
  public void setMenuBarVisible(boolean visible) {
    this.menuBarVisible = visible;
    delegate().setMenuBarVisible(menuBarVisible);
  } // setMenuBarVisible */
  
  /******************
   * protected area *
   ******************/
  /** Get the interface for this control.
   *
   * <p><b>Semantic</b> this operation determines the remoting
   * interface for this control class or a sub class of this control
   * class. The delegate of a control will provide the interface for
   * remoting** The implementation of this class operation is for
   * reference only. A sub class of this class has to provide an
   * implementation, that returns its individual remoting
   * interface.</p>
   *
   * @return Remoting interface to be used for the delegates.
   *
   **/
  protected Class<?> getInterface() {
    return SDTFrameIF.class;
  } // getInterface */

  /** Creates the delegate for this control and links the delegate
   * with this object.
   *
   * <p><b>Semantic</b>a concrete subclass will create its delegate
   * and set the returned delegate with this operation.</p>
   *
   **/
  protected SDTBaseIF createDelegate(ClientID cid) {
    trc.debug(getClass(), "Creating frame for " + cid);
    
    return getFactory(cid).createFrame(cid);
  } // createDelegate */

  /** This operation provides the setup the delegate of this control.
   *
   * <p><b>Semantic</b> the concrete instance will update all
   * attributes of the delegate so that the delegate is setup
   * properly.</p>
   *
   * @param cid Client identifier.
   *
   **/
  protected void updateDelegate(ClientID cid) {
    // Each client's frame delegate gets its own delegate of the shared close listener.
    delegate(cid).setCloseListener((SDTActionListenerIF)cL.getDelegate(cid));
    delegate(cid).setMenuBarVisible(menuBarVisible);

    if (perspective != null) {
      delegate(cid).setPerspective
        ((SDTPerspectiveIF)perspective.getDelegate(cid));
    } // if

    super.updateDelegate(cid);
  } // updateDelegate */

  protected void deleteDelegate(ClientID cid) {
    // The close listener is detached before its per-client delegate is destroyed.
    delegate(cid).removeCloseListener();
    cL.destroyDelegate(cid);
    super.deleteDelegate(cid);
  } // deleteDelegate */
  
  /**********************
   * private inner anon *
   **********************/

  // private class, which removes the client and exits it when the frame is closed
  private class CloseListener extends SDTActionListener {
    private CloseListener(ClientID gui) {
      this.gui = gui;
    } // CloseListener */

    public void actionPerformed(SDTActionEvent e) {
      SDTServerAdmin sA = SDTServerAdmin.getInstance();
      // The client admin is fetched while the client is still registered, then the client is
      // removed and told to exit.
      ClientAdminIF cA = sA.getClientAdmin(gui);
      sA.removeClient(gui);
      cA.exit();
    } // actionPerformed */

    private ClientID gui = null;
  } // CloseListener */
  
  /*******************
   * private methods *
   *******************/
  private SDTFrameIF delegate() {
    return (SDTFrameIF)getDelegate();
  } // delegate */

  private SDTFrameIF delegate(ClientID cid) {
    return (SDTFrameIF)getDelegate(cid);
  } // delegate */

  private CloseListener cL = null;
  private SDTPerspective perspective = null;
  private boolean menuBarVisible = true; 
} // SDTFrame */
