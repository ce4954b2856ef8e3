/*
 * Walks one SAPinst protocol XML element and routes its parts to handlers that subclasses
 * implement. process first handles the element's attributes, then its sub-elements. SAPinstToolkit
 * turns each attribute name and element name into an integer code, and a switch picks the abstract
 * handler for that code. An Entry carries the shared state through every call: the object being
 * filled and the XML element being read. handleSubElems replaces that element as it goes. A code
 * that no switch lists raises SAPinstAttrException or SAPinstElemException, with any underlying
 * cause attached as a child.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.engine.core.controls.catalog.CatalogNode;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * Abstract class defining the content element types and their attributes defintion
 * as provided by the SAPinst protocol version 3.0.
 */
abstract class SAPinstProtocolV3_0 implements SAPinstConstants {

	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstProtocolV3_0.java#1 $";


	/* Object type reported for SAPinstValue objects. */
	public static final int SAPINST_VALUE = 41;


	/**
	 * The order matters: attribute handlers read entry's current element, and handleSubElems
	 * overwrites it with each child. Reversing the two calls would make handleAttrs read the last
	 * child instead of this element.
	 */
	protected void process(Entry entry) throws SAPinstAdapterException {
		handleAttrs(entry);
		handleSubElems(entry);
	}

	protected void handleAttrs(Entry entry) throws SAPinstAdapterException {

		// Declared outside the try so the catch blocks can name the failing attribute; if the
		// failure comes before the first name is read, null is reported.
		String attrName = null;
		int attrType;
		try {
			// Only the name is used for dispatch; each handler gets the whole entry and must read
			// the attribute value from entry's element itself.
			Iterator iter = entry.getAttrNames();
			while (iter.hasNext()) {
				attrName = (String)iter.next();
				// The code, not the name, selects the branch; for example, a name that maps to 7
				// goes to handleID and one that maps to 40 goes to handleDefault.
				attrType = SAPinstToolkit.getAttrType(attrName);
				switch (attrType) {

					case 6		: handleAllDone(entry); break;
					case 16		: handleConfirm(entry); break;
					case 40		: handleDefault(entry); break;
					case 11		: handleDepends(entry); break;
					case 12		: handleDependsNot(entry); break;
					case 42		: handleDirectory(entry); break;
					case 10		: handleEnabled(entry); break;
					case 23		: handleEditable(entry); break;
					case 26		: handleFixedRows(entry); break;
					case 15		: handleHighlight(entry); break;
					case 7		: handleID(entry); break;
					case 13		: handleLayout(entry); break;
					case 22		: handleMax(entry); break;
					case 20		: handleMaxLen(entry); break;
					case 63		: handleMaxValue(entry); break;
					case 21		: handleMin(entry); break;
					case 19		: handleMinLen(entry); break;
					case 62		: handleMinValue(entry); break;
					case 27		: handleName(entry); break;
					case 44		: handleNumeric(entry); break;
					case 18		: handleRegexp(entry); break;
					case 28		: handleRowID(entry); break;
					case 1		: handleSID(entry); break;
					case 17		: handleType(entry); break;
					case 43		: handleUpper(entry); break;
					case 0		: handleVersion(entry); break;
					case 9		: handleVisible(entry); break;
					case 49		: handleWidth(entry); break;
					case 25		: handleWindowTitle(entry); break;

					// ignored attributes
					case 29		: 
					case 30		: 
					case 31		: 
					case 32		: 
					case 33		: 
					case 34		: 
					case 35		: 
					case 36		: 
					case 37		: 
					case 38		: 
					case 39		: 
					// Codes 29 to 39 and 41 are accepted without any action, so they do not reach
					// the default branch, while the neighbouring codes 40 and 42 are handled.
					case 41		: break; 

					// Any code not listed above, including one for an unknown name, stops
					// processing of the remaining attributes.
					default: throw newAttrExc(attrName, entry.elem);
				} // switch
			} // while
		}
		catch (ClassCastException ccE) {
			// A ClassCastException can come from the cast of the attribute name or from inside a
			// handler, for example Entry.getControl on an object that is not an SDTControl. It is
			// wrapped so that it can be chained as a DiagException.
			throw newAttrExc(attrName, entry.elem, new JavaException(ccE));
		}
		catch (XMLException xmlE) {
			// XMLException from the handlers that declare it is attached to the attribute
			// exception; SAPinstAdapterException from the other handlers passes through unchanged.
			throw newAttrExc(attrName, entry.elem, xmlE);
		}
	}

	protected void handleSubElems(Entry entry) throws SAPinstAdapterException {

		try {
			Iterator iter = entry.getSubElems();
			while (iter.hasNext()) {
				// Only the element is replaced; the entry's object stays as it was, so each child
				// handler works against the same object.
				entry.setElement((XMLElementIF)iter.next());
				switch (entry.getElemType()) {

					case 43		: handleAction(entry); break;
					case 34		:
						// an element with children is processed recursively instead of as a plain value
						if (!entry.getElement().hasSubElements()) {
							// A code-34 element with no children is treated like code 36, a false
							// boolean value.
							handleBoolValue(entry, false);
						}
						else {
							// Recursion reuses the same entry, so on return its element points at
							// a deeper node. The outer loop is not affected, because its iterator
							// is local and the next pass calls setElement again.
							process(entry);
						}
						break;
					case 10		: handleButton(entry); break;
					case 18		: handleCaption(entry); break;
					case 11		: handleCatalog(entry); break;
					// Code 35 passes true and code 36 passes false to the same handler.
					case 35		: handleBoolValue(entry, true); break;
					case 40		: handleColumn(entry); break;
					case 16		: handleComponent(entry); break;
					case 15		: handleComponentSet(entry); break;
					case 12		: handleDisplayName(entry); break;
					case 36		: handleBoolValue(entry, false); break;
					case 4		: handleDescription(entry); break;
					case 45		: handleDialogStatus(entry); break;
					case 52 :
						handleCurrentProgress(entry);
						break;
					case 53 :
						handleStepProgress(entry);
						break;

					case 8		: handleFrame(entry); break;
					case 29		: handleGrid(entry); break;
					case 30		: handleGridColumn(entry); break;
					case 31		: handleHelpText(entry); break;
					case 9		: handleHtmlText(entry); break;
					case 50		: handleHelpItem(entry); break;
					case 5		: handleIcon(entry); break;

					case 46		: handleProgressPanel(entry); break;
					case 54		: handleReview(entry); break;
					case 59		: handleRoadMap(entry); break;
					case 41		: handleRow(entry); break;
					case 37		: handleSelectValue(entry); break;
					case 17		: handleStatus(entry); break;
					case 32		: handleStringValue(entry); break;
					// Codes 32 and 33 are both treated as string values.
					case 33		: handleStringValue(entry); break;
					// Code 6 is consumed without error and without any action.
					case 6		: break;   //  skip
					case 28		: handleTable(entry); break;
					case 3		: handleTitle(entry); break;					
					case 44		: handleToolTip(entry); break;

					case 13		: handleUserInfo(entry); break;

					case 22		: handleCheckBox(entry); break;
					case 25		: handleComboBox(entry); break;
					case 20		: handleField(entry); break;
					case 26		: handleFileBrowser(entry); break;
					case 19		: handleLabel(entry); break;
					case 21		: handlePasswordField(entry); break;
					case 27		: handleProgressBar(entry); break;
					case 23		: handleRadioBox(entry); break;
					case 24		: handleRadioButton(entry); break;

					// Any element code not listed ends the loop with an exception naming this
					// element.
					default: throw newElemExc(entry.getElement());
				} // switch
			} // while
		}
		catch (ClassCastException ccE) {
			// If the cast of the iterator item fails, setElement has not run yet, so the element
			// reported is the previous one, or the parent element on the first pass.
			throw newElemExc(entry.getElement(), new JavaException(ccE));
		}
	}

	/**
	 * Attribute handlers that declare XMLException have it wrapped by handleAttrs; those that
	 * declare SAPinstAdapterException propagate directly; handleHighlight declares no checked
	 * exception.
	 */
	protected abstract void handleVersion(Entry entry) throws XMLException;
	protected abstract void handleSID(Entry entry) throws  XMLException;
	protected abstract void handleDirectory(Entry entry)	throws XMLException;
	protected abstract void handleUpper(Entry entry)	throws XMLException;
	protected abstract void handleNumeric(Entry entry)	throws XMLException;

	protected abstract void handleAllDone(Entry entry)	throws XMLException;
	protected abstract void handleWidth(Entry entry) throws XMLException;
	protected abstract void handleVisible(Entry entry)	throws XMLException;
	protected abstract void handleLayout(Entry entry) throws SAPinstAdapterException;
	protected abstract void handleConfirm(Entry entry)	throws XMLException;
	protected abstract void handleEditable(Entry entry)	throws XMLException;
	protected abstract void handleType(Entry entry) throws SAPinstAdapterException;
	protected abstract void handleRegexp(Entry entry) throws XMLException;
	protected abstract void handleMinLen(Entry entry) throws SAPinstAdapterException;
	protected abstract void handleMaxLen(Entry entry) throws SAPinstAdapterException;
	protected abstract void handleMin(Entry entry) throws SAPinstAdapterException;
	protected abstract void handleMax(Entry entry) throws SAPinstAdapterException;
	protected abstract void handleMinValue(Entry entry) throws SAPinstAdapterException;
	protected abstract void handleMaxValue(Entry entry) throws SAPinstAdapterException;
	protected abstract void handleHighlight(Entry entry);
	protected abstract void handleEnabled(Entry entry)	throws XMLException;
	protected abstract void handleDepends(Entry entry)	throws XMLException;
	protected abstract void handleDependsNot(Entry entry) throws XMLException;
	protected abstract void handleFixedRows(Entry entry) throws XMLException;
	protected abstract void handleDefault(Entry entry) throws XMLException;
	protected abstract void handleName(Entry entry) throws XMLException;

	protected abstract void handleRowID(Entry entry) throws XMLException;
	protected abstract void handleID(Entry entry) throws XMLException;

	protected abstract void handleWindowTitle(Entry entry)	throws XMLException;


	/**
	 * None of the element handlers declares XMLException, and handleSubElems catches only
	 * ClassCastException, so their SAPinstAdapterException reaches the caller of process
	 * unchanged.
	 */
	protected abstract void handleTitle(Entry entry);
	protected abstract void handleDescription(Entry entry);
	protected abstract void handleCatalog(Entry entry) throws SAPinstAdapterException;
	protected abstract void handleCDName(Entry entry);
	protected abstract void handleIcon(Entry entry);

	protected abstract void handleProgressPanel(Entry entry) throws SAPinstAdapterException;
	protected abstract void handleCurrentProgress(Entry entry);
	protected abstract void handleStepProgress(Entry entry);
	protected abstract void handleStatus(Entry entry);
	
	protected abstract void handleDisplayName(Entry entry);
	protected abstract void handleUserInfo(Entry entry);
	protected abstract void handleComponentSet(Entry entry)	throws SAPinstAdapterException;
	protected abstract void handleComponent(Entry entry) throws SAPinstAdapterException;
	protected abstract void handleHtmlText(Entry entry);

	protected abstract void handleFrame(Entry entry) throws SAPinstAdapterException;
	protected abstract void handleButton(Entry entry) throws SAPinstAdapterException;

	protected abstract void handleAction(Entry entry);
	protected abstract void handleToolTip(Entry entry);
	protected abstract void handleHelpText(Entry entry);
	protected abstract void handleHelpItem(Entry entry)	throws SAPinstAdapterException;
	protected abstract void handleCaption(Entry entry);

	protected abstract void handleStringValue(Entry entry) throws SAPinstAdapterException;

	/**
	 * The flag comes from the element code: 35 gives true, while 36 and a code-34 element without
	 * children give false.
	 */
	protected abstract void handleBoolValue(Entry entry, boolean value);
	protected abstract void handleSelectValue(Entry entry);

	protected abstract void handleTable(Entry entry)	throws SAPinstAdapterException;
	protected abstract void handleColumn(Entry entry) throws SAPinstAdapterException;
	protected abstract void handleRow(Entry entry)	throws SAPinstAdapterException;
	protected abstract void handleGrid(Entry entry)	throws SAPinstAdapterException;
	protected abstract void handleGridColumn(Entry entry)	throws SAPinstAdapterException;


	protected abstract void handleLabel(Entry entry);
	protected abstract void handleField(Entry entry) throws SAPinstAdapterException;
	protected abstract void handleCheckBox(Entry entry) throws SAPinstAdapterException;
	protected abstract void handleComboBox(Entry entry)	throws SAPinstAdapterException;
	protected abstract void handleRadioBox(Entry entry)	throws SAPinstAdapterException;
	protected abstract void handleRadioButton(Entry entry)	throws SAPinstAdapterException;
	protected abstract void handlePasswordField(Entry entry)	throws SAPinstAdapterException;
	protected abstract void handleFileBrowser(Entry entry) throws SAPinstAdapterException;
	protected abstract void handleProgressBar(Entry entry)	throws SAPinstAdapterException;

	protected abstract void handleDialogStatus(Entry entry);
	protected abstract void handleReview(Entry entry)	throws SAPinstAdapterException;
	protected abstract void handleRoadMap(Entry entry);

	/**
	 * Delegates with a null cause, so no child is attached.
	 */
	protected SAPinstAttrException newAttrExc(String name, XMLElementIF elem)
	{
		return newAttrExc(name, elem, null);
	}

 	/**
 	 * Returns the exception instead of throwing it, so callers write throw newAttrExc(...) and the
 	 * compiler sees that the branch ends. The cause is added as a child only when it is non-null.
 	 */
 	protected SAPinstAttrException newAttrExc(String name, XMLElementIF elem, DiagException dE)
	{
		SAPinstAttrException aE = new SAPinstAttrException(name, elem);
		if (dE != null) {
			aE.addChild(dE);
		}
		return aE;
	}

	protected SAPinstElemException newElemExc(XMLElementIF elem)
	{
		return newElemExc(elem, null);
	}

	/**
	 * Works the same way as newAttrExc: a non-null cause is chained as a child, and the exception
	 * is returned for the caller to throw.
	 */
	protected SAPinstElemException newElemExc(XMLElementIF elem, DiagException dE)
	{
		SAPinstElemException eE = new SAPinstElemException(elem);
		if (dE != null) {
			eE.addChild(dE);
		}
		return eE;
	}


	/**
	 * Mutable holder shared by every handler and by the recursion in handleSubElems. Handlers see
	 * whatever object and element were set last.
	 */
	protected static class Entry implements SDTConstants {

	  private Object obj = null;
		private XMLElementIF elem = null;

		final void setObject(Object obj) {
			this.obj = obj;
		}

		final void setElement(XMLElementIF elem) {
			this.elem = elem;
		}

		/**
		 * The first matching instanceof wins. A null object, or one of any type not listed, gives
		 * -1. A CatalogNode always gives 31, and a SAPinstValue gives SAPINST_VALUE, which is 41.
		 */
		final int getObjType() {
			int type = -1;

			if (obj instanceof SDTControl) {
				type = ((SDTControl)obj).getType();
			} 
			else if (obj instanceof  SDTTableColumn) {
				type = ((SDTTableColumn)obj).getType();
			}
			else if (obj instanceof SDTTableRow) {
				type = ((SDTTableRow)obj).getType();
			}
			else if (obj instanceof CatalogNode) {
				type = 31;
			}
			else if (obj instanceof SAPinstValue) {
				type = SAPINST_VALUE;
			}

			return type;
		}

		final int getElemType() {
			// Requires an element to have been set; with a null element the getName call throws
			// NullPointerException.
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

		final SDTControl getControl() {
			// Unchecked cast: an object that is not an SDTControl throws ClassCastException, which
			// handleAttrs and handleSubElems turn into attribute or element exceptions when it is
			// raised inside a handler.
			return (SDTControl)obj;
		}

		final XMLElementIF getElement() {
			return elem;
		}

	} // class Entry


    
} // class SAPinstProtocolV3_0
