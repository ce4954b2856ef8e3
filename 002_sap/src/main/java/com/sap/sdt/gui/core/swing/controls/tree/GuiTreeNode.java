/*
 * Wraps an SDTTreeNode for a Swing tree and, at construction, eagerly mirrors its whole subtree as
 * nested GuiTreeNodes, labelled by display name.
 */
package com.sap.sdt.gui.core.swing.controls.tree;

import com.sap.sdt.engine.core.controls.tree.SDTTreeNode;

import javax.swing.tree.DefaultMutableTreeNode;

public class GuiTreeNode extends DefaultMutableTreeNode
{
	private static final long serialVersionUID = 6314076864174008894L;
	private SDTTreeNode data;

	public SDTTreeNode getData()
	{
		return data;
	}

	public GuiTreeNode(SDTTreeNode data)
	{
		super();
		this.data = data;
		init();
	}

	public String toString()
	{
		if (data != null)
		{
			return data.getDisplayName();
		}
		else
		{
			return super.toString();
		}
	}

	private void init()
	{
		// Dereferences data, so the constructor needs a non-null node even though toString allows
		// null.
		for (int i = 0; i < data.getChildCount(); i++)
		{
			this.add(new GuiTreeNode(data.getChildren().get(i)));
		}
	}

}
