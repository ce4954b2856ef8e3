/*
 * Raises a manual-activity intervention for a request, always under category "016", using message
 * msg.snote.util.L004 when it is built from a ManualActivity.
 */
package com.sap.sdt.lup.snote.handler;

import com.sap.sdt.lup.intervention.AbstractIntervention;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.snote.queue.ManualActivity;
import com.sap.sdt.lup.snote.util.MsgIdConstants;

public class ManualActivityIntervention extends AbstractIntervention implements MsgIdConstants{
	
	protected ManualActivityIntervention( SDTRequestIF req, String msgId, String[] ivArgs ) {
		super( req, "016", msgId, ivArgs );
	}

	protected ManualActivityIntervention( SDTRequestIF req, ManualActivity act){
		this( req, "msg.snote.util.L004", getArgs(req, act));
	}
	
	/**
	 * Fills the four message arguments in fixed order: system id, activity type, sequence number,
	 * activity id.
	 */
	private static String[] getArgs(SDTRequestIF req, ManualActivity act){
		String[] args = new String[4];
		args[0] = req.getSystemId(); 
		args[1] = act.getType();
		args[2] = act.getSequenceNumber();
		args[3] = act.getId();	
		return args;
	}
		

}
