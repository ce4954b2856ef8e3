/*
 * Builds and parses the MID path request message, which carries an optional id plus name/value
 * attributes inside one path-request element under the message root. serializeBody and
 * deserializeBody are the hooks the AbstractXmlMessage base calls. Both refuse a message that has
 * neither an id nor any attribute, using key msg.xmlmsg.0006. Attributes travel as attribute child
 * elements: serializeAttributes writes them, and deserializeAttributes reads them back into the
 * same map that the public accessors expose.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Message used to retrieve the path an id or attributes
 */
public class MIDPathRequest extends AbstractXmlMessage {

    /**
     * The MID item id
     */
    private String id = null;
    /**
     * The attributes for the MID item 
     */
    private Map<String, String> midAttributes = null;

    public MIDPathRequest() {
        // The map must exist before deserialize runs, because deserializeAttributes puts into it;
        // the XML constructor calls this() first for that reason.
        midAttributes = new HashMap<String, String>();
    }

    public MIDPathRequest(XMLElementIF element) throws XmlDeserializeException {
        this();
        deserialize(element);
    }

    @Override
    protected void serializeBody(XMLElementIF rootElem)
            throws XmlSerializeException {
        if (!hasId() && !hasAttributes()) {
            throw new XmlSerializeException("msg.xmlmsg.0006", new String[0]);
        }
        XMLElementIF midPathRequestElem = XMLAdmin.createXMLElement();
        midPathRequestElem.setName("path-request");

        // The id attribute is written only when set, which matches the optional read with
        // getAttrStringNull on the way back.
        if (id != null) {
            midPathRequestElem.setAttr("id", id);
        }

        serializeAttributes(midPathRequestElem);

        rootElem.add(midPathRequestElem);
    }

    private void serializeAttributes(XMLElementIF midPathRequestElem) {

        // HashMap iteration order is unspecified, so attribute elements may come out in a
        // different order than they were added; readers should not rely on their order.
        Iterator<String> attrKeysIterator = midAttributes.keySet().iterator();
        while (attrKeysIterator.hasNext()) {
            String attributeKey = attrKeysIterator.next();
            String attributeValue = midAttributes.get(attributeKey);
            XMLElementIF midAttributeElem = XMLAdmin.createXMLElement();
            midAttributeElem.setName("attribute");
            midAttributeElem.setAttr("name", attributeKey);
            midAttributeElem.setAttr("value", attributeValue);
            midPathRequestElem.add(midAttributeElem);
        }
    }

    private void deserializeAttributes(XMLElementIF midPathRequestElem)
            throws XmlDeserializeException {
        Iterator it = midPathRequestElem.getSubElements();
        XMLElementIF currentElem;
        while (it.hasNext()) {
            currentElem = (XMLElementIF) it.next();
            // Children other than attribute are skipped silently. A repeated name overwrites the
            // earlier value, since the map keeps one entry per key.
            if (currentElem.getName().equals("attribute")) {
                try {
                    String key = currentElem.getAttrString("name");
                    String value = currentElem.getAttrString("value");
                    midAttributes.put(key, value);
                } catch (XMLException e) {
                    throw new XmlDeserializeException(
                            "msg.xmlmsg.0007",
                            new String[] {"name,value", "attribute"});
                }
            }
        }
    }

    @Override
    protected void deserializeBody(XMLElementIF requestElement)
            throws XmlDeserializeException {
        Iterator it = requestElement.getSubElements();
        XMLElementIF currentElem;

        while (it.hasNext()) {
            currentElem = (XMLElementIF) it.next();
            // Every child of the root must be path-request, and any other name aborts with
            // msg.xmlmsg.0003. If several are present, the id ends up as the last one's value
            // (possibly null), while attributes from all of them accumulate in the map.
            if (!currentElem.getName().equals("path-request")) {
                throw new XmlDeserializeException("msg.xmlmsg.0003",
                        new String[] {"path-request"});
            }
            id = currentElem.getAttrStringNull("id");
            deserializeAttributes(currentElem);

        }

        // Checked after the loop so that a root with no children, which leaves both id and map
        // empty, also fails.
        if (!hasId() && !hasAttributes()) {
            throw new XmlDeserializeException("msg.xmlmsg.0006", new String[0]);
        }
    }

    public boolean hasId() {
        return id != null;
    }

    public boolean hasAttributes() {
        return !midAttributes.isEmpty();
    }

    public void addAttribute(String name, String value) {
        midAttributes.put(name, value);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.sapjup.rapi.msg.XmlMessageIF#getType()
     */
    @Override
    public XmlMessageType getType() {
        return XmlMessageType.MID_REQUEST;
    }

    /**
     * @return the midAttributes
     */
    public Map<String, String> getMidAttributes() {
        // Returns the live map rather than a copy, so changes made through it alter what is
        // serialized.
        return midAttributes;
    }

    /**
     * @param midAttributes
     *            the midAttributes to set
     */
    public void setMidAttributes(Map<String, String> midAttributes) {
        this.midAttributes = midAttributes;
    }
    
    /**
     * @return true if no id or attributes are part of this object
     */
    public boolean isEmpty() {
        // Same condition as !hasId() && !hasAttributes(), the state that both serialization
        // directions reject.
        if (id == null && midAttributes.isEmpty()) {
            return true;
        }
        return false;
    }
}
