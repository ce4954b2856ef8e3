/*
 * Phase list holding a StepGroup's steps; overriding addAction lets classes in this package call
 * it.
 */
package com.sap.sdt.jspm.tools.rec;

import com.sap.sdt.ucp.pce.build.Action;
import com.sap.sdt.ucp.pce.build.PceListException;
import com.sap.sdt.ucp.pce.build.PhaseList;

public class StepList extends PhaseList{
	@Override
	protected void addAction(Action newAction) throws PceListException 
	{
	   super.addAction(newAction);
	}
}
