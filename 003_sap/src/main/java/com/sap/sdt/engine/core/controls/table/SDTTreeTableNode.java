package com.sap.sdt.engine.core.controls.table;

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

}
