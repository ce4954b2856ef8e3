package com.sap.sdt.util.xml;

import java.io.Writer;
import java.util.Iterator;

/**
 * The Class of a XML-Element.
 * <p>
 * By means of XMLElementFactory XMLElements can be created. That means,
 * elements are created out of files.
 * <p>
 * 
 */
public interface XMLElementIF {
    /**
     * In XMLElement, the attributes and sub-elements stay null until first used and read as empty.
     * getElement throws when a name matches zero sub-elements or more than one, and elements
     * without a name never match.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLElementIF.java#2 $";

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

    String getName();

    /**
     * Sets the name of this element.
     * 
     * 
     */
    void setName(String name);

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

    String getContent();

    /**
     * Returns the leading and trailing white space characters are discarded.
     * 
     * 
     * @return String Return the content of this element trimmed.
     * 
     */
    String getContentTrimmed();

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

    void setContent(String content);

    /**
     * Adds the content to the existing content
     * 
     * 
     * @param String
     *            the new value for the element.
     *  
     */

    void addContent(String content);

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

    Iterator getSubElements();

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
     *     elem = elem.getElement("subelem");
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
     *                thrown in case there is no or more than one element with
     *                the specified name.
     */

    XMLElementIF getElement(String name) throws XMLException;

    /**
     * Returns the unique sub-element with the specified name, like getElement, or null if
     * there is no or more than one element with that name.
     * 
     * @param name
     *            The name of the element
     * @return XMLElement The element with the specified name or null.
     */

    XMLElementIF getElementNull(String name);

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

    void add(XMLElementIF elem);

    /**
     * Removes the given sub-element from the sub-elements of this element.
     * 
     *  
     */
    void remove(XMLElementIF elem);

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

    boolean hasSubElement(XMLElementIF elem);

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

    boolean hasSubElements();

    /**
     * Returns the number of direct sub-elements of this element.
     *
     * @return int the number of sub-elements, 0 if there are none.
     */

    int getNoOfSubElements();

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

    Iterator getAttrNames();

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

    void setAttr(String name, String value);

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

    void removeAttr(String name);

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

    String getAttrString(String name) throws XMLException;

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

    String getAttrStringNull(String name);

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

    int getAttrInteger(String name) throws XMLException;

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

    boolean getAttrBoolean(String name) throws XMLException;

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
     * boolean exists = elem.isAttributeExisting("loglevel");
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

    boolean isAttributeExisting(String name);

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

    int getContentInteger() throws XMLException;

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

    boolean getContentBoolean() throws XMLException;

    /**
     * Sets document type.
     * 
     *  
     */

    void setDocType(String dtd);

    /**
     * Checks whether this element has document type.
     * 
     * @return boolean true if this element has document type, false id not.
     *  
     */

    boolean hasDocType();

    /**
     * Returns document type.
     * 
     * @return String the document type of this document
     *  
     */

    String getDocType();

    /**
     * Writes this element to a writer.
     * 
     * @exception XMLException
     *                 thrown in a case of problems in writing.
     */

    void toXML(Writer wr) throws XMLException;

}
