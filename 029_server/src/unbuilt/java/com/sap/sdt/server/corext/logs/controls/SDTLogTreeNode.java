package com.sap.sdt.server.corext.logs.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.corext.logs.controls.SDTLogTreeNodeIF;
import com.sap.sdt.server.core.controls.DelegateContainerIF;
import com.sap.sdt.server.core.controls.SDTBase;

import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * <code>SDTLogTreeNode</code> represents a node within the log tree.
 */
public final class SDTLogTreeNode extends SDTBase {

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/logs/controls/SDTLogTreeNode.java#1 $";

  /**
   * Default constructor.
   */
  public SDTLogTreeNode() {
    // Children start as an empty list, never null, so add, remove and iteration work without null
    // checks.
    this.children = new Vector<SDTLogTreeNode>();
  }

  /**
   * Add given node as a child node.
   * 
   * @param newNode new node that will be added
   */
  public void addChild(final SDTLogTreeNode newNode) {
    // The local list and the delegate are updated together. updateDelegate later replays this list
    // to new clients, so a child kept only in the delegate would not reach them.
    children.add(newNode);
    delegate().addChild((SDTLogTreeNodeIF) newNode.getDelegate());
  }

  /**
   * Removes all direct child nodes.
   */
  public void removeChildren() {
    children.removeAllElements();
    delegate().removeChildren();
  }

    /**
     * Set the display name for this node to display in tree.
     * 
     * @param newName display name
     */
    public void setDisplayName(final String newName) {
        name = newName;
        delegate().setDisplayName(newName);
    }


    /**
     * Get the display name of this node. The display name will be
     * displayed within the tree.
     * 
     * @return node name
     */
    public String getDisplayName() {
        return name;
    }
	
    /**
     * Set file path for this node.
     * This path could be a directory path or it could be an absolute file
     * path if this node represents a log.
     * 
     * @param newInfo file path
     */
    public void setFilePath(final String newInfo) {
        filePath = newInfo;
        delegate().setFilePath(newInfo);
    }
	

    /**
     * Set the content modified time stamp
     * 
     * @param newModified  the modified timestamp
     */
    public void setModified(Date newModified) {
        modified = newModified;
        delegate().setModified(newModified);
    }
	
	/**
	 * Removes the specified node as a child node.
	 * 
	 * @param curNode node that should be removed as a child
	 */
	public void removeChild(final SDTLogTreeNode curNode) {
		// Vector.remove drops only the first equal entry and does nothing if the node is absent,
		// but the delegate is told to remove it either way.
		children.remove(curNode);
		delegate().removeChild((SDTLogTreeNodeIF) curNode.getDelegate());
	}
	
    /**
     * Set to true if this node represents a directory.
     * Otherwise directory property will be set to false (default).
     *
     * @param  newIsDirectory if true mark this node as a directory
     */
	public void setIsDirectory(boolean newIsDirectory) {
		isDirectory = newIsDirectory;
        delegate().setIsDirectory(newIsDirectory);
	}
	
    /**
     * Get the file path for this node.
     * This could be only a directory path or it could be the absolute file
     * path of the log represented by this node.
     * 
     * @return content path
     * @see #setFilePath
     */
    public String getFilePath() {
        return filePath;
    }
	
    /**
     * Get all the child nodes of this node.
     * 
     * @return <code>Vector</code> of all child nodes
     */
	public Vector<SDTLogTreeNode> getChildren() {
		// Returns the live list, not a copy. Adding or removing through it skips the delegate, so
		// clients would not see the change.
		return children;
	}
	
	/**
	 * Gets the phase id of this node.
	 * 
	 * @return phaseId the phase id
	 */
	public String getPhaseId() {
		return phaseId;
	}

	/**
	 * Set the phase id of this node.
	 * 
	 * @param phaseId the phase id
	 */
	public void setPhaseId(String phaseId) {
		// Stored on this object only. Unlike the other properties, it is neither sent to the
		// delegate nor replayed in updateDelegate.
		this.phaseId = phaseId;
	}
	
	
	/**
	 * Return TRUE if this node represents a directory.
	 * A directory node is a node that only exists for being able to group
	 * other nodes.
	 * This node not represents a real log file.
	 * If this node represents a log then the isDirectory property will
	 * be set to false and getFilePath() could be used to get the 
	 * absolute file path for the represented log.
	 * 
	 * @return true if this node only represents a group of nodes
	 */
	public boolean isDirectory() {
		return (isDirectory);
	}

    /**
     * @see com.sap.sdt.server.core.controls.SDTBase#getInterface()
     */
    protected Class getInterface() {

        return (SDTLogTreeNodeIF.class);
    }

    /**
     * @see com.sap.sdt.server.core.controls.SDTBase#createDelegate(ClientID)
     */
    protected SDTBaseIF createDelegate(ClientID cid) {
 
        return getFactory(cid).createLogTreeNode();
    }
    
    /**
     * @see com.sap.sdt.server.core.controls.SDTBase#updateDelegate(ClientID)
     */
    protected void updateDelegate(ClientID cid) {
    
        // Brings a client delegate up to date: children are attached first, each using its own
        // delegate for the same client, then this node's properties are set.
        Iterator it = children.iterator();
        while (it.hasNext()) {
            SDTLogTreeNode node = (SDTLogTreeNode)it.next();
            delegate(cid).addChild((SDTLogTreeNodeIF)node.getDelegate(cid));
        }
        
        delegate(cid).setDisplayName(name);
        delegate(cid).setFilePath(filePath);
        delegate(cid).setModified(modified);
        delegate(cid).setIsDirectory(isDirectory);
    }

    /**
     * @see com.sap.sdt.server.core.controls.SDTBase#deleteDelegate(ClientID)
     */
    protected void deleteDelegate(ClientID cid) {

        Iterator it = children.iterator();
        while (it.hasNext()) {
            SDTLogTreeNode node = (SDTLogTreeNode)it.next();
            // Recurses through the whole subtree, so every descendant releases its delegate for
            // this client.
            node.destroyDelegate(cid);
        }
    }

    /*
	 * Returns log tree node implementation for server instance.
	 */
    private final SDTLogTreeNodeIF delegate() {
        
        return ((SDTLogTreeNodeIF)getDelegate());
    }

    /*
	 * Returns log tree node implementation for client.
	 */
    private final SDTLogTreeNodeIF delegate(ClientID cid) {
        
        // Assumes the shared delegate is a container of per-client delegates, looked up by
        // ClientID.
        DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
        return ((SDTLogTreeNodeIF)cntr.get(cid));
    }

	private String name = null;
	private String filePath = null;
	private Vector<SDTLogTreeNode> children = null;
	private Date modified;
	private boolean isDirectory = false;
	private String phaseId = null;
}
