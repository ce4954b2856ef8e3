/*
 * Subclass of SDTTreeNode whose toString returns the inherited getDisplayName value unchanged.
 */
package com.sap.sdt.engine.core.controls.tree;

public class ActionNode extends SDTTreeNode {

	private static final long serialVersionUID = 6894136502069057350L;

	@Override
	public String toString() {
		return getDisplayName();
	}

}
