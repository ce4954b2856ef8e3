package com.sap.sdt.engine.core.controls.table;

import com.sap.sdt.util.value.SelectableTreeNodeValue.State;

import java.util.ArrayList;
import java.util.List;

/**
 *	Representational class for a tree node (item).
 */
public class SDTTreeTableNode {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/table/SDTTreeTableNode.java#2 $";

	/**
	 * Public, and the same list getChildren returns, so changes through either are shared.
	 */
	public List children;

	public SDTTreeTableNode(){
		children = new ArrayList();
	}

	public String toString(){
		// Gives an empty string without a row. With a row, the first cell must exist and be a
		// String.
		return getData() != null ? (String) getData().getCells().get( 0 ) : "";
	}
	
	public List getChildren(){
		return this.children;
	}
	
	public void addChild(SDTTreeTableNode child){
		this.children.add(child);
	}

	private SDTTableRow data;

	public SDTTableRow getData(){
		return data;
	}
	public int getChildCount(){
		return children.size();
	}
	
	public void setData(SDTTableRow data){
		this.data = data;
	}

	/**
	 * Node types; the GUI shows an icon per type. Types 6 and above are products, usage types,
	 * functional elements and the like.
	 */
	public static final int NODE_TYPE_UNKNOWN = 0;
	public static final int NODE_TYPE_SC = 1;
	public static final int NODE_TYPE_DC = 2;
	public static final int NODE_TYPE_UNDEPLOYED_SC = 3;
	public static final int NODE_TYPE_UNDEPLOYED_DC = 4;
	public static final int NODE_TYPE_MODIFIED_SC = 5;

	private int type = NODE_TYPE_UNKNOWN;
	public int getType(){
		return type;
	}
	public void setType(int type){
		this.type = type;
	}

	/**
	 * The check state of the node's selector, NOT_SELECTED until set.
	 */
	private State state = State.NOT_SELECTED;
	public State getState(){
		return state;
	}
	public void setState(State state){
		this.state = state;
	}

}
