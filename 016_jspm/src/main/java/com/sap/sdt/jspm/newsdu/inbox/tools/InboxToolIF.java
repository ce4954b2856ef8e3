/*
 * Contract for an inbox tool: process works on a source and a target path, and logBegin and logEnd
 * log that work for the same pair. Failures are reported as InboxOperationException.
 */
package com.sap.sdt.jspm.newsdu.inbox.tools;

import com.sap.sdt.jspm.newsdu.MsgIdConstants;
import com.sap.sdt.jspm.newsdu.SDUProviderTracerIF;
import com.sap.sdt.trace.LoggingEnabledIF;

public interface InboxToolIF extends
  LoggingEnabledIF,
  MsgIdConstants,
  SDUProviderTracerIF
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/tools/InboxToolIF.java#1 $";
  
  public void process(String source, String target)
    throws InboxOperationException;
  
  public void logBegin(String source, String target);
  public void logEnd(String source, String target);
}
