/*
 * Post-scan action that does nothing: process leaves the list as it is, setLogger discards its
 * argument and getLogger returns a new NullLogger each time.
 */
package com.sap.sdt.jspm.newsdu.inbox.actions;

import com.sap.sdt.j2ee.tools.newsdu.SDUProviderException;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;

import java.util.List;

public class NullPostScanAction implements PostScanActionIF
{

  public void process(List<DeploymentItemIF> deplItems) throws SDUProviderException
  {
    // no-op
  }

  public LoggerIF getLogger()
  {
    return new NullLogger();
  }

  public void setLogger(LoggerIF logger)
  {
    // no-op
  }

}
