/*
 * Holds the host name and instance number of an SAP instance as two strings fixed by the
 * constructor; toString joins them with an underscore, so host "app1" and number "00" give
 * "app1_00".
 */
package com.sap.sdt.util.misc;

/**
 * An SAP instance named by its host and instance number, for example an instance associated with
 * a patch request.
 */
public class InstanceInfo implements InstanceInfoIF
{
  private final String hostname;
  private final String instanceNumber;

  public InstanceInfo(String hostname, String instanceNumber)
  {
    this.hostname = hostname;
    this.instanceNumber = instanceNumber;
  }

  public String getHostname()
  {
    return hostname;
  }

  public String getInstanceNumber()
  {
    return instanceNumber;
  }

  public String toString()
  {
    return hostname + "_" + instanceNumber;
  }
}
