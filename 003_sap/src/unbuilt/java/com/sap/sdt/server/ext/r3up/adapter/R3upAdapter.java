package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.engine.core.services.tool.ToolServiceIF;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTPasswordField;
import com.sap.sdt.server.core.controls.SDTRadioButton;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.core.controls.SDTView;
import com.sap.sdt.server.core.services.tool.AbstractToolAdapter;
import com.sap.sdt.server.core.services.tool.views.SDTNetWeaverView;
import com.sap.sdt.server.ext.r3up.resources.PropertyAdmin;
import com.sap.sdt.server.ext.r3up.resources.TextAdmin;
import com.sap.sdt.util.net.CommLinkIF;
import com.sap.sdt.util.net.NetworkException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The ua adapter. Provides access to the UA wrapped by the SDT.
 */
public class R3upAdapter extends AbstractToolAdapter implements KeyConstants ,SDTConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/r3up/adapter/R3upAdapter.java#2 $";

	/**
	 * constructor
	 * 
	 * @param service the service this adapter's tool is a part of.
	 * @param info the tool info.
	 */
	public R3upAdapter(ToolServiceIF service, ToolInfo info) {
		super(service, info);

		// Both admins must be loaded first: the processor choice reads pA, and R3upEcho's
		// constructor reads tA.
		startPropertyAdmin();
		startTextAdmin();

		parser = new R3upMsgParser();
		// Only "on", in any case, selects the dialog processor; a missing property or any other
		// value selects the wizard.
		if ("on".equalsIgnoreCase(pA.get("UA_WIZARD_USE_DIALOGS"))) {
			processor = new R3upMsgProcessor(this); 
		}
		else {
			processor = new WizardMsgProcessor(this); 
		}

		controlMap = new HashMap();
		identMap   = new HashMap();

		echo = new R3upEcho(this);

		// The panel must exist before any echoLine call, which writes into it through
		// appendEchoArea.
		createEchoPanel();
		echo.echoStatusLinePrefix(tA.get("R3UP_NOTCONNECTED"));
		echo.echoStatusLine("");
	}


	/**
	 *  network error
	 * 
	 *  @param nwE network exception
	 */
	public void networkError(NetworkException nwE) {
		// Any network failure ends the whole JVM with status 1.
		System.out.println("networkError()");
		nwE.printStackTrace();
		System.exit(1);
	}


	/**
	 * comm link closed
	 */
	public void commLinkClosed() {
		System.out.println("commLinkClosed()");
		// A closed link also ends the JVM with status 1, with no reconnect attempt.
		System.exit(1);
	}


	/**
	 * do nothing
	 */
	protected void handshake() {
	}


	/**
	 * create a ua comm link as socket client
	 * 
	 *  @return comm link
	 */
	protected CommLinkIF createCommLink() {
		return new R3upCommLink();
	}


	/**
	 *  get the ua server default port
	 * 
	 *  @return default port
	 */
	protected int getDefaultPort() {
		return DEFAULT_PORT;
	}


	/**
	 * handle the input String message
	 * 
	 *  @param msg String message to be handled
	 */
	protected void handleMsg(String msg) {
	    tracer.debug(getClass(), "Received: {0}", msg);
		try {
			// Parse or processing failures only print a trace; the adapter stays up and handles
			// the next message.
			R3upMsgElem firstMsgElem = parser.parse(msg.toCharArray());
			processor.processMsg(firstMsgElem);
		}
		catch (R3upException e) {
			e.printStackTrace();
		}
	}


	/**
	 * let external tool create it's view that is then assigned to the service
	 * by the service itself.
	 * @return SDTView the created view.
	 */
	protected SDTView createToolView() {
		SDTNetWeaverView dialog = new SDTNetWeaverView();
		dialog.setGuiTitle("Upgrade Assistant");
		return dialog;
	}


	/**
	 *  check the R3up protocol version against the supported one
	 * 
	 *  @param versionString the version string sent by R3up, version number last
	 */
	void checkVersion(String versionString) {

		VersionIF version        = null;

		Debug.print(17, "R3upAdmin.checkVersion (UaServer: " + protVers + ", R3up: " + versionString + ")");

		try {
			// Without a blank, lastIndexOf gives -1 and the substring call below throws; the catch
			// leaves version null.
			int    index    = versionString.lastIndexOf(" ");
			// fails for a version string without a blank
			versionString.substring(0, index);
			String versNo   = versionString.substring(index+1);

			version = VersionFactory.createVersion(versNo);

			// Escape mode is switched on here only, and this method never switches it off again.
			if(escVers.compare(version) >= 0) {
			   MsgReply.setEscapeMode(1);
			}

			int compResult = protVers.compare(version);
			// Only these comparison results count as a supported R3up; every other result, and
			// every parse failure, falls through to the not-connected message below.
			if(compResult == 0 || compResult >= 2) {
				echo.echoStatusLinePrefix(tA.get("R3UP_CONNECTED"));
				return;
			}
		}
		catch (StringIndexOutOfBoundsException e) {
			// ignore
		}
		catch (VersionNotComparableException e) {
			e.printStackTrace();
		}

		// Shows the parsed R3up version when there is one, otherwise the raw string as received.
		String params[] = { protVers.toString(), version != null ? version.toString() : versionString };
		echo.echoStatusLinePrefix(tA.get("R3UP_NOTCONNECTED"));
		echo.echoStatusLine("");
		echo.echoLine
			("\n" +
			 tA.get
			 ("R3UP_UAS_WRONG_VERS", params));
	}


	/**
	 *  get the Property administrator
	 * 
	 *  @return the property administrator
	 */
	public PropertyAdmin getPropertyAdmin() {
		return pA;
	}


	/**
	 * get the text admin
	 * 
	 *  @return the text administrator
	 */
	public TextAdmin getTextAdmin() {
		return tA;
	}


	/**
	 * get the echo panel
	 * 
	 *  @return the echo panel
	 */
	SDTControl getEchoPanel() {
		return echoPanel;
	}


	/**
	 * get the echo manager
	 * 
	 *  @return the echo manager
	 */
	R3upEcho getEcho() {
		return echo;
	}


	/**
	 *  store the given control
	 * 
	 *  @param source the button that will define it's control
	 *  @param control the control to store
	 */

	void storeInputControl(SDTButton source, SDTControl control) {
		// Each button gets its own list, extended in call order; adding the same control twice
		// keeps both entries.
		if (!controlMap.containsKey(source)) {
			controlMap.put(source, new Vector());
		}

		((Vector) controlMap.get(source)).add(control);
	}


	/**
	 *  store the input control ident
	 * 
	 *  @param inControl the control to own the ident
	 *  @param identity the identity to store
	 */
	void storeInputIdent(SDTControl inControl, Object identity) {
		identMap.put(inControl, identity);
	}


	/**
	 *  get the input controls
	 * 
	 *  @param source the source button controls to get
	 * 
	 *  @return vector of input controls
	 */
	Vector getInputControls(SDTControl source) {
		// Returns null for a source that never had a control stored.
		return (Vector) controlMap.get(source);
	}


	/**
	 *  get the input control ident
	 * 
	 *  @param control the control to get the ident from
	 * 
	 *  @return identity
	 */
	Object getInputIdent(SDTControl control) {
		return identMap.get(control);
	}


	/**
	 *  get the input data
	 * 
	 *  @param control to get data from
	 * 
	 *  @return the input data
	 */
	Object getInputData(SDTControl control) {

		Object data = null;

		// Types 7 to 11 are the only ones read; any other type yields null. A button always
		// reports true.
		switch (control.getType()) {
		case 7: // text field
			data = ((SDTTextField) control).getText();
			break;

		case 8: // password field
			data = ((SDTPasswordField) control).getText();
			break;

		case 9: // button
			data = new Boolean(true);
			break;

		case 10: // radio button
			data = new Boolean(((SDTRadioButton) control).isSelected());
			break;

		case 11: // check box
			data = new Boolean(((SDTCheckBox) control).isSelected());
			break;

		default:
			// nothing yet
		}

		return data;
	}


	/**
	 *  clear the control maps
	 */
	void clear() {
		// Both maps are emptied together, so no ident survives without its control.
		controlMap.clear();
		identMap.clear();
	}


	/**
	 * replace the text of the echo area by <code>line</code>
	 * 
	 *  @param line the new text of the echo area
	 */
	void appendEchoArea(String line) {
		// Replaces the whole text; R3upEcho passes the complete buffer each time.
		echoPanel.setText(line);
	}


	/**
	 * set the status line to <code>status</code>
	 * 
	 *  @param status the status line text
	 */
	void setStatusLine(String status) {
		getToolView().setStatus(status);
	}


	private void startPropertyAdmin() {
		pA = new PropertyAdmin();
		
		// The resource is looked up relative to PropertyAdmin's package; a load failure is only
		// printed and construction continues.
		InputStream props = pA.getClass().getResourceAsStream("UaServer.properties");
		
		try {
			pA.load(props);
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}


	private void startTextAdmin() {
		tA = new TextAdmin();
		
		// Resolved relative to TextAdmin's package; as with the properties, a load failure does
		// not stop construction.
		InputStream text  = tA.getClass().getResourceAsStream("UaTextE.properties");
		
		try {
			tA.load(text);
		} 
		catch (IOException e1) {
			e1.printStackTrace();
		}
	}


	private void createEchoPanel() {
		echoPanel = new SDTStyledText(true);
	}

	/**
	 * checkVersion compares R3up's version against protVers to accept the connection and against
	 * escVers to pick escape mode.
	 */
	private static final VersionIF protVers   = VersionFactory.createVersion("1.7");
	private static final VersionIF escVers    = VersionFactory.createVersion("1.6");

	private static final int DEFAULT_PORT     = 4240;

	private R3upMsgParser    parser           = null;
	private R3upMsgProcessorIF processor      = null;
	private PropertyAdmin    pA               = null;
	private TextAdmin        tA               = null;
	private R3upEcho         echo             = null;
	private SDTStyledText    echoPanel        = null;
	private String           echoText         = "";
	private Map              controlMap       = null;
	private Map              identMap         = null;
}
