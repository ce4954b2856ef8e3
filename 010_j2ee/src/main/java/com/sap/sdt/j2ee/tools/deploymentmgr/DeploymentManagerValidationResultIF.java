/*
 * Read-only view of a validation outcome: overall status, offline-scheduling flag, messages, item
 * results, and two lookup maps keyed by archive location or by component name.
 */
package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.MessageText;

import java.util.Map;

public interface DeploymentManagerValidationResultIF
{
  /**
   * Codes rise with severity, so a higher value outranks a lower one.
   */
  public final static int VALIDATION_STATUS_UNKNOWN = 0;
  public final static int VALIDATION_STATUS_OK = 1;
  public final static int VALIDATION_STATUS_WARNING = 2;
  public final static int VALIDATION_STATUS_ERROR = 3;
  
  public int getStatus();
  public boolean isOfflineScheduled();
  public MessageText[] getMessages();
  DeploymentManagerItemResult[] getItemResults();
  Map<String /* engineArchiveLocation */, DeploymentManagerItemResultIF> getDeploymentResultMapping(LoggerIF logger);
  Map<String /* componetName */, DeploymentManagerItemResultIF> getUndeploymentResultMapping(LoggerIF logger);
}
