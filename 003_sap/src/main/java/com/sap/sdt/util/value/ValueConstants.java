package com.sap.sdt.util.value;

/**
 * Defines constants for all supported configuration data types.
 */
public interface ValueConstants
{
	/**
	 * The type names below are the strings ValueFactory maps to and from Java classes and uses to
	 * choose a parser in deserializeValue, so renaming one changes which stored XML can be read
	 * back. TYPE_UNKNOWN is only returned by getValueType, for null or unmatched classes;
	 * getValueClass throws UnknownTypeException for it. TYPES lists the names in a fixed order,
	 * and TYPE_OBJECT_TABLE is not among them. ATT_NULL_VALUE marks a serialized null:
	 * ValueFactory writes it as "true" and reads it back with Boolean.valueOf, so only "true" in
	 * any letter case counts.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/ValueConstants.java#2 $";	

	//
	// Public Constants (Element Types)
	//

	/**
	 * Unknown data type.
	 */
	public static final String TYPE_UNKNOWN = "Unknown";

	/**
	 * String class.
	 */
	public static final String TYPE_STRING = "String";

	/**
	 * Boolean class.
	 */
	public static final String TYPE_BOOLEAN = "Boolean";

	/**
	 * Long class.
	 */
	public static final String TYPE_LONG = "Long";

    /**
     * String pair.
     */
    public static final String TYPE_STRING_PAIR = "StringPair";

    /**
     * String array.
     */
    public static final String TYPE_STRING_ARRAY = "StringArray";

    /**
     * String table.
     */
    public static final String TYPE_STRING_TABLE = "StringTable";

    /**
     * Object Table
     */
    public static final String TYPE_OBJECT_TABLE = "ObjectTable";

	/**
	 * File class.
	 */
	public static final String TYPE_FILE = "File";
	
	/**
	 * Password class.
	 */
	public static final String TYPE_PASSWORD = "Password";

	/**
	 * DiagException class.
	 */
	public static final String TYPE_DIAG_EXCEPTION = "DiagException";

	/**
	 * Enumeration, which maps values to indexes
	 */
	public static final String TYPE_ENUMERATION = "Enumeration";

	/**
	 * Node of a tree (TreeNodeValue).
	 */
	public static final String TYPE_TREE_NODE = "TreeNode";

	/**
	 * All supported simple data types.
	 */
	public static final String[] TYPES = {
			TYPE_STRING,
			TYPE_BOOLEAN,
			TYPE_LONG,
			TYPE_STRING_PAIR,
			TYPE_STRING_ARRAY,
			TYPE_STRING_TABLE,
			TYPE_FILE,
			TYPE_PASSWORD,
			TYPE_DIAG_EXCEPTION,
			TYPE_ENUMERATION};


	//
	// Public Constants (Attribute Names)
	//

    /**
     * Name of the CDATA attribute 'name' in XML Value elements.
     */
    public static final String ATT_NAME = "name";

    /**
     * Name of the CDATA attribute 'type' in XML Value elements.
     */
    public static final String ATT_TYPE = "type";
    
	//
	// Public Constants (Element Names)
	//

	/**
	 * Name of the XML element representing a String value.
	 */
	public static final String ELEM_STRING_VALUE = "StringValue";

	/**
	 * Name of the XML element representing an object array.
	 */
	public static final String ELEM_OBJECT_ARRAY = "ObjectArray";

	/**
	 * Name of the XML element representing a value object.
	 */
	public static final String ELEM_OBJECT_VALUE = "ObjectValue";

	/**
	 * Constant for Boolean 'null' value attribute.
	 */
	public static final String ATT_NULL_VALUE = "null";


	//
	// Public Constants (String Table related)
	//

	/**
	 * Name of the XML element representing a table definition.
	 */
	public static final String ELEM_TABLE_DEFINITION = "TableDefinition";

	/**
	 * Name of the CDATA attribute for the number of table columns.
	 */
	public static final String ATTR_NUMBER_COLS = "NumberColumns";

	/**
	 * Name of the CDATA attribute for the number of key table columns.
	 */
	public static final String ATTR_NUMBER_KEYS = "NumberKeyColumns";

	/**
	 * Name of the CDATA attribute for the table column names.
	 */
	public static final String ELEM_COLUMN_NAME = "ColumnName";

	/**
	 * Name of the CDATA attribute indicating table display preferences.
	 */
	public static final String ELEM_TABLE_DISPLAY = "DISPLAY";

	/**
	 * Name of the CDATA attribute for the heading of the column.
	 */
	public static final String ATT_HEADING = "heading";

	/**
	 * Name of the CDATA attribute indicating that the table is editable.
	 */
	public static final String ATT_EDITABLE = "editable";
	
	
	//
	// Public Constants (potentially used by the value subclasses)
	//

	/** Textual expression for the end of a value specification expression. */
    public static final String ELEM_END = "<END OF EXPRESSION>";

    /** Element opening bracket */
    public static final String OPENING_BRACKET = "[";
    
    /** Element closing bracket */
    public static final String CLOSING_BRACKET = "]";
    
    /** Value separator */
    public static final String VALUE_SEPARATOR = ",";

}
