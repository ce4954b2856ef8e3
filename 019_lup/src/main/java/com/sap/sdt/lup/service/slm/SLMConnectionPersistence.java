/*
 * Keeps the last acknowledged protocol version in an XML file named slmConnectionDesc.xml in the
 * server data directory, and reads it back. saveProtocolVersion rewrites the whole file with the
 * version and the current time. loadProtocolVersion reads only the version. Both wrap any failure,
 * including a missing file, in SLMConnectionPersistenceException, each under its own message key.
 */
package com.sap.sdt.lup.service.slm;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.StringWriter;
import java.util.Date;

public class SLMConnectionPersistence implements SLMConnectionPersistenceIF {
	private File persistFile;
	
	//****************************************************
	// This section defines names for elements and
	// attributes used in persistent files
	//****************************************************
	private final String EL_SLM_CON_DESC	= "SLMConnectionDescription";
		/**
		 * Child of the root element; it holds the version string that loadProtocolVersion later
		 * parses back.
		 */
		private final String EL_ACK_VERSION	= "acknowledgedVersion";
		/**
		 * Child element written with every save, but loadProtocolVersion never reads it.
		 */
		private final String EL_HANDSHK_DATE = "handshakePerformedOn";
	private final String ATT_VERSION	= "version";
	//****************************************************
	
	public SLMConnectionPersistence() {
		// The server admin instance must already provide its file system when this object is
		// built, because the file path is fixed here and never recomputed.
		File dataDir = SDTServerAdmin.getInstance().getFileSystem().getDataDir();
		this.persistFile = new File(dataDir, "slmConnectionDesc.xml");
	}
	
	/**
	 * Saves the given protocol version to the persistency
	 * @param version
	 * @throws SLMConnectionPersistenceException
	 */
	public void saveProtocolVersion(VersionIF version) throws SLMConnectionPersistenceException {
		try {
			XMLElementIF slmConDescEl = XMLAdmin.createXMLElement();
			slmConDescEl.setName(EL_SLM_CON_DESC);
			// Fixed literal on the root element; it stays the same whatever protocol version is
			// being saved.
			slmConDescEl.setAttr(ATT_VERSION, "1.0");
			//Element to persist acknowledged version
			XMLElementIF versEl = XMLAdmin.createXMLElement();
			versEl.setName(EL_ACK_VERSION);
			versEl.setContent(version.getVersionString());
			// Element to persist handshake date
			XMLElementIF handshkEl = XMLAdmin.createXMLElement();
			handshkEl.setName(EL_HANDSHK_DATE);
			// Date.toString gives readable local-time text, which nothing in this class parses
			// back.
			handshkEl.setContent(new Date(System.currentTimeMillis()).toString());
			// Add sub elements to SLMConnectionDescription element
			slmConDescEl.add(versEl);
			slmConDescEl.add(handshkEl);
			StringWriter sw = new StringWriter();
			// The document is serialized into memory before the file is opened, so a failure while
			// building the XML leaves the existing file as it was.
			slmConDescEl.toXML(sw);
			// FileWriter without append replaces the earlier content, so the file only ever holds
			// the latest handshake.
			FileWriter fw = new FileWriter(this.persistFile);
			fw.write(sw.getBuffer().toString());
			fw.close();
		} catch (Throwable cause) {
			// Catching Throwable sends even runtime errors through key 004, with the cause's
			// message as the only parameter.
			throw new SLMConnectionPersistenceException("msg.com.sap.sdt.lup.service.slm.004", new String[] {cause.getMessage()}, cause);
		}
	}
	
	/**
	 * Loads the last handshaked protocol version from the persistency
	 * @return the protocol version
	 * @throws SLMConnectionPersistenceException
	 */
	public VersionIF loadProtocolVersion() throws SLMConnectionPersistenceException {
		try {
			// Checked explicitly so a missing file reports its absolute path, wrapped under key
			// 005, instead of failing inside the XML parser.
			if (!this.persistFile.exists()) throw new FileNotFoundException("The file '" + this.persistFile.getAbsolutePath() + "' does not exist.");
			XMLElementIF slmConDescEl = XMLAdmin.createXMLElement(this.persistFile);
			XMLElementIF versEl = slmConDescEl.getElement(EL_ACK_VERSION);
			String protVers = versEl.getContent();
			return VersionFactory.createVersion(protVers);
		} catch (Throwable cause) {
			throw new SLMConnectionPersistenceException("msg.com.sap.sdt.lup.service.slm.005", new String[] {cause.getMessage()}, cause);
		}
	}
}
