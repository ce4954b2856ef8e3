package com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser;

import com.sap.sdt.engine.ext.sapinst.controls.StepBrowserNode;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Base node that wraps one StepBrowserNode. State, condition, type and exit direction are read
 * from and written to that shared object, so every holder of it sees the changes.
 */
abstract public class AbstractTreeNode extends DefaultMutableTreeNode
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/stepbrowser/AbstractTreeNode.java#1 $";
	
	protected StepBrowserNode data;
	// toString() should return a name of the node..
	protected String name="";
	
	//required super-constructor. 
	public AbstractTreeNode(StepBrowserNode data)
	{
		// data must not be null. The name is stored twice: as the Swing user object and as a
		// separate copy in name.
		super(data.getName());
		this.data=data;
		this.name=data.getName();		
	}
	
	/**
	 * Return the condition of the node. 
	 */
	public int getCondition()
	{
	    return data.getCondition();
	}
	/**
	 * Set a new condition, e.g. before redisplay of the node after an navigation event. 
	 * @param condition
	 */
	public void setCondition(int condition)
	{
	    data.setCondition(condition);
	}
	
	/**
	 * Return the current state of the node. 
	 */
	public int getState()
	{
	    return data.getState();
	}
	/**
	 * Set a new state, e.g. before redisplay of the node after an navigation event. 
	 * @param state
	 */
	public void setState(int state){
		data.setState(state);
	}
	
	/**
	 * Return the name of the node.
	 */
	public String getName()
	{
		return name;
	}
	/**
	 * Sets the name of the node.
	 * @param newName
	 */
	public void setName(String newName) {
		// Only the copy changes. The user object, and so toString(), keeps the constructor's name,
		// while the renderer shows this one.
		this.name=newName;
	}
	/**
	 * Return the type of the node.
	 */
	public int getType()
	{
		return data.getType();
	}
	/**
	 * Set the type of a node.
	 * @param type
	 */
	public void setType(int type)
	{
		data.setType(type);
	}
		
	/**
	 * Set the exit direction for the node.
	 * @param direction
	 */
	public void setExitDirection (String direction) {
	    data.setExitDirection(direction);
	}
		
	/**
	 * Provide the exit direction of a step (will currently be shown as plain text). 
	 * @return String which should show as exit direction of a step.
	 */
	public String getExitDirection() {
		return data.getExitDirection();
	}

	/**
	 * Returns the icon, which is to be displayed for the given 
	 * config information. <br>
	 * @param state self explaining
	 * @param condition self explaining
	 * @param bIsExpanded
	 * @return the icon for the node
	 */
	abstract public Icon getIcon(int state, int condition, boolean bIsExpanded);

	/**
	 * @return Returns the data.
	 */
	public StepBrowserNode getData()
	{
		return data;
	}

	/**
	 * @param data The data to set.
	 */
	public void setData(StepBrowserNode data)
	{
		// Replacing data changes where state, condition and type come from, but the name stays as
		// it was.
		this.data = data;
	}
	

	/**
	 * this method is to show state in correct way..
	 * @return String state
	 */
	public String  getStateToString(){
		int i = getState();
		String state =null;
		// The codes are 0 Error, 1 OK, 2 Skip and 3 empty. Any other state gives null.
		switch (i){
			case 0 : state="Error";
				break;
			case 1    : state="OK";
				break;
			case 2 : state="Skip";
				break;
            // show no state
            case 3 : state="";
                break;
		}
		return state;
	}
}
