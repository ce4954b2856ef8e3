/*
 * Defines integer codes for the meta dialog XML tags, attributes and message names. Each group
 * counts up from 0 and ends in a *_LAST entry. MetaDialogMapper sizes its name arrays by TAG_LAST,
 * ATTR_LAST and MSG_LAST and uses every other code as an index, and InputParser switches on the
 * tag codes.
 */
package com.sap.sdt.server.ext.metadialog;

/**
 *<code>MetaDialogConstants</code> holds all definitions needed to parse and
 *send meta dialog messages.
 */
public interface MetaDialogConstants {
  //Type Names
  static final int TAG_UNKNOWN = -1;
  
  /**
   * Tag codes must stay distinct and below TAG_LAST, because MetaDialogMapper stores each name at
   * its code and getTagType returns the index where it finds a name; two tags sharing one code
   * would overwrite a name.
   */
  static final int TAG_METADIALOG = 0;
  static final int TAG_ERROR = 1;

  static final int TAG_DOC = 2;
  static final int TAG_CONTENT = 3;
  static final int TAG_TITLE = 4;
  static final int TAG_SHORTDESCR = 5;
  static final int TAG_LONGDESCR = 6;

  static final int TAG_GROUP = 7;
  static final int TAG_HEADER = 8;
  static final int TAG_CAPTION = 9;
  
  static final int TAG_INPUT = 10;
  static final int TAG_CHOICE = 11;
  static final int TAG_SINGLECHOICE = 12;
  static final int TAG_MULTICHOICE = 13;
  static final int TAG_TABLE = 14;
  static final int TAG_TEXT = 15;
  static final int TAG_OUTPUT = 16;
  static final int TAG_PWD = 17;
  static final int TAG_NUMERIC = 18;
  static final int TAG_MULTINUMERIC = 19;
  static final int TAG_STRING = 20;
  static final int TAG_STRINGVALUE = 21;
  static final int TAG_MULTISTRING = 22;
  static final int TAG_PATH = 23;
  static final int TAG_MULTIPATH = 24;

  static final int TAG_ITEM = 25;

  static final int TAG_MAPPEDITEM = 26;
  static final int TAG_ENABLES = 27;
  static final int TAG_DISABLES = 28;
  static final int TAG_NUMERICVALUE = 29;
  static final int TAG_PATHVALUE = 30;

  static final int TAG_HTML = 31;
  static final int TAG_BODY = 32;
  static final int TAG_DATA = 33;

  static final int TAG_COLUMN = 34;
  static final int TAG_CELL = 35;
  static final int TAG_PROTOTYPECELL = 36;
  static final int TAG_INPUTCELL = 37;
  static final int TAG_OUTPUTCELL = 38;
  static final int TAG_CHOICECELL = 39;
  static final int TAG_ITEMCELL = 40;
  static final int TAG_MAPPEDITEMCELL = 41;
  static final int TAG_ROW = 42;
  static final int TAG_SELECTED = 43;
  static final int TAG_PASSVALUE = 44;
  static final int TAG_RESOURCEPOOL = 45;
  /**
   * TAG_LAST is an array size, not a tag: a new tag needs a code below it, raising TAG_LAST if
   * necessary, and a name entry in MetaDialogMapper.
   */
  static final int TAG_LAST = 46;

  // attributes
  static final int ATTR_ID = 0;
  static final int ATTR_ALIGNMENT = 1;
  static final int ATTR_LENGTH = 2;

  static final int ATTR_HINT = 3;
  static final int ATTR_HELPID = 4;
  static final int ATTR_REQUIRED = 5;
  static final int ATTR_TYPE = 6;
  static final int ATTR_MINLENGTH = 7;

  static final int ATTR_MAXLENGTH = 8;
  static final int ATTR_REGEXP = 9;
  static final int ATTR_UPPERCASE = 10;
  static final int ATTR_SELECTED = 11;
  static final int ATTR_MIN = 12;

  static final int ATTR_MAX = 13;
  static final int ATTR_FILE = 14;
  /**
   * Code 15 has no attribute, so its mapper slot stays null and getAttrName(15) returns null.
   */
  static final int ATTR_DIR = 16;
  static final int ATTR_DYNAMIC = 17;
  static final int ATTR_CANCEL = 18;
  
  static final int ATTR_CREATE = 19;
  static final int ATTR_LEADINGZEROS = 20;
  static final int ATTR_LOCAL = 21;
  static final int ATTR_PARENT = 22;
  static final int ATTR_REPLY = 23;
  
  /**
   * ATTR_LAST sizes the attribute name array, just as TAG_LAST does for tags.
   */
  static final int ATTR_LAST = 24;
  /**
   * Message codes form a third numbering that starts again at 0 and is kept in its own array, so
   * reusing 0 to 7 here does not clash with tag or attribute codes. Unknown message names still
   * yield TAG_UNKNOWN.
   */
  static final int MSG_METADIALOG = 0;
  static final int MSG_DIALOG = 1;
  static final int MSG_METADIALOGREPLY = 2;
  static final int MSG_CANCEL = 3;
  static final int MSG_OK = 4;

  static final int MSG_RESOURCEPOOL = 5;
  static final int MSG_DIALOGUE_HELP = 6;
  static final int MSG_DIALOGUE_ERROR = 7;
  static final int MSG_LAST = 8;

}
