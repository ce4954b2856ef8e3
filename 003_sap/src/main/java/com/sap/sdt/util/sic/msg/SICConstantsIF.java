/*
 * String constants shared by the request and response classes. They cover the type values that
 * SICMessageFactory uses to pick a concrete class, the root element names for requests and
 * responses, and the attribute names. The get, has, getChanged and getAll types serve both
 * requests and their matching responses.
 */
package com.sap.sdt.util.sic.msg;

interface SICConstantsIF {

	// message types
	public static final String MSG_TYPE_GET_CHANGED = "getChanged";
	public static final String MSG_TYPE_GET_ALL = "getAll";
	public static final String MSG_TYPE_HAS = "has";
	public static final String MSG_TYPE_GET = "get";
	public static final String MSG_TYPE_SET = "set";

	// response types
	public static final String RSP_TYPE_SUCCESS = "okay";
	public static final String RSP_TYPE_ERROR = "error";

	// xml elements
	public static final String XML_ELEM_MESSAGE = "SharedInputCatalogMessage";
	public static final String XML_ELEM_RESPONSE = "SharedInputCatalogResponse";

	// xml attributes
	public static final String XML_ATT_TYPE = "type";
	public static final String XML_ATT_TOOL_NAME = "toolName";
	public static final String XML_ATT_PROP_KEY = "key";
	public static final String XML_ATT_PROP_NUMBER = "nr";
	public static final String XML_ATT_PROP_ARGUMENT = "arg";
	public static final String XML_ATT_PROP_VALUE = "value";
	public static final String XML_ATT_PROP_FLAGS = "flags";
	public static final String XML_ATT_PROP_ENCRYPT = "encrypt";
    public static final String XML_ATT_EXISTS = "exists";

}
