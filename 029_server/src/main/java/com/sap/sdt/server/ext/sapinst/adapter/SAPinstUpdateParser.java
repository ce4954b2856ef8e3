package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTView;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * This class implements the work to be done when the GUI server informs
 * the client that an update has taken place. For each XML update element
 * it builds an entry for the affected dialog or control and passes it on
 * to process().
 */
class SAPinstUpdateParser
	extends SAPinstProtocolV3_0
	implements SAPinstParserIF, SAPinstConstants, SDTConstants
	{




	public static final String RCSINFO = 
		"$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstUpdateParser.java#1 $";




	////////////////////////////////////////////////////////////////////////
	//
	// Methods
	//
	////////////////////////////////////////////////////////////////////////




	/**
	 * Constructor.
     * @param adapter the adapter work is done for.
     */
    SAPinstUpdateParser(SAPinstAdapter adapter)
    	{
    	this.adapter = adapter;
    	}




    ////////////////////////////////////////////////////////////////////////
    //
    // Implemented Methods from SAPinstParserIF
    //
    ////////////////////////////////////////////////////////////////////////




	/**
	 * Parses an XML packet encapsulated by an <update> tag. It will propagate
	 * all modifications to processing methods.
	 * @param msg the XML message, the <update> tag.
	 * @exception SAPinstAdapterException if something fails.
	 */
	public void parse (XMLElementIF msg)
		throws SAPinstAdapterException
		{
		// One Entry is reused for every update element; its element and object are overwritten on
		// each pass before process() sees it.
		Entry entry = new SAPinstProtocolV3_0.Entry();
		Iterator it = msg.getSubElements();
		while (it.hasNext())
			{
			XMLElementIF update = (XMLElementIF)it.next();
			// A single element of another type rejects the whole message, but updates processed
			// earlier in the loop stay applied.
			int type = SAPinstToolkit.getElemType(update.getName());
			// only update elements are accepted here
			if (type != 38)
				throw new SAPinstElemException(msg);
			entry.setElement(update);

			// check whether we can shortcut
			try
				{
				XMLElementIF dialogStateElem = update.getElement("dialogstate");
				String locked = dialogStateElem.getAttrStringNull("locked");
				// A null value means the attribute is absent, so the update falls through to
				// normal handling.
				if (locked != null)
					{
					SDTView dialog = adapter.getDialogView();
					if (locked.equals("true"))
						dialog.setLocked(true);
					else if (locked.equals("false"))
						dialog.setLocked(false);
					// This moves on to the next update element, so this one never reaches
					// process(). A value other than "true" or "false" moves on without changing
					// the lock.
					continue;
					}
				}
			catch (XMLException e)
				{
				// this is not a dialog state packet
				}


			//
			// We first check the update element whether it actually acts
			// on the dialog or on a control. We need to special case 
			// dialog updates here, since they don't have an SID attribute.
			// All other cases are handled by the protocol parser we derive 
			// from, so all we do is build an entry for the control and pass
			// it on.
			//
			if (actsOnDialog(update))
				{
				entry.setObject(adapter.getDialogView());
				}
			else
				{
				try
					{
					// A control update without a sid attribute is reported against the whole
					// message, not just this element.
					String sid = update.getAttrString("sid");
					entry.setObject(adapter.getControl(sid));
					}
				catch (XMLException e)
					{
					throw new SAPinstElemException(msg);
					}
				}
			// The entry must have both its element and its target object set before this call.
			process(entry);
			}
		}




    ////////////////////////////////////////////////////////////////////////
    //
    // Methods to handle sapinst XML protocol specific XML entities.
    //
    ////////////////////////////////////////////////////////////////////////



    protected void handleVersion (Entry entry) throws XMLException { }
    /**
     * Handlers with empty bodies turn these kinds of update into no-ops here. Only step progress,
     * dialog status and road map updates change the view.
     */
    protected void handleSID (Entry entry) throws XMLException { }
    protected void handleDirectory (Entry entry) throws XMLException { }
    protected void handleUpper (Entry entry) throws XMLException { }
    protected void handleNumeric (Entry entry) throws XMLException { }
    protected void handleAllDone (Entry entry) throws XMLException { }
    protected void handleWidth (Entry entry) throws XMLException { }
    protected void handleVisible (Entry entry) throws XMLException { }
    protected void handleMinValue(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleLayout(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleConfirm (Entry entry) throws XMLException { }
    protected void handleEditable (Entry entry) throws XMLException { }
    protected void handleType(Entry entry) throws SAPinstAdapterException{ }
    protected void handleRegexp(Entry entry) throws XMLException { }
    protected void handleMinLen(Entry entry) throws SAPinstAdapterException { }
    protected void handleMaxLen(Entry entry) throws SAPinstAdapterException { }
    protected void handleMax(Entry entry) throws SAPinstAdapterException { }
    protected void handleMin(Entry entry) throws SAPinstAdapterException { }
    protected void handleMaxValue(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleHighlight(Entry entry) { }
    protected void handleEnabled(Entry entry) throws XMLException { }
    protected void handleDepends(Entry entry) throws XMLException { }
    protected void handleDependsNot(Entry entry) throws XMLException { }
    protected void handleFixedRows(Entry entry) throws XMLException { }
    protected void handleDefault(Entry entry) throws XMLException { }
    protected void handleName(Entry entry) throws XMLException { }
    protected void handleRowID(Entry entry) throws XMLException { }
    protected void handleID(Entry entry) throws XMLException { }
    protected void handleWindowTitle(Entry entry) throws XMLException { }
    protected void handleTitle (Entry entry) { }
    protected void handleDescription (Entry entry) { }
    protected void handleCatalog (Entry entry) throws SAPinstAdapterException 
        { }
    protected void handleCDName (Entry entry) {}
    protected void handleIcon (Entry entry) { } 
    protected void handleProgressPanel (Entry entry)
        throws SAPinstAdapterException { }
    protected void handleCurrentProgress (Entry entry) { }
    protected void handleStepProgress (Entry entry) 
    	{
    	// The cast requires the target to be an SDTNetWeaverView; any other view throws
    	// ClassCastException.
    	SDTNetWeaverView view = (SDTNetWeaverView)entry.getControl();
    	XMLElementIF stepProgressElem = entry.getElement();
    	try
    		{
    		int value = stepProgressElem.getAttrInteger("value");
    		// While the progress panel is hidden the value is dropped, not kept for later display.
    		if (view.isProgressPanelShowing())
    			view.getProgressPanel().setInferiorProgressValue(value);
    		}
    	catch (XMLException e)
    		{
    		// missing or invalid value, ignored
    		}
    	}
    protected void handleStatus(Entry entry) { }
    protected void handleDisplayName (Entry entry) { }
    protected void handleUserInfo(Entry entry) { }
    protected void handleComponentSet(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleComponent(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleFrame(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleHtmlText(Entry entry) { }
    protected void handleButton(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleAction(Entry entry){ }
    protected void handleToolTip(Entry entry){ }
    protected void handleHelpText(Entry entry) { }
    protected void handleHelpItem(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleCaption(Entry entry){ }
    protected void handleStringValue(Entry entry) 
        throws SAPinstAdapterException { }
    protected void handleBoolValue(Entry entry, boolean value) { }
    protected void handleSelectValue(Entry entry) { }
    protected void handleTable(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleColumn(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleRow(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleGrid(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleGridColumn(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleLabel(Entry entry) { }
    protected void handleField(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleCheckBox(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleComboBox(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleRadioBox(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleRadioButton(Entry entry)
        throws SAPinstAdapterException { }
    protected void handlePasswordField(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleFileBrowser(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleProgressBar(Entry entry)
        throws SAPinstAdapterException { }
    protected void handleDialogStatus(Entry entry) 
    	{ 
    	// The cast requires the dialog view to be an SDTNetWeaverView.
    	SDTNetWeaverView dialog = (SDTNetWeaverView)entry.getControl();
    	XMLElementIF statusElem = entry.getElement();
    	dialog.setStatus(statusElem.getContent());
    	}
    protected void handleReview (Entry entry) { }
    protected void handleRoadMap (Entry entry) 
    	{ 
    	SDTNetWeaverView dialog = (SDTNetWeaverView)entry.getControl();
    	XMLElementIF roadMapElem = entry.getElement();
    	// A missing selectedstep attribute yields null, and that null is passed on unchanged.
    	String selectedStep = roadMapElem.getAttrStringNull("selectedstep");
    	dialog.setSelectedRoadMapStep(selectedStep);
    	}




	////////////////////////////////////////////////////////////////////////
	//
	// Private Protocol Handling
	//
	////////////////////////////////////////////////////////////////////////




	/**
	 * Called to determine whether an update packet acts on the dialog.
	 * @param elem the XML encapsulation of the update packet.
	 * @return true or false.
	 */
	protected boolean actsOnDialog (XMLElementIF elem)
		{
		// Only the first sub-element decides the target. An update with no sub-elements makes
		// next() throw NoSuchElementException.
		XMLElementIF sE = (XMLElementIF)elem.getSubElements().next();
		int type = SAPinstToolkit.getElemType(sE.getName());
		// element types that belong to the dialog itself
		switch (type)
			{
			// Only these three element types are routed to the dialog view; every other type is
			// looked up as a control by sid.
			case 45:
			case 53:
			case 59:
				return true;

			default:
				return false;
			}
		}




	////////////////////////////////////////////////////////////////////////
	//
	// Instance Data
	//
	////////////////////////////////////////////////////////////////////////




	protected SAPinstAdapter adapter = null;
	}
