package com.sap.sdt.lup.spam.ws;

import com.sap.sdt.lup.spam.util.SpamStatusMessageIF;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApimsg;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsMsgarg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * This class represents the web service implementation of the error message passed by the return structure
 * of the ABAP web service methods.
 * 
 *
 */
public class WsSpamStatusMessage implements SpamStatusMessageIF {
	private String msgId;
	private String msgNo;
	private String msgShortTxt;
	
	//contains the standard MsgArgs MSG1-4
	private String[] stdMsgArgs;
	//contains additional return value otherthan has to be diaposed by SpamStatusManager implementation
	private HashMap extMsgArgs;
	
	public WsSpamStatusMessage (OcsApimsg message)
	{
		/*
		 * <MSGID>SCWM</MSGID>
			<MSGNO>008</MSGNO>
			<MSGTXT>ASH Installation is incomplete</MSGTXT> 
			<MSGARGS>
				<OCS_MSGARG>
					<NAME>MSGV1</NAME>
					<VALUE></VALUE>
				</OCS_MSGARG>
				<OCS_MSGARG>
					<NAME>MSGV2</NAME>
					<VALUE></VALUE>
				</OCS_MSGARG>
			</MSGARGS>
		 */
		msgId = message.getMsgid();
		msgNo = message.getMsgno();
		msgShortTxt = message.getMsgtxt();
		// All four standard slots start as empty strings. getStdMsgArgs therefore always returns
		// four entries, even when the message carries fewer arguments.
		stdMsgArgs = new String[4];
		for (int i=0;i<4;i++)
			stdMsgArgs[i] = "";
		extMsgArgs = new HashMap();
		
		// Both getMsgargs() and its item array must be non-null here. An empty array leaves only
		// the defaults set above.
		OcsMsgarg[] args = message.getMsgargs().getItem();
		if (args.length>0)
		{
			HashMap tempMsgArgs = new HashMap();
			for (int i=0;i<args.length;i++)
			{
				String argName = args[i].getName();
				// Names are matched case-sensitively. MSGV1 to MSGV4 fill fixed slots, and a
				// repeated name overwrites the earlier value.
				if (argName.equals("MSGV1"))
					stdMsgArgs[0] = args[i].getValue();
				else
					if (argName.equals("MSGV2"))
						stdMsgArgs[1] = args[i].getValue();
					else	
						if (argName.equals("MSGV3"))
							stdMsgArgs[2] = args[i].getValue();
						else
							if (argName.equals("MSGV4"))
								stdMsgArgs[3] = args[i].getValue();
							else
							{
								// Any other name collects all of its values in arrival order. For
								// example, two arguments named X with values "a" and "b" give
								// ["a", "b"].
								ArrayList tempArgValue = (ArrayList) tempMsgArgs.get(argName);
								if (tempArgValue==null)
									tempArgValue = new ArrayList();
								tempArgValue.add(args[i].getValue());
								tempMsgArgs.put(argName, tempArgValue);
							}
			}
			
			Set argKeys = tempMsgArgs.keySet();
			Iterator keyIterator = argKeys.iterator();
			while (keyIterator.hasNext())
			{
				String argName = (String) keyIterator.next();
				ArrayList tempArgValue = (ArrayList) tempMsgArgs.get(argName);
				String[] argValues;
				if (tempArgValue.size()>0)
				{
					argValues = new String[tempArgValue.size()];
					tempArgValue.toArray(argValues);
				}
				else
				{
					argValues = new String[1];
					argValues[0] = "";
				}
				extMsgArgs.put(argName,argValues);
				
			}
		}
		
		
	}
	/* 
	 * @see com.sap.sdt.lup.spam.util.SpamStatusMessageIF#getExtMsgArg(java.lang.String)
	 */
	public String[] getExtMsgArg(String argName) {
		// Returns null for a name the message did not carry. The stored array is returned
		// directly.
		return (String[]) extMsgArgs.get(argName);
	}

	/* 
	 * @see com.sap.sdt.lup.spam.util.SpamStatusMessageIF#getMsgId()
	 */
	public String getMsgId() {
		return msgId;
	}

	/* 
	 * @see com.sap.sdt.lup.spam.util.SpamStatusMessageIF#getMsgNo()
	 */
	public String getMsgNo() {
		return msgNo;
	}

	/* 
	 * @see com.sap.sdt.lup.spam.util.SpamStatusMessageIF#getMsgShortTxt()
	 */
	public String getMsgShortTxt() {
		return msgShortTxt;
	}

	/* 
	 * @see com.sap.sdt.lup.spam.util.SpamStatusMessageIF#getStdMsgArgs()
	 */
	public String[] getStdMsgArgs() {
		// Returns the internal array, not a copy, so changes by a caller affect this message.
		return stdMsgArgs;
	}

}
