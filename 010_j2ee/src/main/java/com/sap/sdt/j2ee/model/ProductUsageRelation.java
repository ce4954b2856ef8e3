/*
 * Links one usage to one product, with a usage type held by the superclass and set through
 * setType. The usage side is wired both ways by setUsage. The product is set only from outside, as
 * Product.addUsage does right after construction.
 */
package com.sap.sdt.j2ee.model;

import java.util.HashMap;
import java.util.Map;

public class ProductUsageRelation extends AbstractManagedTypeRelation
    implements ProductUsageRelationIF {

  static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/ProductUsageRelation.java#1 $";

  private UsageIF usage;
  private ProductIF product;

  /**
   *  Constructor for the ProductIF-Usage relation object
   */
  public ProductUsageRelation() {
  }

  /**
   *  Constructor for the ProductIF-Usage relation object
   */
  public ProductUsageRelation(int usageType, UsageIF usage) {
    this.setType(usageType);
    this.setUsage(usage);
  }

  public UsageIF getUsage() {
    return this.usage;
  }

  public void setUsage(UsageIF usage) {
    this.usage = usage;
    // Registers this relation on the usage, so a null usage fails here with a
    // NullPointerException.
    this.usage.setUsageRelation(this);
  }

  public ProductIF getProduct() {
    return this.product;
  }

  public void setProduct(ProductIF product) {
    this.product = product;
  }

  protected Map getPropertyPairs() {
    Map props = new HashMap();
    props.put(
        ProductUsageRelationIF.RELATION_USAGE,
        "usage");
    props.putAll(super.getPropertyPairs());
    return props;
  }

  protected Map getDescendantPairs() {
    Map childPairs = new HashMap();
    childPairs.putAll(this.getPropertyPairs());
    // The product pair is added only here and is not among the property pairs.
    childPairs.put(
        ProductUsageRelationIF.RELATION_PRODUCT,
        "product");
    return childPairs;
  }

}
