/*
 * Connects the SAPinst tool's XML messages with the SDT dialog view. accept admits the root types
 * that handleDataMsg can dispatch, and handleDataMsg hands each message to the matching parser;
 * replies leave through send. Package-level methods keep a two-way map between SIDs and controls,
 * a list of dependency entries and a store of first-seen default values. updateDependencies
 * enables or disables dependent controls from the selection state of radio buttons and check
 * boxes, and connection events only update the status text of the dialog view.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTComboBox;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTItemListener;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTPasswordField;
import com.sap.sdt.server.core.controls.SDTPathField;
import com.sap.sdt.server.core.controls.SDTRadioBox;
import com.sap.sdt.server.core.controls.SDTRadioButton;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.core.controls.SDTView;
import com.sap.sdt.server.core.services.resources.ResourcePool;
import com.sap.sdt.server.core.services.resources.ResourcePoolParser;
import com.sap.sdt.server.core.services.slides.SlideShow;
import com.sap.sdt.server.core.services.slides.SlideShowParser;
import com.sap.sdt.server.corext.tool.adapter.AbstractToolAdapter;
import com.sap.sdt.server.ext.sapinst.controls.SDTSAPinstStepBrowser;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.sltool.rapi.connector.TraceFilterIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.net.CommLinkException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class SAPinstAdapter extends AbstractToolAdapter implements SDTConstants, SAPinstConstants {

	/**
	 * Every parser, provider and listener receives this adapter, and the resource pool and slide
	 * show are handed to their parsers; getResourcePool and getSlideShow return these same
	 * objects.
	 */
	public SAPinstAdapter(LoggerIF logger, TracerIF tracer, SAPinstViewManagerIF observer) {

		super(logger, tracer, observer);

		resourcePool = new ResourcePool();
		slideShow = new SlideShow();

		sidToControl = new HashMap<String, SDTControl>();
		controlToSID = new HashMap<SDTControl, String>();
		dependencies = new Vector<SAPinstDependency>();
		defaultValues = new HashMap<SDTControl, Object>();

		dialogParser = new SAPinstDialogParser(this);
		updateParser = new SAPinstUpdateParser(this);
		alertParser = new SAPinstAlertParser(this);
		fileProvider = new SAPinstFileProvider(this);

	    resourcePoolParser = new ResourcePoolParser(resourcePool);
		stepStateParser = new SAPinstStepStateParser(this);
		slideShowParser = new SlideShowParser(slideShow);

		dialogListener = new SAPinstDialogListener(this);
		alertListener = new SAPinstAlertListener(this);
		depListener = new SAPinstDependencyListener(this);
		helpResolver = new SAPinstHelpResolver(this);

	}

	/**
	 * Checks whether the specified message shall be accepted
	 * by this tool adapter.
	 * 
	 * @param msg: message to be checked
	 * 
	 * @return: true if accepted; false otherwise
	 */
	public boolean accept(Object msg) {
		
		// Cast message to XML element
		XMLElementIF rootElem = (XMLElementIF)msg;
		
		// Check root element
		int parserType = SAPinstToolkit.getRootType(rootElem.getName());
		
		// Accepts exactly the root types that handleDataMsg dispatches: 0, 1, 3, 5, 6, 7 and 8;
		// all other values, including 2 and 4, are refused.
		switch(parserType) {
		
		case 0:
		case 1:
		case 3:
		case 5:
		case 6:
		case 7:
		case 8:
			
			return true;
			
		}
		
		return false;
		
	}

	/**
	 * Returns the TraceFilterIF implementation of this tool adapter.
	 * 
	 * @return: TraceFilterIF implementation
	 */
	public TraceFilterIF getTraceFilter() {

		// A new filter object is created on each call.
		return new SAPinstTraceFilter();

	}

	public final ResourcePool getResourcePool() {

		return resourcePool;

	}

	public final SlideShow getSlideShow() {

		return slideShow;

	}

	public SDTView getDialogView() {

		return ((SAPinstViewManagerIF)getViewManager()).getView();

	}

	public SDTActionListener getDialogListener() {

		return (SDTActionListener)dialogListener;

	}

	public void showStepBrowser(SDTSAPinstStepBrowser stepBrowser) {

		// Each call creates a new dialog and overwrites the stored one, so hideStepBrowser hides
		// only the most recently shown browser; its close is reported to the dialog listener.
		stepBrowserDialog = new SDTDialog();

		stepBrowserDialog.setTitle("Step State Editor");
		stepBrowserDialog.setContent(stepBrowser);
		stepBrowserDialog.setModal(true);
		stepBrowserDialog.setKeepViewLocked(true);

		stepBrowserDialog.setCloseListener(getDialogListener()); 

		stepBrowserDialog.setSize(600, 500);

		getDialogView().showDialog(stepBrowserDialog);

	}

	public XMLElementIF getStepState() {

		XMLElementIF stepStateResponse = stepStateParser.getStepState();

		return stepStateResponse;

	}

	public void hideStepBrowser() {

		getDialogView().hideDialog(stepBrowserDialog);

	}

	public final void showLogView() {

		getSAPinstViewManager().showLogView();

	}

	public final void showAboutInfo() {

		getSAPinstViewManager().showAboutInfo();

	}

	public final void showLogInquirerView() {

		getSAPinstViewManager().showLogInquirerView();

	}

	/**
	 * Logs off the log viewer from the log file without closing
	 * the log viewer.
	 */
	public void logoffLogViewer() {

		// Create XMLElement for sapinstlog
		XMLElementIF elem = XMLAdmin.createXMLElement();

		elem.setName("sapinstlog");
		elem.setAttr("version", "1.0");
		elem.setAttr("filename", "");
		elem.setAttr("logoff", "true");

		// Send message to server
		send(elem);

	}

	public LoggerIF getLogger() {

		return logger;

	}

	protected void handleCommLinkConnected() {

		getDialogView().setStatus("Connection opened.");

	}

	protected void handleHandshake() {

		getDialogView().setStatus("Starting handshake ...");

	}

	protected void handleCommLinkOpened() {

		getDialogView().setStatus("Connected.");

	}

	protected void handleCommLinkFailed(ToolConnectorException tcE) {

		getDialogView().setStatus("Connection failed: " + tcE.getMessage());

	}

	/**
	 * Handles a message that is received from a connected tool. Delivers the message
	 * to the 'real' tool processor for evaluation and preparation of a response that
	 * is then sent back to the connected tool or that is directed to the GUI.
	 * 
	 * @param msg: received message
	 */
	protected void handleDataMsg(Object msg) {
		
		// Cast message to XML element
		XMLElementIF rootElem = (XMLElementIF)msg;
		
		try {

			// Parse root element
			int parserType = SAPinstToolkit.getRootType(rootElem.getName());
			
			// Root type 0 wraps a child element that carries the real type, and root types 1, 3,
			// 5, 6, 7 and 8 go to their own parser or handler; any other root value, or an unknown
			// child type, raises SAPinstElemException.
			switch(parserType) {
			
			case 0:
				
				// Get child element
				XMLElementIF elem = (XMLElementIF)rootElem.getSubElements().next();

				// Parse child element
				int elemType = SAPinstToolkit.getElemType(elem.getName());
				
				switch(elemType) {
				
				case 1:
					
					dialogParser.parse(elem);
						
					break;
					
				case 2:
					
					updateParser.parse(elem);
					
					break;
					
				default:
					
					throw new SAPinstElemException(rootElem);
					
				}
				
				break;
				
			case 1:
				
				alertParser.parse(rootElem);
				
				break;
				
			case 3:
				
				fileProvider.parse(rootElem);
				
				break;

			case 5:
				
				resourcePoolParser.parse(rootElem);
				
				break;
				
			case 6:
				
				stepStateParser.parse(rootElem);
				
				break;
				
			case 7:
				
				handleShowUrl(rootElem);
				
				break;
				
			case 8:
				
				slideShowParser.parse(rootElem);
				
				break;
				
			default:
				
				throw new SAPinstElemException(rootElem);
				
			}
			
		}
		catch(SAPinstAdapterException sapinstE) {
			
			errorHandler.handleError(sapinstE);
		
		}
		
	}

	/**
	 * Handles a URL.
	 * 
	 * @param elem: XML element to be handled
	 */
	protected void handleShowUrl(XMLElementIF elem) {

		String url = elem.getAttrStringNull("url");

		getSAPinstViewManager().showURL(url, null); 

	}

	protected void handleCommLinkClosed(int type) {

		getDialogView().setStatus("Disconnected.");

	}

	protected void handleNetworkError(CommLinkException nwE) {

		getDialogView().setStatus("Disconnected: " + nwE.getMessage());

	}

	/**
	 * Keeps both maps in step. A repeated SID replaces its control in the forward map, but the
	 * earlier control keeps its reverse entry until clear.
	 */
	void add(String sid, SDTControl control) {

		sidToControl.put(sid, control);
		controlToSID.put(control, sid);

	}

	/**
	 * Entries are appended without a duplicate check, so the same SID and control pair can appear
	 * more than once.
	 */
	void addDependency(String sid, SDTControl control, boolean mode) {

		SAPinstDependency entry = new SAPinstDependency(sid, control, mode);

		dependencies.add(entry);

	}

	/**
	 * Default values are not cleared, so a control stored earlier keeps its first default after
	 * later clears.
	 */
	void clear() {

		sidToControl.clear();
		controlToSID.clear();
		dependencies.clear();

	}

	SDTActionListener getAlertListener() {

		return (SDTActionListener)alertListener;

	}

	SDTItemListener getDepListener() {

		return depListener;

	}

	SAPinstFileProvider getFileProvider() {

		return fileProvider;

	}

	SAPinstHelpResolver getHelpResolver() {

		return helpResolver;

	}

	SDTControl getControl(String sid) {

		return sidToControl.get(sid);

	}

	/**
	 * Matches the SID with equals and returns a new Vector, so callers may change the shared list
	 * while walking the result.
	 */
	Vector getDependencies(String sid) {

		Vector<SAPinstDependency> v = new Vector<SAPinstDependency>();

		for(int i = 0; i < dependencies.size(); i++) {

			SAPinstDependency entry = dependencies.get(i);

			if(entry.getSID().equals(sid)) {

				v.add(entry);

			}

		}

		return v;

	}

	/**
	 * Matches by reference identity, not equals; the result is a fresh Vector holding every entry
	 * for that control.
	 */
	Vector getDependencies(SDTControl control) {

		Vector<SAPinstDependency> v = new Vector<SAPinstDependency>();

		for(int i = 0; i < dependencies.size(); i++) {

			SAPinstDependency entry = dependencies.get(i);

			if(entry.getControl() == control) {

				v.add(entry);

			}

		}

		return v;

	}

	String getSID(SDTControl control) {

		return controlToSID.get(control);

	}

	/**
	 * Drops every entry whose control is disabled. The i-- offsets the shift that remove causes:
	 * after removing index 2, the next entry moves into index 2 and is checked on the following
	 * pass.
	 */
	void checkDependencies() {

		for(int i = 0; i < dependencies.size(); i++) {

			SAPinstDependency dep = dependencies.get(i);

			if(!dep.getControl().isEnabled()) {

				dependencies.remove(i--);

			}

		}

	}

	/**
	 * Records defaults only for controls named in dependency entries; storeDefaultValue skips
	 * controls already stored.
	 */
	void storeDefaultValues() {

		for(int i = 0; i < dependencies.size(); i++) {

			SAPinstDependency dep = dependencies.get(i);
			storeDefaultValue(dep.getControl());

		}

	}

	void updateDependencies() {

		// Walks every registered SID; HashMap iteration order is unspecified, so dependents are
		// recomputed in no fixed order.
		Iterator it = sidToControl.keySet().iterator();
		while(it.hasNext()) {

			String sid = (String)it.next();

			SDTControl control = sidToControl.get(sid);

			int type = control.getType();

			// Only radio buttons and check boxes drive dependencies
			switch(type) {

			case 7:
			case 8:

				updateDependencies(sid);

				break;

			}

		}

	}

	/**
	 * For each entry driven by the given SID, recomputes its control's enabled state from all
	 * entries for that same control: it is enabled only if every driving control's selection
	 * equals the entry's mode. Example: a selected check box with mode true gives !(true ^ true) =
	 * true, but with mode false it gives false and disables the control.
	 */
	void updateDependencies(String sid) {

		SAPinstDependency dep = null;
		boolean isEnabled;
		Vector deps = getDependencies(sid);

		for(int i = 0; i < deps.size(); i++) {

			dep = (SAPinstDependency)deps.get(i);

			Vector v = getDependencies(dep.getControl());
			isEnabled = true;

			for (int j = 0; j < v.size(); j++) {

				// dep is reused here; because v holds only entries for the outer entry's control
				// and always contains that entry, dep still refers to the same control after the
				// loop.
				dep = (SAPinstDependency)v.get(j);
				SDTControl control = getControl(dep.getSID());
				isEnabled = isEnabled && !(isSelected(control) ^ dep.getMode());

			}

			dep.getControl().setEnabled(isEnabled);

		}

	}

	void lockDialog() {

		getDialogView().setLocked(true);

	}

	void unlockDialog() {

		getDialogView().setLocked(false);

	}

	void setAlertID(String id) {

		alertID = id;

	}

	String getAlertID() {

		return alertID;

	}

	/**
	 * Stores one default per control, and the first value wins. Text, password and path fields
	 * store their text, combo boxes the selected item, radio buttons and check boxes a Boolean;
	 * radio boxes and panels recurse into their buttons or children and store null for themselves,
	 * as does type 12.
	 */
	private void storeDefaultValue(SDTControl control) {

		if (!defaultValues.containsKey(control)) {

			Object defaultValue = null;

			switch (control.getType()) {

				case 4:

					defaultValue = ((SDTTextField)control).getText();

					break;

				case 5:

					defaultValue = ((SDTPasswordField)control).getText();

					break;

				case 13:

					defaultValue = ((SDTPathField)control).getText();

					break;

				case 9:

					defaultValue = ((SDTComboBox)control).getSelectedItem();

					break;

				case 17:

					List buttons = ((SDTRadioBox)control).getButtons();

					for (int j = 0; j < buttons.size(); j++) {

						storeDefaultValue((SDTControl)buttons.get(j));

					}

					break;

				case 7:

					defaultValue = new Boolean(((SDTRadioButton)control).isSelected());

					break;

				case 8:

					defaultValue = new Boolean(((SDTCheckBox)control).isSelected());

					break;

				case 12:

					break;

				case 2:

					List children = ((SDTPanel)control).getControls();

					// Holds the children list's lock while walking it, so code that locks the same
					// list cannot change it mid-loop.
					synchronized(children) {

						for(int j = 0; j < children.size() ; j++) {

							storeDefaultValue((SDTControl)children.get(j));

						}

					}

					break;

				default:

					// With assertions disabled, an unknown type is stored with a null default.
					assert false;

			}

			defaultValues.put(control, defaultValue);

		}

	}

	/**
	 * Only types 7 and 8 are read; any other type returns false, or fails the assertion when
	 * assertions are enabled.
	 */
	private boolean isSelected(SDTControl control) {

		boolean isSelected = false;

		switch(control.getType()) {

			case 7:

				isSelected = ((SDTRadioButton)control).isSelected();

				break;

			case 8:

				isSelected = ((SDTCheckBox)control).isSelected();

				break;

			default:

				assert false;

		}

		return isSelected;

	}

	private SAPinstViewManagerIF getSAPinstViewManager() {

		return (SAPinstViewManagerIF)manager;

	}

	private Map<String, SDTControl> sidToControl;
	private Map<SDTControl, String> controlToSID;
	private Vector<SAPinstDependency> dependencies;
	private Map<SDTControl, Object> defaultValues;

	private SAPinstParserIF dialogParser;
	private SAPinstParserIF updateParser;
	private SAPinstParserIF alertParser;
	private SAPinstFileProvider fileProvider;
	
	private ResourcePool resourcePool = null;
	private ResourcePoolParser resourcePoolParser;
	private SAPinstStepStateParser stepStateParser;
	
	private SlideShow slideShow;
	private SlideShowParser slideShowParser;
	
	private SAPinstListenerIF dialogListener;
	private SAPinstListenerIF alertListener;
	private SAPinstDependencyListener depListener;
	private SAPinstHelpResolver helpResolver;

	private SDTDialog stepBrowserDialog;

	/**
	 * Set by SAPinstAlertParser from each alert's id attribute and read by SAPinstAlertListener
	 * when replying; it keeps its value until the next alert.
	 */
	private String alertID;

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstAdapter.java#1 $";

}
