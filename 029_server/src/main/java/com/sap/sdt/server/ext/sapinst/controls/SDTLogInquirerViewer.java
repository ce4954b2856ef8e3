/*
 * Server-side log-inquirer control that holds two HTML texts, a short result text and a full
 * browser text, and mirrors them to client delegates. Each setter stores its text and forwards it
 * through the shared delegate only when the text changed. updateDelegate replays both stored texts
 * to one client's delegate taken from the container, so a client added later sees the current
 * state. updateControl reads nothing back.
 */
package com.sap.sdt.server.ext.sapinst.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.ext.sapinst.controls.SDTLogInquirerViewerIF;
import com.sap.sdt.server.core.controls.DelegateContainerIF;
import com.sap.sdt.server.core.controls.SDTComponent;

public class SDTLogInquirerViewer extends SDTComponent {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/controls/SDTLogInquirerViewer.java#1 $";

	protected SDTLogInquirerViewer() {
		super(31);
	}

	public void setResultHTMLText(String html) {
		// An unchanged text returns early, so repeated identical updates send nothing to the
		// clients.
		if (resultHTMLText.equals(html))
			return;
		resultHTMLText = html;
		delegate().setResultHTMLText(html);
	}
	
	public void setBrowserHTMLText(String html) {
		if (browserHTMLText.equals(html))
			return;
		browserHTMLText = html;
		delegate().setBrowserHTMLText(html);
	}

	protected Class getInterface() {
		return SDTLogInquirerViewerIF.class;
	}

	protected SDTBaseIF createDelegate(ClientID cid) {
		return getFactory(cid).createLogInquirerViewer();
	}

	protected void updateDelegate(ClientID cid) {
		// Both texts are sent before the base update, so the client's delegate holds the stored
		// texts before the base class finishes its own update.
		delegate(cid).setResultHTMLText(resultHTMLText);
		delegate(cid).setBrowserHTMLText(browserHTMLText);
		super.updateDelegate(cid);
	}

	private final SDTLogInquirerViewerIF delegate() {
		return (SDTLogInquirerViewerIF) getDelegate();
	}

	private final SDTLogInquirerViewerIF delegate(ClientID cid) {
		DelegateContainerIF cntr = (DelegateContainerIF) getDelegate();
		return (SDTLogInquirerViewerIF) cntr.get(cid);
	}

	public void updateControl() {
	}
	
	/**
	 * Both texts start as empty strings, so the equality checks in the setters work before any
	 * text has been set.
	 */
	private String browserHTMLText = "";
	private String resultHTMLText = "";

}
