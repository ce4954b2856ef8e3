/*
 * SDTTreeNode subclass overriding toString to return getDisplayName, adding no other state.
 */
package com.sap.sdt.engine.core.controls.tree;

public class ModuleNode extends SDTTreeNode {

	private static final long serialVersionUID = 3791410428414157660L;

	@Override
	public String toString() {
		return getDisplayName();
	}

}
