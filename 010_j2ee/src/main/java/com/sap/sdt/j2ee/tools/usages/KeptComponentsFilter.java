package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.ucp.aserv.admin.ApplPackKey;
import com.sap.sdt.ucp.aserv.admin.ApplPackKeyListIF;

/**
 * This filter accepts components not found in Keep and UndeployList file.
 */
public class KeptComponentsFilter implements ComponentFilterIF
{
  private ApplPackKeyListIF keepList;
  private ApplPackKeyListIF undeployList;


  /**
   * Both lists are used directly in accept(), so neither may be null.
   */
  public KeptComponentsFilter(ApplPackKeyListIF keepList, 
			                        ApplPackKeyListIF undeployList)
  {
    this.keepList    = keepList;
    this.undeployList = undeployList; 
  } //KeptComponentsFilter(KeepList)

  /**
   * The components included into the keep list or the undeploy list will not be accepted.
   * @see ComponentFilterIF#accept(String, String)
   */
  public boolean accept( String name, String vendor )
  {
    ApplPackKey key = new ApplPackKey(name, vendor);
    // A component is accepted only when its name and vendor pair is in neither list.
    return !keepList.contains(key) && !undeployList.contains(key);
  }
} //KeptComponentsFilter
