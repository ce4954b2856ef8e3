package com.sap.sdt.util.diag;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * MessageText with a short text and an optional long text.
 */
public class MessageText  {

  /** RCS information. */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/MessageText.java#2 $";
  // Member variables
  protected String shortText; // short error text
  /**
   * May be null; hasLong() reports whether it is set.
   */
  protected LongText longText;   // long error text

  /**
   * Construct message text with short info only.
   * @param shortText  short (localizable) message text
   */
  public MessageText (String shortText) {
    // Short text only: the long text stays null, so hasLong() is false.
    this(shortText, (LongText)null);
  }

  /**
   * Construct message text with short and long info.
   * @param shortText        short (localizable) message text
   * @param longText         long (localizable) message text
   */
  public MessageText (String shortText, LongText longText) {
    this.shortText = shortText;
    this.longText   = longText;
  }

  /**
   * Construct message text with short and long info.
   * @param shortText        short (localizable) message text
   * @param symptom          symptom (localizable) message text
   * @param cause            cause (localizable) message text
   * @param solution         solution (localizable) message text
   */
  public MessageText (String shortText, String symptom, String cause, String solution) {
    this.shortText = shortText;
    // LongText is an inner class, so it is built here with this instance as its enclosing object;
    // code outside needs a MessageText to create one.
    this.longText   = new LongText(symptom,cause,solution);
  }

  /**
   * Construct message text from its XML form as written by serialize().
   * @param elem the MessageText element
   * @throws WrongSyntaxException if the element is no MessageText element
   */
  public MessageText (XMLElementIF elem) throws WrongSyntaxException {
    if (!XML_ELEM_MESSAGE_TEXT.equals(elem.getName())) {
      throw new WrongSyntaxException(elem.getName(), XML_ELEM_MESSAGE_TEXT);
    }
    // A long text is built only when a symptom is present; cause and solution default to "".
    String symptom = null;
    String cause = "";
    String solution = "";
    Iterator it = elem.getSubElements();
    while (it.hasNext()) {
      XMLElementIF subElem = (XMLElementIF) it.next();
      if (XML_ELEM_SHORT.equals(subElem.getName())) {
        shortText = subElem.getContent();
      } else if (XML_ELEM_SYMPTOM.equals(subElem.getName())) {
        symptom = subElem.getContent();
      } else if (XML_ELEM_CAUSE.equals(subElem.getName())) {
        cause = subElem.getContent();
      } else if (XML_ELEM_SOLUTION.equals(subElem.getName())) {
        solution = subElem.getContent();
      }
    }
    if (symptom != null) {
      longText = new LongText(symptom, cause, solution);
    }
  }

  /**
   * Returns the XML form of this message text: a MessageText element with a Short sub-element
   * and, if there is a long text, Symptom, Cause and Solution sub-elements. Null texts are left
   * out.
   */
  public XMLElementIF serialize() {
    XMLElementIF rootElem = XMLAdmin.createXMLElement();
    rootElem.setName(XML_ELEM_MESSAGE_TEXT);
    addText(rootElem, XML_ELEM_SHORT, shortText);
    if (hasLong()) {
      addText(rootElem, XML_ELEM_SYMPTOM, longText.getSymptom());
      addText(rootElem, XML_ELEM_CAUSE, longText.getCause());
      addText(rootElem, XML_ELEM_SOLUTION, longText.getSolution());
    }
    return rootElem;
  }

  private static void addText(XMLElementIF rootElem, String name, String text) {
    if (text != null) {
      XMLElementIF subElem = XMLAdmin.createXMLElement();
      subElem.setName(name);
      subElem.setContent(text);
      rootElem.add(subElem);
    }
  }

  private static final String XML_ELEM_MESSAGE_TEXT = "MessageText";
  private static final String XML_ELEM_SHORT = "Short";
  private static final String XML_ELEM_SYMPTOM = "Symptom";
  private static final String XML_ELEM_CAUSE = "Cause";
  private static final String XML_ELEM_SOLUTION = "Solution";

  /**
   * Returns the short text, e.g. for messages built from this text.
   */
  public String toString() {
    return getShort();
  }

  /**
   * Return short text
   * @return short text
   */
  public String getShort() {
    return shortText;
  }

  /**
   * Set short text
   * @param text  the short text to set
   */
  public void setShort(String text) {
    this.shortText = text;
  }

  /**
   * Return long text.
   * @return long text
   */
  public LongText getLong() {
    return longText;
  }

  /**
   * Returns information, if the MessageText instance contains long text.
   * @return true if there are long text information. 
   */
  public boolean hasLong() {
    // Only null counts as absent; a LongText holding empty strings still counts as long text.
    return (longText != null);
  }

  /**
   * Set long text
   * @param text  the long text to set
   */
  public void setLong(LongText text) {
    // Passing null clears the long text, making hasLong() false.
    this.longText = text;
  }

  /**
   * LongText to encapsulate symptom, cause and possible solution.
   */
  public class LongText {
  // variables
    protected String symptom;
    protected String cause;
    protected String solution;

  // constructors
    /**
     * Construct long text with symptom only.
     * @param symptom  symptom (localizable) message text
     */
    public LongText (String symptom) {
      // Omitted parts become empty strings, not null.
      this(symptom,"","");
    }

    /**
     * Construct long text with symptom and cause.
     * @param symptom  symptom (localizable) message text
     * @param cause    cause (localizable) message text
     */
    public LongText (String symptom, String cause) {
      // The solution defaults to an empty string.
      this(symptom,cause,"");
    }

    /**
     * Construct long text with symptom, cause and solution.
     * @param symptom        symptom (localizable) message text
     * @param cause          cause (localizable) message text
     * @param solution       solution (localizable) message text
     */
    public LongText (String symptom, String cause, String solution) {
      this.symptom  = symptom;
      this.cause    = cause;
      this.solution = solution;
    }

    /**
     * Return symptom
     * @return symptom
     */
    public String getSymptom() {
      return symptom;
    }

    /**
     * Return cause
     * @return cause
     */
    public String getCause() {
      return cause;
    }

    /**
     * Return solution
     * @return solution
     */
    public String getSolution() {
      return solution;
    }
  }
}
