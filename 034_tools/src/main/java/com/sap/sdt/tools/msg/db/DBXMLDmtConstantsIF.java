/*
 * Defines the XML vocabulary for database descriptors: boolean text values, attribute names,
 * element tag names, and an integer code for each of most tags. The codes form a chain in which
 * each constant is the previous one plus one, starting from CODE_FIRST = 0, so
 * CODE_DATABASE_PLATFORM = 1 and CODE_DRIVER_LOCATION = 46. CODE_UNKNOWN (-1) and CODE_LAST (47)
 * lie outside that range and can serve as sentinels.
 */
package com.sap.sdt.tools.msg.db;

/**
 * Holds only constants, so a class that implements it can use the names without qualification.
 */
public interface DBXMLDmtConstantsIF {
    
    public static final String
		RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/msg/db/DBXMLDmtConstantsIF.java#1 $"; //$NON-NLS-1$

	/**
	 * Boolean.toString gives "true" and "false". XML flag values therefore compare equal to what
	 * Boolean.valueOf parses back, with any other text reading as false.
	 */
	public static final String
		XML_TRUE = Boolean.TRUE.toString(),
		XML_FALSE = Boolean.FALSE.toString();

	/**
	 * Attribute names come first, then TAG_UNKNOWN, and after that the element names. Each string
	 * is the exact spelling, case included, that appears in the XML, so renaming a value changes
	 * the document format rather than just the Java identifier.
	 */
	public static final String
		ATTR_NAME = "name",  //$NON-NLS-1$
		ATTR_OBJTYPE = "objtype",  //$NON-NLS-1$
		ATTR_ACTTYPE = "acttype",  //$NON-NLS-1$
		ATTR_ATTRIB = "attrib",  //$NON-NLS-1$
		ATTR_ID = "id",  //$NON-NLS-1$
        ATTR_EXECUTED = "executed",  //$NON-NLS-1$
        
		TAG_UNKNOWN = "Unknown",  //$NON-NLS-1$
		
        TAG_DATABASE_PLATFORM = "DatabasePlatform",  //$NON-NLS-1$
		TAG_VENDOR_NAME = "VendorName",  //$NON-NLS-1$
		TAG_PLATFORM_IDENTIFIER = "PlatformIdentifier",  //$NON-NLS-1$
		TAG_PLATFORM_FACTORY = "PlatformFactory",  //$NON-NLS-1$
		TAG_COLUMN_TYPES = "ColumnTypes",  //$NON-NLS-1$
		TAG_COLUMN_TYPE = "ColumnType",  //$NON-NLS-1$
		TAG_NATIVE_TYPE_NAME = "NativeTypeName",  //$NON-NLS-1$
		TAG_NATIVE_TYPE_PATTERN = "NativeTypePattern",  //$NON-NLS-1$
		TAG_SQL_TYPE_NAME = "SqlTypeName",  //$NON-NLS-1$
		TAG_IS_SIZE_ALLOWED = "IsSizeAllowed",  //$NON-NLS-1$
		TAG_IS_SIZE_REQUIRED = "IsSizeRequired",  //$NON-NLS-1$
		TAG_IS_DECIMALS_ALLOWED = "IsDecimalsAllowed",  //$NON-NLS-1$
		TAG_IS_DECIMALS_REQUIRED = "IsDecimalsRequired",  //$NON-NLS-1$
		TAG_MAXIMUM_SIZE = "MaximumSize",  //$NON-NLS-1$
        TAG_DATABASE_DESCRIPTOR = "DatabaseDescriptor",  //$NON-NLS-1$
		TAG_USER = "User",  //$NON-NLS-1$
		TAG_PASSWORD = "Password",  //$NON-NLS-1$
		TAG_CONNECTION_URL = "ConnectionURL",  //$NON-NLS-1$
		TAG_SCHEMA_NAME = "SchemaName",  //$NON-NLS-1$
		TAG_DESCRIPTOR_NAME = "DescriptorName",  //$NON-NLS-1$
        TAG_SCHEMA_ENTRY = "SchemaEntry",  //$NON-NLS-1$
		TAG_DRIVER_CLASS_NAME = "DriverClassName",  //$NON-NLS-1$
		TAG_STATEMENT_LIST = "StatementList",  //$NON-NLS-1$
		TAG_STATEMENT = "Statement",  //$NON-NLS-1$
        TAG_SQL_STATEMENT = "SqlStatement",  //$NON-NLS-1$
		TAG_VERSION = "Version",  //$NON-NLS-1$
		TAG_ERROR = "Error",  //$NON-NLS-1$
		TAG_OPEN_QUOTE = "OpenQuote",  //$NON-NLS-1$
		TAG_CLOSE_QUOTE = "CloseQuote",  //$NON-NLS-1$
		TAG_USE_QUOTES = "UseQuotes",  //$NON-NLS-1$
        TAG_PARAMETER = "Parameter",  //$NON-NLS-1$
        TAG_DB_OBJECT_NOT_FOUND_CODES = "DbObjectNotFoundCodes",  //$NON-NLS-1$
		TAG_CODE = "Code",  //$NON-NLS-1$
		TAG_TEXT = "Text",  //$NON-NLS-1$
		TAG_VALUE = "Value",  //$NON-NLS-1$
        TAG_STATEMENT_TEMPLATES = "StatementTemplates",  //$NON-NLS-1$
		TAG_STATEMENT_TEXT = "StatementText",  //$NON-NLS-1$
        TAG_TEMPLATE = "Template",  //$NON-NLS-1$
        TAG_VARIABLE = "Variable",  //$NON-NLS-1$
        TAG_NATIVE_DESCRIPTOR = "NativeSQL",  //$NON-NLS-1$
        TAG_OPEN_SQL_DESCRIPTOR = "OpenSQL",  //$NON-NLS-1$
        TAG_SYSTEM_ID = "SystemId",  //$NON-NLS-1$
		TAG_DATA_SOURCE = "DataSource",  //$NON-NLS-1$
		TAG_SEC_STORE_FILE = "SecStoreFile",  //$NON-NLS-1$
		TAG_SEC_STORE_KEY_FILE = "SecStoreKeyFile",  //$NON-NLS-1$
		TAG_SEC_STORE_LIB = "SecStoreLib",  //$NON-NLS-1$
		TAG_DRIVER_LOCATION = "DriverLocation";  //$NON-NLS-1$
        
	/**
	 * Codes follow the order of this chain, not the order of the tag strings above. For example,
	 * CODE_USE_QUOTES is 16, while CODE_OPEN_QUOTE and CODE_CLOSE_QUOTE are 28 and 29. Inserting a
	 * constant in the middle renumbers every later code, including CODE_LAST, so any stored or
	 * compared value would shift. Adding a code just before CODE_LAST and pointing CODE_LAST at it
	 * keeps the existing numbers unchanged.
	 */
	public static final int
        CODE_UNKNOWN = -1,
        CODE_FIRST = 0,

		CODE_DATABASE_PLATFORM = CODE_FIRST + 1,
		CODE_VENDOR_NAME = CODE_DATABASE_PLATFORM + 1,
		CODE_PLATFORM_IDENTIFIER = CODE_VENDOR_NAME + 1,
		CODE_DATABASE_DESCRIPTOR = CODE_PLATFORM_IDENTIFIER + 1,
		CODE_USER = CODE_DATABASE_DESCRIPTOR + 1,
		CODE_PASSWORD = CODE_USER + 1,
		CODE_CONNECTION_URL = CODE_PASSWORD + 1,
		CODE_SCHEMA_NAME = CODE_CONNECTION_URL + 1,
		CODE_DESCRIPTOR_NAME = CODE_SCHEMA_NAME + 1,
		CODE_DRIVER_CLASS_NAME = CODE_DESCRIPTOR_NAME + 1,
		CODE_STATEMENT_LIST = CODE_DRIVER_CLASS_NAME + 1,
		CODE_STATEMENT = CODE_STATEMENT_LIST + 1,
        CODE_SQL_STATEMENT = CODE_STATEMENT + 1,
        CODE_VERSION = CODE_SQL_STATEMENT + 1,
		CODE_ERROR = CODE_VERSION + 1,
		CODE_USE_QUOTES = CODE_ERROR + 1,
		CODE_SCHEMA_ENTRY = CODE_USE_QUOTES + 1,
		CODE_COLUMN_TYPES = CODE_SCHEMA_ENTRY + 1,
		CODE_COLUMN_TYPE = CODE_COLUMN_TYPES + 1,
		CODE_NATIVE_TYPE_NAME = CODE_COLUMN_TYPE + 1,
		CODE_NATIVE_TYPE_PATTERN = CODE_NATIVE_TYPE_NAME + 1,
		CODE_SQL_TYPE_NAME = CODE_NATIVE_TYPE_PATTERN + 1,
		CODE_IS_SIZE_ALLOWED = CODE_SQL_TYPE_NAME + 1,
		CODE_IS_SIZE_REQUIRED = CODE_IS_SIZE_ALLOWED + 1,
		CODE_IS_DECIMALS_ALLOWED = CODE_IS_SIZE_REQUIRED + 1,
		CODE_IS_DECIMALS_REQUIRED = CODE_IS_DECIMALS_ALLOWED + 1,
		CODE_MAXIMUM_SIZE = CODE_IS_DECIMALS_REQUIRED + 1,
		
		CODE_OPEN_QUOTE = CODE_MAXIMUM_SIZE + 1,
		CODE_CLOSE_QUOTE = CODE_OPEN_QUOTE + 1,
        CODE_PARAMETER = CODE_CLOSE_QUOTE + 1,
        CODE_DB_OBJECT_NOT_FOUND_CODES = CODE_PARAMETER + 1,
		CODE_CODE = CODE_DB_OBJECT_NOT_FOUND_CODES + 1,
		CODE_TEXT = CODE_CODE + 1,
		CODE_VALUE = CODE_TEXT + 1,
        CODE_STATEMENT_TEMPLATES = CODE_VALUE + 1,
		CODE_STATEMENT_TEXT = CODE_STATEMENT_TEMPLATES + 1,
        CODE_TEMPLATE = CODE_STATEMENT_TEXT + 1,
        CODE_VARIABLE = CODE_TEMPLATE + 1,
        CODE_NATIVE_DESCRIPTOR = CODE_VARIABLE + 1,
        CODE_OPEN_SQL_DESCRIPTOR = CODE_NATIVE_DESCRIPTOR + 1,
        CODE_SYSTEM_ID = CODE_OPEN_SQL_DESCRIPTOR + 1,
        CODE_DATA_SOURCE = CODE_SYSTEM_ID + 1,
        CODE_SEC_STORE_FILE = CODE_DATA_SOURCE + 1,
        CODE_SEC_STORE_KEY_FILE = CODE_SEC_STORE_FILE + 1,
        CODE_SEC_STORE_LIB = CODE_SEC_STORE_KEY_FILE + 1,
        CODE_DRIVER_LOCATION = CODE_SEC_STORE_LIB + 1,
        
		CODE_LAST = CODE_DRIVER_LOCATION + 1;
}
