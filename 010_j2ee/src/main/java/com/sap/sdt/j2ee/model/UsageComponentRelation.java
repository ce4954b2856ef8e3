package com.sap.sdt.j2ee.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances of this class represent the relations
 * between usages and their components.
 */
public class UsageComponentRelation extends AbstractManagedTypeRelation implements UsageComponentRelationIF {

	/** $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/UsageComponentRelation.java#1 $ */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/UsageComponentRelation.java#1 $";

	private ManagedComponentIF component;
	/**
	 * Stays false unless the three-argument constructor or setInverse() changes it. The
	 * two-argument constructor leaves it false.
	 */
	private boolean inverse = false;

	/**
	 * Creates a new instance of this class.
	 */
	public UsageComponentRelation() {
		// nothing to do
	}
	
	/**
	 * Creates a new instance of this class
	 * based on given type and component.
	 * @param type a type that is defined in the interface
	 * 		  <code>UsageComponentRelationIF</code>
	 * @param component the component that is part of the
	 * 		  specified usage relation
	 */
	public UsageComponentRelation(int type, ManagedComponentIF component) {		
		// The type is held by the superclass and set through its setter.
		setType(type);
		setComponent(component);		
	}
	
	/**
	 * Creates a new instance of this class
	 * based on given type, component and inverse flag.
	 * @param type a type that is defined in the interface
	 * 		  <code>UsageComponentRelationIF</code>
	 * @param component the component that is part of the
	 * 		  specified usage relation
	 * @param inverse the inverse flag of this relation
	 */
	public UsageComponentRelation(int type, ManagedComponentIF component, boolean inverse) {
		setType(type);
		setComponent(component);
		setInverse(inverse);
	}	
	
	/**
	 * This method returns the managed component
	 * of this relation.
	 * @return the component of this relation.
	 */
	public ManagedComponentIF getComponent() {
		return component;
	}
	
	/**
	 * This method sets the component of this
	 * usage-component-relation.
	 * @param component the component to be set.
	 * 		  May be <code>null</code>.
	 */
	public void setComponent(ManagedComponentIF component) {
		// A null component here makes Usage.containsComponent fail, since it reads the full name
		// of every relation's component.
		this.component = component;
	}

	/**
	 * This method returns whether this relation is an inverse one or not.
	 * 
	 * @return the inverse flag of this relation
	 */
	public boolean isInverse() {
		return inverse;
	}

	/**
	 * 
	 * @param inverse new value of the inverse flag
	 */
	public void setInverse(boolean inverse) {
		this.inverse = inverse;
	}

	/**
	 * Returns the properties map
	 * of this usageComponentRelation.
	 * @return Map the properties map.
	 */
	protected Map getPropertyPairs() {
		Map properties = new HashMap();
		properties.put(RELATION_COMPONENT, "component");
		properties.put(INVERSE_FLAG, "inverse");
		// The parent's pairs are added last, so a parent key equal to RELATION_COMPONENT or
		// INVERSE_FLAG would replace the entry put here.
		properties.putAll(super.getPropertyPairs());
		return properties;
	}		
	
}
