/*
 * Defines the shared vocabulary of the SAPinst XML messages as compile-time constants, with no
 * code that runs. It declares five families: root element names, element names, attribute names,
 * attribute values and button actions. Each family pairs String names with int type codes. The
 * codes follow the order in which the names are declared, start at 0, use -1 for an unknown name
 * and end with a LAST entry equal to the number of names, so a code can index an array sized by
 * LAST. The interface extends the controls-package SAPinstConstants, so any class that implements
 * this one also sees those constants without qualifying them.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

/**
 * Constants for the SAPinst adapter
 *
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstConstants.java#3 $
 */
public interface SAPinstConstants
extends com.sap.sdt.server.ext.sapinst.controls.SAPinstConstants
{

       /**
        * Carries the same $Id$ text as the class comment. Every field here is implicitly public,
        * static and final because it is declared in an interface, and each one is a constant
        * expression. Java copies such values into the classes that use them when they are
        * compiled, so changing any value here means those classes must be recompiled too.
        */
       static final String RCSINFO =
       "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstConstants.java#3 $";

   /** 
    * Root names and types for the different types of XML messages
    */

   static final String    ROOT_DIALOG                    = "sapinstgui";
   /**
    * Root names pair with ROOT_TYPE_ codes by position: sapinstgui, declared just above, is 0,
    * sapinstalert is 1, and so on down to resourcepool at 6.
    */
   static final String    ROOT_ALERT                     = "sapinstalert";
   static final String    ROOT_LOG                       = "sapinstlog";
   static final String    ROOT_FILE                      = "sapinstfile";
   static final String    ROOT_LOGON                     = "sapinstguilogon";
   static final String    ROOT_RESPONSE                  = "sapinstguiresp";
   /**
    * Unlike the six root names above it, this one has no "sapinst" prefix. Code that recognises a
    * root by that prefix instead of an exact match on these strings would not find it.
    */
   static final String    ROOT_RESOURCEPOOL              = "resourcepool";

   /**
    * -1 lies outside the valid range 0 to ROOT_TYPE_LAST - 1, so it can never be mistaken for an
    * array index or a real root code. The ELEM_, ATTR_, VALUE_ and ACTION_ families reuse -1 for
    * unknown in the same way.
    */
   static final int       ROOT_TYPE_UNKNOWN              = -1;
   static final int       ROOT_TYPE_DIALOG               = 0;
   static final int       ROOT_TYPE_ALERT                = 1;
   static final int       ROOT_TYPE_LOG                  = 2;
   static final int       ROOT_TYPE_FILE                 = 3;
   static final int       ROOT_TYPE_LOGON                = 4;
   static final int       ROOT_TYPE_RESPONSE             = 5;
   static final int       ROOT_TYPE_RESOURCEPOOL         = 6;
   /**
    * There are seven root names with codes 0 to 6, so LAST is 7. A valid code c satisfies 0 <= c <
    * ROOT_TYPE_LAST. To add a root, declare its name, give it code 7 and raise LAST to 8, keeping
    * the code order in step with the name order.
    */
   static final int       ROOT_TYPE_LAST                 = 7;

   /**
    * Element names and types for the XML messages
    */

   static final String    ELEM_DIALOG_SET                = "dialogset";
   /**
    * Element names pair with ELEM_TYPE_ codes by declaration order: dialogset, declared just
    * above, is 0, dialog is 1 and update is 2. Numbering starts again at 0 in each family, so
    * ELEM_TYPE_DIALOG_SET and ROOT_TYPE_DIALOG are both 0. An int alone does not tell you which
    * family it belongs to.
    */
   static final String    ELEM_DIALOG                    = "dialog";
   static final String    ELEM_UPDATE                    = "update";
   static final String    ELEM_TITLE                     = "title";
   static final String    ELEM_DESCRIPTION               = "description";
   static final String    ELEM_ICON                      = "icon";
   static final String    ELEM_NAVIGATOR                 = "navigator";
   static final String    ELEM_NAVIGATOR_ITEM            = "navigatoritem";
   static final String    ELEM_FRAME                     = "frame";
   static final String    ELEM_HTML_TEXT                 = "htmltext";
   static final String    ELEM_BUTTON                    = "button";
   static final String    ELEM_CATALOG                   = "catalog";
   /**
    * Names are matched as exact, case-sensitive XML names, so the hyphen in "display-name", and
    * later in "cd-name" and "progress-panel", is part of the name.
    */
   static final String    ELEM_DISPLAY_NAME              = "display-name";
   static final String    ELEM_USER_INFO                 = "user-info";
   static final String    ELEM_PRODUCT                   = "product";
   static final String    ELEM_COMPONENT_SET             = "components";
   static final String    ELEM_COMPONENT                 = "component";
   static final String    ELEM_STATUS                    = "status";
   static final String    ELEM_CAPTION                   = "caption";
   static final String    ELEM_LABEL                     = "label";
   static final String    ELEM_FIELD                     = "field";
   static final String    ELEM_PASSWORD                  = "password";
   static final String    ELEM_CHECK                     = "check";
   static final String    ELEM_RADIOBOX                  = "radiobox";
   static final String    ELEM_RADIO                     = "radio";
   static final String    ELEM_PULLDOWN                  = "pulldown";
   static final String    ELEM_FILEBROWSER               = "filebrowser";
   static final String    ELEM_PROGRESS                  = "progress";
   static final String    ELEM_TABLE                     = "table";
   static final String    ELEM_GRID                      = "grid";
   static final String    ELEM_GRIDCOLUMN                = "gridcolumn";
   static final String    ELEM_WHATSTHISHELP             = "whatsthishelp";
   static final String    ELEM_VALUE                     = "value";
   /**
    * ELEM_ENCRVALUE is code 33 and sits between ELEM_VALUE (32) and ELEM_BOOLVALUE (34). Inserting
    * a new element here would shift every later ELEM_TYPE_ code and ELEM_TYPE_LAST.
    */
   static final String    ELEM_ENCRVALUE                 = "encrvalue";
   static final String    ELEM_BOOLVALUE                 = "boolvalue";
   /**
    * "true" and "false" also appear in the VALUE_ family, where VALUE_TYPE_TRUE is 12. Here
    * ELEM_TYPE_TRUE is 35. The same text gets a different code depending on which family it is
    * looked up in.
    */
   static final String    ELEM_TRUE                      = "true";
   static final String    ELEM_FALSE                     = "false";
   static final String    ELEM_SELECTVALUE               = "selectvalue";
   static final String    ELEM_LOGON                     = "logon";
   static final String    ELEM_LOGOFF                    = "logoff";
   static final String    ELEM_UPDATEITEM                = "updateitem";
   static final String    ELEM_TEXT                      = "text";
   static final String    ELEM_COLUMN                    = "column";
   static final String    ELEM_ROW                       = "row";
   static final String    ELEM_CDNAME                    = "cd-name";
   static final String    ELEM_ACTION                    = "action";
   /**
    * The constant name says TOOLTIP, but the element name used on the wire is "tooltiphelp".
    * Matching must use the string value, not the constant name.
    */
   static final String    ELEM_TOOLTIP                   = "tooltiphelp";
   static final String    ELEM_DIALOG_STATUS             = "dialogstatus";
   static final String    ELEM_PROGRESS_PANEL            = "progress-panel";
   static final String    ELEM_DIRREQUEST                = "dirrequest";
   static final String    ELEM_FILE                      = "file";
   static final String    ELEM_DIRECTORY                 = "directory";
   static final String    ELEM_HELPITEM                  = "helpitem";
   static final String    ELEM_ERROR                     = "error";
   static final String    ELEM_CURRENTPROGRESS           = "currentprogress";

   /**
    * An element name that matches none of the strings above maps to this code.
    */
   static final int       ELEM_TYPE_UNKNOWN              = -1;
   static final int       ELEM_TYPE_DIALOG_SET           = 0;
   static final int       ELEM_TYPE_DIALOG               = 1;
   static final int       ELEM_TYPE_UPDATE               = 2;
   static final int       ELEM_TYPE_TITLE                = 3;
   static final int       ELEM_TYPE_DESCRIPTION          = 4;
   static final int       ELEM_TYPE_ICON                 = 5;
   static final int       ELEM_TYPE_NAVIGATOR            = 6;
   static final int       ELEM_TYPE_NAVIGATOR_ITEM       = 7;
   static final int       ELEM_TYPE_FRAME                = 8;
   static final int       ELEM_TYPE_HTML_TEXT            = 9;
   static final int       ELEM_TYPE_BUTTON               = 10;
   static final int       ELEM_TYPE_CATALOG              = 11;
   static final int       ELEM_TYPE_DISPLAY_NAME         = 12;
   static final int       ELEM_TYPE_USER_INFO            = 13;
   static final int       ELEM_TYPE_PRODUCT              = 14;
   static final int       ELEM_TYPE_COMPONENT_SET        = 15;
   static final int       ELEM_TYPE_COMPONENT            = 16; 
   static final int       ELEM_TYPE_STATUS               = 17;
   static final int       ELEM_TYPE_CAPTION              = 18;
   static final int       ELEM_TYPE_LABEL                = 19;
   static final int       ELEM_TYPE_FIELD                = 20;
   static final int       ELEM_TYPE_PASSWORD             = 21;
   static final int       ELEM_TYPE_CHECK                = 22;
   static final int       ELEM_TYPE_RADIOBOX             = 23;
   static final int       ELEM_TYPE_RADIO                = 24;
   static final int       ELEM_TYPE_PULLDOWN             = 25;
   static final int       ELEM_TYPE_FILEBROWSER          = 26;
   static final int       ELEM_TYPE_PROGRESS             = 27;
   static final int       ELEM_TYPE_TABLE                = 28;
   static final int       ELEM_TYPE_GRID                 = 29;
   static final int       ELEM_TYPE_GRIDCOLUMN           = 30;
   static final int       ELEM_TYPE_WHATSTHISHELP        = 31;
   static final int       ELEM_TYPE_VALUE                = 32;
   static final int       ELEM_TYPE_ENCRVALUE            = 33;
   static final int       ELEM_TYPE_BOOLVALUE            = 34;
   static final int       ELEM_TYPE_TRUE                 = 35;
   static final int       ELEM_TYPE_FALSE                = 36;
   static final int       ELEM_TYPE_SELECTVALUE          = 37;
   static final int       ELEM_TYPE_LOGON                = 38;
   static final int       ELEM_TYPE_LOGOFF               = 39;
   static final int       ELEM_TYPE_UPDATEITEM           = 40;
   static final int       ELEM_TYPE_TEXT                 = 41;
   static final int       ELEM_TYPE_COLUMN               = 42;
   static final int       ELEM_TYPE_ROW                  = 43;
   static final int       ELEM_TYPE_CDNAME               = 44;
   static final int       ELEM_TYPE_ACTION               = 45;
   static final int       ELEM_TYPE_TOOLTIP              = 46;
   static final int       ELEM_TYPE_DIALOG_STATUS        = 47;
   static final int       ELEM_TYPE_PROGRESS_PANEL       = 48;
   static final int       ELEM_TYPE_DIRREQUEST           = 49;
   static final int       ELEM_TYPE_FILE                 = 50;
   static final int       ELEM_TYPE_DIRECTORY            = 51;
   static final int       ELEM_TYPE_HELPITEM             = 52;
   static final int       ELEM_TYPE_ERROR                = 53;
   static final int       ELEM_TYPE_CURRENTPROGRESS      = 54;
   /**
    * There are 55 element names with codes 0 (dialogset) to 54 (currentprogress), so LAST is 55.
    * An array indexed by element code needs exactly ELEM_TYPE_LAST slots.
    */
   static final int       ELEM_TYPE_LAST                 = 55;

   /**
    * Supported attributes for elements in the XML messages
    */

   static final String    ATTR_VERSION                   = "version";
   /**
    * Attribute names pair with ATTR_TYPE_ codes by declaration order: version, declared just
    * above, is 0, sid is 1 and init is 2.
    */
   static final String    ATTR_SID                       = "sid";
   static final String    ATTR_INIT                      = "init";
   static final String    ATTR_PROGRESS                  = "progress";
   static final String    ATTR_SMART                     = "smart";
   static final String    ATTR_REVIEW                    = "review";
   static final String    ATTR_ALLDONE                   = "alldone";
   static final String    ATTR_ID                        = "id";
   static final String    ATTR_CURRENT                   = "current";
   static final String    ATTR_VISIBLE                   = "visible";
   static final String    ATTR_ENABLED                   = "enabled";
   static final String    ATTR_DEPENDS                   = "depends";
   /**
    * "dependsNot" is mixed case, as are "rowId" and "clearDialog" further down. XML attribute
    * names are case-sensitive, so "dependsnot" would not match.
    */
   static final String    ATTR_DEPENDS_NOT               = "dependsNot";
   static final String    ATTR_ALIGNMENT                 = "alignment";
   static final String    ATTR_BOLD                      = "bold";
   static final String    ATTR_HIGHLIGHT                 = "highlight";
   static final String    ATTR_CONFIRM                   = "confirm";
   /**
    * The constant is named ENTRYTYPE, but the attribute it stands for is simply "type".
    */
   static final String    ATTR_ENTRYTYPE                 = "type";
   static final String    ATTR_REGEXP                    = "regexp";
   static final String    ATTR_MINLENGTH                 = "minlength";
   static final String    ATTR_MAXLENGTH                 = "maxlength";
   static final String    ATTR_MIN                       = "min";
   static final String    ATTR_MAX                       = "max";
   static final String    ATTR_EDIT                      = "edit";
   static final String    ATTR_REASON                    = "reason";
   static final String    ATTR_WINDOWTITLE               = "windowtitle";
   static final String    ATTR_FIXEDROWS                 = "fixedrows";
   static final String    ATTR_NAME                      = "name";
   static final String    ATTR_ROWID                     = "rowId";
   static final String    ATTR_PRODUCT_DIR               = "product-dir";
   static final String    ATTR_CONTROL_FILE              = "control-file";
   static final String    ATTR_OUTPUT_DIR                = "output-dir";
   static final String    ATTR_OS_TYPE                   = "os-type";
   static final String    ATTR_OS                        = "os";
   static final String    ATTR_DB                        = "db";
   /**
    * "product" is also ELEM_PRODUCT. As an attribute it has code 35, and as an element it has
    * ELEM_TYPE_PRODUCT 14. Whether it is an element or an attribute decides the code. The same
    * holds for "table", "directory" and "logoff".
    */
   static final String    ATTR_PRODUCT                   = "product";
   static final String    ATTR_RELEASE                   = "release";
   static final String    ATTR_PPMS_COMP                 = "ppms-component";
   static final String    ATTR_PPMS_COMP_REL             = "ppms-component-release";
   static final String    ATTR_TABLE                     = "table";
   static final String    ATTR_DEFAULT                   = "default";
   static final String    ATTR_CLEAR_DIALOG              = "clearDialog";
   static final String    ATTR_DIRECTORY                 = "directory";
   static final String    ATTR_UPPER                     = "upper";
   static final String    ATTR_NUMERIC                   = "numeric";
   static final String    ATTR_FILENAME                  = "filename";
   static final String    ATTR_SEVERITY                  = "severity";
   static final String    ATTR_LOGOFF                    = "logoff";
   static final String    ATTR_APPEND                    = "append";
   static final String    ATTR_WIDTH                     = "width";
   static final String    ATTR_DIRSONLY                  = "dirsonly";
   static final String    ATTR_SEPARATOR                 = "separator";
   static final String    ATTR_BASEDIR                   = "basedir";
   static final String    ATTR_USER                      = "user";
   static final String    ATTR_TOTAL                     = "total";
   static final String    ATTR_IMAGE_ID                  = "image-id";
   static final String    ATTR_TEXT_ID                   = "text-id";

   /**
    * An attribute name that matches none of the strings above maps to this code.
    */
   static final int       ATTR_TYPE_UNKNOWN              = -1;
   static final int       ATTR_TYPE_VERSION              = 0;
   static final int       ATTR_TYPE_SID                  = 1;
   static final int       ATTR_TYPE_INIT                 = 2;
   static final int       ATTR_TYPE_PROGRESS             = 3;
   static final int       ATTR_TYPE_SMART                = 4;
   static final int       ATTR_TYPE_REVIEW               = 5;
   static final int       ATTR_TYPE_ALLDONE              = 6;
   static final int       ATTR_TYPE_ID                   = 7;
   static final int       ATTR_TYPE_CURRENT              = 8;
   static final int       ATTR_TYPE_VISIBLE              = 9;
   static final int       ATTR_TYPE_ENABLED              = 10;
   static final int       ATTR_TYPE_DEPENDS              = 11;
   static final int       ATTR_TYPE_DEPENDS_NOT          = 12;
   static final int       ATTR_TYPE_ALIGNMENT            = 13;
   static final int       ATTR_TYPE_BOLD                 = 14;
   static final int       ATTR_TYPE_HIGHLIGHT            = 15;
   static final int       ATTR_TYPE_CONFIRM              = 16;
   static final int       ATTR_TYPE_ENTRYTYPE            = 17;
   static final int       ATTR_TYPE_REGEXP               = 18;
   static final int       ATTR_TYPE_MINLENGTH            = 19;
   static final int       ATTR_TYPE_MAXLENGTH            = 20;
   static final int       ATTR_TYPE_MIN                  = 21;
   static final int       ATTR_TYPE_MAX                  = 22;
   static final int       ATTR_TYPE_EDIT                 = 23;
   static final int       ATTR_TYPE_REASON               = 24;
   static final int       ATTR_TYPE_WINDOWTITLE          = 25;
   static final int       ATTR_TYPE_FIXEDROWS            = 26;
   static final int       ATTR_TYPE_NAME                 = 27;
   static final int       ATTR_TYPE_ROWID                = 28;
   static final int       ATTR_TYPE_PRODUCT_DIR          = 29;
   static final int       ATTR_TYPE_CONTROL_FILE         = 30;
   static final int       ATTR_TYPE_OUTPUT_DIR           = 31;
   static final int       ATTR_TYPE_OS_TYPE              = 32;
   static final int       ATTR_TYPE_OS                   = 33;
   static final int       ATTR_TYPE_DB                   = 34;
   static final int       ATTR_TYPE_PRODUCT              = 35;
   static final int       ATTR_TYPE_RELEASE              = 36;
   static final int       ATTR_TYPE_PPMS_COMP            = 37;
   static final int       ATTR_TYPE_PPMS_COMP_REL        = 38;
   static final int       ATTR_TYPE_TABLE                = 39;
   static final int       ATTR_TYPE_DEFAULT              = 40;
   static final int       ATTR_TYPE_CLEAR_DIALOG         = 41;
   static final int       ATTR_TYPE_DIRECTORY            = 42;
   static final int       ATTR_TYPE_UPPER                = 43;
   static final int       ATTR_TYPE_NUMERIC              = 44;
   static final int       ATTR_TYPE_FILENAME             = 45;
   static final int       ATTR_TYPE_SEVERITY             = 46;
   static final int       ATTR_TYPE_LOGOFF               = 47;
   static final int       ATTR_TYPE_APPEND               = 48;
   static final int       ATTR_TYPE_WIDTH                = 49;
   static final int       ATTR_TYPE_DIRSONLY             = 50;
   static final int       ATTR_TYPE_SEPARATOR            = 51;
   static final int       ATTR_TYPE_BASEDIR              = 52;
   static final int       ATTR_TYPE_USER                 = 53;
   static final int       ATTR_TYPE_TOTAL                = 54;
   static final int       ATTR_TYPE_IMAGE_ID             = 55;
   static final int       ATTR_TYPE_TEXT_ID              = 56;
   /**
    * There are 57 attribute names with codes 0 (version) to 56 (text-id), so LAST is 57.
    */
   static final int       ATTR_TYPE_LAST                 = 57;

   /**
    * Values for the attributes in the XML messages
    */

   static final String    VALUE_LOGONVERSION             = "0.9";
   /**
    * Values pair with VALUE_TYPE_ codes by declaration order: "0.9", declared just above, is 0,
    * horizontal is 1 and vertical is 2.
    */
   static final String    VALUE_HORIZONTAL               = "horizontal";
   static final String    VALUE_VERTICAL                 = "vertical";
   /**
    * "numeric" and "upper" are spelled the same as ATTR_NUMERIC and ATTR_UPPER. They mean
    * different things only because they are looked up in the value family rather than the
    * attribute family.
    */
   static final String    VALUE_NUMERIC                  = "numeric";
   static final String    VALUE_UPPER                    = "upper";
   static final String    VALUE_STRING                   = "string";
   static final String    VALUE_FIELD                    = "field";
   static final String    VALUE_PULLDOWN                 = "pulldown";
   static final String    VALUE_CHECK                    = "check";
   static final String    VALUE_DIRECTORY                = "directory";
   static final String    VALUE_FILE                     = "file";
   static final String    VALUE_NOSMART                  = "nosmart";
   /**
    * Two boolean spellings are kept apart: "true" is code 12 and "yes" is 14, "false" is 13 and
    * "no" is 15. A test that checks only one of the two codes will treat the other spelling as not
    * matching.
    */
   static final String    VALUE_TRUE                     = "true";
   static final String    VALUE_FALSE                    = "false";
   static final String    VALUE_YES                      = "yes";
   static final String    VALUE_NO                       = "no";

   /**
    * A value string that matches none of those above maps to this code.
    */
   static final int       VALUE_TYPE_UNKNOWN             = -1;
   static final int       VALUE_TYPE_LOGONVERSION        = 0;
   static final int       VALUE_TYPE_HORIZONTAL          = 1;
   static final int       VALUE_TYPE_VERTICAL            = 2;
   static final int       VALUE_TYPE_NUMERIC             = 3;
   static final int       VALUE_TYPE_UPPER               = 4;
   static final int       VALUE_TYPE_STRING              = 5;
   static final int       VALUE_TYPE_FIELD               = 6;
   static final int       VALUE_TYPE_PULLDOWN            = 7;
   static final int       VALUE_TYPE_CHECK               = 8;
   static final int       VALUE_TYPE_DIRECTORY           = 9;
   static final int       VALUE_TYPE_FILE                = 10;
   static final int       VALUE_TYPE_NOSMART             = 11;
   static final int       VALUE_TYPE_TRUE                = 12;
   static final int       VALUE_TYPE_FALSE               = 13;
   static final int       VALUE_TYPE_YES                 = 14;
   static final int       VALUE_TYPE_NO                  = 15;
   /**
    * There are 16 values with codes 0 ("0.9") to 15 ("no"), so LAST is 16.
    */
   static final int       VALUE_TYPE_LAST                = 16;

   /**
    * Button actions
    */

   static final String    ACTION_NEXT                    = "ACTION_NEXT";
   /**
    * The constant is named BACK, but its string is "ACTION_PREV". That string is the text that
    * gets compared, and it maps to ACTION_TYPE_BACK, which is 1.
    */
   static final String    ACTION_BACK                    = "ACTION_PREV";
   static final String    ACTION_OK                      = "ACTION_OK";
   static final String    ACTION_LOG                     = "ACTION_LOG";
   static final String    ACTION_CANCEL                  = "ACTION_CANCEL";
   static final String    ACTION_STOP                    = "ACTION_STOP";
   static final String    ACTION_RESET                   = "ACTION_RESET";
   static final String    ACTION_ERROR                   = "ACTION_ERROR";
   static final String    ACTION_LOGOFF                  = "ACTION_LOGOFF";
   static final String    ACTION_RETRY                   = "ACTION_RETRY";
   static final String    ACTION_BROWSE                  = "ACTION_BROWSE";

   /**
    * Action strings pair with ACTION_TYPE_ codes by declaration order: ACTION_NEXT is 0,
    * ACTION_PREV is 1 and ACTION_OK is 2. An unrecognised action string maps to -1.
    */
   static final int       ACTION_TYPE_UNKNOWN            = -1;
   static final int       ACTION_TYPE_NEXT               = 0;
   static final int       ACTION_TYPE_BACK               = 1;
   static final int       ACTION_TYPE_OK                 = 2;
   static final int       ACTION_TYPE_LOG                = 3;
   static final int       ACTION_TYPE_CANCEL             = 4;
   static final int       ACTION_TYPE_STOP               = 5;
   static final int       ACTION_TYPE_RESET              = 6;
   static final int       ACTION_TYPE_ERROR              = 7;
   static final int       ACTION_TYPE_LOGOFF             = 8;
   static final int       ACTION_TYPE_RETRY              = 9;
   static final int       ACTION_TYPE_BROWSE             = 10;
   /**
    * There are 11 actions with codes 0 (ACTION_NEXT) to 10 (ACTION_BROWSE), so LAST is 11.
    */
   static final int       ACTION_TYPE_LAST               = 11;

   /**
    * This is the only field that spells out public, but every field in this interface is public
    * anyway, so the modifier changes nothing.
    */
   public static final String    SAPINSTGUI_VERSION = "1.0.1";

   /**
    * As an int constant this value is inlined into any class that uses it. It lies within the 0 to
    * 65535 range of a port number.
    */
   static final int       DEFAULT_PORT = 21212;

   /**
    * This has the same text as LONG_DATA_COMMUNICATION_PROTOCOL_VERSION below. As declared, the
    * current protocol version is therefore at the level that the comment below describes.
    */
   static final String PROTOCOL_VERSION = "3.1";

   /**
    * Like the other version constants this is a String, not a number. Any comparison with it is a
    * text comparison unless the caller parses it first.
    */
   static final String SPLIT_VERS = "2.0";
   
   /**
    * Protocol version that implemented long data communication
    */
   static final String LONG_DATA_COMMUNICATION_PROTOCOL_VERSION = "3.1";
}
