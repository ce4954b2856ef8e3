/*
 * Turns one SPAM status message record from a JCO call into plain Java values: the MSGID, MSGNO
 * and MSGTXT fields, plus the name/value rows of its MSGARGS table. Rows named MSGV1 to MSGV4 fill
 * a fixed four-slot array, and rows with any other name are grouped by name into string arrays in
 * a map. All parsing happens in the constructor, and the getters return the stored objects.
 */
package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.JCO;
import com.sap.sdt.lup.spam.util.SpamStatusMessageIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 *
 * Implementation of the interface <code>SpamStatusMessageIF</code> for an rfc connection.
 * 
 *
 */

public class RfcSpamStatusMessage implements SpamStatusMessageIF {
  
  /**
   * Constructs an instance of RfcSpamStatusMessage.
   * @param message describes the status message provided by the SPAM as a JCO.Record
   */
  
  public RfcSpamStatusMessage(JCO.Record message) {
	msgId = message.getString("MSGID");
	msgNo = message.getString("MSGNO");
	msgShortTxt = message.getString("MSGTXT");
	// Four slots, each preset to an empty string, so a missing MSGVn argument reads as empty
	// rather than null.
	stdMsgArgs = new String[4];
	for (int i=0; i<4; i++) stdMsgArgs[i]="";
	extMsgArgs = new HashMap();
	JCO.Table args = message.getTable("MSGARGS");
	// An empty table is skipped because the do-while reads the current row before checking
	// nextRow.
	if (args.getNumRows()>0) {
		HashMap tempMsgArgs = new HashMap();
		args.firstRow();
		do {
	      String argName = args.getString(0);
	      // If a MSGVn name occurs twice, the later row's value overwrites the earlier one.
	      if (argName.equals("MSGV1")) {
	    	stdMsgArgs[0]=args.getString(1);
	      } else if (argName.equals("MSGV2")) {
	    	stdMsgArgs[1]=args.getString(1);
	      } else if (argName.equals("MSGV3")) {
	    	stdMsgArgs[2]=args.getString(1);
	      } else if (argName.equals("MSGV4")) {
	    	stdMsgArgs[3]=args.getString(1);
	      } else {
	    	// Other names keep every value in row order. For example, two rows named X with values
	    	// a and b give X the array {a, b}.
	    	ArrayList tempArgValue = (ArrayList) tempMsgArgs.get(argName);
	    	if (tempArgValue==null) tempArgValue = new ArrayList();
	    	tempArgValue.add(args.getString(1));
	    	tempMsgArgs.put(argName, tempArgValue);
	      }
		} while(args.nextRow());
		Set argKeys = tempMsgArgs.keySet();
		Iterator keyIterator = argKeys.iterator();
		while (keyIterator.hasNext()) {
	      String argName = (String) keyIterator.next();
	      ArrayList tempArgValue = (ArrayList) tempMsgArgs.get(argName);
	      String[] argValues;
	      if (tempArgValue.size()>0) {
		    argValues = new String[tempArgValue.size()];
		    tempArgValue.toArray(argValues);
	      } else {
		    argValues = new String[1];
		    argValues[0] = "";
	      }
		  extMsgArgs.put(argName, argValues);
		}
	}
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.lup.spam.util.SpamStatusMessageIF#getExtMsgArg(java.lang.String)
   */
  public String[] getExtMsgArg(String argName) {
	// Returns null for a name never seen, including MSGV1 to MSGV4, which are kept only in the
	// standard array.
	return (String[]) extMsgArgs.get(argName);
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.lup.spam.util.SpamStatusMessageIF#getMsgId()
   */
  public String getMsgId() {
	return msgId;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.lup.spam.util.SpamStatusMessageIF#getMsgNo()
   */
  public String getMsgNo() {
    return msgNo;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.lup.spam.util.SpamStatusMessageIF#getMsgShortTxt()
   */
  public String getMsgShortTxt() {
    return msgShortTxt;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.lup.spam.util.SpamStatusMessageIF#getStdMsgArgs()
   */
  public String[] getStdMsgArgs() {
    // The internal array itself is returned, so changes made by the caller show up in this object.
    return stdMsgArgs;
  }

  private String msgId;
  private String msgNo;
  private String msgShortTxt;
  private String[] stdMsgArgs;
  private HashMap extMsgArgs;

}
