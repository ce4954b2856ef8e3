package com.sap.sdt.j2ee.model.functionalelementsmodel;

import com.sap.sdt.tools.model.DataModelElementIF;

public interface ProductLineIF extends DataModelElementIF {

  /**
   * These are the keys used by ProductLine.getPropertyPairs. As interface fields they are public,
   * static and final whatever modifiers are written.
   */
  static final String NAME = "name";
  final static String VENDOR = "vendor";
  final static String PRODUCTS = "productVersions";

  /**
   * Gives the name
   * 
   * @return the name
   */
  public String getName();

  /**
   * Gives the vendor
   * 
   * @return the vendor
   */
  public String getVendor();

  /**
   * @return all ProductVersions that are grouped by this ProductLine 
   */
  public ProductVersionIF[] getProductVersions();
  
  public void setProductVersions(ProductVersionIF[] productVersions);
  
  public void addProductVersion(ProductVersionIF productVersion);
  

}
