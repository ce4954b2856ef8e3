/*
 * Declares the fixed string tokens used in the SAPinst XML format and, for each family (root
 * elements, GUI elements, attributes, special attribute values, actions), a parallel set of int
 * type codes. Within a family each type constant is declared in the same order as its string, with
 * -1 as UNKNOWN and a LAST code one past the highest real code. Codes mean something only inside
 * their own family, since the same numbers recur across families. Several string tokens also
 * appear in more than one family, so a string alone does not tell which kind of item it names.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

/**
 * Besides its own constants, this interface also makes those of the controls-package interface of
 * the same simple name available, and a constant declared here hides any inherited constant with
 * the same name.
 */
public interface SAPinstConstants
    extends com.sap.sdt.server.ext.sapinst.controls.SAPinstConstants
{
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstConstants.java#2 $";

   // ROOT elements in sapinst xml format
   public static final String ROOT_DIALOG = "sapinstgui";
   /**
    * Root tag names are the names of the outermost element of a SAPinst XML document, and each has
    * a matching ROOT_TYPE_ code below. ROOT_DIALOG pairs with ROOT_TYPE_DIALOG, and the others
    * follow in the same order.
    */
   public static final String ROOT_ALERT = "sapinstalert";
   public static final String ROOT_LOG = "sapinstlog";
   public static final String ROOT_FILE = "sapinstfile";
   /**
    * XML names are case-sensitive, so these literals must match the tags character for character.
    * For example, "sapinstguiresp" differs from "sapinstgui" only by its suffix.
    */
   public static final String ROOT_RESPONSE = "sapinstguiresp";
   public static final String ROOT_RESOURCEPOOL = "resourcepool";
   public static final String ROOT_STEPSTATE = "sapinststepstate";
   public static final String ROOT_SHOWURL = "showurl";
   /**
    * The slideshow root is the ninth root name and takes code 8, the highest root code.
    */
   public static final String ROOT_SLIDESHOW = "slideshow";

   // ROOT element types
   public static final int ROOT_TYPE_UNKNOWN = -1;
   /**
    * Root codes start at 0 and rise by one in declaration order, reaching 8 for slideshow. An
    * array of ROOT_TYPE_LAST entries therefore has exactly one slot per root name.
    */
   public static final int ROOT_TYPE_DIALOG = 0;
   public static final int ROOT_TYPE_ALERT = 1;
   public static final int ROOT_TYPE_LOG = 2;
   public static final int ROOT_TYPE_FILE = 3;
   public static final int ROOT_TYPE_RESPONSE = 4;
   public static final int ROOT_TYPE_RESOURCEPOOL = 5;
   public static final int ROOT_TYPE_STEPSTATE = 6;
   public static final int ROOT_TYPE_SHOWURL = 7;
   public static final int ROOT_TYPE_SLIDESHOW = 8;
   /**
    * ROOT_TYPE_LAST equals the number of root names (9). It is a bound for loops or arrays, not a
    * real root type.
    */
   public static final int ROOT_TYPE_LAST = 9;

   // sapinst gui elements
   public static final String ELEM_DIALOG_SET = "dialogset";
   /**
    * ELEM_DIALOG_SET ("dialogset") and ELEM_DIALOG ("dialog") are distinct tags, and they take
    * codes 0 and 1 respectively.
    */
   public static final String ELEM_DIALOG = "dialog";
   public static final String ELEM_UPDATE = "update";
   public static final String ELEM_TITLE = "title";
   public static final String ELEM_DESCRIPTION = "description";
   public static final String ELEM_ICON = "icon";
   public static final String ELEM_NAVIGATOR = "navigator";
   public static final String ELEM_NAVIGATOR_ITEM = "navigatoritem";
   public static final String ELEM_FRAME = "frame";
   public static final String ELEM_HTML_TEXT = "htmltext";
   public static final String ELEM_BUTTON = "button";
   public static final String ELEM_CATALOG = "catalog";
   /**
    * The value "display-name" is also the value of ATTR_DISPLAY_NAME, so the same text can name
    * either an element or an attribute.
    */
   public static final String ELEM_DISPLAY_NAME = "display-name";
   public static final String ELEM_USER_INFO = "user-info";
   /**
    * The value "product" is shared with ATTR_PRODUCT.
    */
   public static final String ELEM_PRODUCT = "product";
   public static final String ELEM_COMPONENT_SET = "components";
   public static final String ELEM_COMPONENT = "component";
   public static final String ELEM_STATUS = "status";
   public static final String ELEM_CAPTION = "caption";
   public static final String ELEM_LABEL = "label";
   /**
    * The value "field" is shared with VALUE_FIELD. As an element it is a tag, and as a value it is
    * the content of an attribute.
    */
   public static final String ELEM_FIELD = "field";
   public static final String ELEM_PASSWORD = "password";
   public static final String ELEM_CHECK = "check";
   public static final String ELEM_RADIOBOX = "radiobox";
   public static final String ELEM_RADIO = "radio";
   public static final String ELEM_PULLDOWN = "pulldown";
   public static final String ELEM_FILEBROWSER = "filebrowser";
   public static final String ELEM_PROGRESS = "progress";
   public static final String ELEM_TABLE = "table";
   public static final String ELEM_GRID = "grid";
   public static final String ELEM_GRIDCOLUMN = "gridcolumn";
   public static final String ELEM_WHATSTHISHELP = "whatsthishelp";
   /**
    * The value "value" is also ATTR_VALUE, and ELEM_TRUE and ELEM_FALSE below reuse "true" and
    * "false", as VALUE_TRUE and VALUE_FALSE do.
    */
   public static final String ELEM_VALUE = "value";
   public static final String ELEM_ENCRVALUE = "encrvalue";
   public static final String ELEM_BOOLVALUE = "boolvalue";
   public static final String ELEM_TRUE = "true";
   public static final String ELEM_FALSE = "false";
   public static final String ELEM_SELECTVALUE = "selectvalue";
   public static final String ELEM_UPDATEITEM = "updateitem";
   public static final String ELEM_TEXT = "text";
   public static final String ELEM_COLUMN = "column";
   public static final String ELEM_ROW = "row";
   /**
    * Tokens containing hyphens, such as "cd-name" and "progress-panel", are still valid XML names
    * and must be kept exactly as written.
    */
   public static final String ELEM_CDNAME = "cd-name";
   public static final String ELEM_ACTION = "action";
   public static final String ELEM_TOOLTIP = "tooltiphelp";
   public static final String ELEM_DIALOG_STATUS = "dialogstatus";
   public static final String ELEM_PROGRESS_PANEL = "progress-panel";
   public static final String ELEM_DIRREQUEST = "dirrequest";
   /**
    * The value "file" is shared with VALUE_FILE, and "directory" below is shared with
    * ATTR_DIRECTORY and VALUE_DIRECTORY.
    */
   public static final String ELEM_FILE = "file";
   public static final String ELEM_DIRECTORY = "directory";
   public static final String ELEM_HELPITEM = "helpitem";
   public static final String ELEM_ERROR = "error";
   public static final String ELEM_CURRENTPROGRESS = "currentprogress";
   public static final String ELEM_STEPPROGRESS = "stepprogress";
   public static final String ELEM_REVIEW = "review";
   public static final String ELEM_INPUTGROUP = "inputgroup";
   public static final String ELEM_INPUT = "input";
   public static final String ELEM_SELECTOR = "selector";
   public static final String ELEM_BOOL = "bool";
   public static final String ELEM_ROADMAP = "roadmap";
   public static final String ELEM_PLAINTEXT = "plaintext";
   public static final String ELEM_STEP = "step";
   public static final String ELEM_DIALOG_STATE = "dialogstate";
   public static final String ELEM_LOGINQUIRER = "loginquirer";

   /**
    * These two element names come after the main block, and their codes (64 and 65) are likewise
    * the last in the element family.
    */
   public static final String ELEM_HTMLTEXTSIMPLE = "htmltextsimple";
   public static final String ELEM_HTMLTEXTFULL = "htmltextfull";

   // sapinst gui elements types
   public static final int ELEM_TYPE_UNKNOWN = -1;
   /**
    * Element codes run from 0 for dialogset up to 65 for htmltextfull, one step per element name
    * in the same order as the strings above. For example, ELEM_FIELD is the twenty-first name and
    * takes code 20.
    */
   public static final int ELEM_TYPE_DIALOG_SET = 0;
   public static final int ELEM_TYPE_DIALOG = 1;
   public static final int ELEM_TYPE_UPDATE = 2;
   public static final int ELEM_TYPE_TITLE = 3;
   public static final int ELEM_TYPE_DESCRIPTION = 4;
   public static final int ELEM_TYPE_ICON = 5;
   public static final int ELEM_TYPE_NAVIGATOR = 6;
   public static final int ELEM_TYPE_NAVIGATOR_ITEM = 7;
   public static final int ELEM_TYPE_FRAME = 8;
   public static final int ELEM_TYPE_HTML_TEXT = 9;
   public static final int ELEM_TYPE_BUTTON = 10;
   public static final int ELEM_TYPE_CATALOG = 11;
   public static final int ELEM_TYPE_DISPLAY_NAME = 12;
   public static final int ELEM_TYPE_USER_INFO = 13;
   public static final int ELEM_TYPE_PRODUCT = 14;
   public static final int ELEM_TYPE_COMPONENT_SET = 15;
   public static final int ELEM_TYPE_COMPONENT = 16;
   public static final int ELEM_TYPE_STATUS = 17;
   public static final int ELEM_TYPE_CAPTION = 18;
   public static final int ELEM_TYPE_LABEL = 19;
   public static final int ELEM_TYPE_FIELD = 20;
   public static final int ELEM_TYPE_PASSWORD = 21;
   public static final int ELEM_TYPE_CHECK = 22;
   public static final int ELEM_TYPE_RADIOBOX = 23;
   public static final int ELEM_TYPE_RADIO = 24;
   public static final int ELEM_TYPE_PULLDOWN = 25;
   public static final int ELEM_TYPE_FILEBROWSER = 26;
   public static final int ELEM_TYPE_PROGRESS = 27;
   public static final int ELEM_TYPE_TABLE = 28;
   public static final int ELEM_TYPE_GRID = 29;
   public static final int ELEM_TYPE_GRIDCOLUMN = 30;
   public static final int ELEM_TYPE_WHATSTHISHELP = 31;
   /**
    * Code 32 belongs to the "value" element. The attribute of the same text has its own code,
    * ATTR_TYPE_VALUE = 66, so the two must not be mixed.
    */
   public static final int ELEM_TYPE_VALUE = 32;
   public static final int ELEM_TYPE_ENCRVALUE = 33;
   public static final int ELEM_TYPE_BOOLVALUE = 34;
   public static final int ELEM_TYPE_TRUE = 35;
   public static final int ELEM_TYPE_FALSE = 36;
   public static final int ELEM_TYPE_SELECTVALUE = 37;
   public static final int ELEM_TYPE_UPDATEITEM = 38;
   public static final int ELEM_TYPE_TEXT = 39;
   public static final int ELEM_TYPE_COLUMN = 40;
   public static final int ELEM_TYPE_ROW = 41;
   public static final int ELEM_TYPE_CDNAME = 42;
   public static final int ELEM_TYPE_ACTION = 43;
   public static final int ELEM_TYPE_TOOLTIP = 44;
   public static final int ELEM_TYPE_DIALOG_STATUS = 45;
   public static final int ELEM_TYPE_PROGRESS_PANEL = 46;
   public static final int ELEM_TYPE_DIRREQUEST = 47;
   public static final int ELEM_TYPE_FILE = 48;
   public static final int ELEM_TYPE_DIRECTORY = 49;
   public static final int ELEM_TYPE_HELPITEM = 50;
   public static final int ELEM_TYPE_ERROR = 51;
   public static final int ELEM_TYPE_CURRENTPROGRESS = 52;
   public static final int ELEM_TYPE_STEPPROGRESS = 53;
   public static final int ELEM_TYPE_REVIEW = 54;
   public static final int ELEM_TYPE_INPUTGROUP = 55;
   public static final int ELEM_TYPE_INPUT = 56;
   public static final int ELEM_TYPE_SELECTOR = 57;
   public static final int ELEM_TYPE_BOOL = 58;
   public static final int ELEM_TYPE_ROADMAP = 59;
   public static final int ELEM_TYPE_PLAINTEXT = 60;
   public static final int ELEM_TYPE_STEP = 61;
   public static final int ELEM_TYPE_DIALOG_STATE = 62;
   public static final int ELEM_TYPE_LOGINQUIRER = 63;
   public static final int ELEM_TYPE_HTMLTEXTSIMPLE = 64;
   public static final int ELEM_TYPE_HTMLTEXTFULL = 65;
   /**
    * ELEM_TYPE_LAST equals the count of element names (66) and is a bound rather than a real
    * element type.
    */
   public static final int ELEM_TYPE_LAST = 66;

   // Attributes
   public static final String ATTR_VERSION = "version";
   /**
    * Attribute names mostly use lower case. A few use mixed case or hyphens, such as "dependsNot",
    * "rowId", "clearDialog" and "product-dir", and must keep that exact spelling.
    */
   public static final String ATTR_SID = "sid";
   public static final String ATTR_INIT = "init";
   public static final String ATTR_PROGRESS = "progress";
   public static final String ATTR_SMART = "smart";
   public static final String ATTR_REVIEW = "review";
   public static final String ATTR_ALLDONE = "alldone";
   /**
    * The "id" attribute takes code 7 in the attribute family. Codes of other families that are
    * also 7, such as ELEM_TYPE_NAVIGATOR_ITEM, are unrelated.
    */
   public static final String ATTR_ID = "id";
   public static final String ATTR_CURRENT = "current";
   public static final String ATTR_VISIBLE = "visible";
   public static final String ATTR_ENABLED = "enabled";
   public static final String ATTR_DEPENDS = "depends";
   /**
    * The literal "dependsNot" pairs with ATTR_DEPENDS ("depends") as a separate attribute with its
    * own code, 12.
    */
   public static final String ATTR_DEPENDS_NOT = "dependsNot";
   public static final String ATTR_ALIGNMENT = "alignment";
   public static final String ATTR_BOLD = "bold";
   public static final String ATTR_HIGHLIGHT = "highlight";
   public static final String ATTR_CONFIRM = "confirm";
   /**
    * The constant name differs from its text: ATTR_ENTRYTYPE is the attribute spelled "type", with
    * code 17.
    */
   public static final String ATTR_ENTRYTYPE = "type";
   public static final String ATTR_REGEXP = "regexp";
   public static final String ATTR_MINLENGTH = "minlength";
   public static final String ATTR_MAXLENGTH = "maxlength";
   public static final String ATTR_MIN = "min";
   public static final String ATTR_MAX = "max";
   public static final String ATTR_EDIT = "edit";
   public static final String ATTR_REASON = "reason";
   public static final String ATTR_WINDOWTITLE = "windowtitle";
   public static final String ATTR_FIXEDROWS = "fixedrows";
   public static final String ATTR_NAME = "name";
   /**
    * The text is "rowId" with a capital I. It does not match "rowid".
    */
   public static final String ATTR_ROWID = "rowId";
   public static final String ATTR_PRODUCT_DIR = "product-dir";
   public static final String ATTR_CONTROL_FILE = "control-file";
   public static final String ATTR_OUTPUT_DIR = "output-dir";
   public static final String ATTR_OS_TYPE = "os-type";
   public static final String ATTR_OS = "os";
   public static final String ATTR_DB = "db";
   public static final String ATTR_PRODUCT = "product";
   public static final String ATTR_RELEASE = "release";
   public static final String ATTR_PPMS_COMP = "ppms-component";
   public static final String ATTR_PPMS_COMP_REL = "ppms-component-release";
   public static final String ATTR_TABLE = "table";
   public static final String ATTR_DEFAULT = "default";
   /**
    * The text "clearDialog" uses camel case, unlike most attribute names here.
    */
   public static final String ATTR_CLEAR_DIALOG = "clearDialog";
   public static final String ATTR_DIRECTORY = "directory";
   public static final String ATTR_UPPER = "upper";
   public static final String ATTR_NUMERIC = "numeric";
   public static final String ATTR_FILENAME = "filename";
   public static final String ATTR_SEVERITY = "severity";
   public static final String ATTR_LOGOFF = "logoff";
   public static final String ATTR_APPEND = "append";
   public static final String ATTR_WIDTH = "width";
   public static final String ATTR_DIRSONLY = "dirsonly";
   public static final String ATTR_SEPARATOR = "separator";
   public static final String ATTR_BASEDIR = "basedir";
   public static final String ATTR_TOTAL = "total";
   public static final String ATTR_IMAGE_ID = "image-id";
   public static final String ATTR_SELECTED_STEP = "selectedstep";
   public static final String ATTR_KEEP_DIALOG_LOCKED = "keepdialoglocked";
   public static final String ATTR_TECH_NAME = "tech-name";
   /**
    * This is the same text as ELEM_DISPLAY_NAME. It is told apart from the element only by where
    * it occurs, as an attribute or as a tag.
    */
   public static final String ATTR_DISPLAY_NAME = "display-name";
   public static final String ATTR_STATE = "state";
   public static final String ATTR_EXIT = "exit";
   public static final String ATTR_LOCKED = "locked";
   public static final String ATTR_MINVALUE = "minvalue";
   public static final String ATTR_MAXVALUE = "maxvalue";
   public static final String ATTR_URL = "url";
   public static final String ATTR_ICONID = "iconid";
   /**
    * The "value" attribute is the last attribute name. It takes code 66, the highest attribute
    * code.
    */
   public static final String ATTR_VALUE = "value";

   // Attribute types
   public static final int ATTR_TYPE_UNKNOWN = -1;
   /**
    * Attribute codes run from 0 ("version") to 66 ("value") in the same order as the names above.
    */
   public static final int ATTR_TYPE_VERSION = 0;
   public static final int ATTR_TYPE_SID = 1;
   public static final int ATTR_TYPE_INIT = 2;
   public static final int ATTR_TYPE_PROGRESS = 3;
   public static final int ATTR_TYPE_SMART = 4;
   public static final int ATTR_TYPE_REVIEW = 5;
   public static final int ATTR_TYPE_ALLDONE = 6;
   public static final int ATTR_TYPE_ID = 7;
   public static final int ATTR_TYPE_CURRENT = 8;
   public static final int ATTR_TYPE_VISIBLE = 9;
   public static final int ATTR_TYPE_ENABLED = 10;
   public static final int ATTR_TYPE_DEPENDS = 11;
   public static final int ATTR_TYPE_DEPENDS_NOT = 12;
   public static final int ATTR_TYPE_ALIGNMENT = 13;
   public static final int ATTR_TYPE_BOLD = 14;
   public static final int ATTR_TYPE_HIGHLIGHT = 15;
   public static final int ATTR_TYPE_CONFIRM = 16;
   public static final int ATTR_TYPE_ENTRYTYPE = 17;
   public static final int ATTR_TYPE_REGEXP = 18;
   public static final int ATTR_TYPE_MINLENGTH = 19;
   public static final int ATTR_TYPE_MAXLENGTH = 20;
   public static final int ATTR_TYPE_MIN = 21;
   public static final int ATTR_TYPE_MAX = 22;
   public static final int ATTR_TYPE_EDIT = 23;
   public static final int ATTR_TYPE_REASON = 24;
   public static final int ATTR_TYPE_WINDOWTITLE = 25;
   public static final int ATTR_TYPE_FIXEDROWS = 26;
   public static final int ATTR_TYPE_NAME = 27;
   public static final int ATTR_TYPE_ROWID = 28;
   public static final int ATTR_TYPE_PRODUCT_DIR = 29;
   public static final int ATTR_TYPE_CONTROL_FILE = 30;
   public static final int ATTR_TYPE_OUTPUT_DIR = 31;
   public static final int ATTR_TYPE_OS_TYPE = 32;
   public static final int ATTR_TYPE_OS = 33;
   public static final int ATTR_TYPE_DB = 34;
   public static final int ATTR_TYPE_PRODUCT = 35;
   public static final int ATTR_TYPE_RELEASE = 36;
   public static final int ATTR_TYPE_PPMS_COMP = 37;
   public static final int ATTR_TYPE_PPMS_COMP_REL = 38;
   public static final int ATTR_TYPE_TABLE = 39;
   public static final int ATTR_TYPE_DEFAULT = 40;
   public static final int ATTR_TYPE_CLEAR_DIALOG = 41;
   public static final int ATTR_TYPE_DIRECTORY = 42;
   public static final int ATTR_TYPE_UPPER = 43;
   public static final int ATTR_TYPE_NUMERIC = 44;
   public static final int ATTR_TYPE_FILENAME = 45;
   public static final int ATTR_TYPE_SEVERITY = 46;
   public static final int ATTR_TYPE_LOGOFF = 47;
   public static final int ATTR_TYPE_APPEND = 48;
   public static final int ATTR_TYPE_WIDTH = 49;
   public static final int ATTR_TYPE_DIRSONLY = 50;
   public static final int ATTR_TYPE_SEPARATOR = 51;
   public static final int ATTR_TYPE_BASEDIR = 52;
   public static final int ATTR_TYPE_TOTAL = 53;
   public static final int ATTR_TYPE_IMAGE_ID = 54;
   public static final int ATTR_TYPE_SELECTED_STEP = 55;
   public static final int ATTR_TYPE_KEEP_DIALOG_LOCKED = 56;
   public static final int ATTR_TYPE_TECH_NAME = 57;
   public static final int ATTR_TYPE_DISPLAY_NAME = 58;
   public static final int ATTR_TYPE_STATE = 59;
   public static final int ATTR_TYPE_EXIT = 60;
   public static final int ATTR_TYPE_LOCKED = 61;
   public static final int ATTR_TYPE_MINVALUE = 62;
   public static final int ATTR_TYPE_MAXVALUE = 63;
   public static final int ATTR_TYPE_URL = 64;
   public static final int ATTR_TYPE_ICONID = 65;
   public static final int ATTR_TYPE_VALUE = 66;
   /**
    * ATTR_TYPE_LAST (67) is one past the highest attribute code and equals the number of attribute
    * names.
    */
   public static final int ATTR_TYPE_LAST = 67;

   // Special values of attributes
   public static final String VALUE_HORIZONTAL = "horizontal";
   /**
    * These are the texts that certain attributes may hold, as opposed to attribute or tag names.
    * VALUE_HORIZONTAL and VALUE_VERTICAL form one pair of alternatives.
    */
   public static final String VALUE_VERTICAL = "vertical";
   /**
    * The values "numeric" and "upper" are also the names of ATTR_NUMERIC and ATTR_UPPER.
    */
   public static final String VALUE_NUMERIC = "numeric";
   public static final String VALUE_UPPER = "upper";
   public static final String VALUE_STRING = "string";
   public static final String VALUE_FIELD = "field";
   public static final String VALUE_PULLDOWN = "pulldown";
   public static final String VALUE_EDITPULLDOWN = "editpulldown";
   public static final String VALUE_CHECK = "check";
   public static final String VALUE_DIRECTORY = "directory";
   public static final String VALUE_FILE = "file";
   public static final String VALUE_NOSMART = "nosmart";
   /**
    * There are two boolean spellings, "true"/"false" and "yes"/"no", and each has its own value
    * code.
    */
   public static final String VALUE_TRUE = "true";
   public static final String VALUE_FALSE = "false";
   public static final String VALUE_YES = "yes";
   public static final String VALUE_NO = "no";
   /**
    * From here on, the values are upper-case words. Since case matters, "UNDEFINED" and
    * "undefined" are different texts.
    */
   public static final String VALUE_UNDEFINED = "UNDEFINED";
   public static final String VALUE_OK = "OK";
   public static final String VALUE_ERROR = "ERROR";
   public static final String VALUE_INFO = "INFO";
   public static final String VALUE_WARNING = "WARNING";
   public static final String VALUE_QUESTION = "QUESTION";
   public static final String VALUE_PLAIN = "PLAIN";
   public static final String VALUE_SKIPPED = "SKIPPED";
   public static final String VALUE_DELETED = "DELETED";
   public static final String VALUE_INST_STEP = "inst-step";
   public static final String VALUE_DIALOG_STEP = "dialog-step";
   public static final String VALUE_BEFORE = "before";
   public static final String VALUE_AFTER = "after";

   // Special values of attributes (types)
   public static final int VALUE_TYPE_UNKNOWN = -1;
   /**
    * Value codes follow the order of the value strings above, starting at 0 for "horizontal".
    */
   public static final int VALUE_TYPE_HORIZONTAL = 0;
   public static final int VALUE_TYPE_VERTICAL = 1;
   public static final int VALUE_TYPE_NUMERIC = 2;
   public static final int VALUE_TYPE_UPPER = 3;
   public static final int VALUE_TYPE_STRING = 4;
   public static final int VALUE_TYPE_FIELD = 5;
   public static final int VALUE_TYPE_PULLDOWN = 6;
   public static final int VALUE_TYPE_EDITPULLDOWN = 7;
   public static final int VALUE_TYPE_CHECK = 8;
   public static final int VALUE_TYPE_DIRECTORY = 9;
   public static final int VALUE_TYPE_FILE = 10;
   public static final int VALUE_TYPE_NOSMART = 11;
   public static final int VALUE_TYPE_TRUE = 12;
   public static final int VALUE_TYPE_FALSE = 13;
   public static final int VALUE_TYPE_YES = 14;
   public static final int VALUE_TYPE_NO = 15;
   /**
    * VALUE_UNDEFINED takes code 17.
    */
   public static final int VALUE_TYPE_UNDEFINED = 17;
   public static final int VALUE_TYPE_OK = 18;
   public static final int VALUE_TYPE_ERROR = 19;
   public static final int VALUE_TYPE_INFO = 20;
   public static final int VALUE_TYPE_WARNING = 21;
   public static final int VALUE_TYPE_QUESTION = 22;
   public static final int VALUE_TYPE_PLAIN = 23;
   public static final int VALUE_TYPE_SKIPPED = 24;
   public static final int VALUE_TYPE_DELETED = 25;
   public static final int VALUE_TYPE_INST_STEP = 26;
   public static final int VALUE_TYPE_DIALOG_STEP = 27;
   public static final int VALUE_TYPE_BEFORE = 28;
   public static final int VALUE_TYPE_AFTER = 29;
   /**
    * VALUE_TYPE_LAST (30) is one above the highest value code, 29 for "after".
    */
   public static final int VALUE_TYPE_LAST = 30;

   // Action values and components
   public static final String ACTION_NEXT = "ACTION_NEXT";
   /**
    * The constant name says BACK, but the text sent or matched is "ACTION_PREV".
    */
   public static final String ACTION_BACK = "ACTION_PREV";
   public static final String ACTION_OK = "ACTION_OK";
   public static final String ACTION_LOG = "ACTION_LOG";
   public static final String ACTION_CANCEL = "ACTION_CANCEL";
   public static final String ACTION_STOP = "ACTION_STOP";
   public static final String ACTION_RESET = "ACTION_RESET";
   public static final String ACTION_ERROR = "ACTION_ERROR";
   public static final String ACTION_LOGOFF = "ACTION_LOGOFF";
   public static final String ACTION_RETRY = "ACTION_RETRY";
   public static final String ACTION_DONOTHING = "ACTION_DONOTHING";
   public static final String ACTION_EDIT = "ACTION_EDIT";
   public static final String ACTION_SUBMIT_STEPSTATE = "ACTION_SUBMIT_STEPSTATE";
   public static final String ACTION_ABORT_STEPSTATE = "ACTION_ABORT_STEPSTATE";
   /**
    * Unlike the other action texts, this one is the plain word "Close" without the ACTION_ prefix.
    */
   public static final String ACTION_CLOSE_STEPSTATE = "Close";
   public static final String ACTION_EXIT_BACKEND = "ACTION_EXIT_BACKEND";
   public static final String ACTION_SHOW_ABOUT_INFO = "ACTION_SHOW_ABOUT_INFO";
   /**
    * The action text must be kept exactly as spelled here, because any change to the literal
    * changes the token itself.
    */
   public static final String ACTION_LOGINQUIRER = "ACTION_BUTTOM_SHOW_LOG_INQUIERER_DETAILS_PRESSED";

   /**
    * Action codes pair with the action strings in declaration order, from 0 for ACTION_NEXT to 17
    * for the log-inquirer action.
    */
   public static final int ACTION_TYPE_UNKNOWN = -1;
   /**
    * ACTION_TYPE_NEXT is 0, and ACTION_TYPE_BACK (1) pairs with the "ACTION_PREV" text.
    */
   public static final int ACTION_TYPE_NEXT = 0;
   public static final int ACTION_TYPE_BACK = 1;
   public static final int ACTION_TYPE_OK = 2;
   public static final int ACTION_TYPE_LOG = 3;
   public static final int ACTION_TYPE_CANCEL = 4;
   public static final int ACTION_TYPE_STOP = 5;
   public static final int ACTION_TYPE_RESET = 6;
   public static final int ACTION_TYPE_ERROR = 7;
   public static final int ACTION_TYPE_LOGOFF = 8;
   public static final int ACTION_TYPE_RETRY = 9;
   public static final int ACTION_TYPE_DONOTHING = 10;
   public static final int ACTION_TYPE_EDIT = 11;
   public static final int ACTION_TYPE_SUBMIT_STEPSTATE = 12;
   public static final int ACTION_TYPE_ABORT_STEPSTATE = 13;
   public static final int ACTION_TYPE_CLOSE_STEPSTATE = 14;
   public static final int ACTION_TYPE_EXIT_BACKEND = 15;
   public static final int ACTION_TYPE_SHOW_ABOUT_INFO = 16;
   public static final int ACTION_TYPE_LOGINQUIRER = 17;
   /**
    * ACTION_TYPE_LAST (18) equals the number of action strings and is only a bound.
    */
   public static final int ACTION_TYPE_LAST = 18;

   // SAPinstGUI version
   public static final String SAPINSTGUI_VERSION = "2.0";
}
