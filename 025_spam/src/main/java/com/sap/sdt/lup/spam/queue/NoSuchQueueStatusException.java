/*
 * Exception raised when a status string matches no known value. It joins the accepted values into
 * one comma-separated text and records that text with the rejected value under the E011 message
 * ID.
 */
package com.sap.sdt.lup.spam.queue;

import com.sap.sdt.lup.spam.util.SpamException;

/**
 * <p>Title: LUP SPAM OCS</p>
 * <p>Description: Queue Status Fehlerklasse</p>
 *
 */

public class NoSuchQueueStatusException extends SpamException implements MsgIdConstants {
    public NoSuchQueueStatusException(String wrongValue, Object[] rightValues)
    {
    	String s = "";
    	for (int i = 0; i < rightValues.length; i++)
    	{
    		// No separator goes before the first element, so values F and H become "F, H", and an
    		// empty array gives an empty list text.
    		if (i == 0)
    		{
    		  s += rightValues[i].toString();
    		}
    		else
    		{
      		  s += (", " + rightValues[i].toString()); 
    		}
    	}
    	
    	super.setDiagMessage(MSPAMQUEUE_E011, wrongValue, s);
    }
}
