/*
 * SDTTreeNode subclass whose string form is whatever the inherited getDisplayName returns.
 */
package com.sap.sdt.engine.core.controls.tree;

public class StepNode extends SDTTreeNode {

	private static final long serialVersionUID = 7896145933343200459L;

	@Override
	public String toString() {
		return getDisplayName();
	}

}
