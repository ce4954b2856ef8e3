/*
 * Extends the basic queue-creation options with a single boolean for stack-based usage activation,
 * which is false until set.
 */
package com.sap.sdt.jspm.deployment.queuemanager;

public class StackCreateQueueOptions extends BasicCreateQueueOptions
{
  private boolean useStackForUsageActivation;

  public void setUseStackForUsageActivation(boolean useStackForAppActivation)
  {
    this.useStackForUsageActivation = useStackForAppActivation;
  }
  public boolean isUseStackForUsageActivation()
  {
    return this.useStackForUsageActivation;
  }
}
