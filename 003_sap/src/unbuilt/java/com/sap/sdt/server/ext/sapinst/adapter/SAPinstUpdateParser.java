/*
 * Applies an incoming update message to the running dialog. parse walks the message's "updateitem"
 * children, picks a target for each (the adapter's dialog when the item's first child is
 * "dialogstatus", otherwise the control whose id is the item's "sid" attribute), stores item and
 * target in one shared Entry and hands it to the inherited process method. Every handler hook of
 * SAPinstProtocolV3_0 is overridden here with an empty body except handleDialogStatus. As a
 * result, any hook that process calls has no effect except the one that writes the item content
 * into the dialog's status.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.server.core.services.tool.views.SDTNetWeaverView;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

class SAPinstUpdateParser extends SAPinstProtocolV3_0
                          implements SAPinstParserIF, SAPinstConstants, SDTConstants
{
// CONSTANTS

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstUpdateParser.java#2 $";
  
    
/**************************************************************************************************
 * Constructors
 **************************************************************************************************/  
    
    SAPinstUpdateParser(SAPinstAdapter adapter)
    {
        // The adapter is the source of both the dialog and the sid-to-control lookup used in
        // parse.
        this.adapter = adapter;
    }
               

/**************************************************************************************************
 * Interface: SAPinstParserIF
 **************************************************************************************************/
    
    public void parse(XMLElementIF elem)
              throws SAPinstException
    {
        String sid = null;
        // One Entry is reused for all items; each pass overwrites its element and object before
        // process runs, so no state from an earlier item should be relied on.
        SAPinstProtocolV3_0.Entry entry = new SAPinstProtocolV3_0.Entry();
        XMLElementIF update = null;
        Iterator it = elem.getSubElements();
        int type = -1;
        
        
        while (it.hasNext())
        {
            update = (XMLElementIF)it.next();
            // An unknown name yields -1, which also fails the check below.
            type = SAPinstToolkit.getElemType(update.getName());
            
            // every child must be an "updateitem" element
            if (type != 40)
            {
                // The exception is built from the whole update message, not the offending child,
                // and it stops processing: items before it have already been processed, and items
                // after it are skipped.
                throw new SAPinstElemException(elem);
            }
            
            entry.setElement(update);
        
            // Chooses the target only from the item's first child; see actsOnDialog.
            if (actsOnDialog(entry.getElement()))
            {
                entry.setObject(adapter.getDialog());
            }
            else
            {
                try
                {
                    // An item without a usable "sid" raises XMLException here, which is rethrown
                    // as SAPinstElemException so callers of parse only see SAPinstException types.
                    sid = entry.getElement().getAttrString("sid");
                    
                    entry.setObject(adapter.getControl(sid));
                }
                catch (XMLException xmlE)
                {
                    throw new SAPinstElemException(elem);
                }
            }
            
            // Dispatch to the handlers is done by the inherited process method; the overrides
            // below decide what each handler does for updates.
            process(entry);
        }
    }
    
    
/**************************************************************************************************
 * Overwriting
 **************************************************************************************************/ 	
	
    protected void handleVersion(SAPinstProtocolV3_0.Entry entry)     
          throws XMLException
    {
    }
    
	
    /**
     * This and the following empty overrides make the matching parts of an update item do nothing
     * here, even when they declare exceptions they never throw.
     */
    protected void handleSID(SAPinstProtocolV3_0.Entry entry)     
          throws XMLException
    {
    }
     
     
    protected void handleDirectory(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    protected void handleUpper(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    protected void handleNumeric(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    protected void handleAllDone(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    protected void handleWidth(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    protected void handleVisible(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    /**
     * Declares SAPinstException like its parent but has no body, so layout data in an update is
     * ignored.
     */
    protected void handleLayout(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleConfirm(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    protected void handleEditable(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    protected void handleType(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleRegexp(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    protected void handleMinLen(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleMaxLen(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleMinVal(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleMaxVal(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    /**
     * Like most overrides in this class, this empty body discards whatever the entry carries.
     */
    protected void handleHighlight(SAPinstProtocolV3_0.Entry entry)
    {
    }
    
    
	protected void handleEnabled(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    protected void handleDepends(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    protected void handleDependsNot(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    protected void handleFixedRows(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    protected void handleDefault(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    protected void handleName(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    protected void handleRowID(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    protected void handleID(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    protected void handleWindowTitle(SAPinstProtocolV3_0.Entry entry)
          throws XMLException
    {
    }
    
    
    protected void handleTitle(SAPinstProtocolV3_0.Entry entry)
    {
    }
    
    
    protected void handleDescription(SAPinstProtocolV3_0.Entry entry)
    {
    }
    
    
    protected void handleCatalog(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleCDName(SAPinstProtocolV3_0.Entry entry)
    {
    }
    
    
    protected void handleIcon(SAPinstProtocolV3_0.Entry entry)
    {
    }
    
    
    protected void handleProgressPanel(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleCurrentProgress(SAPinstProtocolV3_0.Entry entry)
    {
    }
    
    
    protected void handleStatus(SAPinstProtocolV3_0.Entry entry)
    {
    }
    
    
    protected void handleDisplayName(SAPinstProtocolV3_0.Entry entry)
    {
    }
    
    
    protected void handleUserInfo(SAPinstProtocolV3_0.Entry entry)
    {
    }
     
     
    protected void handleComponentSet(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleComponent(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleFrame(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {	
    }
    
    
    protected void handleHtmlText(SAPinstProtocolV3_0.Entry entry)
    {
    }
    
    
    protected void handleButton(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleAction(SAPinstProtocolV3_0.Entry entry)
    {
    }
    
    
    protected void handleToolTip(SAPinstProtocolV3_0.Entry entry)
    {
    }     

    
    protected void handleHelpText(SAPinstProtocolV3_0.Entry entry)
    {
    }
    
    
    protected void handleHelpItem(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleCaption(SAPinstProtocolV3_0.Entry entry)
    {	
    }
    
    
    protected void handleStringValue(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    /**
     * The boolean argument is ignored, so true and false values in updates have the same (no)
     * effect.
     */
    protected void handleBoolValue(SAPinstProtocolV3_0.Entry entry, boolean value)
    {
    }
    
    
    protected void handleSelectValue(SAPinstProtocolV3_0.Entry entry)
    {
    }
    
    
    protected void handleTable(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleColumn(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleRow(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleGrid(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleGridColumn(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleLabel(SAPinstProtocolV3_0.Entry entry)
    {
    }
    
    
    protected void handleField(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleCheckBox(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleComboBox(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleRadioBox(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleRadioButton(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handlePasswordField(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleFileBrowser(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    protected void handleProgressBar(SAPinstProtocolV3_0.Entry entry)
          throws SAPinstException
    {
    }
    
    
    /**
     * The only handler that acts: it writes the item's text content as the dialog status.
     */
    protected void handleDialogStatus(SAPinstProtocolV3_0.Entry entry)
    {
        // The cast requires the entry's control to be an SDTNetWeaverView; any other object throws
        // ClassCastException.
        SDTNetWeaverView dialog = (SDTNetWeaverView)entry.getControl();
        
        
        dialog.setStatus(entry.getElement().getContent());
    }
     
    
/**************************************************************************************************
 * Implementation
 **************************************************************************************************/  
   
    // an update acts on the dialog itself when its first child is a "dialogstatus" element
    protected boolean actsOnDialog(XMLElementIF elem)
    {
        boolean actsOnDialog = false;
        // Reads only the first child and calls next() without checking hasNext, so the item is
        // expected to have at least one child element.
        XMLElementIF sE = (XMLElementIF)elem.getSubElements().next();
        int type = SAPinstToolkit.getElemType(sE.getName());


        // Only code 47 ("dialogstatus") selects the dialog; every other code, including -1 for
        // unknown names, leaves the result false.
        switch (type)
        {
            case 47:
                actsOnDialog = true;
                break;
        }

        return actsOnDialog;
    }
    
    
/**************************************************************************************************
 * Attributes
 **************************************************************************************************/  

    protected SAPinstAdapter adapter = null;
}
