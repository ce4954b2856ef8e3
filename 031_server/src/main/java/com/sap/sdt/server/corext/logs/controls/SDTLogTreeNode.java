/*
 * Server-side node of a log file tree that mirrors each change to its client delegate. It keeps
 * its own copy of the children, name, path, modified date and directory flag, so updateDelegate
 * can replay that state onto the delegate of any single client. deleteDelegate passes deletion
 * down to the children for the same client. The phase id is kept only on this side and is never
 * forwarded. Inbound calls from clients are rejected.
 */
package com.sap.sdt.server.corext.logs.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.corext.logs.controls.SDTLogTreeNodeIF;
import com.sap.sdt.server.core.controls.DelegateContainerIF;
import com.sap.sdt.server.core.controls.SDTBase;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Vector;

public final class SDTLogTreeNode extends SDTBase {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/logs/controls/SDTLogTreeNode.java#1 $";
    
    public SDTLogTreeNode() {
        children = new Vector<SDTLogTreeNode>();
    }

    /**
     * The child is stored locally so that later replays include it, and its delegate is attached
     * to this node's delegate.
     */
    public void addChild(SDTLogTreeNode child) {
        children.add(child);
        delegate().addChild((SDTLogTreeNodeIF) child.getDelegate());
    }

	/**
	 * Clears the local list and the delegate's list together so that the two stay in step.
	 */
	public void removeChildren() {
        children.removeAllElements();
        delegate().removeChildren();
	}

    public void setDisplayName(String name) {
        this.name = name;
        delegate().setDisplayName(name);
    }

    public String getDisplayName() {
        return name;
    }

	public void setFilePath(String info) {
		this.filePath = info;
        delegate().setFilePath(info);
	}

	public void setModified(Date modified) {
		this.modified = modified;
        delegate().setModified(modified);
	}

	/**
	 * Vector.remove matches by equals. The delegate call still runs if the node was not in the
	 * local list.
	 */
	public void removeChild(SDTLogTreeNode node) {
        children.remove(node);
        delegate().removeChild((SDTLogTreeNodeIF)node.getDelegate());
	}

	public void setIsDirectory(boolean isDirectory) {
		this.isDirectory = isDirectory;
        delegate().setIsDirectory(isDirectory);
	}

	public String getFilePath() {
		return filePath;
	}

    /**
     * @return Returns all children.
     */
    public Vector<SDTLogTreeNode> getChildren() {
        // Returns the live Vector rather than a copy, so edits made through it never reach the
        // delegate.
        return children;
    }

	/**
	 * @return String
	 */
	public String getPhaseId() {
		return phaseId;
	}

	/**
	 * @param string
	 */
	public void setPhaseId(String string) {
		// Not sent to the delegate here or in updateDelegate.
		phaseId = string;
	}

	public boolean isDirectory() {
		return isDirectory;
	}

    protected Class<?> getInterface() {
        return SDTLogTreeNodeIF.class;
    }

    protected SDTBaseIF createDelegate(ClientID cid) {
        return getFactory(cid).createLogTreeNode();
    }

    /**
     * Replays the stored state for one client: first each child, then the scalar fields. A null
     * name or path is sent as null.
     */
    protected void updateDelegate(ClientID cid) {
        for(SDTLogTreeNode child : children) {
            delegate(cid).addChild((SDTLogTreeNodeIF)child.getDelegate(cid));
        }
        delegate(cid).setDisplayName(name);
        delegate(cid).setFilePath(filePath);
        delegate(cid).setModified(modified);
        delegate(cid).setIsDirectory(isDirectory);
    }
    
    /**
     * Destroys each child's delegate for this client.
     */
    protected void deleteDelegate(ClientID cid) {
        for (SDTLogTreeNode child: children) {
            child.destroyDelegate(cid);
        }
    }

    protected Object invokeSerializeCall(ClientID cid) {
        return executeSerializeCall(cid);
    }
    
    protected Object invokeInboundCall(Method method, Object[] args) throws Throwable {
        // Every inbound call fails with this exception.
        throw new UnsupportedOperationException("No inbound method calls on SDTLogTreeNode supported");
    }

    protected void invokeOutboundCall(Method method, Object[] args) throws Throwable {
        executeOutboundCall(method, args);
    }

    /**
     * @return SDTLogTreeNodeIF
     */
    private final SDTLogTreeNodeIF delegate() {
        // getDelegate() must cast to SDTLogTreeNodeIF here and to DelegateContainerIF in
        // delegate(cid) for both paths to work.
        return (SDTLogTreeNodeIF) getDelegate();
    }

    /**
     * @return SDTLogTreeNodeIF of the given client
     */
    private final SDTLogTreeNodeIF delegate(ClientID cid) {
        DelegateContainerIF cntr = (DelegateContainerIF) getDelegate();
        return (SDTLogTreeNodeIF) cntr.get(cid);
    }

    // members
    private String name = null;
    private String filePath = null;
    /**
     * Set in the constructor, so it is non-null for every constructed node.
     */
    private Vector<SDTLogTreeNode> children = null;
    /**
     * Has no default; it stays null until setModified is called and is replayed as null.
     */
    private Date modified;
    private boolean isDirectory = false;
    private String phaseId = null;
}
