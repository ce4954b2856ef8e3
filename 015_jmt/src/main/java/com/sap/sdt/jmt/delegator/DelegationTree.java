/*
 * Tree node that pairs one migration controller entry with a mutable list of child nodes.
 * DelegatorImpl walks the children and hands each child's subtree to the controller it runs.
 */
package com.sap.sdt.jmt.delegator;

import com.sap.sdt.jmt.descriptor.MigrationControllerElement;

import java.util.ArrayList;

/**
 * This class presents a node of the delegated tree.
 * 
 */
public class DelegationTree {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/delegator/DelegationTree.java#1 $";
	
	private MigrationControllerElement controller;
	
	/**
	 * Entries must be DelegationTree instances, because DelegatorImpl casts each one.
	 */
	private ArrayList children;
	
	public DelegationTree(MigrationControllerElement controller) {
		children = new ArrayList();
		this.controller = controller;
	}

	public ArrayList getChildren() {
		return children;
	}

	public MigrationControllerElement getController() {
		return controller;
	}
	
}
