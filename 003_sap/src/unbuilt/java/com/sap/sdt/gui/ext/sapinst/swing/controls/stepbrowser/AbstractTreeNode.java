/*
 * Base tree node that wraps a SAPinstStepBrowserNode. Condition, state and type are read from and
 * written straight to that object, while the name is copied once at construction and then kept
 * separately. Subclasses implement getIcon to choose a picture from state, condition and
 * expansion.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser;

import com.sap.sdt.engine.ext.sapinst.controls.SAPinstStepBrowserNode;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Abst. Class for StepBrowser tree node
 */

public abstract  class AbstractTreeNode extends DefaultMutableTreeNode {
    public static final String RCSINFO ="$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/stepbrowser/AbstractTreeNode.java#2 $";
	
	protected SAPinstStepBrowserNode data;
    protected String name = "";

    
    /**
     * Create a new instance.
     * 
     * @param data tree node data
     */
    public AbstractTreeNode(SAPinstStepBrowserNode data) {
        // The data's name becomes the node's user object, which DefaultMutableTreeNode.toString
        // shows. A null data argument throws NullPointerException here.
        super(data.getName());
        this.data = data;
        this.name = data.getName();
     }
    
    public int getCondition() {
        return data.getCondition();
    }

    public void setCondition(int condition) {
        data.setCondition(condition);
    }

    public int getState() {
        return data.getState();
    }

    public void setState(int state) {
        data.setState(state);
    }

    public abstract Icon getIcon(int state, int condition, boolean expanded);

    public String getName() {
        return this.name;
    }

    /**
     * Changes only the local copy. The user object shown by toString and the wrapped data's name
     * stay as they were.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return data.getType();
    }

    public void setType(int type) {
        data.setType(type);
    }

    public SAPinstStepBrowserNode getData(){
        return this.data;
    }
    
    /**
     * Swaps the source for condition, state and type, but the name and user object still come from
     * the data given at construction.
     */
    public void setData(SAPinstStepBrowserNode node){
        this.data = node;
    }
    
    /**
     * Getter for tree node state as string.
     * 
     * @return tree node state (string representation)
     */
    public String getStateToString() {
        // Maps state 0 to 3 onto text, and any other value returns null.
        int state = getState();
        switch (state) {
        case 0:
            return "ERROR";
        case 1:
            return "OK";
        case 2:
            return "SKIP";
        case 3:
            return "UNDEFINED";
        }
        return null;
    }
}
