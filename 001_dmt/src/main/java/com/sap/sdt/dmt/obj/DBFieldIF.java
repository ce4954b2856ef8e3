package com.sap.sdt.dmt.obj;

/**
 * This interface represents what the database calls a <code>field</code>,
 * say a single column in a database table.
 */

public interface DBFieldIF
    extends DBObjectIF {

    static final public String RCSINFO =
	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBFieldIF.java#1 $";

    /**
     * The SQL type name when known, otherwise the native one.
     */
    String getTypeName();

    String getNativeTypeName();

    int getSqlType();

    String getSqlTypeName();

    int getLength();

    int getDecimals();

    int getPosition();

    boolean isNullable();

    boolean isPrimary();

    /**
     * The only setter visible outside the package; all other attributes are set from inside it.
     */
    void setNativeTypeName(String nativeTypeName);
} // DBFieldIF
