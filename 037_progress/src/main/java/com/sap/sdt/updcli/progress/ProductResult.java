/*
 * Wraps a product description as the result of the product task: it reports Task.PRODUCT and
 * prints the description as XML under a fixed header.
 */
package com.sap.sdt.updcli.progress;

import com.sap.sdt.updcli.ProductDescriptionException;
import com.sap.sdt.updcli.desc.ProductDescriptionIF;

public class ProductResult
  implements ProductResultIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/updclnt/_updclnt/java/com/sap/sdt/updcli/progress/ProductResult.java#1 $";
  private final ProductDescriptionIF prodDesc;
  
  public ProductResult(ProductDescriptionIF productDesc) {
    prodDesc = productDesc;
  }
  
  public ProductDescriptionIF getProductDescription() { return prodDesc; }
  public Task getTask() { return Task.PRODUCT; }
  
  public String toString() {
    String result = "ProductResult\n-------------------------------\n";
    try {
      result = result + prodDesc.toXML();
    }
    catch (ProductDescriptionException ex) {
      result = result + ex;
    }
    return result;
  }
}
