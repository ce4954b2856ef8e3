package com.sap.sdt.server.ext.metadialog;

/**
 *   The <code>MetaDialogMapper</code> maps the internal types to the names
 *   used in the XML messages and back.
 */
public class MetaDialogMapper implements MetaDialogConstants{
  
  /**
   * Arrays are sized by the LAST constants and indexed by the constant values. Slots without an
   * assignment below stay null.
   */
  private static final String [] attrNames = new String[ATTR_LAST];
  private static final String [] tagNames = new String[TAG_LAST];
  private static final String [] msgNames = new String[MSG_LAST];
  
  static {
    // Names must be unique within one table because lookups return the first match. The same text
    // may appear in different tables, e.g. selected as tag and attribute, metadialog as tag and
    // message.
    attrNames[MetaDialogConstants.ATTR_ID] = "id";
    attrNames[MetaDialogConstants.ATTR_ALIGNMENT] = "alignment";
    attrNames[MetaDialogConstants.ATTR_LENGTH] = "length";
    attrNames[MetaDialogConstants.ATTR_HINT] = "hint";
    attrNames[MetaDialogConstants.ATTR_HELPID] = "helpid";
    attrNames[MetaDialogConstants.ATTR_REQUIRED] = "required";
    attrNames[MetaDialogConstants.ATTR_TYPE] = "type";
    attrNames[MetaDialogConstants.ATTR_MINLENGTH] = "minlength";
    attrNames[MetaDialogConstants.ATTR_MAXLENGTH] = "maxlength";
    attrNames[MetaDialogConstants.ATTR_REGEXP] = "regexp";
    attrNames[MetaDialogConstants.ATTR_UPPERCASE] = "uppercase";
    attrNames[MetaDialogConstants.ATTR_SELECTED] = "selected";
    attrNames[MetaDialogConstants.ATTR_MIN] = "min";

    attrNames[MetaDialogConstants.ATTR_MAX] = "max";
    attrNames[MetaDialogConstants.ATTR_FILE] = "file";
    attrNames[MetaDialogConstants.ATTR_DIR] = "dir";
    attrNames[MetaDialogConstants.ATTR_DYNAMIC] = "dynamic";
    attrNames[MetaDialogConstants.ATTR_CANCEL] = "cancel";
    attrNames[MetaDialogConstants.ATTR_CREATE] = "create";
    attrNames[MetaDialogConstants.ATTR_LEADINGZEROS] = "leadingzeros";
    attrNames[MetaDialogConstants.ATTR_LOCAL] = "local";
    attrNames[MetaDialogConstants.ATTR_PARENT] = "parent";
      
    attrNames[MetaDialogConstants.ATTR_REPLY] = "reply";
    
    tagNames[MetaDialogConstants.TAG_METADIALOG] = "metadialog";
    tagNames[MetaDialogConstants.TAG_ERROR] = "error";

    tagNames[MetaDialogConstants.TAG_DOC] = "doc";
    tagNames[MetaDialogConstants.TAG_CONTENT] = "content";    
    tagNames[MetaDialogConstants.TAG_HEADER] = "header";
    tagNames[MetaDialogConstants.TAG_TITLE] = "title";
    tagNames[MetaDialogConstants.TAG_SHORTDESCR] = "shortdescr";
    tagNames[MetaDialogConstants.TAG_LONGDESCR] = "longdescr";
    
    tagNames[MetaDialogConstants.TAG_GROUP] = "group";
    tagNames[MetaDialogConstants.TAG_CAPTION] = "caption";
    tagNames[MetaDialogConstants.TAG_INPUT] = "input";
    tagNames[MetaDialogConstants.TAG_CHOICE] = "choice";
    tagNames[MetaDialogConstants.TAG_SINGLECHOICE] = "singlechoice";
    tagNames[MetaDialogConstants.TAG_MULTICHOICE] = "multichoice";
    tagNames[MetaDialogConstants.TAG_TABLE] = "table";

    tagNames[MetaDialogConstants.TAG_TEXT] = "text";
    tagNames[MetaDialogConstants.TAG_OUTPUT] = "output";
    tagNames[MetaDialogConstants.TAG_PWD] = "password";
    tagNames[MetaDialogConstants.TAG_NUMERIC] = "numeric";
    tagNames[MetaDialogConstants.TAG_NUMERICVALUE] = "numericvalue";
    tagNames[MetaDialogConstants.TAG_MULTINUMERIC] = "multinumeric";
    tagNames[MetaDialogConstants.TAG_STRING] = "string";
    tagNames[MetaDialogConstants.TAG_STRINGVALUE] = "stringvalue";

    tagNames[MetaDialogConstants.TAG_MULTISTRING] = "multistring";

    tagNames[MetaDialogConstants.TAG_PATH] = "path";
    tagNames[MetaDialogConstants.TAG_PATHVALUE] = "pathvalue";
    tagNames[MetaDialogConstants.TAG_MULTIPATH] = "multipath";

    tagNames[MetaDialogConstants.TAG_ITEM] = "item";

    tagNames[MetaDialogConstants.TAG_MAPPEDITEM] = "mappeditem";
    
    tagNames[MetaDialogConstants.TAG_ENABLES] = "enables";
    tagNames[MetaDialogConstants.TAG_DISABLES] = "disables";

    tagNames[MetaDialogConstants.TAG_HTML] = "html";
    tagNames[MetaDialogConstants.TAG_BODY] = "body";
    // The data tag is written as datafield; MetaDialogResponse uses it as the element name of
    // simple replies.
    tagNames[MetaDialogConstants.TAG_DATA] = "datafield";

    tagNames[MetaDialogConstants.TAG_COLUMN] = "column";
    tagNames[MetaDialogConstants.TAG_CELL] = "cell";

    tagNames[MetaDialogConstants.TAG_PROTOTYPECELL] = "prototypecell";    
    tagNames[MetaDialogConstants.TAG_INPUTCELL] = "inputcell";
    tagNames[MetaDialogConstants.TAG_OUTPUTCELL] = "outputcell";
    tagNames[MetaDialogConstants.TAG_CHOICECELL] = "choicecell";
    tagNames[MetaDialogConstants.TAG_ITEMCELL] = "itemcell";
    tagNames[MetaDialogConstants.TAG_MAPPEDITEMCELL] = "mappeditemcell";
    tagNames[MetaDialogConstants.TAG_ROW] = "row";

    tagNames[MetaDialogConstants.TAG_SELECTED] = "selected";
    tagNames[MetaDialogConstants.TAG_PASSVALUE] = "passvalue";
    tagNames[MetaDialogConstants.TAG_RESOURCEPOOL] = "resourcepool";

    msgNames[MetaDialogConstants.MSG_METADIALOG] = "metadialog";
    msgNames[MetaDialogConstants.MSG_DIALOG] = "dialogue";
    msgNames[MetaDialogConstants.MSG_METADIALOGREPLY] = "metadialogreply";

    msgNames[MetaDialogConstants.MSG_CANCEL] = "cancel";
    msgNames[MetaDialogConstants.MSG_OK] = "ok";
    msgNames[MetaDialogConstants.MSG_RESOURCEPOOL] = "resourcepool";

    msgNames[MetaDialogConstants.MSG_DIALOGUE_HELP] = "help";
    msgNames[MetaDialogConstants.MSG_DIALOGUE_ERROR] = "dialogerror";

  }
  
  /**
   * Get the type of an attribute from the XML messages.
   * @param attribute The string representation from the input message.
   * @return The internal representation. (@see <code>MetaDialogConstants</code>)
   */
  public static int getAttrType(String attribute) {
    // Linear search over the table. A null attribute throws NullPointerException, and no match
    // returns TAG_UNKNOWN (-1) even though this is an attribute lookup.
    for (int type = 0; type < attrNames.length; ++type) {
      if (attribute.equals(attrNames[type])) {
        return type;
      }
    }
    return MetaDialogConstants.TAG_UNKNOWN;
  }

  /**
   * Get the string representation for an attribute which is used in the
   * XML message. 
   * @param attrType The type of the attribute.
   * @return The string representation (see metadialog.dtd).
   */
  public static String getAttrName(int attrType) {
    // An out-of-range type gives null instead of throwing. An unassigned slot such as 15 also
    // gives null.
    if (0 <= attrType && attrType < attrNames.length) {
      return attrNames[attrType];
    }
    return null;
  }

  /**
   * Get the type of a tag from the XML messages.
   * @param tag The string representation from the input message.
   * @return The internal representation. (@see <code>MetaDialogConstants</code>)
   */
  public static int getTagType(String tag) {
    // Null slots never match, since equals with a null argument is false. A null tag throws
    // NullPointerException.
    for (int type = 0; type < tagNames.length; ++type) {
      if (tag.equals(tagNames[type])) {
        return type;
      }
    }
    return MetaDialogConstants.TAG_UNKNOWN;
  }
  
  /**
   * Get the string representation for an tag which is used in the
   * XML message. 
   * @param tagType The type of the tag.
   * @return The string representation (see metadialog.dtd).
   */
  public static String getTagName(int tagType) {
    if (0 <= tagType && tagType < tagNames.length) {
      return tagNames[tagType];
    }
    return null;
  }

  
  /**
   * Get string representation of a xml element.
   * @param msgName An internal representation of an element 
   *                (dialog, metadialog, ...)
   * @return The string representation (as defined in metadialog.dtd)
   */
  public static String getMsgName(int msgName) {
    if (0 <= msgName && msgName < msgNames.length) {
      return msgNames[msgName];
    }
    return null;
  }
  
  /**
   * Get int representation for the String of a dialog message.
   * @param msg The string representation of the element from metadialog.dtd
   * @return A corresponding internal name for the message type.
   */
  public static int getMsgType(String msg) {
    // Returns -1 through TAG_UNKNOWN when no message name matches.
    for (int type = 0; type < msgNames.length; ++type) {
      if (msg.equals(msgNames[type])) {
        return type;
      }
    }
    return MetaDialogConstants.TAG_UNKNOWN;
  }
}
