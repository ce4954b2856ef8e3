/*
 * Contract for the action an inbox configuration holds to handle received deployment items; an
 * implementation may rewrite the given list in place, reports failure through
 * SDUProviderException, and inherits logger access and message id constants from the two extended
 * interfaces.
 */
package com.sap.sdt.jspm.newsdu.inbox.actions;

import com.sap.sdt.j2ee.tools.newsdu.SDUProviderException;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.newsdu.MsgIdConstants;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.util.List;

public interface PostScanActionIF extends LoggingEnabledIF , MsgIdConstants
{
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/actions/PostScanActionIF.java#1 $";

  /**
   * Handles the received deployment items.
   * @param deplItems List
   * @throws SDUProviderException
   */
  public void process(List<DeploymentItemIF> deplItems) throws SDUProviderException;
}
