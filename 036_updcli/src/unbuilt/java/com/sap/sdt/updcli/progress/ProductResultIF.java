/*
 * Task result type exposing a product description; Progress.getProductResult returns it when the
 * stored result implements it.
 */
package com.sap.sdt.updcli.progress;

import com.sap.sdt.updcli.desc.ProductDescriptionIF;

public interface ProductResultIF extends TaskResultIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/updclnt/_updclnt/java/com/sap/sdt/updcli/progress/ProductResultIF.java#1 $";

  public ProductDescriptionIF getProductDescription();

}
