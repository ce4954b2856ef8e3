/*
 * Log viewer control that keeps the root of the log file tree and up to three listeners
 * (selection, remote browse, remote refresh), and mirrors its calls onto client delegates. The
 * public setters store state and forward it to the shared delegate from getDelegate().
 * updateDelegate replays the stored tree and listeners to one client's delegate through
 * setDelegateData. deleteDelegate detaches and destroys them for that client before the superclass
 * cleans up. Node selection, insertion and removal, and the log item calls, are forwarded only and
 * not stored, so updateDelegate does not replay them.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.SDTLogViewerIF;
import com.sap.sdt.engine.corext.logs.LogItemIF;
import com.sap.sdt.engine.corext.logs.controls.SDTLogTreeNodeIF;
import com.sap.sdt.server.corext.logs.controls.SDTLogTreeNode;

import java.util.List;

public final class SDTLogViewer extends SDTFileViewer {

  //
  // C L A S S  V A R I A B L E S
  // CONSTANTS

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTLogViewer.java#1 $";

  //
  //  M E M B E R   V A R I A B L E S
  //
  
  // File list data
  private SDTLogTreeNode         tree = null;
  /**
   * Only one selection listener is held, and a later addSelectionListener replaces it; it is kept
   * so it can be attached for each client and unregistered as a target on delete.
   */
  private SDTInternalListener    selectionListener;
  private String                 browseAction;
  /**
   * The browse action and its listener are stored as a pair so setDelegateData can register both
   * again for each new client.
   */
  private SDTActionListener      browseListener;
  private String                 refreshAction;
  private SDTActionListener      refreshListener;

  //
  // P U B L I C   M E T H O D S
  //
  
  public void addSelectionListener(final SDTInternalListener listener) {
    // Unlike the other add methods, nothing goes to the delegate here; the listener reaches
    // clients only through setDelegateData.
    this.selectionListener = listener;
    // Registering this viewer as a target lets the listener veto deletion of its own delegate for
    // any client where this viewer still has one.
    this.selectionListener.addTarget(this);
    }

  public void addRemoteBrowseListener(final String action, final SDTActionListener listener) {
    this.browseAction = action;
    this.browseListener = listener;
    delegate().addRemoteBrowseListener(action, (SDTActionListenerIF)listener.getDelegate());
    }

  public void addRemoteRefreshListener(final String action, final SDTActionListener listener) {
    this.refreshAction = action;
    this.refreshListener = listener;
    delegate().addRemoteRefreshListener(action, (SDTActionListenerIF)listener.getDelegate());
    }

  public void setLogFilesTree(final SDTLogTreeNode root) {
    this.tree = root;
    delegate().setLogFilesTreeData((SDTLogTreeNodeIF)root.getDelegate());
    }

  public void selectNode(final SDTLogTreeNode node) {
    delegate().selectNode((SDTLogTreeNodeIF)node.getDelegate());
    }

  /**
   * The delegates of both nodes are looked up at call time, and index is passed through unchanged
   * to the delegate.
   */
  public void insertNode(final SDTLogTreeNode parent, final SDTLogTreeNode child, final int index) {
    SDTLogTreeNodeIF pN = (SDTLogTreeNodeIF)parent.getDelegate();
    SDTLogTreeNodeIF cN = (SDTLogTreeNodeIF)child.getDelegate();
    delegate().insertNode(pN, cN, index);
    }
  
  public void removeNode(final SDTLogTreeNode node) {
    delegate().removeNode((SDTLogTreeNodeIF)node.getDelegate());
    }
  
  public SDTLogTreeNode getLogFilesTreeRoot() {
    return tree;
    }
  
  public void setLogItems(final List logItems) {
    delegate().setLogItems(logItems);
    }
  
  public void addLogItem(final LogItemIF item) {
    delegate().addLogItem(item);
    }
  
  public void clear() {
    delegate().clear();
    }
  
  //
  // P R O T E C T E D   M E T H O D S
  //

  protected Class getInterface() {
    return SDTLogViewerIF.class;
    }

  protected SDTBaseIF createDelegate(ClientID cid) {
    return getFactory(cid).createLogViewer();
    }

  protected void updateDelegate(ClientID cid) {
    setDelegateData(cid);
    super.updateDelegate(cid);
    }

  /**
   * removeTarget runs before destroyDelegate because SDTListener.deleteDelegate throws
   * DeleteVetoedException while a registered target still has a delegate for cid.
   */
  protected void deleteDelegate(ClientID cid) {
    // This runs even when no selection listener was ever added.
    delegate(cid).removeSelectionListener();
    if (this.selectionListener != null) {
      this.selectionListener.removeTarget(this);
      this.selectionListener.destroyDelegate(cid);
      }
    if (this.browseListener != null) {
      delegate(cid).removeRemoteBrowseListener((SDTActionListenerIF)this.browseListener.getDelegate(cid));
      this.browseListener.destroyDelegate(cid);
      }
    if (this.refreshListener != null) {
      delegate(cid).removeRemoteRefreshListener((SDTActionListenerIF)this.refreshListener.getDelegate(cid));
      this.refreshListener.destroyDelegate(cid);
      }
    if (this.tree != null) {
      this.tree.destroyDelegate(cid);
      }
    super.deleteDelegate(cid);
    }

  //
  // P R I V A T E  M E T H O D S
  //
  
  private void setDelegateData(ClientID cid) {
    // Each stored piece is sent only if it was set, so parts that were never configured are
    // skipped for this client.
    if (this.tree != null) {
      delegate(cid).setLogFilesTreeData((SDTLogTreeNodeIF)this.tree.getDelegate(cid));
      }
    if (selectionListener != null) {
      delegate(cid).setSelectionListener((SDTInternalListenerIF)this.selectionListener.getDelegate(cid));
      }
    if (browseListener != null) {
      delegate(cid).addRemoteBrowseListener(this.browseAction, (SDTActionListenerIF)this.browseListener.getDelegate(cid));
      }
    if (refreshListener != null) {
      delegate(cid).addRemoteRefreshListener(this.refreshAction, (SDTActionListenerIF)this.refreshListener.getDelegate(cid));
      }
    }
  
  private final SDTLogViewerIF delegate() {
    return (SDTLogViewerIF)getDelegate();
    }

  /**
   * Per-client lookup: the shared delegate is treated as a container of delegates keyed by
   * ClientID.
   */
  private final SDTLogViewerIF delegate(ClientID cid) {
    DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
    return (SDTLogViewerIF)cntr.get(cid);    
    }  
  
  }
