/*
 * Configures MSS with a double quote as both identifier quotes, passed directly rather than from
 * MSSPlatformConstantsIF, and with 208 as the table-missing code.
 */
package com.sap.sdt.dmt.db.com;

import com.sap.sdt.dmt.db.adm.DBAnyFactory;

/**
 * Factory of platform MSS (dmtMSS.properties, key db.factory).
 */
public class MSSFactory extends DBAnyFactory {

  public MSSFactory() {
    super(DB_MSS, MSSPlatformConstantsIF.DB_NAME_ARR[0], "\"", "\"");
    addObjectNotFoundCode(DB_TABLE_STR, 208, "invalid object name");
  }
}
