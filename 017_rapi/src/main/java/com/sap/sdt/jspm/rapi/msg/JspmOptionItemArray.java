/*
 * Collects option items in a map keyed by option name, so each name appears at most once and
 * adding a name again replaces the earlier item. serialize writes an <options> element with one
 * <option> child per item, in whatever order the HashMap yields. deserialize rebuilds the
 * collection by passing each child to JspmOptionItem.deserialize. createLUPOptions returns a
 * preset with four options.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class JspmOptionItemArray implements MsgIdConstants {
    /** Tag */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JspmOptionItemArray.java#1 $";
    public static final String OPTS_TAG = "options";
    // Members
    private Map mapOptionItems = new HashMap();

    // ----- Methods -----//
    public Set getAvailabeOptionNames() {
        // HashMap.keySet is a live view, so removing a name from the returned set also removes
        // that option from this collection.
        return mapOptionItems.keySet();
    }

    public JspmOptionItem getOption(String nameOption) {
        return (JspmOptionItem) mapOptionItems.get(nameOption);
    }

    public String getOptionValue(String nameOption) {
        JspmOptionItem option = (JspmOptionItem) mapOptionItems.get(nameOption);
        // Returns null both when the name is absent and when the stored item's value is null. Use
        // containOption to tell these cases apart.
        return (option == null ? null : option.getValue());
    }

    public JspmOptionItem[] getAllOptions() {
        // The order of the result is the HashMap's iteration order, which is unspecified and can
        // differ from the order in which options were added.
        return (JspmOptionItem[]) mapOptionItems.values().toArray(
                new JspmOptionItem[0]);
    }

    public boolean containOption(String nameOption) {
        return mapOptionItems.containsKey(nameOption);
    }

    // ----- Serialization / Deserialization -----//
    public static XMLElementIF serialize(JspmOptionItemArray optionArray) {
        XMLElementIF xmlOptions = XMLAdmin.createXMLElement();
        xmlOptions.setName(OPTS_TAG);
        // serialize all options
        JspmOptionItem[] optionItems = optionArray.getAllOptions();
        for (int i = 0; i < optionItems.length; i++)
            xmlOptions.add(JspmOptionItem.serialize(optionItems[i]));
        return xmlOptions;
    }

    public static JspmOptionItemArray deserialize(XMLElementIF xmlOptions)
            throws XMLException {
        JspmOptionItemArray optionArray = new JspmOptionItemArray();
        // If the root tag is not "options", the method returns an empty collection rather than
        // throwing.
        if (xmlOptions.getName().toLowerCase(Locale.ENGLISH)
                .equalsIgnoreCase(OPTS_TAG)) {
            Iterator it = xmlOptions.getSubElements();
            while (it.hasNext()) {
                XMLElementIF xmlOption = (XMLElementIF) it.next();
                // Deserialize option
                try {
                    // Every sub-element is handed over whatever its tag. Any XMLException is
                    // rewrapped under MSG_006, which carries no parameters and keeps the original
                    // as a child.
                    optionArray.addOption(JspmOptionItem.deserialize(xmlOption));
                }
                catch (XMLException exChild) {
                    XMLException ex = new XMLException(MSG_006, new String[] {});
                    ex.addChild(exChild);
                    throw ex;
                }
            }
        }
        return optionArray;
    }

    // ----- Static creators -----//
    /**
     * Creates the JSPM option set for the LUP scenario.
     * 
     * @return the JSPM options
     */
    public static JspmOptionItemArray createLUPOptions() {
        JspmOptionItemArray lupOptions = new JspmOptionItemArray();
        lupOptions.addOption(JspmOptionItem.OPT_NAME_ERROR_ON_MULTIPLE, JspmOptionItem.TRUE_VALUE);
        lupOptions.addOption(JspmOptionItem.OPT_NAME_INSTALL, JspmOptionItem.TRUE_VALUE);
        lupOptions.addOption(JspmOptionItem.OPT_NAME_UPGRADE, JspmOptionItem.FALSE_VALUE);
        lupOptions.addOption(JspmOptionItem.OPT_NAME_PATCH, JspmOptionItem.TRUE_VALUE);
        return lupOptions;
    }

    // ----- Adding / setting options -----//
    public void addOption(JspmOptionItem option) {
        // put replaces an entry with the same name. Adding ("patch","true") and then
        // ("patch","false") leaves a single item with the value "false".
        this.mapOptionItems.put(option.getName(), option);
    }

    public void addOptions(JspmOptionItem[] options) {
        for (int i = 0; i < options.length; i++)
            addOption(options[i]);
    }

    public void addOption(String nameOption, String valueOption) {
        this.addOption(new JspmOptionItem(nameOption, valueOption));
    }

    public void setOptionValue(String nameOption, String valueOption) {
        // An existing item is updated in place, so other references to that object see the new
        // value. Only this path goes through setValue and its SDT.check on null.
        if (this.containOption(nameOption))
            this.getOption(nameOption).setValue(valueOption);
        else
            this.addOption(nameOption, valueOption);
    }

    public void setOptionValue(String nameOption, boolean bValueOption) {
        // Stores the boolean as "true" or "false", the same strings JspmOptionItem.getBoolValue
        // reads.
        setOptionValue(nameOption, Boolean.toString(bValueOption));
    }
}
