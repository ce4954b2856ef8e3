/*
 * Read-only view of an SAP instance: its host name and instance number as strings.
 */
package com.sap.sdt.util.misc;

/**
 * Names an SAP instance by its host and instance number.
 */
public interface InstanceInfoIF
{
  public String getHostname();

  public String getInstanceNumber();
}
