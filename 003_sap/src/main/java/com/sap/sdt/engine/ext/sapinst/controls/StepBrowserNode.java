/*
 * Serializable tree node for steps, holding a type, a state and a condition taken from the int
 * constants below, plus names, a description, an id, a version and an exit direction. Nodes link
 * both ways because addChild sets the child's parent before appending it. Equality and hashing
 * depend only on id joined with the exit direction, so two nodes with the same id and direction
 * count as equal whatever their name, state or children.
 */
package com.sap.sdt.engine.ext.sapinst.controls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StepBrowserNode implements Serializable
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/ext/sapinst/controls/StepBrowserNode.java#1 $";
	public static final String ACTION_SUBMIT_STEPSTATE = "ACTION_SUBMIT_STEPSTATE";
	public static final String ACTION_ABORT_STEPSTATE = "ACTION_ABORT_STEPSTATE";
	
	/**
	 * Values for type; setType accepts any int without checking it against these.
	 */
	public static final int TYPE_ROOT = 0;
	public static final int TYPE_COMPONENT = 1;
	public static final int TYPE_STEP_DIALOG = 2;
	public static final int TYPE_STEP_INST = 3;
	
	/**
	 * Values for state; a new node starts at UNDEFINED_STATE.
	 */
	public static final int ERRROR_STATE = 0;
	public static final int OK_STATE = 1;
	public static final int SKIP_STATE = 2;
	public static final int UNDEFINED_STATE = 3;
	
	/**
	 * Values for condition; a new node starts at RESET_COND.
	 */
	public static final int RESET_COND = 0;
	public static final int REPEAT_COND = 1;
	public static final int SKIP_COND = 2;
	public static final int EXIT_COND = 3;
	public static final int DELETE_COND = 4;
		
	private int type;
	private String direction = null;
	private int condition = RESET_COND;
	private int state = UNDEFINED_STATE;
    /**
     * Starts empty; setChildren can replace it with any list, including null, and addChild then
     * creates a fresh list.
     */
    private List children = new ArrayList(0);
    private StepBrowserNode parent;
    private String name;
    private String tech_name;
    private String description = null;
    /**
     * id and version start as empty strings rather than null, so hashCode on a new node joins an
     * empty id with the direction.
     */
    private String id = "";
    private String version = "";


	
    public int getType() {
		return type;
	}


	public void setType(int type) {
		this.type = type;
	}


	/**
	 * Returns the live list, so a caller's changes affect this node, and entries added this way
	 * get no parent link.
	 */
	public List getChildren() {
		return children;
	}

	public int getCondition()
	{
		return condition;
	}
	
	public String getExitDirection()
	{
		return direction;
	}

	/**
	 * Stores the given list as is; the parent links of its entries are not updated.
	 */
	public void setChildren(List list) {
		children = list;
	}

	public void setCondition(int condition) {
		this.condition = condition;
	}

	public void setExitDirection(String id) {
		this.direction = id;
	}

	public int getState() {
		return state;
	}
	
	public void setState(int state) {
		this.state = state;
	}

	public StepBrowserNode() {
	}


	/**
	 * Creates the list if setChildren left it null, then links the child back to this node before
	 * appending it. Adding the same child twice appends it twice.
	 */
	public void addChild(StepBrowserNode child)
	{
		if ( children == null)
		{
			children = new ArrayList();
		}
		child.setParent(this);
		children.add(child);
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getTech_name() {
		return tech_name;
	}


	public void setTech_name(String tech_name) {
		this.tech_name = tech_name;
	}


	public StepBrowserNode getParent() {
		return parent;
	}

	public void setParent(StepBrowserNode parent) {
		this.parent = parent;
	}
	
	public String getDescription()
	{
		return this.description;
	}

	
	public void setDescription(String string)
	{
		this.description = string;
	}
	
	public String getId() {
		return this.id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getVersion() {
		return this.version;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
	
	/**
	 * Hashes the text of id joined with direction, where a null direction becomes "null": id "A"
	 * with no direction hashes "Anull".
	 */
	public int hashCode()
	{
		return (id + direction).hashCode();
	}
	
	/**
	 * Two distinct objects are equal when the other is a StepBrowserNode and the hashCode values
	 * match, so equality follows the same id-plus-direction text.
	 */
	public boolean equals(Object obj)
	{	
		if(this == obj)	
			return true;
		else
		{
			if( (obj instanceof StepBrowserNode) && (this.hashCode()==obj.hashCode()))
			return true;
			else
			return false;
		}
	}
}
