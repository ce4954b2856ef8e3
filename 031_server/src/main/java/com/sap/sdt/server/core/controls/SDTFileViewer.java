package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTFileViewerIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Viewer that rejects child controls and accepts internal listeners, a renderer type and bar
 * visibility flags.
 */
public class SDTFileViewer extends SDTView {
  /** Add a SDTControl.
   *
   * <p><b>Semantic</b> this operation is not a valid operation for a
   *  viewer. A viewer only accepts listeners.</p>
   * 
   * <p><b>Note</b> if this method is called it will cause an 
   * exception.</p>
   * 
   * @param control will be ignored
   * 
   **/
  public void add(SDTControl control) {
    // Always throws, whatever the argument, including null.
    throw new RuntimeException("Do not add directly to a viewer!");
  } // add */

  /** Set the renderer type.
   *
   * <p><b>Semantic</b> this operation sets the renderer for
   * displaying the file.</p>
   *
   * @param type Type of the renderer.
   *
   **/
  public void setRenderer(int type) {
    this.rendererType = type;
    delegate().setRenderer(rendererType);
  } // setRenderer */

  /** Add an internal listener to this file viewer.
   *
   * <p><b>Semantic</b> this operation adds an internal listener to 
   * this file viewer.</p>
   *
   * @param listener The new internal listener.
   * 
   **/
  public void addInternalListener(SDTInternalListener listener) {
    // Order and duplicates are kept. The listener's delegate for the current client is attached at
    // once, and other clients get it in setDelegateData.
    internalListeners.add(listener);
    delegate().addInternalListener((SDTInternalListenerIF)listener.getDelegate()); 
  } // addInternalListener */

  /** Switch the Viewer menubar visibility state.
   * 
   * @param isVisible Menubar visibility state {@code true}.
   * 
   **/
  public void setMenuBarVisible(boolean isVisible) {
    this.isMenuBarVisible = isVisible;
    // setDelegateData replays this flag and the toolbar flag to later clients.
    delegate().setMenuBarVisible(isMenuBarVisible);
  } // setMenuBarVisible */

  /** Switch the Viewer toolbar visibility state.
   * 
   * @param isVisible Toolbar visibility state {@code true}.
   * 
   **/
  public void setToolBarVisible(boolean isVisible) {
    this.isToolBarVisible = isVisible;
    delegate().setToolBarVisible(isToolBarVisible);
  } // setToolBarVisible */
  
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
    return SDTFileViewerIF.class;
  } // getInterface */

  /** Creates the delegate for this control and links the delegate
   * with this object.
   *
   * <p><b>Semantic</b> a concrete subclass will create its delegate
   * and set the returned delegate with this operation.</p>
   *
   * @param cid Client identifier.
   * 
   **/
  protected SDTBaseIF createDelegate(ClientID cid) {
    return getFactory(cid).createFileViewer();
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
    // Renderer and listeners are set before the base class update.
    setDelegateData(cid);
    super.updateDelegate(cid);
  } // updateDelegate */

  protected void deleteDelegate(ClientID cid) {
    // Listener delegates are detached and destroyed before the viewer's own delegate is deleted.
    deleteDelegateData(cid);
    super.deleteDelegate(cid);
  } // deleteDelegate */
  
  /*******************
   * private methods *
   *******************/
  private void setDelegateData(ClientID cid) {
    // update type
    if (rendererType != -1) {
      // -1 means setRenderer was never called, so the delegate keeps its own renderer.
      delegate(cid).setRenderer(rendererType);
    } // if
    delegate(cid).setMenuBarVisible(isMenuBarVisible);
    delegate(cid).setToolBarVisible(isToolBarVisible);
    
    // add internal listeners
    for (int i = 0; i < internalListeners.size(); i++) {
      SDTInternalListener iL = null;
      
      iL = internalListeners.get(i);
      delegate(cid).addInternalListener((SDTInternalListenerIF)iL.getDelegate(cid));
    } // for
  } // setDelegateData */
  
  private void deleteDelegateData(ClientID cid) { 
    for (int i = 0; i < internalListeners.size(); i++) {
      SDTInternalListener iL = null;
      
      iL = internalListeners.get(i);
      delegate(cid).removeInternalListener((SDTInternalListenerIF)iL.getDelegate(cid));
      // Each listener is removed from the viewer delegate before its own delegate is destroyed.
      iL.destroyDelegate(cid);
    } // for
  } // deleteDelegateData */
  
  private SDTFileViewerIF delegate() {
    return(SDTFileViewerIF)getDelegate();
  } // delegate */

  private SDTFileViewerIF delegate(ClientID cid) {
    return(SDTFileViewerIF)getDelegate(cid);
  } // delegate */

  protected int rendererType = -1;
  protected boolean isMenuBarVisible = true;
  protected boolean isToolBarVisible = true;

  protected List<SDTInternalListener> internalListeners = new ArrayList<SDTInternalListener>();
} // SDTFileViewer */
