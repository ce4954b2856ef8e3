package com.sap.sdt.dmt.obj;

/**
 * Implementation of the DBFieldIF interface.
 *
 * @see DBFieldIF
 */

class DBField
    extends DBObject
    implements DBFieldIF {

    static final public String RCSINFO =
	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBField.java#1 $";

    DBField() {
	super(DB_FIELD);
    }

    public String getTypeName() {
	// Prefers the SQL type name and falls back to the native one, which may also be null.
	if (getSqlTypeName() != null)
	    return getSqlTypeName();
	else
	    return getNativeTypeName();
    }

    /**
     * The type name, as it is used in the standard SQL
     * DDL.
     */
    private String sqlTypeName = null;

    public String getSqlTypeName() {
	return sqlTypeName;
    }

    /**
     * This setter and setSqlType keep the name and the code in step, so whichever was called last
     * decides both.
     */
    void setSqlTypeName(String sqlTypeName) {
	this.sqlTypeName = sqlTypeName;
	this.sqlType = SqlTypes.getSqlTypeCode(sqlTypeName);
    }

    /**
     * The <code>java.sql.Types.xxx</code> value of the type.
     */
    private int sqlType = -1; // -1 means, that it is not known

    /**
     * -1 until one of the two type setters is called.
     */
    public int getSqlType() {
	return sqlType;
    }

    void setSqlType(int sqlType) {
	this.sqlType = sqlType;
	this.sqlTypeName = SqlTypes.getSqlTypeName(sqlType);
    }

    /**
     * The type, as it has been retrieved with the
     * metadata interface.
     */
    private String nativeTypeName = null;

    public String getNativeTypeName() {
	return nativeTypeName;
    }

    public void setNativeTypeName(String nativeTypeName) {
	this.nativeTypeName = nativeTypeName;
    }

    /**
     * The maximum length of the field, in bytes.
     */
    private int length;

    /**
     * Length, decimals and position are 0 until set.
     */
    public int getLength() {
	return length;
    }

    void setLength(int length) {
	this.length = length;
    }

    /**
     * The information whether the field can be <code>null</code>.
     */
    private boolean nullable;

    public boolean isNullable() {
	return nullable;
    }

    void setNullable(boolean nullable) {
	this.nullable = nullable;
    }

    /**
     * Flag, whether field is part of primary key.
     */
    private boolean primary = false;

    public boolean isPrimary() {
	return primary;
    }

    void setPrimary(boolean primary) {
	this.primary = primary;
    }

    /**
     * The number of decimals.
     */
    private int decimals;

    public int getDecimals() {
	return decimals;
    }

    void setDecimals(int noOfDecimals) {
	this.decimals = noOfDecimals;
    }

    /**
     * The position in the table row.
     */
    private int position;

    public int getPosition() {
	return position;
    }

    void setPosition(int position) {
	this.position = position;
    }
} // DBField
