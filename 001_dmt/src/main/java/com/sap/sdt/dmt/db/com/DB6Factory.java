/*
 * Configures DB6 with the name and quote strings of DB6PlatformConstantsIF and with -204 as its
 * only table-missing code.
 */
package com.sap.sdt.dmt.db.com;

import com.sap.sdt.dmt.db.adm.DBAnyFactory;

/**
 * Factory of platform DB6 (dmtDB6.properties, key db.factory).
 */
public class DB6Factory extends DBAnyFactory {

  public DB6Factory() {
    super(DB_DB6, DB6PlatformConstantsIF.DB_NAME_ARR[0], DB6PlatformConstantsIF.OPEN_QUOTE_STR, DB6PlatformConstantsIF.CLOSE_QUOTE_STR);
    addObjectNotFoundCode(DB_TABLE_STR, -204, "undefined name");
  }
}
