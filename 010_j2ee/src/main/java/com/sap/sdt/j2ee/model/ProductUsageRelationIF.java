/*
 * Gives read access to a relation's usage and read-write access to its product.
 */
package com.sap.sdt.j2ee.model;

public interface ProductUsageRelationIF extends ManagedTypeRelationIF {

  static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/ProductUsageRelationIF.java#1 $";

  /**
   * Keys under which ProductUsageRelation maps its usage and product fields.
   */
  static public final String RELATION_USAGE = "Usage";
  static public final String RELATION_PRODUCT = "Product";

  public abstract UsageIF getUsage();
  
  public abstract ProductIF getProduct();
  public abstract void setProduct(ProductIF product);

}
