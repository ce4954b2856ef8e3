/*
 * Connects to SAPup through the base connector with no handshake, over an R3upCommLink, as XML
 * elements. Because the base class registers the connector as its own observer, the connector sees
 * every lifecycle message, and through accept it receives the tool's error elements too. receive
 * and startUpgrade store the latest error text in one volatile field, which callers read with
 * getErrorMessage. A newly opened connection clears it.
 */
package com.sap.sdt.sapup.rapi.connector;

import com.sap.sdt.server.ext.r3up.adapter.R3upCommLink;
import com.sap.sdt.sltool.rapi.connector.AbstractToolConnector;
import com.sap.sdt.sltool.rapi.connector.Msg;
import com.sap.sdt.sltool.rapi.connector.MsgData;
import com.sap.sdt.sltool.rapi.connector.MsgError;
import com.sap.sdt.sltool.rapi.connector.MsgFailed;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.net.CommLinkIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * Connector of the SAPup tool. Messages are XML elements whose "type" attribute names the
 * feature; they travel over the SAPup comm link. The connector itself accepts the error
 * messages of the tool and keeps the last error, see getErrorMessage.
 */
public class R3upConnector extends AbstractToolConnector {

	private static final String ATTR_TYPE = "type";
	private static final String TYPE_ERROR = "error";

	/**
	 * R3upConnector constructor
	 * @param info R3upInfo instance
	 * @param logger LoggerIF instance
	 * @param tracer TracerIF instance
	 */
	public R3upConnector(R3upInfo info, LoggerIF logger, TracerIF tracer) {
		super(info, logger, tracer);
	}

	/**
	 * Accepts the error messages of the tool.
	 */
	public boolean accept(Object msg) {
		// Only elements with type="error" are accepted, so receive gets MsgData only for error
		// elements.
		return (msg instanceof XMLElementIF)
			&& TYPE_ERROR.equals(((XMLElementIF) msg).getAttrStringNull(ATTR_TYPE));
	}

	/**
	 * Keeps the text of the last error: an error message of the tool, a failed connect or a
	 * network error. Opening a connection clears it.
	 */
	public void receive(Msg msg) {
		switch (msg.getType()) {
			case Msg.TYPE_OPENED:
				errorMessage = null;
				break;
			case Msg.TYPE_FAILED:
				// MsgFailed comes from the starter thread when all connect attempts or the
				// handshake failed.
				errorMessage = ((MsgFailed) msg).getException().getMessage();
				break;
			case Msg.TYPE_DATA:
				// The cast holds because accept let only XML elements through.
				errorMessage = ((XMLElementIF) ((MsgData) msg).getData()).getContent();
				break;
			case Msg.TYPE_ERROR:
				errorMessage = ((MsgError) msg).getException().getMessage();
				break;
			default:
				break;
		}
	}

	/**
	 * Returns the text of the last error, or null if there was none.
	 * @return the last error text
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Starts SAPup with the process information of its tool info.
	 * @throws ToolConnectorException if SAPup is connected or cannot be started
	 */
	public final void startUpgrade() throws ToolConnectorException {
		try {
			// Only failures raised before the call returns are stored here; later connect failures
			// arrive as MsgFailed in receive.
			startTool(getR3upInfo().getProcInfo());
		} catch (ToolConnectorException tcE) {
			errorMessage = tcE.getMessage();
			throw tcE;
		}
	}

	/**
	 * Creates an empty break file, so SAPup stops before its next phase.
	 * @throws DiagException if the file cannot be created
	 */
	public final void createBreakPoint() throws DiagException {
		// The path is bin/R3UPPHAS.BRK below the upgrade directory.
		File stopFile = getR3upInfo().getR3upStopPath();
		try {
			// If the file already exists it is left as it is, because createNewFile then returns
			// false instead of throwing.
			stopFile.createNewFile();
		} catch (IOException ioE) {
			throw new JavaException(ioE);
		}
		logger.info(getClass(), "Break point file " + stopFile.getAbsolutePath() + " created.");
	}

	/**
	 * SAPup starts sending once connected, so there is nothing to negotiate.
	 */
	protected void handshake() throws ToolConnectorException {
		// no handshake
	}

	/**
	 * Parses the received string into an XML element.
	 */
	protected Object preProcessMsg(String msg) throws ToolConnectorException {
		try {
			// If parsing fails, the base class logs the exception and drops the message.
			return XMLAdmin.createXMLElement(new StringReader(XMLAdmin.quoteIllegalXMLChars(msg)));
		} catch (XMLException xmlE) {
			throw new ToolConnectorException(xmlE);
		}
	}

	/**
	 * Writes the XML element to be sent as string.
	 */
	protected String postProcessMsg(Object msg) {
		try {
			StringWriter writer = new StringWriter();
			((XMLElementIF) msg).toXML(writer);
			return writer.toString();
		} catch (XMLException xmlE) {
			// If serializing fails, toString is sent instead, so send does not fail at this step.
			return ((XMLElementIF) msg).toString();
		}
	}

	/**
	 * SAPup messages carry a blank-padded ASCII length header.
	 */
	protected CommLinkIF createCommLink() {
		// A new link is made for each connect and is not stored.
		return new R3upCommLink();
	}

	private R3upInfo getR3upInfo() {
		// The constructor passes an R3upInfo to the base class.
		return (R3upInfo) info;
	}

	/**
	 * The field is volatile because the starter and link threads write it while callers read it.
	 */
	private volatile String errorMessage = null;
}
