package com.sap.sdt.db.vers;

/**
 * Database version factory registered in db.properties (key dbvers.factory). Version strings are
 * parsed as {@link com.sap.sdt.util.vers.DecimalVersion} by {@link AbstractDBVersionFactory}.
 */
public class DBVersionFactory extends AbstractDBVersionFactory {
}
