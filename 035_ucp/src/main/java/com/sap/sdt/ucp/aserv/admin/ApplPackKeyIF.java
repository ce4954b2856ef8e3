package com.sap.sdt.ucp.aserv.admin;

/**
 * The unique key identification for an application 
 * in the application package system.
 * 
 */
public interface ApplPackKeyIF {

  /**
   * ApplPackKeyList.contains and remove rely on the equals of implementations of this interface.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackKeyIF.java#1 $";
  
  /**
   * Return the name of the application package as registered in the 
   * application package registry.
   * @return the name of the software or the package
   */
  String getName();

  /**
   * Return the vendor of the application package as registered in the 
   * application package registry.
   * @return the name of the vendor
   */
  String getVendor();
  
  /**
   * Verifies whether the object passed is another 
   * <code>ApplPackKeyIF</code> with the same name and vendor name.
   * 
   * @param o The <code>ApplPackKeyIF</code> object to test equality 
   *        against this object
   */
  public boolean equals(Object o);

}
