/*
 * Constant names are upper case, so valueOf lookups are case-sensitive.
 */
package com.sap.sdt.tools.tables;

/**
 * Type of a schema object, named as the JDBC metadata reports it in TABLE_TYPE.
 */
public enum TableType {

	TABLE,

	VIEW

}
