/*
 * Configures DB2 with the name and quote strings of DB2PlatformConstantsIF and with -204 as its
 * only table-missing code.
 */
package com.sap.sdt.dmt.db.com;

import com.sap.sdt.dmt.db.adm.DBAnyFactory;

/**
 * Factory of platform DB2 (dmtDB2.properties, key db.factory).
 */
public class DB2Factory extends DBAnyFactory {

  public DB2Factory() {
    super(DB_DB2, DB2PlatformConstantsIF.DB_NAME_ARR[0], DB2PlatformConstantsIF.OPEN_QUOTE_STR, DB2PlatformConstantsIF.CLOSE_QUOTE_STR);
    addObjectNotFoundCode(DB_TABLE_STR, -204, "undefined name");
  }
}
