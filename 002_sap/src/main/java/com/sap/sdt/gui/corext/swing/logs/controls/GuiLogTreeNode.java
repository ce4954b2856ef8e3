/*
 * Adapts the engine's log tree node interface to a Swing tree. Each instance owns a
 * NamedMutableTreeNode whose user object points back to the instance, so code holding the Swing
 * node can reach this wrapper. Child operations, the display name and the directory flag are
 * delegated to that node. The file path and modification date live only in fields here.
 */
package com.sap.sdt.gui.corext.swing.logs.controls;

import com.sap.sdt.engine.corext.logs.controls.SDTLogTreeNodeIF;
import com.sap.sdt.gui.core.swing.controls.GuiBase;
import com.sap.sdt.gui.core.swing.util.NamedMutableTreeNode;

import java.util.Date;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 
 * Log tree node backed by a NamedMutableTreeNode
 */
public class GuiLogTreeNode extends GuiBase implements SDTLogTreeNodeIF {
    
    
    private NamedMutableTreeNode node = new NamedMutableTreeNode();
    private String filePath;
    private Date modified;

    public GuiLogTreeNode() {
        super();
        node.setUserObject(this);
    }

    
    /** 
     * @see com.sap.sdt.engine.corext.logs.controls.SDTLogTreeNodeIF#addChild(com.sap.sdt.engine.corext.logs.controls.SDTLogTreeNodeIF)
     */
    public void addChild(SDTLogTreeNodeIF child) {
        // Accepts only GuiLogTreeNode children, and any other SDTLogTreeNodeIF implementation
        // throws ClassCastException; DefaultMutableTreeNode.add first detaches the child's node
        // from any previous parent.
        node.add(((GuiLogTreeNode)child).getNode());
        
    }

    /** 
     * @see com.sap.sdt.engine.corext.logs.controls.SDTLogTreeNodeIF#removeChild(com.sap.sdt.engine.corext.logs.controls.SDTLogTreeNodeIF)
     */
    public void removeChild(SDTLogTreeNodeIF child) {
        // Removes the child's wrapped node; DefaultMutableTreeNode.remove throws
        // IllegalArgumentException when that node is not a child.
        node.remove(((GuiLogTreeNode)child).getNode());
        
    }

    /** 
     * @see com.sap.sdt.engine.corext.logs.controls.SDTLogTreeNodeIF#removeChildren()
     */
    public void removeChildren() {
        node.removeAllChildren();
        
    }

    /** 
     * @see com.sap.sdt.engine.corext.logs.controls.SDTLogTreeNodeIF#setDisplayName(java.lang.String)
     */
    public void setDisplayName(String name) {
       node.setName(name);
    }

    public void setFilePath(String filePath) {
       this.filePath = filePath;
    }

    public void setModified(Date modified) {
       this.modified = modified;
    }

    public void setIsDirectory(boolean isDirectory) {
  
       node.setIsDirectory(isDirectory);
    }

    public boolean isLeaf() {
        return node.isLeaf();
    }

    /**
     * Returns the owned node itself, so a tree model built on it sees later child and name
     * changes.
     */
    public DefaultMutableTreeNode getNode() {
        return node;
    }


	public String getDisplayName() {
		return node.getName();
	}


	public String getFilePath() {
		return this.filePath;
	}


	public Date getModified() {
		return modified;
	}


	public boolean isDirectory() {
		return node.isDirectory();
	}
}
