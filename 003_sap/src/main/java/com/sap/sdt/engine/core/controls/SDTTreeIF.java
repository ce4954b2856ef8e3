package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.controls.tree.SDTTreeNode;

/**
 * Control interface for a tree.
 */
public interface SDTTreeIF extends SDTComponentIF {

	/**
	 * Adds data to the tree.
	 * 
	 * @param treeData The tree node to be added.
	 */
	public void addTreeData(SDTTreeNode treeData);

	/**
	 * Returns the type container that is currently selected.
	 * 
	 * @return Backend object containing the users selection.
	 */
	public SDTTreeNode getSelectedObject();
}
