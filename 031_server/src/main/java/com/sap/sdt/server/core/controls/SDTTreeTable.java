/*
 * Server-side tree table that records its columns, root data node and legend flag, and sends each
 * change to the current delegate as it happens. updateDelegate rebuilds a client's delegate from
 * these records. updateControl reads nothing back from the client.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTTreeTableIF;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTreeTableNode;

import java.util.ArrayList;
import java.util.List;

public final class SDTTreeTable extends SDTComponent
{
	public SDTTreeTable()
	{
		super(25);
		setStretchableHeight(true);
		// The list is created here so that addColumn and updateDelegate never see null.
		columns = new ArrayList<SDTTableColumn>();
	}
	
	public void updateControl()
	{
	}
	
	public void addColumn(SDTTableColumn column)
	{
		columns.add(column);
		delegate().addColumn(column);
	}
	
	public void setData(SDTTreeTableNode data)
	{
		this.data = data;
		delegate().setData(data);
	}
	
	public void showLegend(boolean mode)
	{
		showLegend = mode;
		delegate().showLegend(mode);
	}		
	
	protected Class<?> getInterface()
	{
    	return SDTTreeTableIF.class;
    }
	
	protected SDTBaseIF createDelegate(ClientID cli)
	{
		return getFactory(cli).createTreeTable();
	}
	
	protected void updateDelegate(ClientID cli)
	{		
		// Columns are replayed in the order they were added, then the data if set, then the legend
		// flag, and last the inherited common properties.
		for (int i = 0; i < columns.size(); i++)
			delegate(cli).addColumn(columns.get(i));
		if (data != null)
			delegate(cli).setData(data);
		delegate(cli).showLegend(showLegend);
		super.updateDelegate(cli);
	}
	
	// utilities
	final private SDTTreeTableIF delegate()
	{
		return (SDTTreeTableIF) getDelegate();
	}
	
	final private SDTTreeTableIF delegate(ClientID cli)
	{
		return (SDTTreeTableIF) getDelegate(cli);
	}
	
	private List<SDTTableColumn> columns = null;
	private SDTTreeTableNode data = null;
	private boolean showLegend = false;
}
