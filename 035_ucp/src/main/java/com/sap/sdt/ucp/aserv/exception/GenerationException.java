package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.ucp.aserv.admin.UpgradeComponentKeyIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * This exception class is thrown when component registry cannot retrieve
 * Upgrade Component/ComponentRegistry is not open in UnmarshalStrategy.
 * <p>
 * package: ucp.aserv.data
 *
 * ComponentRegistryがオープンされていない場合やComponentRegistryからコンポーネントが見つからない場合に、
 * ApplPackのデフォルト値を生成するときに発生
 *
 */
public class GenerationException extends ApplPackException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/GenerationException.java#1 $";

/**
* ComponentRegistryがオープンされていない場合やComponentRegistryからコンポーネントが見つからない場合に、
* ApplPackのデフォルト値を生成するときに発生
*
*/
  public GenerationException(UpgradeComponentKeyIF comp, DiagException e) {
    // Parameters are the component name, then its vendor.
    String[] args = new String[2];
    // comp must not be null, or this line throws NullPointerException.
    args[0] = comp.getName();
    args[1] = comp.getVendor();
    // The implicit no-argument superclass constructor sets no message, so it is set here.
    setDiagMessage("msg.ucp.aserv.data.E015", args);
    addChild(e);
  }

}
