/*
 * Holds one catalog property (key, number, argument, value, flags) and turns it into, or reads it
 * from, a "Property" XML element. The XML constructor fills the fields through deserialize, and
 * the value constructors set them directly. Only the five property fields travel through XML. The
 * encryption flag and tool name are set only by the seven-argument constructor and are never
 * serialized. A number of -1 stands for "no number", and a null argument or null flags means the
 * attribute is absent.
 */
package com.sap.sdt.util.sic;

import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

// ============================================================================
// ===== PUBLIC TYPES
// ============================================================================
/**
 *   This class represents an entry of the
 *   <TT>SharedInputCatalog</TT>.
 *
 *
 */
public class SharedInputCatalogEntry implements SharedInputCatalogEntryIF
  {

  // ===================================== PUBLIC CONSTRUCTORS =========================================

  // ---- SharedInputCatalogEntry ---------------------------------------------------------
  /**
   *   Constructor SharedInputCatalogEntry from an XML-Element.
   */
  public SharedInputCatalogEntry (XMLElementIF elem)
      throws
        XMLException,
        WrongSyntaxException
    {
    // Fills every serialized field from the element. A missing nr attribute yields -1, and
    // isEncrypted and toolName keep their defaults (false and "").
    deserialize(elem);
    }

  // ---- SharedInputCatalogEntry ---------------------------------------------------------
  /**
   *   Constructor SharedInputCatalogEntry from the given values.
   */
  public SharedInputCatalogEntry (String key,
             int nr,
             String arg,
             String value,
             String flags)
    {
    this.key = key;
    this.nr = nr;
    this.arg = arg;
    this.value = value;
    this.flags = flags;
    }

  /**
   * Adds the encryption flag and setting tool name. SharedInputCatalog.setProperties reads both to
   * choose an encrypted or plain entry and to check for a conflicting setter.
   */
  public SharedInputCatalogEntry (String key,
                                  int nr,
                                  String arg,
                                  String value,
                                  String flags,
                                  boolean isEncrypted,
                                  String toolName)
    {
    this.key = key;
    this.nr = nr;
    this.arg = arg;
    this.value = value;
    this.flags = flags;
    this.isEncrypted = isEncrypted;
    this.toolName = toolName;
    }


  // ===================================== PUBLIC METHODS  =============================================

  // ---- getKey --------------------------------------------------------------
  /**
   *   Returns the key.
   */
  public final String getKey ()
    {
    return key;
    }


  // ---- getNumber -----------------------------------------------------------
  /**
   *   Returns the number.
   */
  public int getNumber ()
    {
    return nr;
    }


  // ---- getArgument ---------------------------------------------------------
  /**
   *   Returns the argument.
   */
  public String getArgument ()
    {
    return arg;
    }


  public boolean isEncrypted()
    {
    return isEncrypted;
    }

  // ---- getValue ------------------------------------------------------------
  /**
   *   Returns the value.
   */
  public final String getValue ()
    {
    return value;
    }


  // ---- getFlags ------------------------------------------------------------
  /**
   *   Returns the flags.
   */
  public String getFlags ()
    {
    return flags;
    }


  // ---- setValue ------------------------------------------------------------
  /**
   *   Sets the value.
   */
  protected final void setValue (String value)
    {
    this.value = value;
    }


  // ---- serialize -----------------------------------------------------------

  /**
   * Write all attributes of this class to an XML-element.
   */
  public XMLElementIF serialize ()
    {
    XMLElementIF propElem = XMLAdmin.createXMLElement();
    propElem.setName(XML_ELEM_PROP);
    propElem.setAttr(XML_ATT_KEY, key);
    // -1 is skipped so that deserialize, finding no nr attribute, restores -1. For example, nr 0
    // writes nr="0" and reads back as 0.
    if (nr != -1)
      propElem.setAttr(XML_ATT_NR, "" + nr);
    if (arg != null)
      propElem.setAttr(XML_ATT_ARG, arg);
    // Key and value are always written, while deserialize reads only arg, flags and nr with the
    // Null-returning getter as optional attributes.
    propElem.setAttr(XML_ATT_VALUE, value);
    if (flags != null)
      propElem.setAttr(XML_ATT_FLAGS, flags);
    return propElem;
    }

  // ---- deSerialize -----------------------------------------------------------

  /**
   * Read in the content of an xml element containing all attributes of the
   * class.
   */
  protected void deserialize (XMLElementIF elem)
    throws
      XMLException,
      WrongSyntaxException
    {
    String elemName = elem.getName();
    if (!XML_ELEM_PROP.equals(elemName))
      throw new WrongSyntaxException(elemName, XML_ELEM_PROP);

    key = elem.getAttrString(XML_ATT_KEY);
    String nrString = elem.getAttrStringNull(XML_ATT_NR);
    // A non-numeric nr attribute makes Integer.parseInt throw NumberFormatException, which is
    // unchecked and not among the declared exceptions.
    nr = (nrString != null) ? Integer.parseInt(nrString) : -1;
    arg = elem.getAttrStringNull(XML_ATT_ARG);
    value = elem.getAttrString(XML_ATT_VALUE);
    flags = elem.getAttrStringNull(XML_ATT_FLAGS);
    }

  /**
   * Delegates to serialize, so the sent form equals the stored form and carries neither the tool
   * name nor the encryption flag.
   */
  public XMLElementIF serializeForSend()
    {
    return serialize ();
    }

  public String getToolName ()
    {
    return toolName;
    }


  // ===================================== ATTRIBUTES  =================================================
  private String key;
  private int nr;
  private String arg;
  protected boolean isEncrypted = false;
  private String value;
  private String flags;
  /**
   * Stays "" for entries built from XML or from the five-argument constructor.
   */
  private String toolName = "";


  // ===================================== PROTECTED CONSTANTS =========================================

  protected static final String  XML_ELEM_PROP = "Property";
  protected static final String  XML_ATT_KEY   = "key";
  protected static final String  XML_ATT_NR    = "nr";
  protected static final String  XML_ATT_ARG   = "arg";
  protected static final String  XML_ATT_VALUE = "value";
  protected static final String  XML_ATT_FLAGS = "flags";

  }
