/*
 * Server-side tree control that caches the root node it was given and the node last selected on
 * the client. addTreeData sends the root to the current delegate right away. updateDelegate
 * replays the root to another client's delegate only when one has been set, and updateControl
 * refreshes the selection from the current delegate.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTTreeIF;
import com.sap.sdt.engine.core.controls.tree.SDTTreeNode;

public final class SDTTree extends SDTComponent
{
	public SDTTree()
	{
		super(37);
	}
	
	public void updateControl()
	{		
		selectedObject = delegate().getSelectedObject();		
	}
	
	public void addTreeData(SDTTreeNode treeNode)
	{
		root = treeNode;
		delegate().addTreeData(treeNode);
	}
	
	public SDTTreeNode getSelectedObject()
	{
		return selectedObject;
	}
	
	protected SDTBaseIF createDelegate(ClientID cli)
	{
		return getFactory(cli).createTree();
	}
		
	protected Class<?> getInterface()
	{
    	return SDTTreeIF.class;
    }
	
	protected void updateDelegate(ClientID cli)
	{
		if (root != null)
			delegate(cli).addTreeData(root);
	}
	
	protected void deleteDelegate(ClientID cli)
	{
		super.deleteDelegate(cli);
	}
	
	// utilities
	final private SDTTreeIF delegate()
	{
		return (SDTTreeIF) getDelegate();
	}
	
	final private SDTTreeIF delegate(ClientID cli)
	{
		return (SDTTreeIF) getDelegate(cli);
	}
	
	private SDTTreeNode selectedObject = null;
	private SDTTreeNode root = null;
}
