package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTTreeTableIF;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTreeTableNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Server class for the selectable tree table component.
 */
public final class SDTSelectableTreeTable extends SDTComponent {
	/**
	 * Creates SDTSelectableTreeTable component with stretchable height.
	 */
	public SDTSelectableTreeTable() {
		// Height stretching is switched on for every instance, before the column and node lists
		// exist.
		super(37);
		setStretchableHeight(true);
		
		columns = new ArrayList<SDTTableColumn>();
		nodes = new ArrayList<SDTTreeTableNode>();
	}
	
	/**
	 * Updates the control.
	 */
	public void updateControl() {
	    nodes.clear();
	    // The old list is emptied before the field is pointed at the list from getAllNodes, so a
	    // list returned earlier by getNodes is empty afterwards.
	    nodes = delegate().getAllNodes();
	}
	
    /**
     * Adds a column.
     * @param column the column to be added.
     */
	public void addColumn(SDTTableColumn column) {
		columns.add(column);
		delegate().addColumn(column);
	}
	
	/**
	 * Sets the data.
	 * @param data the root node.
	 */
	public void setData(SDTTreeTableNode data) {
		this.data = data;
		delegate().setData(data);
	}
    
    /**
     * Shows or hides the legend.
     * @param showLegend show the legend if <code>true</code>, otherwise not.
     */
    public void showLegend(boolean showLegend) {
        this.showLegend = showLegend;
        delegate().showLegend(showLegend);
    }
    
    /**
     * @return the number of nodes.
     */
    public int getNodesCount() {
        return nodes.size();
    }
    
    /**
     * Returns a node.
     * @param index index of the node.
     * @return the node.
     */
    public SDTTreeTableNode getNode(int index) {
        return nodes.get(index);
    }
    
    /**
     * Returns the field itself, not a copy, so the next updateControl empties it.
     */
    public List<SDTTreeTableNode> getNodes() {
        return nodes;
    }
    
	@Override
	protected Class<?> getInterface() {
		return SDTTreeTableIF.class;
	}

	@Override
	protected SDTBaseIF createDelegate(ClientID cid) {
		return getFactory(cid).createTreeTable();
	}

	@Override
	protected void updateDelegate(ClientID cid) {
		// Columns are replayed before the root data, and the data before the selection states.
		for (int i = 0; i < columns.size(); i++)
			delegate(cid).addColumn(columns.get(i));
		if (data != null)
			delegate(cid).setData(data);
		// Selection states are sent by position, so state i comes from nodes.get(i) as read by the
		// last updateControl. Before any update the list is empty and no state is sent.
		for (int i = 0; i < nodes.size(); i++)
			delegate(cid).setNodeSelectionState(i, nodes.get(i).getState());
		delegate(cid).showLegend(showLegend);
		super.updateDelegate(cid);
	}
	
	private SDTTreeTableIF delegate() {
		return (com.sap.sdt.engine.core.controls.SDTTreeTableIF) getDelegate();
	}

	private SDTTreeTableIF delegate(ClientID cid) {
		return (com.sap.sdt.engine.core.controls.SDTTreeTableIF) getDelegate(cid);
	}
	
	private List<SDTTableColumn> columns = null;
	private SDTTreeTableNode data = null;
	private List<SDTTreeTableNode> nodes;
	private boolean showLegend = false;
}
