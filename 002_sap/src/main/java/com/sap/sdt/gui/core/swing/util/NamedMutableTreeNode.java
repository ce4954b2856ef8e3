package com.sap.sdt.gui.core.swing.util;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node with a name.
 * 
 * Derives from DefaultMutableTreeNode and adds the possibility
 * to set and get a name and whether the node stands for a directory.
 * 
 */
public class NamedMutableTreeNode extends DefaultMutableTreeNode 
{

    // the filename
    protected String name = "";

    // indicates whether node contains a directory or a file
    protected boolean isDirectory = false;

    /**
     * Sets the name.
     * @param name The name to set
     */
    public void setName(String name) 
    {
        this.name = name;
    }

    /**
     * Returns the name.
     * @return String
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the isDirectory.
     * @param isDirectory The isDirectory to set
     */
    public void setIsDirectory(boolean isDirectory)
    {
        this.isDirectory = isDirectory;
    }

    /**
     * Returns the isDirectory.
     * @return boolean
     */
    public boolean isDirectory()
    {
        return isDirectory;
    }

    /**
     * Returns whether the node is a leave or not.
     * @see javax.swing.tree.TreeNode#isLeaf()
     */
    public boolean isLeaf()
    {
        // The leaf state depends only on the directory flag, not on children. An empty directory
        // still shows as expandable, and a file node is a leaf even with children.
        if(isDirectory)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Returns the String representation of the node.
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // JTree shows this text as the node label. The default name is "".
        return name ;
    }

}
