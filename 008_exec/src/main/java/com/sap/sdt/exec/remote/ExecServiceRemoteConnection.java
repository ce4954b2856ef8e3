/*
 * Serves each remote request string in turn. It parses the XML envelope, builds a version-specific
 * protocol from the family, and takes out the command element, decrypting it when the envelope is
 * marked secure. It then checks the key and the command's minimum version, runs the command, and
 * serializes the answer through ProtocolXMLHelper. A DiagException becomes a CmdError response.
 * The connection is also the ConnectionStorageIF given to each created protocol, so stored values
 * outlive a single request.
 */
package com.sap.sdt.exec.remote;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.http.TCPBasedComService;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.security.CreateException;
import com.sap.sdt.util.security.CrypterIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * An implementation of a TCPBasedConnection to handle remote service
 * commands.
 */
public class ExecServiceRemoteConnection implements TCPBasedComService,
		ConnectionStorageIF {
	private KeyVerifierIF keyVerifier;
	private CrypterIF crypter;
	private ExecServiceProtocolFamilyIF protocolFamily;
	private ProtocolXMLHelper xmlHelper;
	private LoggerIF logger;
	private Map storage;
	private String serviceType;

	/**
	 * Creates the erver connection
	 * 
	 * @param keyVerifier
	 *            a keyverifier
	 * @param protocolFamily
	 *            a protocolfamily factory
	 * @throws CreateException
	 */
	public ExecServiceRemoteConnection(KeyVerifierIF keyVerifier,
			ExecServiceProtocolFamilyIF protocolFamily)
			throws CreateException {
        // The provider's simple class name labels log messages and prefixes the log file name; a
        // provider class Foo logs to FooRemoteConnection.log in the provider's log dir.
        serviceType = protocolFamily.getExecProvider().getClass().getSimpleName();
		storage = new HashMap();
		this.protocolFamily  = protocolFamily;
		this.keyVerifier = keyVerifier;

		File logFile = new File(protocolFamily.getExecProvider().getLogDir(), serviceType
				+ "RemoteConnection.log");
		logger = LoggerAdmin.getLogger("/System/Server/Upgrade", logFile);
		crypter = SDTServerAdmin.getInstance().getSecurityAdmin().getCrypter();
		xmlHelper = new ProtocolXMLHelper(protocolFamily.getExecProvider());
	}

	/**
	 * @see com.sap.sdt.server.core.http.TCPBasedComService#getProtocolIdentifier()
	 * 
	 */
	public String getProtocolIdentifier() {
		return protocolFamily.getIdentifier();
	}

	/**
	 * @see com.sap.sdt.server.core.http.TCPBasedComService#handleRequest(String,int,String)
	 */
	public String handleRequest(String fromHost, int fromPort, String request) {
		// set the default protocol version
		// used for the error response if the request cannot be parsed
		String version = "2.1";
		// The version starts at 2.1 so an error response can still be built if parsing fails
		// before the version attribute is read; after that, errors report the requested version.
		try {
			logger.info(this.getClass(), "Received a request for "
					+ serviceType + " from host " + fromHost);
			// parse the xml stream
			XMLElementIF lupServiceEl = XMLAdmin
					.createXMLElement(new StringReader(request));
			boolean secure = lupServiceEl.getAttrBoolean("secure");
			version = lupServiceEl.getAttrString("version");
			logger.info(this.getClass(), "Request protocol version: " + version
					+ " - secure: " + secure);
			// create the service protocol for this request
			ExecServiceProtocolIF protocol = protocolFamily
					.createProtocol(version, logger, this);
			// decrypt the requestData
			XMLElementIF commandEl = null;
			// A secure envelope carries the command as encrypted content, which is decrypted and
			// reparsed. A plain envelope carries it as its first sub-element, and one with no
			// sub-elements is rejected.
			if (secure) {
				String plain = crypter.decrypt(lupServiceEl.getContent());
				commandEl = XMLAdmin.createXMLElement(new StringReader(plain));
			} else {
				Iterator<XMLElementIF> iter = lupServiceEl.getSubElements();
				if (!iter.hasNext()) {
					throw new XMLException();
				}
				commandEl = iter.next();
			}
			// analyse the requestData
			ExecServiceComandIF command = protocolFamily.getCommandProvider()
					.parse(commandEl.getName());
			// check the key if needed
			if (command != null && command.isKeyProtected()) {
				// Only key-protected commands read the key attribute. On a mismatch, KEY_ERR is
				// raised with the literal *** as its parameter instead of the supplied key.
				String fKey = lupServiceEl.getAttrString("key");

				if (!keyVerifier.checkKey(fKey)) {
					throw new ExecServiceRemoteException(
							MsgIdConstants.KEY_ERR, new String[] { "***" });
				}
			}
			// check if the version supports the command
			VersionIF protVersion = VersionFactory.createVersion(protocol
					.getVersion());
			// An unknown command and a command newer than the protocol both yield CMD_UNKNOWN; for
			// example, a command available since 2.2 on a 2.1 protocol.
			if ((command == null)
					|| (protVersion.isLower(command.getSince()))) {
				throw new ExecServiceRemoteException(
						MsgIdConstants.CMD_UNKNOWN, new String[] {
								protocol.getVersion(), commandEl.getName() });
			}
			// handle the command
			XMLElementIF result = protocol.handleCommand(command, commandEl);
			// create the response
			return xmlHelper.createResponse(protocolFamily.getIdentifier(),
					commandEl.getName(), result, protocol.getVersion());
		} catch (DiagException diagEx) {
			// The error response has no command name. If it cannot be serialized either, the XML
			// exception's message string is returned instead.
			logger.error(this.getClass(), diagEx);
			// and return an error response
			try {
				XMLElementIF cmdErrorEl = xmlHelper.createCmdError(diagEx);
				return xmlHelper.createResponse(protocolFamily.getIdentifier(),
						null, cmdErrorEl, version);
			} catch (XMLException xmlEx) {
				logger.error(ExecServiceRemoteConnection.class, xmlEx);
				return xmlEx.getMessage();
			}
		}
	}

	/**
	 * Backed by a plain HashMap shared by every protocol this connection creates.
	 */
	public Object getValue(final Object key) {
		return storage.get(key);
	}

	public void putValue(final Object key, final Object value) {
		storage.put(key, value);
	}
}
