package com.sap.sdt.ucp.aserv.admin;

/**
 * Interface for an application package registry entry of a deployed
 *  application package. 
 * 
 */
public interface ApplPackIF extends ApplPackKeyIF {

  /**
   * In ApplPack, equality and hash code come from ApplPackKey, so type, XML file and operation
   * play no part in them.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackIF.java#1 $";
  
  /**
   * Getter method for the application package key, i.e. the 
   * {@link #getName() name} and {@link #getVendor() vendor}.
   *
   * @return the application package key
   */
  public ApplPackKeyIF getKey();
  
  /**
   * Getter method for the type of the software product (e.g. WEE, netdim)
   * 
   * @return the type of the software product (e.g. WEE, netdim)
   */
  public String getType();
    
  /**
   * Getter method for the name of the generated configuration file for 
   * this software product
   *
   * @return the name of the generated configuration file for 
   *    this software product
   */
  public String getXMLFileName();
    
  /**
   * Getter method for the upgrade operation for the software product.
   *
   * @return the upgrade operation for the software product
   */
  public UpgradeOperation getUpgradeOperation();
    
  /**
   * Setter method for the upgrade operation for the software product.
   *
   * @param op the upgrade operation for the software product
   */
  public void setUpgradeOperation(UpgradeOperation op);

}
