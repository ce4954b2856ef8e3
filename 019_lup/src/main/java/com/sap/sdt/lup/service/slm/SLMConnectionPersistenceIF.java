/*
 * Contract for storing and reading the protocol version agreed in the last handshake, so
 * connection code does not depend on where that version is kept; either call reports failure as
 * SLMConnectionPersistenceException.
 */
package com.sap.sdt.lup.service.slm;

import com.sap.sdt.util.vers.VersionIF;

public interface SLMConnectionPersistenceIF {
	/**
	 * Saves the acknowledged protocol version to persistency
	 * @param version
	 * @throws SLMConnectionPersistenceException
	 */
	void saveProtocolVersion(VersionIF version) throws SLMConnectionPersistenceException;
	/**
	 * Loads the last saved protocol version from the persistency
	 * @return the protocol version
	 * @throws SLMConnectionPersistenceException
	 */
	VersionIF loadProtocolVersion() throws SLMConnectionPersistenceException;
}
