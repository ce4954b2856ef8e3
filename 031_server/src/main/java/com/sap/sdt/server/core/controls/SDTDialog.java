package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTDialogIF;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.util.diag.JavaException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Root pane for a dialog. It keeps modality, size, content, close listener and close action
 * sources on the server and replays them to the dialog delegate of each client.
 */
public final class SDTDialog extends SDTRootPane {
  /** Constructor.
   *
   **/
  public SDTDialog() {
    // Control type 1 is the type that setParent lists as dialog, so a dialog can be the parent of
    // another dialog.
    super(1);

    // Maps each close action source to the SourceListener that takes over the source's listeners
    // while the dialog is shown.
    sources = new HashMap<SDTActionSource, SourceListener>();
    // The default close listener has no wrapped listener, so closing hides the dialog even if
    // setCloseListener is never called.
    closeListener = new CloseListener(null);
  } // SDTDialog

  /** Set the parent element.
   *
   * <p><b>Semantic</b> this operation sets the parent element of this
   * dialog.</p>
   *
   * <p><b>Note</b> allowed parent types are the control types
   * 0 (frame), 1 (dialog), 10, 11 and 22.</p>
   *
   * @param parent Parent element or <code>null</code> to reset parent.
   *
   * @throws IllegalArgumentException Illegal parent type.
   **/
  public void setParent(SDTContainer parent) {
    // Null detaches the dialog and is handled before the switch, because getType() on null would
    // throw.
    if (parent == null) {
      super.setParent(parent);
      return;
    }

    // Any other parent type throws and leaves the current parent unchanged.
    switch (parent.getType()) {
    case 0:
    case 1:
    case 10:
    case 11:
    case 22:
      super.setParent(parent);
      break;

    default:
      throw new IllegalArgumentException("illegal parent type: " +
                                         parent.getClass());
    } // switch
  } // setParent */

  /** Update the content of this control.
   *
   * <p><b>Semantic</b> this operation updates the content of this
   * object.</p>
   *
   **/
  public void updateControl() {
    if (content != null) {
      content.updateControl();
    } // if
  } // updateControl */

  /** Lock the interaction capabilities of this dialog.
   *
   * <p><b>Semantic</b> this operation locks all relevant ui elements
   * to prevent the interaction.</p>
   *
   * @param isLocked Lock state: <code>true</code> lock ui elements;
   * <code>false</code> unlock ui elements.
   *
   **/
  public void setLocked(boolean isLocked) {
    // The content is locked or unlocked before the dialog itself, with the same flag.
    if (content != null) {
      content.setLocked(isLocked);
    } // if
    super.setLocked(isLocked);
  } // setLocked */

  /** Open/close a modal dialog.
   *
   * <p><b>Semantic</b> this operation sets the modality state of this
   * dialog. A modal dialog locks its root container while it is
   * shown.</p>
   *
   * @param modal State identifier: <code>true</code> open modal dialog;
   * <code>false</code> open non-modal dialog.
   *
   **/
  public void setModal(boolean modal) {
    // Stored so that updateDelegate can send the same state to delegates created later.
    this.modal = modal;
    delegate().setModal(modal);
  } // setModal */

  /** Query the modal state of the dialog.
   *
   * <p><b>Semantic</b> this operation queries the modal state of this
   * dialog.</p>
   *
   * @return Actual modal state: <code>true</code> modal dialog;
   * <code>false</code> non-modal dialog.
   *
   **/
  public boolean isModal() {
    return modal;
  } // isModal */

  /** Set keep view locked.
   * 
   * <p><b>Semantic</b> this operation sets the keep view locked flag.
   * If this flag is set to true, the root container of a modal dialog
   * stays locked after the dialog is hidden.</p>
   *  
   **/
  public void setKeepViewLocked(boolean keepViewLocked) {
    // Read only in hide(), and only for modal dialogs.
    this.keepViewLocked = keepViewLocked;
  } // setKeepViewLocked */

  /** Set the content of this dialog.
   *
   * <p><b>Semantic</b> this operation sets the content of this dialog.</p>
   *
   * @ut_param_nulls
   *
   * @param content Actual content of the dialog.
   *
   **/
  public void setContent(SDTControl content) {
    // The content is not sent to the delegate here. arm() attaches it when the dialog is shown,
    // and updateDelegate attaches it per client. Only an SDTView gets this dialog as its parent;
    // other controls, or null, are only stored.
    this.content = content;
    if (content instanceof SDTView) {
      ((SDTView)content).setParent(this);
    } // if
  } // setContent */

  /** Add a close action source.
   *
   * <p><b>Semantic</b> this operation adds a new close action source to
   * this dialog.</p>
   *
   * @ut_param_nulls
   *
   * @param source Close action source of this dialog, where the
   * <i>actionPerformed()</i> operation causes a dialog termination.
   *
   **/
  public void addCloseActionSource(SDTActionSource source) {
    // Duplicates are ignored, so each source keeps exactly one SourceListener. A new one would
    // lose the listeners moved into the old one while the dialog is shown.
    if (sources.containsKey(source)) {
      return;
    } // if

    sources.put(source, new SourceListener());
  } // addCloseActionSource */

  /** Remove a close action source.
   *
   * <p><b>Semantic</b> this operation removes a close action source
   * from this dialog.</p>
   *
   * @ut_param_nulls
   *
   * @param source Close action source of this dialog, where the
   * <i>actionPerformed()</i> operation causes a dialog termination.
   *
   **/
  public void removeCloseActionSource(SDTActionSource source) {
    if (!sources.containsKey(source)) {
      return;
    } // if

    sources.remove(source);
  } // removeCloseActionSource */

  /** Set the close listener of this dialog.
   *
   * <p><b>Semantic</b> this operation sets the close listener of this
   * dialog.</p>
   *
   * @ut_param_nulls
   *
   * @param listener Close listener of this dialog or <code>null</code>
   * to reset the close listener. The <i>actionPerformed()</i> method of
   * the listener will be called in addition to the close action
   * performer of the dialog itself.
   *
   **/
  public void setCloseListener(SDTActionListener listener) {
    // Null removes the default close listener as well, so arm and disarm then leave the delegate's
    // close listener untouched. A non-null listener is wrapped so the dialog is hidden before it
    // runs.
    closeListener = (listener != null)
      ? new CloseListener(listener)
      : null;
  } // setCloseListener */

  /** Set the size of this dialog.
   *
   * <p><b>Semantic</b> this operation sets the size of this dialog.
   * The size is only passed on if the width or the height is
   * positive.</p>
   *
   * @param width Width of this dialog.
   * @param height Height of this dialog.
   *
   **/
  public void setSize(int width, int height) {
    // Both values are stored even when not positive. The private setSize sends them only if one is
    // positive: (0, 300) is sent, (0, 0) is not.
    this.width = width;
    this.height = height;

    setSize();
  } // setSize */

  /** Set the resizable property for this dialog.
   *
   * <p><b>Semantic</b> this operation sets the resizable property of 
   * this dialog. If this property is set to <code>true</code> (default
   * value) the resizing of this dialog is enabled, otherwise this 
   * functionality is disabled.</p>
   *
   * @param resizable Resizable property. Set to 
   * <code>true</code> to enable the resizing of this dialog, otherwise 
   * set to <code> false</code> to disable this functionality.
   * 
   **/
  public void setResizable(boolean resizable) {
    this.resizable = resizable;
    delegate().setResizable(resizable);
  } // setResizable */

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
    return SDTDialogIF.class;
  } // getInterface */

  /** Creates the delegate for this control and links the delegate
   * with this object.
   *
   * <p><b>Semantic</b> a concrete subclass will create its delegate
   * and set the returned delegate with this operation.</p>
   *
   **/
  protected SDTBaseIF createDelegate(ClientID cid) {
    return getFactory(cid).createDialog();
  } // createDelegate */

  /** Update this dialog.
   *
   * <p><b>Semantic</b> this operation (re)sets all allowed
   * attributes of this dialog to the value stored in this
   * object.</p>
   *
   * @param cid Client identifier.
   *
   **/
  protected void updateDelegate(ClientID cid) {
    // The base state goes first. Content and close listener are then attached for this client
    // directly, not only through arm().
    super.updateDelegate(cid);
    delegate(cid).setModal(modal);
    delegate(cid).setResizable(resizable);
    setContent(cid);
    setCloseListener(cid);
    setSize(cid);
  }

  /**
   * Reverse of updateDelegate. Content and close listener are detached and their per-client
   * delegates destroyed before the dialog's own delegate is deleted.
   */
  protected void deleteDelegate(ClientID cid) {
    removeContent(cid);
    removeCloseListener(cid);
    super.deleteDelegate(cid);
  } // deleteDelegate */

  /** This operation should be called, if the delegate is shown.
   *
   * <p><b>Semantic</b> this operation notify this object, that the
   * dialog is shown and perform some necessary steps, to allow
   * further actions.</p>
   *
   **/
  void show() {
    // getContainer() casts the parent, so a dialog shown under a parent that is not an
    // SDTRootContainer fails here.
    SDTRootContainer rC = getContainer();

    // for a modal dialog lock the application
    if (isModal()) {
      // The root container stays locked until hide() runs; there it is unlocked unless
      // keepViewLocked is set.
      rC.setLocked(true);
    } // if

    // arm the listeners
    arm();
  } // show */

  /** This operation should be called, if the delegate is hidden.
   *
   * <p><b>Semantic</b> this operation notify this object, that the
   * dialog disappeard and perform some necessary steps, to delete all
   * the listeners.</p>
   *
   **/
  void hide() {
    // update content
    updateControl();

    // unlock the application unless the view shall stay locked
    SDTRootContainer rC = getContainer();
    // Before this point the content state was read back while the content was still attached. A
    // non-modal dialog leaves the container's lock state alone.
    if (isModal()) {
      // The container stays locked when keepViewLocked is true; otherwise it is unlocked.
      rC.setLocked(keepViewLocked);
    } // if

    // disarm the listeners armed in show()
    disarm();
  } // hide */

  /** Bring this dialog to front.
   *
   * <p><b>Semantic</b> this operation brings this dialog's delegate
   * to front.</p>
   *
   **/
  void toFront() {
    delegate().toFront();
  } // toFront */

  /**********************
   * private inner anon *
   **********************/
  // private class, which performs the close of the old view
  private class CloseListener extends SDTActionListener {
    private CloseListener(SDTActionListener listener) {
      this.listener = listener;
    } // CloseListener */

    /**
     * The dialog is hidden through its container before the wrapped listener runs.
     */
    public void actionPerformed(SDTActionEvent e) {
      // close dialog
      getContainer().hideDialog(SDTDialog.this);

      if (listener != null) {
        try {
          listener.actionPerformed(e);
        }
        catch (Throwable t) {
          // Any Throwable from the wrapped listener is logged, so it cannot escape from the close
          // action.
          log.error(this.getClass(), new JavaException(t));
        } // catch
      } // if
    } // actionPerformed */

    /**
     * Null means closing only hides the dialog.
     */
    private SDTActionListener listener = null;
  } // CloseListener */

  // private class used, to hide the dialog after executing the listener of the 
  // menu entry, which was selected to close the dialog
  private class SourceListener extends SDTActionListener
                               implements ActionObserverIF {
    /**
     * Holds the listeners taken from the action source while the dialog is armed.
     */
    private SourceListener() {
      listeners = new Vector<SDTActionListener>();
    } // SourceListener */

    /**
     * The dialog is hidden first, then the original listeners run in their recorded order. A
     * failing listener is logged and does not stop the ones after it.
     */
    public void actionPerformed(SDTActionEvent e) {
      // close dialog
      getContainer().hideDialog(SDTDialog.this);

      for (int i = 0; i < listeners.size(); i++) {
        SDTActionListener aL = null;
        try {
          aL = listeners.get(i);
          aL.actionPerformed(e);
        }
        catch (Throwable t) {
          log.error(this.getClass(), new JavaException(t));
        } // catch
      } // for
    } // actionPerformed */

    /**
     * While this object is the source's action observer, listeners added to or removed from the
     * source are recorded here, so disarming hands them back.
     */
    public void listenerAdded(SDTActionListener listener) {
      add(listener);
    } // listenerAdded */
  
    public void listenerRemoved(SDTActionListener listener) {
      remove(listener);
    } // listenerRemoved */
  
    private void add(SDTActionListener listener) {
      listeners.add(listener);
    } // add */

    private void remove(SDTActionListener listener) {
      listeners.remove(listener);
    } // remove */

    private List<SDTActionListener> getListeners() {
      return listeners;
    } // getListeners */

    private Vector<SDTActionListener> listeners = null;
  } // SourceListener */

  /*******************
   * private methods *
   *******************/
  // arm the listeners of this dialog
  private void arm() {
    // first set the listeners
    setContent();
    setCloseActionSources();
    setCloseListener();
  } // arm */

  // dearm/brake all listeners of this dialog which where armed before
  private void disarm() {
    // remove the listeners
    removeContent();
    removeCloseActionSources();
    removeCloseListener();
  } // disarm */

  // arm all close action sources
  private void setCloseActionSources() {
    Iterator<Map.Entry<SDTActionSource, SourceListener>> it =
      sources.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<SDTActionSource, SourceListener> entry = it.next();
      SDTActionSource aS = entry.getKey();
      SourceListener sL = entry.getValue();
      setCloseActionSource(aS, sL);
    } // while
  } // setCloseActionSources */

  // arm the source listener to this action source
  private void setCloseActionSource(SDTActionSource aS, SourceListener sL) {
    // add the listener
    SDTActionListener[] listeners = aS.getActionListeners();
    // Every existing listener is moved off the source into sL. Afterwards sL is the only listener
    // on the source, and it hides the dialog before running them.
    for (int i = 0; i < listeners.length; i++) {
      aS.removeActionListener(listeners[i]);
      sL.add(listeners[i]);
    } // for
    aS.addActionListener(sL);
    // The observer is set last. Had sL been observer during the loop, each removal would be
    // reported to it and undo the move, and adding sL would record sL in its own list.
    aS.setActionObserver(sL);
  } // setCloseActionSource */

  // dearm all close action sources
  private void removeCloseActionSources() {
    Iterator<Map.Entry<SDTActionSource, SourceListener>> it =
      sources.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<SDTActionSource, SourceListener> entry = it.next();
      SDTActionSource aS = entry.getKey();
      SourceListener sL = entry.getValue();
      removeCloseActionSource(aS, sL);
    } // while
  } // removeCloseActionSources */

  // disarm the source listener from this action source
  private void removeCloseActionSource(SDTActionSource aS, SourceListener sL) {
    // The observer is removed first, so the following remove and add calls are not reported back
    // into sL.
    aS.removeActionObserver();
    aS.removeActionListener(sL);
    List<SDTActionListener> listeners = sL.getListeners();
    // The listeners are given back to the source in the order sL holds them.
    for (int i = 0; i < listeners.size(); i++) {
      SDTActionListener aL = listeners.get(i);
      aS.addActionListener(aL);
    } // for
    listeners.clear();
  } // removeCloseActionSource */

  // arm the content of this dialog
  private void setContent() {
    if (content != null) {
      // arm and disarm act on the current delegate. The ClientID variants serve when a client's
      // delegate is built or deleted.
      delegate().setContent((SDTControlIF)content.getDelegate());
    } // if
  } // setContent */

  // arm the content of this dialog
  private void setContent(ClientID cid) {
    if (content != null) {
      delegate(cid).setContent((SDTControlIF)content.getDelegate(cid));
    } // if
  } // setContent */

  // dearm the content of this dialog
  private void removeContent() {
    if (content != null) {
      delegate().removeContent((SDTControlIF)content.getDelegate());
    } // if
  } // removeContent */

  // dearm the content of this dialog
  private void removeContent(ClientID cid) {
    if (content != null) {
      delegate(cid).removeContent((SDTControlIF)content.getDelegate(cid));
      // Only the per-client variant destroys the content delegate; removeContent() without a
      // client only detaches it.
      content.destroyDelegate(cid);
    } // if
  } // removeContent */

  // arm the close listener
  private void setCloseListener() {
    if (closeListener != null) {
      SDTBaseIF l = closeListener.getDelegate();
      delegate().setCloseListener((SDTActionListenerIF)l);
    } // if
  } // setCloseListener */

  // arm the close listener
  private void setCloseListener(ClientID cid) {
    if (closeListener != null) {
      SDTBaseIF l = closeListener.getDelegate(cid);
      delegate(cid).setCloseListener((SDTActionListenerIF)l);
    } // if
  } // setCloseListener */

  // dearm the close listener
  private void removeCloseListener() {
    if (closeListener != null) {
      delegate().removeCloseListener();
    } // if
  } // removeCloseListener */

  // dearm the close listener
  private void removeCloseListener(ClientID cid) {
    if (closeListener != null) {
      delegate(cid).removeCloseListener();
      // The per-client delegate of the close listener is destroyed after it is detached.
      closeListener.destroyDelegate(cid);
    } // if
  } // removeCloseListener */

  // sets the size of the dialog
  private void setSize() {
    // there is no default value
    if (width > 0 || height > 0) {
      // set the value
      delegate().setSize(width, height);
    } // if
  } // setSize */

  // sets the size of the dialog
  private void setSize(ClientID cid) {
    // there is no default value
    if (width > 0 || height > 0) {
      // set the value
      delegate(cid).setSize(width, height);
    } // if
  } // setSize */

  /**
   * Assumes the parent is an SDTRootContainer, or null.
   */
  private SDTRootContainer getContainer() {
    return (SDTRootContainer)parent;
  } // getContainer */

  private SDTDialogIF delegate() {
    return(SDTDialogIF)getDelegate();
  } // delegate */

  private SDTDialogIF delegate(ClientID cid) {
    return(SDTDialogIF)getDelegate(cid);
  } // delegate */

  private boolean modal = false;
  private boolean resizable = true;
  private SDTControl content = null;
  private SDTActionListener closeListener = null;
  private int width = 0, height = 0;
  private boolean keepViewLocked = false;
  /**
   * Created in the constructor and never reassigned, so it is not null.
   */
  private Map<SDTActionSource, SourceListener> sources = null;
} // SDTDialog */
