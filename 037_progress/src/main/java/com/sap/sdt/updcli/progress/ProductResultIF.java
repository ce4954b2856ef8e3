/*
 * Extends the general task result with access to the product description, forming the result type
 * for the product task.
 */
package com.sap.sdt.updcli.progress;

import com.sap.sdt.updcli.desc.ProductDescriptionIF;

/**
 * Result for Task.PRODUCT.
 */
public abstract interface ProductResultIF
  extends TaskResultIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/updclnt/_updclnt/java/com/sap/sdt/updcli/progress/ProductResultIF.java#1 $";
  
    ProductDescriptionIF getProductDescription();
}
