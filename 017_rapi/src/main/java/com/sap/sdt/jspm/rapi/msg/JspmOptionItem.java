/*
 * Holds one named option as a pair of strings, plus the constants for option names and their
 * allowed values. serialize turns an item into an XML element of the form <option
 * name="...">value</option>, and deserialize reads that form back. Boolean options are kept as the
 * strings "true" and "false", and setBoolValue and getBoolValue convert between those strings and
 * booleans.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

public class JspmOptionItem implements MsgIdConstants {
    // ----- Static Members -----//
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JspmOptionItem.java#1 $";
    // Tags
    private static final String OPT_TAG = "option";
    // Attributes of the option tag
    private static final String NAME_ATTR_OPT_TAG = "name"; //$NON-NLS-1$
    // 1. Option items of selection of options
    /** Option item values (SelectionType) */
    public static final String SELECTION_ALL = "all"; //$NON-NLS-1$
    /** Option item values (SelectionType) */
    public static final String SELECTION_NONE = "none"; //$NON-NLS-1$
    // 2. Option items that can take a boolean value
    public static final String FALSE_VALUE = "false"; //$NON-NLS-1$
    public static final String TRUE_VALUE = "true"; //$NON-NLS-1$
    /**
     * These are the two strings that Boolean.toString produces, so setBoolValue always stores one
     * of them.
     */
    public static final String[] BOOLEAN_VALUES_SET = { FALSE_VALUE, TRUE_VALUE };
    // 3. Notation of component item versions
    /** Values */
    public static final String NOTATION_FILE = "file"; //$NON-NLS-1$
    public static final String NOTATION_COMPONENT = "component"; //$NON-NLS-1$
    public static final String[] NOTATION_VALUE_SET = { NOTATION_FILE, NOTATION_COMPONENT };
    // 4. Core updates
    public static final String CORE_KERNEL = "kernel"; //$NON-NLS-1$
    public static final String CORE_IGS = "igs"; //$NON-NLS-1$
    public static final String CORE_SAPJVM = "sapjvm"; //$NON-NLS-1$
    /**
     * Mixes the shared selection values "none" and "all" with the three single core targets.
     */
    public static final String[] CORE_VALUE_SET = { SELECTION_NONE, CORE_KERNEL, CORE_IGS, CORE_SAPJVM, SELECTION_ALL };
    // Option names
    public static final String OPT_NAME_DETECT_NON_DEPLOYABLE_COMPONENTS = "detectNonDeployableComponents";
    public static final String OPT_NAME_DETECT_NON_UNICODE_KERNEL = "detectNonUnicodeKernel";
    public static final String OPT_NAME_ERROR_ON_MULTIPLE = "errorOnMultiple"; //$NON-NLS-1$
    public static final String OPT_NAME_INSTALL = "install"; //$NON-NLS-1$
    public static final String OPT_NAME_PATCH = "patch"; //$NON-NLS-1$
    public static final String OPT_NAME_UPGRADE = "upgrade";
    public static final String OPT_CORE_UPDATE = "core"; //$NON-NLS-1$
    public static final String OPT_NAME_EXECUTE = "execute"; //$NON-NLS-1$
    public static final String OPT_NAME_IGNORE_INVALID_FILES = "ignoreInvalidFiles";
    public static final String OPT_NAME_MODIFIED_COMPONENTS = "modifiedComponents";
    // Option values for OPT_NAME_MODIFIED_COMPONENTS
    public static final String BACK_TO_STANDARD = "BACK_TO_STANDARD";
    public static final String SELECT_SUCCESSORS = "SELECT_SUCCESSORS";
    public static final String SELECT_AVAILABLE_SUCCESSORS = "SELECT_AVAILABLE_SUCCESSORS";
    // ----- Members -----//
    private String name;
    private String value;

    // ----- Constructors -----//
    public JspmOptionItem(String name, String value) {
        // Unlike the setters, the constructor stores its arguments without the SDT.check call, so
        // deserialize and the map-based adders can create items whose name or value is null.
        this.name = name;
        this.value = value;
    }

    // ----- Methods -----//
    public void setName(String name) {
        SDT.check(name != null, "name!= null");
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        SDT.check(value != null, "value!= null");
        this.value = value;
    }

    public void setBoolValue(boolean bValue) {
        // Boolean.toString writes exactly TRUE_VALUE or FALSE_VALUE.
        this.value = Boolean.toString(bValue);
    }

    public String getValue() {
        return value;
    }

    public boolean getBoolValue() {
        // Boolean.parseBoolean accepts "true" in any letter case. Every other string, including
        // null, gives false: "TRUE" yields true, while "yes" or "1" yields false.
        return Boolean.parseBoolean(value);
    }

    // ----- Serialization / Deserialization -----//
    public static XMLElementIF serialize(JspmOptionItem option) {
        // The name goes into the name attribute and the value becomes the element text. Nothing
        // here checks either one for null.
        XMLElementIF xmlOption = XMLAdmin.createXMLElement();
        xmlOption.setName(OPT_TAG);
        // as Jspm option
        // 1. name
        xmlOption.setAttr(NAME_ATTR_OPT_TAG, option.getName());
        // 2. value
        xmlOption.setContent(option.getValue());
        return xmlOption;
    }

    public static JspmOptionItem deserialize(XMLElementIF xmlOption)
            throws XMLException {
        JspmOptionItem option = null;
        // The tag is compared case-insensitively. An element with any other tag makes this method
        // return null instead of throwing, so callers get no item and no error.
        if (xmlOption.getName().equalsIgnoreCase(OPT_TAG)) {
            try {
                option = new JspmOptionItem(
                        xmlOption.getAttrString(NAME_ATTR_OPT_TAG),
                        xmlOption.getContent());
            }
            catch (XMLException exChild) {
                // An XMLException from reading the name attribute is rewrapped under MSG_005, with
                // the element text and the attribute name as parameters and the original exception
                // attached as a child.
                XMLException ex = new XMLException(
                        MSG_005,
                        new String[] { xmlOption.toString(),
                                NAME_ATTR_OPT_TAG });
                ex.addChild(exChild);
                throw ex;
            }
        }
        return option;
    }
}
