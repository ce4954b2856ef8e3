/*
 * Configures SYB with a double quote as both identifier quotes and with 208 as the table-missing
 * code.
 */
package com.sap.sdt.dmt.db.com;

import com.sap.sdt.dmt.db.adm.DBAnyFactory;

/**
 * Factory of platform SYB (dmtSYB.properties, key db.factory).
 */
public class SYBFactory extends DBAnyFactory {

  public SYBFactory() {
    super(DB_SYB, SYBPlatformConstantsIF.DB_NAME_ARR[0], "\"", "\"");
    addObjectNotFoundCode(DB_TABLE_STR, 208, "object not found");
  }
}
