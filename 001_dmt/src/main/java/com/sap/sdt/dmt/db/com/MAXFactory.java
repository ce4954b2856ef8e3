/*
 * Configures MAX from MAXPlatformConstantsIF and registers two object-not-found codes, -4004 for a
 * missing table and -4011 for a missing index, in that order.
 */
package com.sap.sdt.dmt.db.com;

import com.sap.sdt.dmt.db.adm.DBAnyFactory;

/**
 * Factory of platform MAX (dmtMAX.properties, key db.factory).
 */
public class MAXFactory extends DBAnyFactory {

  public MAXFactory() {
    super(DB_MAX, MAXPlatformConstantsIF.DB_NAME_ARR[0], MAXPlatformConstantsIF.OPEN_QUOTE_STR, MAXPlatformConstantsIF.CLOSE_QUOTE_STR);
    addObjectNotFoundCode(DB_TABLE_STR, -4004, "unknown table name");
    addObjectNotFoundCode(DB_INDEX_STR, -4011, "unknown index name");
  }
}
