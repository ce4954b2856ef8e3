/*
 * Server-side model of a tree table that stores its columns, root node data and legend flag. Each
 * setter stores its value and forwards it to the current delegate. updateDelegate replays the
 * stored state to one client's delegate: the columns in order, then the data if it is set, then
 * the legend flag, and finally the base update.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTTreeTableIF;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTreeTableNode;

import java.util.ArrayList;
import java.util.List;

/**
 * @version $Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTTreeTable.java#1 $
 */
public final class SDTTreeTable extends SDTComponent
{
	/**
     * the version info
     */
    public static final String RCSINFO="$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTTreeTable.java#1 $";

    /**
     * creates a new instance of SDTTreeTable
     */
    public SDTTreeTable() {
        super(25);

        setStretchableHeight(true);
        // The list is raw, and updateDelegate casts each element back to SDTTableColumn, so only
        // columns may be added.
        columns = new ArrayList();
    }
        
    public void updateControl() {
        // not supported
    }
    
    public void addColumn(SDTTableColumn column) {
        // Columns keep their call order and are replayed in that order; a column added twice is
        // sent twice.
        columns.add(column);  
        
        delegate().addColumn(column);
    }

    public void setData(SDTTreeTableNode data) {        
        this.data = data;
        delegate().setData(data); 
    }
    
    public void showLegend(boolean showLegend) {
        this.showLegend = showLegend;
        delegate().showLegend(showLegend);
    }
            
    protected Class getInterface() {
        return SDTTreeTableIF.class;
    }
    
    protected SDTBaseIF createDelegate(ClientID cid) {
        return getFactory(cid).createTreeTable();
    }

    protected void updateDelegate(ClientID cid) {
        for (int i = 0; i < columns.size(); i++) {         
        	delegate(cid).addColumn((SDTTableColumn)columns.get(i));
        }
        
        // With null data there is no setData call, so a delegate prepared before setData receives
        // no data.
        if(data != null) {
            delegate(cid).setData(data);
        }
        
        // The flag is sent on every replay, even when it is the default false.
        delegate(cid).showLegend(showLegend);
        
        super.updateDelegate(cid);
    }
  
    private final SDTTreeTableIF delegate() {
        return (SDTTreeTableIF)getDelegate();
    }

    private final SDTTreeTableIF delegate(ClientID cid) {
        // Here the base delegate is a container of per-client delegates, and this picks the one
        // for cid.
        DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
        return (SDTTreeTableIF)cntr.get(cid);
    }
    
    private List columns = null;
    private SDTTreeTableNode data = null;
    private boolean showLegend = false;
}
