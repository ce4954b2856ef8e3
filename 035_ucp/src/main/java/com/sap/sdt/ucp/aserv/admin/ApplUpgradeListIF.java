package com.sap.sdt.ucp.aserv.admin;

import java.util.Collection;

/**
 * Both methods return raw collections; the element type is not declared here.
 */
public interface ApplUpgradeListIF {

  /**
   * Provides the list of all product codes from the listed applications in the upgrade list.
   * 
   * @return the list of all product codes
   */
  public Collection getAllProductCodes();

  /**
   * Provides the list of all existing product codes from the listed applications in the upgrade list.
   * 
   * @return the list of existing product codes
   */
  public Collection getExistingProductCodes();

}
