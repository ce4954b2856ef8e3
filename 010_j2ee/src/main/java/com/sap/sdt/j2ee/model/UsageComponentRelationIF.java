package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.DataModelElementIF;

/**
 * Instances that implement this interface describe the relations
 * between usages and the components that are part of this usage.
 * 
 */
public interface UsageComponentRelationIF extends ManagedTypeRelationIF, DataModelElementIF {
	
	/** $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/UsageComponentRelationIF.java#1 $ */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/UsageComponentRelationIF.java#1 $";

	// Name of the property that holds the managed component.
	public static final String RELATION_COMPONENT = "Component"; 

	//Name of the property that holds the inverse flag.
	public static final String INVERSE_FLAG = "Inverse"; 
	
	/**
	 * This method returns the managed component
	 * of this relation.
	 * @return the component of this relation.
	 */
	public abstract ManagedComponentIF getComponent();

	/**
	 * This method sets the component of this
	 * usage-component-relation.
	 * @param component the component to be set.
	 * 		  May be <code>null</code>.
	 */
	public void setComponent(ManagedComponentIF component);

	/**
	 * This method returns whether this relation is an inverse one or not.
	 * 
	 * @return the inverse flag of this relation
	 */
	public abstract boolean isInverse();

	/**
	 * 
	 * @param inverse new value of the inverse flag
	 */
	public abstract void setInverse(boolean inverse);
	
}
