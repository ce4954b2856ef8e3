/*
 * Defines a module of the action tree that holds its steps in a StepList and reports the
 * step-group type. Before appending, addStep makes sure the action list is a StepList. It creates
 * one when no list exists, or copies a list of another kind into a new StepList and re-parents
 * each copied action to this group.
 */
package com.sap.sdt.jspm.tools.rec;

import com.sap.sdt.ucp.pce.build.Action;
import com.sap.sdt.ucp.pce.build.ActionListIF;
import com.sap.sdt.ucp.pce.build.Module;
import com.sap.sdt.ucp.pce.build.PceListException;

import java.util.Iterator;

public class StepGroup  extends Module 	implements JspmActionConstantsIF {
	
	public StepGroup (String name)
	{
		super(name);
	}
	public void addStep(Step step) throws PceListException
	{
		ActionListIF list = getActionList();
		StepList ourList = null;
		if(list == null)
		{
			ourList = new StepList();
			setActionList(ourList);
		}
		else
		{
			if(list instanceof StepList)
			{
				ourList = (StepList)list;
			}
			else
			{
				ourList = new StepList();
				for (Iterator it = list.iterator();it.hasNext();)
				{
					Action action = (Action)it.next();
					action.setParentAction(this);
					ourList.addAction(action);
				}
				setActionList(ourList);
			}
		}
		step.setParentAction(this);
		ourList.addAction(step);
	}
	public void cleanSteps()
	{
		// Replaces the list with a new empty StepList instead of emptying the old one.
		setActionList(new StepList());
	}
	public int getType()
	{
		return ATYPE_STEP_GROUP;
	}
	public String getTypeStr()
	{
		return ATYPE_STEP_GROUP_STR;
	}
}
