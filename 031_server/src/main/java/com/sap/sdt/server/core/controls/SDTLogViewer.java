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

/**
 * Server side implementation of a log viewer.
 */
public final class SDTLogViewer extends SDTFileViewer {

	// --- methods to initialize the control ---

	/**
	 * Add a selection listener for this component.
	 * 
	 * @param listener the selection listener
	 */
	public void addSelectionListener(final SDTInternalListener listener) {
		// Only one selection listener is kept. It records this viewer as a target, so the
		// listener's delegate cannot be deleted for a client while this viewer still has a
		// delegate there. The listener reaches a delegate only through setDelegateData.
		selectionListener = listener;
		selectionListener.addTarget(this);
	}

	/**
	 * Add a remote browse listener for this component.
	 * 
	 * @param action the action to be used in the action event
	 * @param listener the browse action listener
	 */
	public void addRemoteBrowseListener(final String action, final SDTActionListener listener) {
		// The action and listener are stored so that setDelegateData can register them again with
		// delegates of clients that connect later.
		browseAction = action;
		browseListener = listener;

		delegate().addRemoteBrowseListener(action, (SDTActionListenerIF) listener.getDelegate());
	}

	/**
	 * Add a remote refresh listener for this component.
	 * 
	 * @param action the action to be used in the action event
	 * @param listener the refresh action listener
	 */
	public void addRemoteRefreshListener(final String action, final SDTActionListener listener) {
		refreshAction = action;
		refreshListener = listener;

		delegate().addRemoteRefreshListener(action, (SDTActionListenerIF) listener.getDelegate());
	}

	/**
	 * Set the tree for the log files.
	 * 
	 * @param root the root of the tree to set.
	 */
	public void setLogFilesTree(final SDTLogTreeNode root) {
		tree = root;

		// root must not be null. The field keeps the server node, and the default delegate
		// receives that node's default delegate.
		delegate().setLogFilesTreeData((SDTLogTreeNodeIF) root.getDelegate());
	}

	/**
	 * Select a given node.
	 * 
	 * @param node the node to select
	 */
	public void selectNode(final SDTLogTreeNode node) {
		// Node selection, insertion and removal are not recorded here. A later client gets only
		// what the root passed to setLogFilesTree holds.
		delegate().selectNode((SDTLogTreeNodeIF) node.getDelegate());
	}

	/**
	 * Insert a node in the tree.
	 * 
	 * @param parent the parent node
	 * @param child the child node
	 * @param index the index in the parent, where the element is inserted
	 */
	public void insertNode(final SDTLogTreeNode parent, final SDTLogTreeNode child, final int index) {
		final SDTLogTreeNodeIF pN = (SDTLogTreeNodeIF) parent.getDelegate();
		final SDTLogTreeNodeIF cN = (SDTLogTreeNodeIF) child.getDelegate();

		delegate().insertNode(pN, cN, index);
	}

	/**
	 * Remove a node from the tree.
	 * 
	 * @param node the node to remove.
	 */
	public void removeNode(final SDTLogTreeNode node) {
		delegate().removeNode((SDTLogTreeNodeIF) node.getDelegate());
	}

	/**
	 * Returns the root element of the tree in the gui.
	 * 
	 * @return the root element
	 */
	public SDTLogTreeNode getLogFilesTreeRoot() {
		// This is null until setLogFilesTree is called.
		return tree;
	}

	/**
	 * Set the log items of the viewer.
	 * 
	 * @param logItems the items to set
	 */
	public void setLogItems(final List<LogItemIF> logItems) {
		// forward method call
		delegate().setLogItems(logItems);
	}

	/**
	 * Add a single log item of the viewer.
	 * 
	 * @param item the item to add
	 */
	public void addLogItem(final LogItemIF item) {
		// forward method call
		delegate().addLogItem(item);
	}

	/**
	 * Clear the data of the viewer.
	 */
	public void clear() {
		// forward method call
		delegate().clear();
	}

	// --- implemented abstract methods from base class ---

	@Override
	protected Class<?> getInterface() {
		return SDTLogViewerIF.class;
	}

	@Override
	protected SDTBaseIF createDelegate(final ClientID cid) {
		return getFactory(cid).createLogViewer();
	}

	@Override
	protected void updateDelegate(final ClientID cid) {
		// propagate state to delegate of this interface
		setDelegateData(cid);

		super.updateDelegate(cid);
	}

	// --- delegate handling ---

	@Override
	protected void deleteDelegate(final ClientID cid) {
		// This viewer is removed from the selection listener's targets before the listener's
		// delegate is destroyed. Without that step, SDTListener.deleteDelegate would veto, because
		// this viewer still has a delegate for the client.
		delegate(cid).removeSelectionListener();
		if (selectionListener != null) {
			selectionListener.removeTarget(this);
			selectionListener.destroyDelegate(cid);
		}
		if (browseListener != null) {
			// Each remote listener is detached from the viewer delegate first, and then its own
			// delegate is destroyed.
			delegate(cid).removeRemoteBrowseListener((SDTActionListenerIF) browseListener.getDelegate(cid));
			browseListener.destroyDelegate(cid);
		}
		if (refreshListener != null) {
			delegate(cid).removeRemoteRefreshListener((SDTActionListenerIF) refreshListener.getDelegate(cid));
			refreshListener.destroyDelegate(cid);
		}

		// destroy also all sub components
		if (tree != null) {
			tree.destroyDelegate(cid);
		}

		// The viewer's own delegate is removed last, after every dependent delegate is gone.
		super.deleteDelegate(cid);
	}

	private void setDelegateData(final ClientID cid) {
		// Each piece is sent only if it has been set. The tree goes first, then the selection
		// listener, then the browse and refresh listeners with their stored actions.
		if (tree != null) {
			delegate(cid).setLogFilesTreeData((SDTLogTreeNodeIF) tree.getDelegate(cid));
		}

		if (selectionListener != null) {
			delegate(cid).setSelectionListener((SDTInternalListenerIF) selectionListener.getDelegate(cid));
		}

		if (browseListener != null) {
			delegate(cid).addRemoteBrowseListener(browseAction, (SDTActionListenerIF) browseListener.getDelegate(cid));
		}

		if (refreshListener != null) {
			delegate(cid).addRemoteRefreshListener(refreshAction, (SDTActionListenerIF) refreshListener.getDelegate(cid));
		}
	}

	private SDTLogViewerIF delegate() {
		return (SDTLogViewerIF) getDelegate();
	}

	private SDTLogViewerIF delegate(final ClientID cid) {
		return (SDTLogViewerIF) getDelegate(cid);
	}

	// --- private members ---

	// holds the tree to show
	private SDTLogTreeNode tree = null;
	// holds the selection listener
	private SDTInternalListener selectionListener;
	// holds the remote browse listener
	private String browseAction;
	private SDTActionListener browseListener;
	// holds the remote refresh listener
	private String refreshAction;
	private SDTActionListener refreshListener;
}
