/*
 * Lists three levels of database space-check support.
 */
package com.sap.sdt.dmt.db.exe;

public enum DBSpaceCheckSupport { NOT_SUPPORTED, AUTOEXTEND, FOR_CHECKING};
