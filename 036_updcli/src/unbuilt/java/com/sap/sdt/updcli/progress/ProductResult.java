/*
 * Wraps a product description as the result of the PRODUCT task; toString prints a header followed
 * by the description's XML.
 */
package com.sap.sdt.updcli.progress;

import com.sap.sdt.updcli.ProductDescriptionException;
import com.sap.sdt.updcli.desc.ProductDescriptionIF;

public class ProductResult implements ProductResultIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/updclnt/_updclnt/java/com/sap/sdt/updcli/progress/ProductResult.java#1 $";

  private final ProductDescriptionIF prodDesc;

  public ProductResult(ProductDescriptionIF prodDesc) {
    this.prodDesc = prodDesc;
  }

  public ProductDescriptionIF getProductDescription() {
    return prodDesc;
  }

  public Task getTask() {
    return Task.PRODUCT;
  }

  public String toString() {
    String s = "ProductResult\n-------------------------------\n";
    // If producing the XML fails, the exception text is appended instead, so a
    // ProductDescriptionException doesn't escape toString.
    try {
      s += prodDesc.toXML();
    } catch (ProductDescriptionException ex) {
      s += ex;
    }
    return s;
  }
}
