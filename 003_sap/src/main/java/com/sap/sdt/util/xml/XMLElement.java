package com.sap.sdt.util.xml;

import java.io.StringWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The Class of a XML-Element.
 * <p>
 * By means of XMLElementFactory XMLElements can be created. That means,
 * elements are created out of files.
 * <p>
 * 
 */
class XMLElement implements XMLElementIF, XMLConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLElement.java#2 $";

    /**
     * construct this class
     */

    XMLElement() {
    }

    /**
     * construct this class with the specified element name
     */

    XMLElement(String name) {
        setName(name);
    }

    /**
     * The attribute map and the sub-element list stay null until the first setAttr or add. Every
     * reader treats null as empty.
     */
    private String name = null;

    /**
     * Returns the name of this element.
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     * XMLElementIF elem = ... // Get an element
     * String name = elem.getName();
     * </code>
     * </pre>
     * 
     * @return String Name of This Element
     * 
     */

    public String getName() {
        return name;
    }

    /**
     * Sets the name of this element.
     * 
     * 
     */

    public void setName(String name) {
        this.name = name;
    }

    private String content = null;

    /**
     * Returns the content of this element. If no content exists null is
     * returned.
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     * XMLElementIF elem = ... // Get an element
     * If (elem.getContent() != null) {
     *     ...
     * }
     * </code>
     * </pre>
     * 
     * @return String Return the content of this element
     */

    public String getContent() {
        return content;
    }

    /**
     * Returns the leading and trailing white space characters are discarded.
     * 
     * 
     * @return String Return the content of this element trimmed.
     * 
     */

    public String getContentTrimmed() {
        // Null content stays null. Only non-null content is trimmed, for example "  a b " becomes
        // "a b".
        if (content != null) {
            return content.trim();
        }
        return content;
    }

    /**
     * Sets the content of this element.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     * String newValue = ... // Get a new value for the element.
     * XMLElementIF elem = ... // Get an element
     * elem.setContent(newValue);
     * </code>
     * </pre>
     * 
     * @param String
     *            the new value for the element.
     *  
     */

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Adds the content to the existing content
     * 
     * 
     * @param String
     *            the new value for the element.
     *  
     */

    public void addContent(String content) {
        // The first call stores the string as given and later calls append to it, so "ab" followed
        // by "cd" gives "abcd". The SAX builder depends on this, because one text run can arrive
        // in several chunks.
        if (this.content == null) {
            this.content = content;
        } else {
            this.content = (new StringBuffer()).append(this.content).append(content).toString();
        }
    }

    /**
     * Returns the boolean content of this element.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     * boolean myBool = ...
     * XMLElementIF elem = ... // Get an element
     * try {
     *     myBool = elem.getContentBoolean();
     * } catch (XMLException e) {
     *     ... // error handling 
     * }
     * </code>
     * </pre>
     * 
     * @return boolean the boolean content of this element
     * 
     * @exception XMLException
     *                 thrown in case the content of the element is not a
     *                 boolean value.
     */

    public boolean getContentBoolean() throws XMLException {
        // The match ignores case, so "TRUE" and "False" are accepted. Null content and any other
        // text, such as "1" or "yes", throws.
        if ("true".equalsIgnoreCase(getContent())) {
            return true;
        } else if ("false".equalsIgnoreCase(getContent())) {
            return false;
        } else {
            throw new XMLIllegalContentValueException(this, getContent());
        }
    }

    /**
     * Returns the integer value of the content of this element.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     * int myInt = ...
     * XMLElementIF elem = ... // Get an element
     * try {
     *     myInt = elem.getContentInteger();
     * } catch (XMLException e) {
     *     ... // error handling 
     * }
     * </code>
     * </pre>
     * 
     * @return int the integer value of the content of this element
     * 
     * @exception XMLException
     *                 thrown in case the content of the element is not a
     *                 integer value.
     */

    public int getContentInteger() throws XMLException {
        try {
            // Integer.parseInt throws NumberFormatException for null content, for surrounding
            // spaces such as " 5", and for values outside the int range such as "2147483648". All
            // of these are reported as illegal content.
            return Integer.parseInt(getContent());
        } catch (NumberFormatException nfE) {
            throw new XMLIllegalContentValueException(this, getContent());
        }
    }

    /**
     * Backed by a HashMap, so getAttrNames returns names in no fixed order and cannot reproduce
     * the document order.
     */
    Map attrs = null;

    /**
     * Returns an Iterator for the attribute names of this element.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     * XMLElementIF elem = ... // Get an element
     * Iterator it = elem.getAttrNames();
     * while (it.hasNext()) {
     *     ... // use the attribute names
     * }
     * </code>
     * </pre>
     * 
     * @return Iterator for the attribute names
     *
     */

    public Iterator getAttrNames() {
        if (attrs == null) {
            return Collections.EMPTY_SET.iterator();
        }

        return attrs.keySet().iterator();
    }

    /**
     * Returns the unique sub-element with the specified name.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     * XMLElementIF elem = ... // Get an element
     * try {
     *     elem = elem.getElement(&quot;subelem&quot;);
     *     ... // use the sub-element
     * } catch (XMLException e) {
     *     ... // error handling 
     * }
     * </code>
     * </pre>
     * 
     * @param name
     *            The name of the element
     * @return XMLElement The element with the specified name.
     * 
     * @exception XMLException
     *                 thrown in case there is no or more than one element with
     *                 the specified name.
     */

    public XMLElementIF getElement(String name) throws XMLException {
        // Scans every sub-element and keeps the first and last index that match. They differ only
        // when there are two or more matches. Matches at 1 and 4 throw an ambiguity error, a
        // single match at 2 gives first == last == 2, and no match leaves both at -1.
        if (subElements != null) {
            int firstInx = -1;
            int lastInx = -1;

            for (int i = 0; i < subElements.size(); i++) {
                XMLElementIF elem = (XMLElementIF) subElements.get(i);
                // The name argument must not be null. Sub-elements without a name never match,
                // because equals(null) is false.
                if (name.equals(elem.getName())) {
                    if (firstInx == -1) {
                        firstInx = i;
                    }
                    lastInx = i;
                }
            }

            // The ambiguity check runs first. When nothing matches, both indexes are -1, so this
            // check passes and the not-found check below applies.
            if (firstInx != lastInx) {
                throw new XMLAmbiguityException(this, name);
            }
            if (firstInx == -1) {
                throw new XMLSubElementNotFoundException(this, name);
            }
            return (XMLElementIF) subElements.get(firstInx);
        } else {
            throw new XMLSubElementNotFoundException(this, name);
        }
    }

    /**
     * Method to set a new attribute.
     * 
     * 
     * @param name
     *            name of attribute
     * @param value
     *            attribute value
     *  
     */

    public void setAttr(String name, String value) {
        // Setting an existing name replaces its value, so each name appears at most once.
        if (attrs == null) {
            attrs = new HashMap();
        }
        attrs.put(name, value);
    }

    /**
     * Removes the attribute with the spedified name from this element.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     *  XMLElementIF elem = ...
     *  String attrName = ...
     *  elem.removeAttr(attrName)
     * </code>
     * </pre>
     * 
     * @param name
     *            attribute name
     * 
     */

    public void removeAttr(String name) {
        if (attrs == null) {
            return;
        }
        attrs.remove(name);
    }

    /**
     * Returns the string value of the attribute with the specified name of this
     * element.
     * 
     * If the attribute does not exist an exception is thrown.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     *  String attr = "";
     *  XMLElementIF elem = ... // Get an element
     *  try {
     *      attr = elem.getAttrString("attr");
     *  }
     *  catch (XMLException e) {
     *      ... // Error handling
     *  }
     * </code>
     * </pre>
     * 
     * @param name
     *            String the name of the attribute to get.
     * @return String String value of the attribute in form of a string
     * 
     * @exception XMLException
     *                 thrown in case the attribute does not exist.
     */

    public String getAttrString(String name) throws XMLException {
        // Reads through getAttrStringNull, so an attribute stored with a null value counts as
        // missing here, while isAttributeExisting still returns true for it.
        String value = getAttrStringNull(name);
        if (value == null) {
            throw new XMLAttributeNotFoundException(this, name);
        }
        return value;
    }

    /**
     * Returns the string value of the attribute with the specified name of this
     * element.
     * 
     * If the attribute does not exist null is returned.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     *  String attr = "";
     *  XMLElementIF elem = ... // Get an element
     *  attr = elem.getAttrStringNull("attr");
     *  if (attr == null) {
     *      ... // Handle missing attribute
     *  }
     * </code>
     * </pre>
     * 
     * @param name
     *            String the name of the attribute to get.
     * @return String String value of the attribute.
     * 
     */

    public XMLElementIF getElementNull(String name) {
        try {
            return getElement(name);
        } catch (XMLException e) {
            return null;
        }
    }

    public String getAttrStringNull(String name) {
        if (attrs == null) {
            return null;
        }
        return (String) attrs.get(name);
    }

    /**
     * Returns the integer value of the attribute with the specified name of
     * this element.
     * 
     * If the attribute does not exist an exception is thrown.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     *  XMLElementIF elem = ... // Get an element
     *  int loglevel;
     *  try {
     *      loglevel = elem.getAttrInteger("loglevel");
     *  }
     *  catch (XMLException e) {
     *      ... // Error handling
     *  }
     * </code>
     * </pre>
     * 
     * @param name
     *            String the name of the attribute to get.
     * @return int Integer value of the attribute.
     * 
     * @exception XMLException
     *                 thrown in case the attribute does not exist or is not an
     *                 integer.
     */

    public int getAttrInteger(String name) throws XMLException {
        // Declared outside the try block so the catch can report the raw text. A missing attribute
        // throws XMLAttributeNotFoundException from getAttrString, and that exception passes
        // through unchanged.
        String value = null;
        try {
            value = getAttrString(name);
            return Integer.parseInt(value);
        } catch (NumberFormatException nfE) {
            throw new XMLIllegalAttributeValueException(this, name, value);
        }
    }

    /**
     * Returns the boolean value of the attribute with the specified name of
     * this element.
     * 
     * If the attribute does not exist an exception is thrown.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     *  boolean ok;
     *  XMLElementIF elem = ... // Get an element
     *  try {
     *      ok = elem.getAttrBoolean("ok");
     *  }
     *  catch (XMLException e) {
     *      ... // Error handling
     *  }
     * </code>
     * </pre>
     * 
     * @param name
     *            String the name of the attribute to get.
     * @return boolean boolean value of the attribute
     * 
     * @exception XMLException
     *                 thrown in case the attribute does not exist or is not a
     *                 boolean.
     */

    public boolean getAttrBoolean(String name) throws XMLException {
        String value = getAttrString(name);
        // Uses the same rule as getContentBoolean: "true" or "false" in any case, and anything
        // else throws with the attribute name and value.
        if ("true".equalsIgnoreCase(value)) {
            return true;
        } else if ("false".equalsIgnoreCase(value)) {
            return false;
        } else {
            throw new XMLIllegalAttributeValueException(this, name, value);
        }
    }

    /**
     * Checks if a specified attribute exists in this element. That means. if
     * there is a attribute with the specified name in this attributes to be
     * written. The search is case-sensitive.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     * XMLElementIF elem = ... // Get an element
     * boolean exists = elem.isAttributeExisting(&quot;loglevel&quot;);
     * if (exists) {
     *   ....
     * }
     * </code>
     * </pre>
     * 
     * @param name
     *            String the name of the attribute.
     *  
     */

    public boolean isAttributeExisting(String name) {
        boolean exist = false;
        if (attrs != null) {
            exist = attrs.containsKey(name);
        }

        return exist;
    }

    private List subElements = null;

    /**
     * Gives all sub-elements of this element.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     *  XMLElementIF elem = ... // get an element
     *  Iterator it = elem.getSubElements();
     *  while (it.hasNext()) {
     *      ...
     *  }
     * </code>
     * </pre>
     * 
     * 
     */

    public int getNoOfSubElements() {
        return (subElements != null) ? subElements.size() : 0;
    }

    public Iterator getSubElements() {
        if (subElements != null) {
            // Returns an iterator over the live list, so removing through it changes this element.
            // Calling add or remove while iterating makes the iterator fail.
            return subElements.listIterator();
        }

        return Collections.EMPTY_LIST.iterator();
    }

    /**
     * Adds a new sub-element at the end of the list of all sub-elements.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     * XMLElementIF newElem = ... // Get a sub-element
     * XMLElementIF elem = ... // Get an element
     * elem.add(newElem);
     * </code>
     * </pre>
     * 
     * @param elem
     *            The element to be added
     *  
     */

    public void add(XMLElementIF elem) {
        if (subElements == null) {
            subElements = new LinkedList();
        }
        // Appends without checking for duplicates, so the same element can appear more than once.
        subElements.add(elem);
    }

    /**
     * Removes the given sub-element from the sub-elements of this element.
     * 
     *  
     */

    public void remove(XMLElementIF elem) {
        if (subElements == null) {
            return;
        }
        // When elem is an XMLElement, LinkedList.remove uses its deep equals. It therefore removes
        // the first structurally equal sub-element, which need not be the same instance.
        // hasSubElement matches the same way.
        subElements.remove(elem);
    }

    /**
     * Checks whether the given element is a sub-element of this element.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     * XMLElementIF newElem = ... // Get a sub-element
     * XMLElementIF elem = ... // Get an element
     * if (elem.hasSubElement(newElement)) {
     *    ...
     * }
     * </code>
     * </pre>
     * 
     * @param elem
     *            The element to be checket
     * @return boolean true if the given element is a sub-element of this
     *         element, else false.
     *  
     */

    public boolean hasSubElement(XMLElementIF elem) {
        return ((subElements != null) && subElements.contains(elem));
    }

    /**
     * Checks whether this element has sub-elements.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     * XMLElementIF elem = ... // Get an element
     * if (elem.hasSubElements()) {
     *    ...
     * }
     * </code>
     * </pre>
     * 
     * @return boolean true if this element has sub-elements, else false.
     *  
     */

    public boolean hasSubElements() {
        // Stays true after every sub-element has been removed, because the list is never set back
        // to null.
        return subElements != null;
    }

    /**
     * Sets document type.
     * 
     *  
     */

    public void setDocType(String dtd) {
        this.dtd = dtd;
    }

    /**
     * Checks whether this element has document type.
     * 
     * @return boolean true if this element has document type, false id not.
     *  
     */

    public boolean hasDocType() {
        return dtd != null;
    }

    /**
     * Returns document type.
     * 
     * @return String the document type of this document
     *  
     */

    public String getDocType() {
        return dtd;
    }

    private String dtd = null;

    /**
     * Writes this element to a writer.
     * 
     * @exception XMLException
     *                 thrown in a case of problems in writing.
     */

    public void toXML(Writer wr) throws XMLException {
        // Always uses pretty layout and creates a new PrettyXMLWriter on each call.
        PrettyXMLWriter pW = new PrettyXMLWriter(wr);
        pW.print(this);
    }

    /**
     * Returns the String representation of this element.
     */

    public String toString() {
        // The buffer and plain writer are created on the first call and reused by this element
        // afterwards.
        String str = null;
        if (strWriter == null) {
            strWriter = new StringWriter();
            plainWriter = new PlainXMLWriter(strWriter);
        }

        try {
            plainWriter.print(this);
            str = strWriter.toString();
        } catch (XMLException xmlE) {
            // If printing fails, falls back to Object.toString, so toString never throws
            // XMLException.
            str = super.toString();
        }
        // The buffer is emptied on both paths, so the next call starts from an empty buffer even
        // after a failed print.
        strWriter.getBuffer().delete(0, strWriter.getBuffer().length());

        return str;
    }

    private static final int INDENT_OFFSET = 2;

    /**
     * Makes a deep comparison against another xml element whether this object
     * represents the same xml content as the other object.
     */
    public boolean equals(Object other) {
        // Only XMLElement instances can be equal. Any other XMLElementIF implementation compares
        // unequal. The name of this element must not be null.
        if (!(other instanceof XMLElement)) {
            return false;
        }
        XMLElement elem = (XMLElement) other;

        // 1a. same names of xml elements
        if (!name.equals(elem.name)) {
            return false;
        }

        // 1b. same document types of xml elements
        switch (checkForNull(dtd, elem.dtd)) {
            case -1:
                return false;
            case 0:
                break;
            case 1:
                if (!dtd.equals(elem.dtd)) {
                    return false;
                }
                break;
        }

        // 2a. same number of attributes
        switch (checkForNull(attrs, elem.attrs)) {
            case -1:
                return false;
            case 0:
                break;
            case 1:
                if (attrs.size() != elem.attrs.size()) {
                    return false;
                }
                break;
        }
        // 2b. same attribute values
        Iterator it = getAttrNames();
        while (it.hasNext()) {
            String aN = (String) it.next();
            try {
                if (!getAttrString(aN).equals(elem.getAttrString(aN))) {
                    return false;
                }
            } catch (XMLException e) {
                return false;
            }
        }

        // 3. same contents
        switch (checkForNull(content, elem.content)) {
            case -1:
                return false;
            case 0:
                break;
            case 1:
                if (!content.equals(elem.content)) {
                    return false;
                }
                break;
        }

        // 4a the sub elements need to be equivalent
        List list = null;
        // An empty sub-element list and a list that was never created compare unequal, for the
        // same reason as the attribute map.
        switch (checkForNull(subElements, elem.subElements)) {
            case -1:
                return false;
            case 0:
                break;
            case 1:
                if (subElements.size() != elem.subElements.size()) {
                    return false;
                }
                // work on a copy so that the other element stays unchanged
                list = new LinkedList(elem.subElements);
                break;
        }

        // 4b each sub element of this must have a equivalent of sub elements of
        // comparable element
        Iterator oit = getSubElements();
        while (oit.hasNext()) {
            boolean ok = false;
            // Every sub-element must be an XMLElement here, or the cast throws ClassCastException.
            XMLElement lse = (XMLElement) oit.next();
            // When both lists are null, list stays null. That is safe only because getSubElements
            // then returns an empty iterator and this loop body never runs.
            Iterator iit = list.iterator();
            while (iit.hasNext()) {
                XMLElement fse = (XMLElement) iit.next();
                if (lse.equals(fse)) {
                    ok = true;
                    // list.remove removes an entry equal to fse, either fse itself or an
                    // equivalent earlier one. The break must follow immediately, because the copy
                    // has just been modified under iit.
                    list.remove(fse);
                    break; // First match is a match
                }
            }
            if (!ok) {
                return false;
            }
        }

        // passed all tests
        return true;
    }

    /**
     * Performs a null check on both references and returns the
     * relationship according the state of the references.
     * 
     * @param lhs
     *            left-hand side of the reference to check for null.
     * @param rhs
     *            right-hand side of the reference to check for null.
     * @return -1 if one of the references is null, 0 if both references are
     *         null, else 1.
     */
    private int checkForNull(Object lhs, Object rhs) {
        // Any pair of references is accepted, and the result depends only on which of the two is
        // null.
        if ((lhs != null) && (rhs != null)) {
            return 1;
        }
        if ((lhs == null) && (rhs != null)) {
            return -1;
        }
        if ((lhs != null) && (rhs == null)) {
            return -1;
        }
        return 0;
    }

    /**
     * Created lazily by toString and reused by it. No other method touches these fields.
     */
    private StringWriter strWriter = null;
    private XMLWriterIF plainWriter = null;
}
