package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTreeTableNode;
import com.sap.sdt.util.value.SelectableTreeNodeValue;

import java.util.List;

/**
 * Tree table control: columns are added one at a time, and all rows come from a single root node.
 */
public interface SDTTreeTableIF extends SDTComponentIF {

    static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTTreeTableIF.java#2 $";
    
    public void addColumn(SDTTableColumn column);
    
    public void setData(SDTTreeTableNode rootNode);

    /**
     * Shows or hides the legend.
     */
    public void showLegend(boolean showLegend);

    /**
     * Returns all nodes of the tree in display order.
     */
    public List<SDTTreeTableNode> getAllNodes();

    /**
     * Sets the selection state of the node with the given index.
     */
    public void setNodeSelectionState(int index, SelectableTreeNodeValue.State state);
}
