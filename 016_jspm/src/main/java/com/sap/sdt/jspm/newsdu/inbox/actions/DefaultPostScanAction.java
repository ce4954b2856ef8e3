/*
 * Post-scan action that leaves the deployment item list untouched and ignores any logger it is
 * given, handing out a fresh NullLogger on each getLogger call.
 */
package com.sap.sdt.jspm.newsdu.inbox.actions;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;

import java.util.List;

public class DefaultPostScanAction implements PostScanActionIF
{
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/actions/DefaultPostScanAction.java#1 $";

  /**
   * Constructor.
   */
  public DefaultPostScanAction()
  {
  }

  public void setLogger(LoggerIF logger)
  {
    // no op
  }

  public LoggerIF getLogger()
  {
    return new NullLogger();
  }

  /**
   * Accepts any list, including null, without reading or changing it.
   */
  public void process(List deplItems)
  {
    // no op
  }
}
