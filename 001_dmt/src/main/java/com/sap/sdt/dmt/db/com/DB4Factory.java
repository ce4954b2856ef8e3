/*
 * Configures DB4 with the name and quote strings of DB4PlatformConstantsIF and with -204 as its
 * only table-missing code.
 */
package com.sap.sdt.dmt.db.com;

import com.sap.sdt.dmt.db.adm.DBAnyFactory;

/**
 * Factory of platform DB4 (dmtDB4.properties, key db.factory).
 */
public class DB4Factory extends DBAnyFactory {

  public DB4Factory() {
    super(DB_DB4, DB4PlatformConstantsIF.DB_NAME_ARR[0], DB4PlatformConstantsIF.OPEN_QUOTE_STR, DB4PlatformConstantsIF.CLOSE_QUOTE_STR);
    addObjectNotFoundCode(DB_TABLE_STR, -204, "undefined name");
  }
}
