package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.sapup.rapi.connector.MsgReply;
import com.sap.sdt.sapup.rapi.connector.R3upConnectorToolkit;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTComboBox;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTList;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTPasswordField;
import com.sap.sdt.server.core.controls.SDTPathField;
import com.sap.sdt.server.core.controls.SDTRadioButton;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.core.resources.PropertyAdminIF;
import com.sap.sdt.server.core.services.resources.ResourcePool;
import com.sap.sdt.server.core.services.resources.ResourcePoolParser;
import com.sap.sdt.server.corext.tool.adapter.AbstractToolAdapter;
import com.sap.sdt.server.ext.metadialog.MetaDialogException;
import com.sap.sdt.server.ext.metadialog.MetaDialogMapper;
import com.sap.sdt.server.ext.metadialog.MetaDialogResponseFactory;
import com.sap.sdt.server.ext.r3up.controls.R3upControl;
import com.sap.sdt.server.ext.r3up.progress.R3upStatusObserverIF;
import com.sap.sdt.sltool.rapi.connector.TraceFilterIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** 
 * The R3upAdapter handles the dialogue and dialogue help messages of R3/UPGRADE.
 */

public class R3upAdapter extends AbstractToolAdapter implements R3upFeatureConstants, WizardConstants, KeyConstants, SDTConstants {

	/**
	 * Identifier string only.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/adapter/R3upAdapter.java#1 $";
	
	// hold the current SL-Controller XML message
	private XMLElementIF currentMsg = null;
	
	// holds the name of the R3/UPGRADE message
	private String messageTool = null;
	
	// holds the type of the R3/UPGRADE message
	private String messageType = null;
	
	// holds the previous current message
	private XMLElementIF lastMsg = null;
	
	// maps input identifiers to their user interface controls
	private Map<Object, SDTControl> identMap = null;
	
	private ResourcePool resourcePool = null;
	private ResourcePoolParser resourcePoolParser;
	private R3upHelpResolver helpResolver;
	
	private R3upStatusObserverIF statusObserver;

	/**
	 * Constructs a new R3upAdapter.
	 * @param logger the LoggerIF
	 * @param tracer the TracerIF
	 * @param statusObserver notified about start and end of dialogs
	 * @param observer the view manager showing the dialogs
	 */
	public R3upAdapter(LoggerIF logger, TracerIF tracer, R3upStatusObserverIF statusObserver, R3upDialogObserverIF observer) {
		// The manager passed here must be an R3upDialogObserverIF, because getR3upViewManager
		// casts it back.
		super(logger, tracer, observer);
		this.statusObserver = statusObserver;
		identMap = new HashMap<Object, SDTControl>();
		resourcePool = new ResourcePool();
		resourcePoolParser = new ResourcePoolParser(resourcePool);
		helpResolver = new R3upHelpResolver(this);
	}
	
	/**
	 * Check if an XMLElementIF is from tool R3/UPGRADE.
	 * @param msg the XMLElementIF
	 * @return true if method accepts the message 
	 */
	public boolean accept(Object msg) {
		// Non-XMLElementIF input throws ClassCastException. A missing type attribute maps to
		// FEATURE_UNKNOWN, so the message is rejected.
		XMLElementIF elem = (XMLElementIF) msg;
		String type  = elem.getAttrStringNull("type");
		boolean rc = (R3upFeatureMapper.getFeatureType(type) == R3upFeatureConstants.FEATURE_DIALOGUE) || 
					 (R3upFeatureMapper.getFeatureType(type) == R3upFeatureConstants.FEATURE_DIALOG_HELP);
		return rc;
	}
    
	/**
	 * @see com.sap.sdt.server.corext.tool.adapter.AbstractToolAdapter#getTraceFilter()
	 */
	@Override
	public TraceFilterIF getTraceFilter() {
		return new R3upTraceFilter();
	}

	public PropertyAdminIF getTextAdmin() {
		return pA;
	}

	/*****************************************************************************************************************************************
	* The following methods define the interface to the connector business logic. In case that an exception occurs, the 
	* error handler is informed. 
	*****************************************************************************************************************************************/

    /**
     * This method is called when from the tools specific view all dialog fields have been processed properly.
     */
    public void reply() {
        // Both arrays come from the same unmodified keySet in the same iteration order, so data[i]
        // is the input for elem[i]. process and generateReply rely on that pairing.
        Object[] elem = new Object[identMap.size()];
        Object[] data = new Object[identMap.size()];
        elem = identMap.keySet().toArray(elem);
        int i = 0;
        for (Iterator it = identMap.keySet().iterator(); it.hasNext();) {
            SDTControl control;
            
            control = identMap.get(it.next());
            data[i] = getInputData(control);
			i++;
        }
        // Sends the reply, closes the input and clears the current message.
        process(elem, data);
    }
    
	/**
	 * This method is called when a metadialog needs to be replied. The tools specific view closes its input.
	 * @param msgType
	 */
	public void replyMetaDiag(String msgType) {
		MetaDialogResponseFactory responseFactory = new MetaDialogResponseFactory();
		// The response must be built before the current message is cleared below. Afterwards it no
		// longer refers to the dialog being answered.
		XMLElementIF reply = responseFactory.generateResponse(msgType, messageTool, getCurrentMsg(), identMap);
		
	    if (getCurrentMsg() == null) {
	        String text = "Invalid reply from " + "???" + "\n";
	        logger.error(getClass(), text + "\n");
		    if (getLastMsg() != null) {
		        logger.error(getClass(), "The last message was:\n - " + getLastMsg() + "\n");
		    } else {
		        logger.error(getClass(), "The last message was empty.\n");
		    }	            
	    }
		statusObserver.notifyEndOfDialog();
		getR3upViewManager().closeInput();
		setCurrentMsg(null);
		// The reply is sent even when there was no current message. That case is only logged.
		send(reply);
	}
	
    /**
     * Implements template method defined in AbstractToolAdapter in order to map
     * xml-messages that are sent by the tool to the corresponding methods in this adapter. 
     * @param msg data message object
     */
    @Override
    protected void handleDataMsg(Object msg) {
		XMLElementIF topElem =(XMLElementIF) msg;
		// Kept for the reply: process names the reply after the last received message and copies
		// its type.
		messageTool = topElem.getName();
		messageType = topElem.getAttrStringNull("type");
		switch (R3upFeatureMapper.getFeatureType(messageType)) {
        	case R3upFeatureConstants.FEATURE_DIALOGUE: 
				handleDialogMsg(topElem);
				break;
        	case R3upFeatureConstants.FEATURE_DIALOG_HELP:
				handleDialogHelp(topElem);
				break;
            default:
				logger.error(getClass(), "Unknown message \"${0}\" reveived.", messageType);
        }
    }
    
    /**
     * Stores the given identification object under a special key in an internal map in order to provide the 
     * business logic with the possibility to generate the required reply. 
     * @param ident identifier for component e.g. the count of the component itself
     * @param control the input control
     */
    public void storeInputIdent(Object ident, SDTControl control) {
        // A repeated ident replaces the earlier control, so each ident contributes one value to
        // the reply.
        identMap.put(ident, control);
    }
    
    /**
     * Removes all stored input identifiers.
     */
    void clear() {
        // Called when a new meta dialog starts, so the reply holds only that dialog's inputs.
        identMap.clear();
    }

    /**
     * handleDialogMsg contains the business logic of handling dialog related R3up transition XML messages. 
     * @param topElem is the top XML element describing the R3up dialog step to be handled.
     */
    private void handleDialogMsg(XMLElementIF topElem) {
        // One panel is shared by all sub elements. A meta dialog and an error message in the same
        // message end up in the same view.
        R3upDialoguePanelIF diagPanel = new R3upDialoguePanel(this);
		for (Iterator it = topElem.getSubElements(); it.hasNext();) {
			XMLElementIF elem = (XMLElementIF) it.next();
	        switch (WizardMapper.getMsgType(elem.getName())) {
				case 0: 
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 9:
				case 10:
					// Only wizard and meta dialog steps become the message to answer. File, note
					// and URL steps leave it unchanged.
					setCurrentMsg(elem);
					handleWizard(elem);
					break;
				case 8:
					handleShowFile(elem);
					break;
				case 11:
					handleNote(elem);
					break;
				case 13:
					handleURL(elem);
					break;
				case 14:
					setCurrentMsg(elem);
					handleMetadialog(diagPanel, elem);
					break;
            	case 16:
					handleDialogError(diagPanel, elem);
					break;
			}
		}
    	SDTPanel panel = diagPanel.getPanel();
    	// The panel is set only by handleMetadialog. Without a meta dialog sub element nothing is
    	// shown, even if an error message was set.
    	if(panel != null) {
    		getR3upViewManager().showInput(diagPanel);
    	}
    }
    
	/**
	 * Handle dialog level help.
	 * @param topElem
	 */
	private void handleDialogHelp(XMLElementIF topElem) {
		for (Iterator it = topElem.getSubElements(); it.hasNext();) {
			XMLElementIF elem = (XMLElementIF) it.next();
			// Every sub element becomes the current message, whatever its tag. Only tag 45 is
			// parsed into the resource pool.
			setCurrentMsg(elem);
			switch(MetaDialogMapper.getTagType(elem.getName())) {
				case 45: 
					resourcePoolParser.parse(elem);
					break;
			}
		}
	}

    /**
     * This method creates the R3up XML reply to the current open R3up transition message and sends it.
     * @param elem contains an array of input identifiers
     * @param data contains an array of user input data in the same order as the identifiers
     */
    private void process(Object[] elem, Object[] data) {
        XMLElementIF reply = XMLAdmin.createXMLElement();
        reply.setName(messageTool);
        reply.setAttr("type", messageType);
        XMLElementIF currMsg = getCurrentMsg();
		if (currMsg != null) {
            try {
                // Throws before anything is added if an ident is not a MsgReply, so no partial
                // reply is sent.
                reply.add(generateReply(currMsg, elem, data));
            } catch(R3upAdapterException rae) {
                /* an error occurred while building the reply */
                errorHandler.handleError(rae);
                // Clearing the local reference routes a failed build into the error reply below.
                currMsg = null;
            }
        } else {
            String text = "Invalid reply from " + "???" + "\n";
            for (int i = 0; i < elem.length; i++) {
                // Logs each ident/data pair, e.g. "  0: <ident> = <value>".
                text += "  " + i + ": " + elem[i];
                text += " = " + data[i] + "\n";
            }
            logger.error(getClass(), text + "\n");
		    if (getLastMsg() != null) {
				logger.error(getClass(), "The last message was:\n - " + getLastMsg() + "\n");
		    } else {
				logger.error(getClass(), "The last message was empty.\n");
		    }
        }
		/* there was no current message or the reply could not be generated: send an error reply */
		if (currMsg == null) {
            // Keeps the tool name but replaces the type with "error" (the name of FEATURE_ERROR).
            reply.setAttr("type", R3upFeatureMapper.getFeatureName(FEATURE_ERROR));
            reply.setContent("Invalid message");
		}
		// The view is closed and the current message cleared on success and on error alike.
		statusObserver.notifyEndOfDialog();
		getR3upViewManager().closeInput();
		setCurrentMsg(null);
		send(reply);
    }
    
    /**
     * generateReply queries the R3up connector tool kit in order to get the
     * handle for the reply. Furthermore it creates the XML
     * reply from the data provided by the business logic.  
     * @param msg is the current open R3up transition message to generate a reply for
     * @param elems are the corresponding input identifiers which allow to map the
     *               user input data to the properties of the XML message
     * @param data is the user input data to be used in order to generate the reply
     * @return an XML element that represents the generated reply.
     * @throws R3upAdapterException if an identifier is not a MsgReply
     */
    private XMLElementIF generateReply(XMLElementIF msg, Object[] elems, Object[] data) throws R3upAdapterException {
        switch (WizardMapper.getMsgType(msg.getName())) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 9:
			case 10:
				XMLElementIF reply = XMLAdmin.createXMLElement();
				// The reply element's handle is new from the toolkit, and its reference is the
				// handle of the message being answered.
				reply.setName(WizardMapper.getMsgName(7));
				reply.setAttr("handle", R3upConnectorToolkit.getHandle() + "");
				reply.setAttr("reference", msg.getAttrStringNull("handle"));
				for (int index = 0; index < elems.length; index++) {
				    // Every ident must be a MsgReply. data[index] is the input belonging to
				    // elems[index].
				    if (elems[index] instanceof MsgReply == false) throw new R3upInvalidReplyException(elems[index]);
					MsgReply subReply = (MsgReply) elems[index];
					reply.add(subReply.getReply(data[index]));
				}
				return reply;
		}
        return null;
    }
    
    /**
     * @return Returns the current R3/UPGRADE xml message.
     */
    private XMLElementIF getCurrentMsg() {
        return currentMsg;
    }
    
    /**
     * @return Returns the last R3/UPGRADE xml message.
     */
    private XMLElementIF getLastMsg() {
        return lastMsg;
    }
    
    /**
     * Method to set the current xml message.
     */
    private void setCurrentMsg(XMLElementIF msg) {
        // The previous message is kept even when clearing, so lastMsg can be logged if the next
        // reply has no current message.
        lastMsg = currentMsg;
        currentMsg = msg;
    }
    
	private Object getInputData(SDTControl control) {
		Object data = null;
		// Control types not listed here contribute null. Type 6 always contributes TRUE, whatever
		// its state.
		switch (control.getType()) {
			case 2:
				data = ((R3upControl) control).getData();
				break;				
			case 4:
				data = ((SDTTextField) control).getText();
				break;				
			case 5:
				data = ((SDTPasswordField) control).getText();
				break;				
			case 6:
				data = new Boolean(true);
				break;
			case 7:
				data = new Boolean(((SDTRadioButton) control).isSelected());
				break;				
			case 8:
				data = new Boolean(((SDTCheckBox) control).isSelected());
				break;
			case 9:
				data = ((SDTComboBox) control).getSelectedItem();
				break;
			case 13:
				data = ((SDTPathField) control).getText();
				break;
			case 26:
				data = getListData((SDTList) control);
				break;			
		}
		return data;		
	}

	private Object getListData(SDTList list) {
	    int[] selInx = list.getSelectedIndices();
	    // One Boolean per list entry, true where selected. For example, size 4 with selection {1,
	    // 3} gives [false, true, false, true].
	    Boolean[] data = new Boolean[list.getSize()];
	    Arrays.fill(data, Boolean.FALSE);
	    for (int i = 0; i < selInx.length; i++) {
	        data[selInx[i]] = Boolean.TRUE;
	    }
	    return data;
	}

	private void handleWizard(XMLElementIF msg) {
		// The observer is told about the dialog before it is shown. The end is reported when the
		// reply is sent.
		statusObserver.notifyStartOfDialog(null);
		WizardMain wizard = new WizardMain(this, msg);
		getR3upViewManager().showInput(wizard);
	}
	
	private void handleMetadialog(R3upDialoguePanelIF diagPanel, XMLElementIF msg) {
		statusObserver.notifyStartOfDialog(null);
		// Drops identifiers left from an earlier dialog before the parser builds new controls.
		clear();
		SDTPanel panel = new SDTPanel();
		AbapUpgradeMDParser parser = new AbapUpgradeMDParser(this);
		try {
			parser.parseMetaDialog(panel, msg);
		} catch(MetaDialogException mde) {
			// A parse error is reported, but the panel is still set with whatever was built so
			// far.
			errorHandler.handleError(mde);
		}
		diagPanel.setPanel(panel);
		diagPanel.setDialogTitle(parser.getDiagTitle());
		diagPanel.setDialogDescription(parser.getDiagDescription());		
	}

	/**
	 * Let the error message be displayed in the meta dialog view.
	 * @param diagPanel
	 * @param msg
	 */
	private void handleDialogError(R3upDialoguePanelIF diagPanel, XMLElementIF msg) {
		String errMessage = msg.getContent();
		// Content that already contains "<html>" is shown unchanged. Plain text such as "Disk
		// full" gets a bold "Error message:" heading and a line break.
		if (!errMessage.contains("<html>")) {
			errMessage = "<html><b>Error message:</b><br>\n" + errMessage + "</html>";
		}
		diagPanel.setErrorMessage(errMessage);
	}


    private void handleShowFile(XMLElementIF msg) {
		String file = msg.getContent();
		getR3upViewManager().showFile(file);
    }

    private void handleNote(XMLElementIF msg) {
        String number = null;
        // Stays 0 if no non-empty NOTES_LANGUAGE parameter is present. Only the first character is
        // used, e.g. "DE" gives 'D'.
        char language = 0;
        Iterator it = msg.getSubElements();
        while (it.hasNext()) {
            XMLElementIF param = (XMLElementIF) it.next();
            String attrName = param.getAttrStringNull(WizardMapper.getAttrName(2));
            String attrValue = param.getAttrStringNull(WizardMapper.getAttrName(3));
            if ("NOTES_NUMBER".equals(attrName)) {
                number = attrValue;
            } else if ("NOTES_LANGUAGE".equals(attrName) && attrValue.length() > 0) {
                language = attrValue.charAt(0);
            }
        }
        // Without NOTES_NUMBER, the message repository is shown instead of a single note. If a
        // parameter repeats, the last one wins.
        if (number != null) {
            getR3upViewManager().showNote(number, language);
        } else {
            getR3upViewManager().showNote();
        }
    }
    
	protected ResourcePool getResourcePool() {
		return resourcePool;
	}


    private void handleURL(XMLElementIF msg) {
		String urlStr = msg.getContent();
		// The URL is passed as argument to the alternative text resource.
		String altText = pA.get(EVAL_URL_ALT_TEXT, urlStr);
		getR3upViewManager().showURL(urlStr, altText);
	}
	
	private R3upDialogObserverIF getR3upViewManager() {
		return (R3upDialogObserverIF) manager;
	}
	
	public R3upHelpResolver getHelpResolver() {
		return helpResolver;
	}
	
}
