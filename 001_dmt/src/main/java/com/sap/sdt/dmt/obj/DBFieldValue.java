package com.sap.sdt.dmt.obj;

/**
 * This class represents one database value of any type. It contains only string values.
 *
 * @see DBRowIF
 * @see DBFieldValueIF
 */

class DBFieldValue
    extends DBObject
    implements DBFieldValueIF {

    static final public String RCSINFO =
	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBFieldValue.java#1 $";

    DBFieldValue() {
	super(DB_FIELD_VALUE);
    }

    /**
     * The value takes its name from the field type. The type getters below delegate to that field
     * type, so they throw NullPointerException on a value that has none.
     */
    DBFieldValue(DBFieldIF fieldType, String value) {
	this();
	this.setName(fieldType.getName());
	this.setFieldType(fieldType);
	this.setValue(value);
    }

    /**
     * Text value of the field.
     */
    private String value = null;

    public String getValue() {
	return value;
    }

    /**
     * The value is kept as text and is null until set.
     */
    void setValue(String valueString) {
	this.value = valueString;
    }

    /**
     * The type of this value.
     */
    private DBFieldIF fieldType = null;

    public String getSqlTypeName() {
	return fieldType.getSqlTypeName();
    }

    public int getSqlType() {
	return fieldType.getSqlType();
    }

    public String getNativeTypeName() {
	return fieldType.getNativeTypeName();
    }

    void setFieldType(DBFieldIF _fieldType) {
	fieldType = _fieldType;
    }
} // DBFieldValue
