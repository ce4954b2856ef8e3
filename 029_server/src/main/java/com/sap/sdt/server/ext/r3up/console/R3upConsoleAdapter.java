/*
 * Feeds the SAPup console view: it accepts tool messages whose type attribute maps to feature type
 * 2, and turns connection events and Information elements into text lines. Each line goes both to
 * a bounded echo buffer and to the observer, which is the inherited manager cast to
 * R3upConsoleObserverIF. On construction the buffer's current content is pushed to the observer at
 * once. Elements with other names are logged as errors and dropped.
 */
package com.sap.sdt.server.ext.r3up.console;

import com.sap.sdt.server.corext.tool.adapter.AbstractToolAdapter;
import com.sap.sdt.server.ext.r3up.adapter.KeyConstants;
import com.sap.sdt.server.ext.r3up.adapter.R3upFeatureConstants;
import com.sap.sdt.server.ext.r3up.adapter.R3upFeatureMapper;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.RestrictedBuffer;
import com.sap.sdt.util.net.CommLinkException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

public class R3upConsoleAdapter
			extends AbstractToolAdapter
			implements R3upFeatureConstants,
					   R3upConsoleConstants,
					   KeyConstants {

	public R3upConsoleAdapter(LoggerIF logger, TracerIF tracer, R3upConsoleObserverIF observer) {
		super(logger, tracer, observer);

		// The buffer must exist before getEcho runs on the next line, since that reads its
		// content.
		echoBuffer = new RestrictedBuffer();

		// This relies on the manager field already holding an R3upConsoleObserverIF when the base
		// constructor returns.
		getObserver().appendText(getEcho());
	}

	/* ---------------------------- */
	/* -- AbstractSystemAdapter -- */
	/* ---------------------------- */
	
	/**
	 * Accepts messages of the console feature type.
	 */
	public boolean accept(Object msg) {
		XMLElementIF elem = (XMLElementIF)msg;
		String type = elem.getAttrStringNull("type");
		
		// Only messages whose type maps to feature type 2 are taken; msg must be an XMLElementIF
		// or the cast throws ClassCastException.
		return (R3upFeatureMapper.getFeatureType(type) == 2);
	}

	/**
	 * @see com.sap.sdt.server.corext.tool.adapter.AbstractToolAdapter#handleCommLinkConnected()
	 */
	@Override
	protected void handleCommLinkConnected() {
		appendEcho(pA.get("R3UP_OPENED"));
		getObserver().appendText(pA.get("R3UP_OPENED"));
	}

	/**
	 * @see com.sap.sdt.server.corext.tool.adapter.AbstractToolAdapter#handleHandshake()
	 */
	@Override
	protected void handleHandshake() {
		appendEcho(pA.get("R3UP_HANDSHAKE"));
		getObserver().appendText(pA.get("R3UP_HANDSHAKE"));
	}

	/**
	 * @see com.sap.sdt.server.corext.tool.adapter.AbstractToolAdapter#handleCommLinkOpened()
	 */
	@Override
	protected void handleCommLinkOpened() {
		appendEcho(pA.get("R3UP_CONNECTED"));
		getObserver().appendText(pA.get("R3UP_CONNECTED"));
	}

	/**
	 * @see com.sap.sdt.server.corext.tool.adapter.AbstractToolAdapter#handleCommLinkFailed(ToolConnectorException)
	 */
	@Override
	protected void handleCommLinkFailed(ToolConnectorException tcE) {
		// The echo keeps the exception message as a parameter of the text, while the observer gets
		// the text without it.
		appendEcho(pA.get("R3UP_NOTCONNECTED", tcE.getMessage()));
		getObserver().appendText(pA.get("R3UP_NOTCONNECTED"));
	}

	/**
	 * @see com.sap.sdt.server.corext.tool.adapter.AbstractToolAdapter#handleDataMsg(Object)
	 */
	@Override
	protected void handleDataMsg(Object msg) {
		XMLElementIF topElem = (XMLElementIF)msg;

		// Process every XML element
		Iterator it = topElem.getSubElements();
		
		while (it.hasNext()) {
			XMLElementIF elem = (XMLElementIF)it.next();

			// Any element name other than Information maps to the unknown type and falls to the
			// default branch.
			int type = R3upConsoleMapper.getMsgType(elem.getName());

			switch (type) {
				case MSG_CONSOLE_INFO: {
					handleInfo(elem);
					
					break;
				}
				default: {
					// Unknown elements are only logged; the loop goes on with the next sibling.
					logger.error(getClass(), "Unknown message \"${0}\" reveived.", elem.getName());
				}
			}
		}
	}

	/**
	 * @see com.sap.sdt.server.corext.tool.adapter.AbstractToolAdapter#handleCommLinkClosed(int)
	 */
	@Override
	protected void handleCommLinkClosed(int type) {
		appendEcho(pA.get("R3UP_CLOSED"));
		getObserver().appendText(pA.get("R3UP_CLOSED"));
	}

	/**
	 * @see com.sap.sdt.server.corext.tool.adapter.AbstractToolAdapter#handleNetworkError(CommLinkException)
	 */
	@Override
	protected void handleNetworkError(CommLinkException nwE) {
		// Network errors reach the echo buffer only, not the observer view.
		appendEcho(nwE.getMessage());
	}

	/* ---------------- */
	/* -- Internals -- */
	/* ---------------- */

	private String getEcho() {
		// Lines are joined without separators because appendEcho already puts a newline in front
		// of each.
		String[] lines = echoBuffer.getContent();
		
		StringBuffer buffer = new StringBuffer();

		for (int i=0; i < lines.length; i++) {
			buffer.append(lines[i]);
		}
		
		return buffer.toString();
	}
	

	private void handleInfo(XMLElementIF msg) {
		String text = msg.getContent();

		// An element with no content is logged as a warning instead of being echoed or shown.
		if (text != null) {
			appendEcho(text);
			getObserver().appendText(text);
		}
		else {
			logger.warning(getClass(), "Empty message: ${0}", msg);
		}
	}

	private void appendEcho(String line) {
		// The newline goes before the line, so lines a and b join to "\na\nb", starting with a
		// newline and ending without one.
		echoBuffer.insert('\n' + line);
	}

	private R3upConsoleObserverIF getObserver() {
		return (R3upConsoleObserverIF)manager;
	}

	/**
	 * Recent console lines; how many are kept is up to RestrictedBuffer.
	 */
	private RestrictedBuffer echoBuffer = null;
}
