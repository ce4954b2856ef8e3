/*
 * Module list holding a UseCaseUnit's step groups; overriding addAction lets classes in this
 * package call it.
 */
package com.sap.sdt.jspm.tools.rec;

import com.sap.sdt.ucp.pce.build.Action;
import com.sap.sdt.ucp.pce.build.ModuleList;
import com.sap.sdt.ucp.pce.build.PceListException;

public class StepGroupList extends ModuleList{
	@Override
	protected void addAction(Action newAction) throws PceListException 
	{
	   super.addAction(newAction);
	}
}
