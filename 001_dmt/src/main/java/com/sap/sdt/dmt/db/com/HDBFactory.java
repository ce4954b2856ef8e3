/*
 * Configures HDB from HDBPlatformConstantsIF and registers two object-not-found codes, 259 for a
 * missing table and 261 for a missing index, in that list order.
 */
package com.sap.sdt.dmt.db.com;

import com.sap.sdt.dmt.db.adm.DBAnyFactory;

/**
 * Factory of platform HDB (dmtHDB.properties, key db.factory).
 */
public class HDBFactory extends DBAnyFactory {

  public HDBFactory() {
    super(DB_HDB, HDBPlatformConstantsIF.DB_NAME_ARR[0], HDBPlatformConstantsIF.OPEN_QUOTE_STR, HDBPlatformConstantsIF.CLOSE_QUOTE_STR);
    addObjectNotFoundCode(DB_TABLE_STR, 259, "invalid table name");
    addObjectNotFoundCode(DB_INDEX_STR, 261, "invalid index name");
  }
}
