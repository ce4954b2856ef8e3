/*
 * Names of the SQL types as plain strings; each is exactly a name that SqlTypes registers, so it
 * can be passed to SqlTypes.getSqlTypeCode or isString unchanged.
 */
package com.sap.sdt.dmt.obj;

/**
 * Sql type constants
 */
public interface SqlTypeConstants {
    /**
     * RCS information
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/SqlTypeConstants.java#1 $" ;

    /**
     * Values must match the names registered in SqlTypes character for character, since lookups
     * there are case-sensitive: getSqlTypeCode(SQL_VARCHAR) returns 12, while "varchar" would give
     * -1.
     */
    public static final String SQL_ARRAY="ARRAY";
    public static final String SQL_BIGINT="BIGINT";
    public static final String SQL_BINARY="BINARY";
    public static final String SQL_BIT="BIT";
    public static final String SQL_BLOB="BLOB";
    /**
     * SQL_CHAR, SQL_VARCHAR and SQL_LONGVARCHAR are the only names for which SqlTypes.isString
     * returns true.
     */
    public static final String SQL_CHAR="CHAR";
    public static final String SQL_CLOB="CLOB";
    public static final String SQL_DATE="DATE";
    public static final String SQL_DECIMAL="DECIMAL";
    public static final String SQL_DISTINCT="DISTINCT";
    public static final String SQL_DOUBLE="DOUBLE";
    public static final String SQL_FLOAT="FLOAT";
    public static final String SQL_INTEGER="INTEGER";
    public static final String SQL_JAVA_OBJECT="JAVA_OBJECT";
    public static final String SQL_LONGVARBINARY="LONGVARBINARY";
    public static final String SQL_LONGVARCHAR="LONGVARCHAR";
    public static final String SQL_NULL="NULL";
    public static final String SQL_NUMERIC="NUMERIC";
    public static final String SQL_OTHER="OTHER";
    public static final String SQL_REAL="REAL";
    public static final String SQL_REF="REF";
    public static final String SQL_SMALLINT="SMALLINT";
    public static final String SQL_STRUCT="STRUCT";
    public static final String SQL_TIME="TIME";
    public static final String SQL_TIMESTAMP="TIMESTAMP";
    public static final String SQL_TINYINT="TINYINT";
    public static final String SQL_VARBINARY="VARBINARY";
    public static final String SQL_VARCHAR="VARCHAR";
}
