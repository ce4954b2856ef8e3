package com.sap.sdt.gui.core.swing.controls.table;

import com.sap.sdt.engine.core.controls.table.SDTTreeTableNode;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Node to represent the Outline Table Tree Nodes
 * 
 */
public class GuiTreeTableNode extends DefaultMutableTreeNode {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/GuiTreeTableNode.java#2 $";
    
    /**
     * Engine Data storage
     */
    private SDTTreeTableNode data;
    
    /**
     * Constructor
     */
    public GuiTreeTableNode(SDTTreeTableNode _data) {
        super();
        data = null;

        data = _data;
        // Builds the whole GUI subtree recursively at construction; setData later does not rebuild
        // the children.
        init(data);
    }
    
    public String getName() {
        // Cell 0 holds the name and must be a String.
        return (String) data.getData().getCells().get(0);
    }
    
    /**
     * @return engine data ref
     */
    public SDTTreeTableNode getData() {
        return data;
    }
    /**
     * Sets the Data reference.
     * @param _data
     */
    public void setData(SDTTreeTableNode _data) {
        data = _data;
    }

    /**
     * Adds a child node for each child of the engine node
     */
    private void init(SDTTreeTableNode data) {
        for (int i = 0; i < data.getChildCount(); i++) {
            add(new GuiTreeTableNode((SDTTreeTableNode) data.getChildren().get(i)));
        }
    }
}
