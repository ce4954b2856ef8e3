/*
 * Server-side tree table control that forwards columns, the root data node and legend visibility
 * to its delegate and caches them for replay. updateControl pulls the current node list back from
 * the delegate. Node count, index lookups and the selection states replayed by updateDelegate all
 * come from that cached list, so they reflect the last updateControl call.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTTreeTableIF;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTreeTableNode;

import java.util.ArrayList;
import java.util.List;

public final class SDTSelectableTreeTable
	extends SDTComponent
{
	/** RCS Info: This is for storing the version number of the file in RCS.  */
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTSelectableTreeTable.java#1 $";

	public SDTSelectableTreeTable()
	{
		super(37);
		setStretchableHeight(true);
		columns = new ArrayList<SDTTableColumn>();
		nodes = new ArrayList<SDTTreeTableNode>();
	}

	/**
	 * Replaces the cached nodes with the current nodes of the delegate.
	 */
	public void updateControl()
	{
		// The old list is emptied first, so a list handed out earlier by getNodes ends up empty.
		nodes.clear();
		// getAllNodes must return an ArrayList or this cast throws ClassCastException.
		nodes = (ArrayList) delegate().getAllNodes();
	}

	public void addColumn(SDTTableColumn col)
	{
		columns.add(col);
		delegate().addColumn(col);
	}

	public void setData(SDTTreeTableNode data)
	{
		this.data = data;
		delegate().setData(data);
	}

	public void showLegend(boolean showLegend)
	{
		this.showLegend = showLegend;
		delegate().showLegend(showLegend);
	}

	public int getNodesCount()
	{
		// Zero until updateControl has run, since nodes starts empty.
		return nodes.size();
	}

	protected Class getInterface()
	{
		return SDTTreeTableIF.class;
	}

	protected SDTBaseIF createDelegate(ClientID cid)
	{
		return getFactory(cid).createTreeTable();
	}

	protected void updateDelegate(ClientID cid)
	{
		for (int i = 0; i < columns.size(); i++)
		{
			// Columns go first, then data, then selection states, then the legend.
			delegate(cid).addColumn((SDTTableColumn) columns.get(i));
		}
		if (data != null)
			delegate(cid).setData(data);

		for (int i = 0; i < nodes.size(); i++)
		{
			// Selection is restored by position: index i on this client's delegate gets the state
			// of the node at position i in the cached list.
			delegate(cid).setNodeSelectionState(i, ((SDTTreeTableNode) nodes.get(i)).getState());
		}

		delegate(cid).showLegend(showLegend);
		super.updateDelegate(cid);
	}

	public SDTTreeTableNode getNode(int ndx)
	{
		// Throws IndexOutOfBoundsException unless 0 <= ndx < getNodesCount().
		return (SDTTreeTableNode)nodes.get(ndx);
	}

	public ArrayList<SDTTreeTableNode> getNodes()
	{
		// Returns the cached list itself, which the next updateControl clears and replaces.
		return nodes;
	}

	private final SDTTreeTableIF delegate()
	{
		return (SDTTreeTableIF) getDelegate();
	}

	private final SDTTreeTableIF delegate(ClientID cid)
	{
		DelegateContainerIF cntr = (DelegateContainerIF) getDelegate();
		return (SDTTreeTableIF) cntr.get(cid);
	}

	private List columns = null;
	private SDTTreeTableNode data = null;
	private ArrayList<SDTTreeTableNode> nodes;
	private boolean showLegend = false;
}
