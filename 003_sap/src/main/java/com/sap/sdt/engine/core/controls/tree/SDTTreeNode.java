/*
 * Defines the base type of tree data nodes. Each node holds a display name, which is null until
 * set, and a list of children that grows through addChild or through the list returned by
 * getChildren.
 */
package com.sap.sdt.engine.core.controls.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Node of the data shown by an SDTTreeIF control: a display name and an ordered list of child
 * nodes. The whole tree is sent to the client with the root node.
 */
public abstract class SDTTreeNode implements Serializable {

	private static final long serialVersionUID = 1L;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * The live list of child nodes, in the order they were added.
	 */
	public List<SDTTreeNode> getChildren() {
		return children;
	}

	public int getChildCount() {
		return children.size();
	}

	/**
	 * Null children are ignored.
	 */
	public void addChild(SDTTreeNode child) {
		if (child != null) {
			children.add(child);
		}
	}

	private String displayName = null;

	/**
	 * Declared as ArrayList, which is serializable, so the children travel with their parent when
	 * the node is serialized.
	 */
	private ArrayList<SDTTreeNode> children = new ArrayList<SDTTreeNode>();
}
