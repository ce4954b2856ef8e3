/*
 * Parses one element of the installer protocol into controls: process handles the element's
 * attributes first, then walks its subelements, and every attribute or child is dispatched by a
 * numeric type code from SAPinstToolkit to an abstract handler that a subclass implements. Entry
 * pairs the target object (a control, table column or row, or SAPinstValue) with the XML element
 * being read, and one Entry is shared by the whole walk. The order matters: handleSubElems
 * overwrites the entry's element with each child, so attributes must be read before it runs.
 * Unknown codes and handler failures become SAPinstAttrException or SAPinstElemException naming
 * the element, with any cause attached as a child.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * Base class for the SAPinst protocol version 3.
 */
abstract class SAPinstProtocolV3_0 implements SAPinstConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstProtocolV3_0.java#2 $";

  /**
   * Type code that Entry.getObjType reports for a SAPinstValue target, next to the getType codes
   * of controls, columns and rows.
   */
  public static final int SAPINST_VALUE = 36;

  // -----------------------------------------
  // protected nested class
  // -----------------------------------------

  protected static class Entry implements SDTConstants {

    /**
     * Object and element are set independently; a handler may change either, and the change is
     * seen by every later handler using the same Entry.
     */
    final void setObject(Object obj) {
      this.obj = obj;
    }

    final void setElement(XMLElementIF elem) {
      this.elem = elem;
    }

    /**
     * Controls, table columns and rows report their own getType; a SAPinstValue reports
     * SAPINST_VALUE; a null object or any other class falls through to -1, since instanceof is
     * false for null.
     */
    final int getObjType() {
      int type = -1;
      if (obj instanceof SDTControl) {
        type = getControl().getType();
      } else if (obj instanceof SDTTableColumn) {
        type = ((SDTTableColumn)obj).getType();
      } else if (obj instanceof SDTTableRow) {
        type = ((SDTTableRow)obj).getType();
      } else if (obj instanceof SAPinstValue) {
        type = SAPINST_VALUE;
      }

      return type;
    }

    /**
     * Maps the current element's name to the numeric code switched on in handleSubElems; an Entry
     * with no element set fails here with a NullPointerException.
     */
    final int getElemType() {
      return SAPinstToolkit.getElemType(elem.getName());
    }

    final Iterator getSubElems() {
      return elem.getSubElements();
    }

    final Iterator getAttrNames() {
      return elem.getAttrNames();
    }

    final Object getObject() {
      return obj;
    }

    /**
     * Unchecked cast: a target that is not an SDTControl throws ClassCastException, which the
     * dispatch loops turn into a protocol exception; getObjType calls it only after its instanceof
     * test.
     */
    final SDTControl getControl() {
      return (SDTControl)obj;
    }

    final XMLElementIF getElement() {
      return elem;
    }

    private Object obj = null;
    private XMLElementIF elem = null;
  }

  // ---------------------------
  // protected entry point
  // ---------------------------

  protected void process(Entry entry) throws SAPinstException {

    // Attributes first, because handleSubElems replaces the entry's element and afterwards the
    // entry holds the last child rather than this element.
    handleAttrs(entry);
    handleSubElems(entry);
  }

  // ---------------------------
  // protected attr-methods
  // ---------------------------

  protected void handleAttrs(Entry entry) throws SAPinstException {

    // Declared outside the loop so the catch blocks can name the attribute being handled when a
    // handler fails; it is still null if the attribute iterator itself fails before the first name
    // is read.
    String attrName = null;
    try {

      for(Iterator iter = entry.getAttrNames(); iter.hasNext(); ) {

        attrName = (String)iter.next();
        int attrType = SAPinstToolkit.getAttrType(attrName);

        switch(attrType) {
          case 0: { handleVersion(entry); break; }
          case 1: { handleSID(entry); break; }
          // The attribute codes are not contiguous: 2 to 5, 8, 14, 24 and 45 to 48 have no case
          // and, like any code above 49, fall through to default.
          case 6: { handleAllDone(entry); break; }
          case 7: { handleID(entry); break; }
          case 9: { handleVisible(entry); break; }
          case 10: { handleEnabled(entry); break; }
          case 11: { handleDepends(entry); break; }
          case 12: { handleDependsNot(entry); break; }
          case 13: { handleLayout(entry); break; }
          case 15: { handleHighlight(entry); break; }
          case 16: { handleConfirm(entry); break; }
          case 17: { handleType(entry); break; }
          case 18: { handleRegexp(entry); break; }
          case 19: { handleMinLen(entry); break; }
          case 20: { handleMaxLen(entry); break; }
          case 21: { handleMinVal(entry); break; }
          case 22: { handleMaxVal(entry); break; }
          case 23: { handleEditable(entry); break; }
          case 25: { handleWindowTitle(entry); break; }
          case 26: { handleFixedRows(entry); break; }
          case 27: { handleName(entry); break; }
          case 28: { handleRowID(entry); break; }
          // known attributes that are ignored here
          case 29:
          case 30:
          case 31:
          case 32:
          case 33:
          case 34:
          case 35:
          case 36:
          case 37:
          case 38:
          case 39:
          case 41: { break; }
          case 40: { handleDefault(entry); break; }
          case 42: { handleDirectory(entry); break; }
          case 43: { handleUpper(entry); break; }
          case 44: { handleNumeric(entry); break; }
          case 49: { handleWidth(entry); break; }
          // An attribute whose code has no case stops the whole element with an exception instead
          // of being skipped, unlike the codes ignored just above.
          default: { throw newAttrExc(attrName, entry.getElement()); }
        }
      }
    } catch(ClassCastException ccE) {
      // Raised when a handler treats the target as the wrong class, for example getControl on a
      // row or value; wrapped in JavaException so it fits the DiagException child.
      throw newAttrExc(attrName, entry.getElement(), new JavaException(ccE));
    } catch(XMLException xmlE) {
      // XMLException from a handler reading an attribute value is reported against the attribute
      // name; SAPinstException thrown by handlers such as handleLayout or handleMinLen is not
      // caught and passes through unchanged.
      throw newAttrExc(attrName, entry.getElement(), xmlE);
    }
  }

  // ---------------------------
  // protected subelement-methods
  // ---------------------------

  protected void handleSubElems(Entry entry) throws SAPinstException {

    // Only ClassCastException is caught here, since none of the subelement handlers declares
    // XMLException; their SAPinstException passes through.
    try {
      for (Iterator iter = entry.getSubElems(); iter.hasNext(); ) {

      // The iterator was taken from the parent before this assignment, so iteration still covers
      // the parent's children even though the entry now points at each child in turn; the target
      // object is not reset between siblings.
      entry.setElement((XMLElementIF)iter.next());
      int elemType = entry.getElemType();

        switch (elemType) {
          case 3: { handleTitle(entry); break; }
          case 4: { handleDescription(entry); break; }
          case 5: { handleIcon(entry); break; }
          // Elements with code 6 are accepted and ignored.
          case 6: { break; }
          case 8: { handleFrame(entry); break; }
          case 9: { handleHtmlText(entry); break; }
          case 10: { handleButton(entry); break; }
          case 11: { handleCatalog(entry); break; }
          case 12: { handleDisplayName(entry); break; }
          case 13: { handleUserInfo(entry); break; }
          case 15: { handleComponentSet(entry); break; }
          case 16: { handleComponent(entry); break; }
          case 17: { handleStatus(entry); break; }
          case 18: { handleCaption(entry); break; }
          case 19: { handleLabel(entry); break; }
          case 20: { handleField(entry); break; }
          case 21: { handlePasswordField(entry); break; }
          case 22: { handleCheckBox(entry); break; }
          case 23: { handleRadioBox(entry); break; }
          case 24: { handleRadioButton(entry); break; }
          case 25: { handleComboBox(entry); break; }
          case 26: { handleFileBrowser(entry); break; }
          case 27: { handleProgressBar(entry); break; }
          case 28: { handleTable(entry); break; }
          case 29: { handleGrid(entry); break; }
          case 30: { handleGridColumn(entry); break; }
          case 31: { handleHelpText(entry); break; }
          case 32:
          case 33: { handleStringValue(entry); break; }
          // Code 34 has two forms: with no children it is a plain false value, while with children
          // the same entry is processed recursively, so that element's attributes and children are
          // dispatched exactly like the top level.
          case 34: {
            if ((!entry.getElement().hasSubElements())) {
              // an element without subelements is a plain "off" value
              handleBoolValue(entry, false);
            } else {
              // After the recursion the entry points at a descendant, which does no harm because
              // the next loop step assigns the next sibling.
              process(entry);
            }
            break;
          }
          case 35: { handleBoolValue(entry, true); break; }
          case 36: { handleBoolValue(entry, false); break; }
          case 37: { handleSelectValue(entry); break; }
          case 42: { handleColumn(entry); break; }
          case 43: { handleRow(entry); break; }
          case 44: { handleCDName(entry); break; }
          case 45: { handleAction(entry); break; }
          case 46: { handleToolTip(entry); break; }
          case 47: { handleDialogStatus(entry); break; }
          case 48: { handleProgressPanel(entry); break; }
          case 52: { handleHelpItem(entry); break; }
          case 54: { handleCurrentProgress(entry); break; }
          // An unrecognised element code aborts processing of the remaining siblings.
          default: { throw newElemExc(entry.getElement()); }
        }
      }
    } catch(ClassCastException ccE) {
      // Reports whatever element the entry holds at the time; if the cast of the next child
      // failed, that is still the previous sibling, and after a failing recursion it may be a
      // nested element.
      throw newElemExc(entry.getElement(), new JavaException(ccE));
    }
  }

  // ---------------------------
  // protected abstract attr-methods
  // ---------------------------

  protected abstract void handleVersion(Entry entry) throws XMLException;
  /**
   * Attribute handlers read values from the entry's current element; their XMLException is
   * converted in handleAttrs, while handleHighlight declares no exception at all.
   */
  protected abstract void handleSID(Entry entry) throws XMLException;
  protected abstract void handleDirectory(Entry entry) throws XMLException;
  protected abstract void handleUpper(Entry entry) throws XMLException;
  protected abstract void handleNumeric(Entry entry) throws XMLException;
  protected abstract void handleAllDone(Entry entry) throws XMLException;
  protected abstract void handleWidth(Entry entry) throws XMLException;
  protected abstract void handleVisible(Entry entry) throws XMLException;
  protected abstract void handleLayout(Entry entry) throws SAPinstException;
  protected abstract void handleConfirm(Entry entry) throws XMLException;
  protected abstract void handleEditable(Entry entry) throws XMLException;
  protected abstract void handleType(Entry entry) throws SAPinstException;
  protected abstract void handleRegexp(Entry entry) throws XMLException;
  protected abstract void handleMinLen(Entry entry) throws SAPinstException;
  protected abstract void handleMaxLen(Entry entry) throws SAPinstException;
  protected abstract void handleMinVal(Entry entry) throws SAPinstException;
  protected abstract void handleMaxVal(Entry entry) throws SAPinstException;
  protected abstract void handleHighlight(Entry entry);
  protected abstract void handleEnabled(Entry entry) throws XMLException;
  protected abstract void handleDepends(Entry entry) throws XMLException;
  protected abstract void handleDependsNot(Entry entry) throws XMLException;
  protected abstract void handleFixedRows(Entry entry) throws XMLException;
  protected abstract void handleDefault(Entry entry) throws XMLException;
  protected abstract void handleName(Entry entry) throws XMLException;
  protected abstract void handleRowID(Entry entry) throws XMLException;
  protected abstract void handleID(Entry entry) throws XMLException;
  protected abstract void handleWindowTitle(Entry entry) throws XMLException;

  // ---------------------------
  // protected abstract subelement-methods
  // ---------------------------

  protected abstract void handleTitle(Entry entry);
  /**
   * Subelement handlers receive the entry with its element already set to the child; the object is
   * whatever the parent walk or an earlier sibling's handler left in it.
   */
  protected abstract void handleDescription(Entry entry);
  protected abstract void handleCatalog(Entry entry) throws SAPinstException;
  protected abstract void handleCDName(Entry entry);
  protected abstract void handleIcon(Entry entry);
  protected abstract void handleProgressPanel(Entry entry) throws SAPinstException;
  protected abstract void handleCurrentProgress(Entry entry);
  protected abstract void handleStatus(Entry entry);
  protected abstract void handleDisplayName(Entry entry);
  protected abstract void handleUserInfo(Entry entry);
  protected abstract void handleComponentSet(Entry entry) throws SAPinstException;
  protected abstract void handleComponent(Entry entry) throws SAPinstException;
  protected abstract void handleHtmlText(Entry entry);
  protected abstract void handleFrame(Entry entry) throws SAPinstException;
  protected abstract void handleButton(Entry entry) throws SAPinstException;
  protected abstract void handleAction(Entry entry);
  protected abstract void handleToolTip(Entry entry);
  protected abstract void handleHelpText(Entry entry);
  protected abstract void handleHelpItem(Entry entry) throws SAPinstException;
  protected abstract void handleCaption(Entry entry);
  protected abstract void handleStringValue(Entry entry) throws SAPinstException;
  /**
   * The flag is true for code 35 and false for code 36 and for a childless code 34.
   */
  protected abstract void handleBoolValue(Entry entry, boolean value);
  protected abstract void handleSelectValue(Entry entry);
  protected abstract void handleTable(Entry entry) throws SAPinstException;
  protected abstract void handleColumn(Entry entry) throws SAPinstException;
  protected abstract void handleRow(Entry entry) throws SAPinstException;
  protected abstract void handleGrid(Entry entry) throws SAPinstException;
  protected abstract void handleGridColumn(Entry entry) throws SAPinstException;
  protected abstract void handleLabel(Entry entry);
  protected abstract void handleField(Entry entry) throws SAPinstException;
  protected abstract void handleCheckBox(Entry entry) throws SAPinstException;
  protected abstract void handleComboBox(Entry entry) throws SAPinstException;
  protected abstract void handleRadioBox(Entry entry) throws SAPinstException;
  protected abstract void handleRadioButton(Entry entry) throws SAPinstException;
  protected abstract void handlePasswordField(Entry entry) throws SAPinstException;
  protected abstract void handleFileBrowser(Entry entry) throws SAPinstException;
  protected abstract void handleProgressBar(Entry entry) throws SAPinstException;
  protected abstract void handleDialogStatus(Entry entry);

  // ---------------------------
  // protected other methods
  // ---------------------------

  protected SAPinstAttrException newAttrExc(String name, XMLElementIF elem) {
    // Same exception with no cause attached.
    return newAttrExc(name, elem, null);
  }

  /**
   * The cause is added as a child only when given, so callers may pass null freely.
   */
  protected SAPinstAttrException newAttrExc(String name, XMLElementIF elem, DiagException dE) {
    SAPinstAttrException aE = new SAPinstAttrException(name, elem);
    if (dE != null) {
      aE.addChild(dE);
    }
    return aE;
  }

  protected SAPinstElemException newElemExc(XMLElementIF elem) {
    return newElemExc(elem, null);
  }

  /**
   * Mirrors newAttrExc for elements; only a non-null cause is added as a child.
   */
  protected SAPinstElemException newElemExc(XMLElementIF elem, DiagException dE) {
    SAPinstElemException eE = new SAPinstElemException(elem);
    if (dE != null) {
      eE.addChild(dE);
    }
    return eE;
  }
}
