/*
 * Defines a unit of the action tree whose children are step groups kept in a StepGroupList, and
 * reports the use-case-unit type. addStepGroup creates that list when none exists. A list of
 * another kind is replaced by a StepGroupList holding the same actions, each re-parented to this
 * unit. Then the new group is appended with this unit set as its parent.
 */
package com.sap.sdt.jspm.tools.rec;

import com.sap.sdt.ucp.pce.build.Action;
import com.sap.sdt.ucp.pce.build.ActionListIF;
import com.sap.sdt.ucp.pce.build.PceListException;
import com.sap.sdt.ucp.pce.build.Unit;

import java.util.Iterator;

public class UseCaseUnit extends Unit  implements JspmActionConstantsIF {
	public UseCaseUnit(String name)
	{
		super(name);
	}
	
	public void addStepGroup(StepGroup stepGroup) throws PceListException
	{
		ActionListIF list = getActionList();
		StepGroupList ourList = null;
		if(list == null)
		{
			ourList = new StepGroupList();
			setActionList(ourList);
		}
		else
		{
			if(list instanceof StepGroupList)
			{
				ourList = (StepGroupList)list;
			}
			else
			{
				ourList = new StepGroupList();
				Iterator it = list.iterator();
				while(it.hasNext())
				{
					Action action = (Action)it.next();
					action.setParentAction(this);
					ourList.addAction(action);
				}
				setActionList(ourList);					
			}
		}
		stepGroup.setParentAction(this);
		ourList.addAction(stepGroup);
   	}	
   	
	public int getType()
	{
		return ATYPE_USE_CASE_UNIT;
	}
	public String getTypeStr()
	{
		return ATYPE_USE_CASE_UNIT_STR;
	}
}
