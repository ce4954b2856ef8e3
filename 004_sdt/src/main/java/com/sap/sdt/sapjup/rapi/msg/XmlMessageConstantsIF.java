/*
 * Holds the XML element and attribute names that the message classes read and write, so
 * serializing and deserializing use the same tags. SupportPackageElement implements the interface
 * to use the names unqualified, while StatusMessage refers to them through the interface name.
 * Changing a value changes the XML format in both directions at once.
 */
package com.sap.sdt.sapjup.rapi.msg;

/**
 * Interface to make the constants for the message handling available.
 *
 */
public interface XmlMessageConstantsIF {

	public static final String ELEM_NAME_SDT_MESSAGE = "SDTJavaMessage";

	/**
	 * StatusMessage looks for this child when deserializing, and throws an XmlDeserializeException
	 * naming it if none was found.
	 */
	public static final String ELEM_NAME_STATUS = "status";
	public static final String ELEM_NAME_DESCRIPTION = "description";

	public static final String ELEM_NAME_MODULE = "module";
	/**
	 * Also names the name child of a support-package element.
	 */
	public static final String ELEM_NAME_NAME = "name";
	public static final String ELEM_NAME_VALUE = "value";
	public static final String ELEM_NAME_MODULE_LIST = "modules";

	public static final String ATTRIBUTE_NAME_TYPE = "type";

	public static final String ELEM_NAME_MID_PATH_REQUEST = "path-request";


	public static final String ATTRIBUTE_NAME_ID = "id";

	public static final String ELEM_NAME_ATTRIBUTE = "attribute";
	/**
	 * Has the same text as ELEM_NAME_NAME; one is used as an attribute, the other as an element.
	 */
	public static final String ATTRIBUTE_NAME_NAME = "name";
	public static final String ATTRIBUTE_NAME_VALUE = "value";



	public static final String ELEM_NAME_MID_PATH_INFO = "path-info";

	/**
	 * Has the same text as ELEM_NAME_STATUS; XML keeps element and attribute names apart, so the
	 * two do not clash.
	 */
	public static final String ATTR_NAME_STATUS="status";


	public static final String ELEM_NAME_PATH="path";

	public static final String ELEM_NAME_PARENT_PATH="mountPoint";

	public static final String ELEM_NAME_MANUAL_ACTION = "manualAction";

	public static final String ELEM_NAME_MANUAL_ACTION_TYPE = "actionType";

	/**
	 * StatusMessage parses a child with this name into its manual action list, which
	 * hasManualActions then checks.
	 */
	public static final String ELEM_NAME_MANUAL_ACTION_LIST = "manualActions";

	public static final String ELEM_NAME_ACTION = "action";
	public static final String ELEM_NAME_FIRED_EVENT = "firedEvent";
	public static final String ELEM_NAME_FIRED_EVENT_LIST = "firedEventList";
	public static final String ELEM_NAME_CONFIRM_STATUS = "confirmStatus";
	public static final String ATTRIBUTE_NAME_EXIT_ON_ERROR = "exitOnError";
	public static final String ELEM_NAME_RESTART_OPTION = "restartOption";

	public static final String ELEM_NAME_PROPERTY="property";

	public static final String ELEM_NAME_SOFTWARE_COMPONENT="software-component";

	public static final String ELEM_NAME_SUPPORT_PACKAGE="support-package";

	public static final String ELEM_NAME_VENDOR="vendor";
	public static final String ELEM_NAME_VERSION="version";
	public static final String ELEM_NAME_SP_LEVEL="sp-level";

	public static final String ELEM_NAME_PATCH_LEVEL = "patch-level";
	/**
	 * SupportPackageElement reads this child trimmed, unlike its other children, so surrounding
	 * whitespace in the location is dropped.
	 */
	public static final String ELEM_NAME_ARCHIVE_LOCATION = "archive-location";


	public static final String ELEM_NAME_ERROR="error";

	public static final String ATTRIBUTE_NAME_INSTALL_NEW="installNew";

	public static final String ATTRIBUTE_NAME_OPTIONAL="optional";

	public static final String ELEM_NAME_PHASE_NAME="phase-name";





	public static final String ELEM_NAME_DIALOG_NAME="dialog-name";


}
