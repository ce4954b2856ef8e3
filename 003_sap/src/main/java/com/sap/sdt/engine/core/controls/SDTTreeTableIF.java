package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTreeTableNode;

/**
 * Tree table control: columns are added one at a time, and all rows come from a single root node.
 */
public interface SDTTreeTableIF extends SDTComponentIF {

    static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTTreeTableIF.java#2 $";
    
    public void addColumn(SDTTableColumn column);
    
    public void setData(SDTTreeTableNode rootNode);
    
}
