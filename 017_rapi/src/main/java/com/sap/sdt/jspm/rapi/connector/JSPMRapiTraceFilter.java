package com.sap.sdt.jspm.rapi.connector;

import com.sap.sdt.jspm.rapi.msg.JSPMMsgConstants;
import com.sap.sdt.sltool.rapi.connector.TraceFilterIF;

/**
 * Removes the content of password elements from traced text but keeps the tags. Example:
 * "a<password>x</password>b" becomes "a<password></password>b".
 */
public class JSPMRapiTraceFilter implements TraceFilterIF, JSPMMsgConstants {
  
  private static final String START_TAG = '<' + ELEM_NAME_PASSWORD+ '>'; 
  private static final String END_TAG = "</" + ELEM_NAME_PASSWORD + '>';
  
  public JSPMRapiTraceFilter() {
  }

  /**
   * @see com.sap.sdt.sltool.rapi.connector.TraceFilterIF#filter(java.lang.String)
   */
  public String filter(String msg) {
    StringBuffer stripped = null;
    int iStart = 0;
    int iEnd;
    while ((iEnd = msg.indexOf(START_TAG, iStart)) > -1) {
      if (stripped == null) {
        stripped = new StringBuffer(msg.length());
      }
      // found start of password content. forward iStart past start tag
      int iContentStart = iEnd + START_TAG.length();
      if (iContentStart == -1) {
        return msg;
      }
      // content started. look for end tag.
      int iContentEnd = msg.indexOf(END_TAG, iContentStart);
      // A start tag with no later end tag ends the trace after that tag.
      if (iContentEnd == -1) {
        stripped.append(msg.substring(iStart,iContentStart));
        return stripped.toString();
      }
      // content ends. append out-part from iStart to iContentStart
      stripped.append(msg.substring(iStart,iContentStart));
      // forward iStart past content-end
      iStart = iContentEnd; 
    }
    if (iStart == 0) {
      return msg;
    } else {
      // append rest part
      stripped.append(msg.substring(iStart));
      return stripped.toString();
    }
  }
}
