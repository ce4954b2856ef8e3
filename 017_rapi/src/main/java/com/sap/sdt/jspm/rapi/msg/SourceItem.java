/*
 * Pairs a SourceItemType with a path string. Both are checked for null through SDT.check in the
 * protected setters, which the constructor also uses. serialize writes <source
 * type="...">path</source>, and deserialize reads the type attribute back with
 * SourceItemType.parseResult and takes the element text as the path.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

public class SourceItem implements MsgIdConstants {
    /** Tag */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/SourceItem.java#1 $";
    // tags
    public static final String SOURCE_TAG = "source";

    private SourceItemType sourceType;
    private String sourcePath;

    // ----- Methods -----//
    public SourceItem(SourceItemType sourceType, String sourcePath) {
        // Going through the setters applies the same null checks at construction as on later
        // changes.
        setSourceType(sourceType);
        setSourcePath(sourcePath);
    }

    protected void setSourceType(SourceItemType sourceType) {
        SDT.check(sourceType != null, "sourceType!= null");
        this.sourceType = sourceType;
    }

    public SourceItemType getSourceItemType() {
        return sourceType;
    }

    protected void setSourcePath(String sourcePath) {
        SDT.check(sourcePath != null, "sourcePath!= null");
        this.sourcePath = sourcePath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    // ----- Serialization / Deserialization -----//
    public static XMLElementIF serialize(SourceItem sourceItem) {
        XMLElementIF xmlSource = XMLAdmin.createXMLElement();
        xmlSource.setName(SOURCE_TAG);
        // Serialize sourceItem
        xmlSource.setAttr("type", sourceItem.getSourceItemType().toString());
        xmlSource.setContent(sourceItem.getSourcePath());
        return xmlSource;
    }

    public static SourceItem deserialize(XMLElementIF xmlSource)
            throws JSPMMsgDeserializeException {
        if (xmlSource.getName().equalsIgnoreCase(SOURCE_TAG)) {
            try {
                return new SourceItem(SourceItemType.parseResult(xmlSource
                        .getAttrString("type")), xmlSource.getContent());
            }
            catch (XMLException exChild) {
                // An XMLException from reading the type attribute is reported under MSG_005, with
                // the element text and "type" as parameters and the original kept as the cause.
                throw new JSPMMsgDeserializeException(
                        MSG_005,
                        new String[] { xmlSource.toString(), "type" },
                        exChild);
            }
            catch (NoSuchSourceItemTypeException exChild) {
                // A type name that parseResult does not recognise becomes a deserialize failure,
                // and the list of allowed types stays in the cause.
                throw new JSPMMsgDeserializeException(SourceItem.class, exChild);
            }
        }
        else {
            // Unlike JspmOptionItem.deserialize, an element with the wrong tag throws instead of
            // returning null.
            throw new JSPMMsgDeserializeException(SourceItem.class, xmlSource);
        }
    }
}
