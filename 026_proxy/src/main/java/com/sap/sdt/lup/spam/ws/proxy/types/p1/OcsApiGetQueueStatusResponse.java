/*
 * Gathers the full status reply for a queue: a single message object, a message table, the queue
 * lines, several status strings and an int return code. Nested values are stored as given and are
 * compared only through their own equals and hashCode, after a null check. equals checks the
 * fields in declaration order and returns at the first difference. hashCode adds the hashes of the
 * non-null fields and the raw return code.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Response of OCS_API_GET_QUEUE_STATUS: the message and message list, the queue, the import phase with its number, the queue state, the request ID and scenario of the queue, and the return code.
 */
public class OcsApiGetQueueStatusResponse implements Serializable {
	
	private static final long serialVersionUID = 6749231620383571179L;
	/**
	 * Takes part in equality and hashing only through its own equals and hashCode; this class
	 * never looks at its contents.
	 */
	private OcsApimsg _f_EsMessage;
	private TtocsApimsgs _f_EtMessages;
	/**
	 * Two responses holding separate queue tables with the same content compare equal, because
	 * TableOfPatQ compares its item arrays by content.
	 */
	private TableOfPatQ _f_EtPatq;
	private String _f_EvImportPhase;
	private String _f_EvImportPhaseNr;
	private String _f_EvMessage;
	private String _f_EvQueueState;
	/**
	 * Is 0 when no return code was set.
	 */
	private int _f_EvRc;
	private String _f_EvReqid;
	private String _f_EvScenario;

	public void setEsMessage(OcsApimsg EsMessage) {
		_f_EsMessage = EsMessage;
	}

	public OcsApimsg getEsMessage() {
		return _f_EsMessage;
	}

	public void setEtMessages(TtocsApimsgs EtMessages) {
		_f_EtMessages = EtMessages;
	}

	public TtocsApimsgs getEtMessages() {
		return _f_EtMessages;
	}

	public void setEtPatq(TableOfPatQ EtPatq) {
		_f_EtPatq = EtPatq;
	}

	public TableOfPatQ getEtPatq() {
		return _f_EtPatq;
	}

	public void setEvImportPhase(String EvImportPhase) {
		_f_EvImportPhase = EvImportPhase;
	}

	public String getEvImportPhase() {
		return _f_EvImportPhase;
	}

	public void setEvImportPhaseNr(String EvImportPhaseNr) {
		_f_EvImportPhaseNr = EvImportPhaseNr;
	}

	public String getEvImportPhaseNr() {
		return _f_EvImportPhaseNr;
	}

	public void setEvMessage(String EvMessage) {
		_f_EvMessage = EvMessage;
	}

	public String getEvMessage() {
		return _f_EvMessage;
	}

	public void setEvQueueState(String EvQueueState) {
		_f_EvQueueState = EvQueueState;
	}

	public String getEvQueueState() {
		return _f_EvQueueState;
	}

	public void setEvRc(int EvRc) {
		_f_EvRc = EvRc;
	}

	public int getEvRc() {
		return _f_EvRc;
	}

	public void setEvReqid(String EvReqid) {
		_f_EvReqid = EvReqid;
	}

	public String getEvReqid() {
		return _f_EvReqid;
	}

	public void setEvScenario(String EvScenario) {
		_f_EvScenario = EvScenario;
	}

	public String getEvScenario() {
		return _f_EvScenario;
	}

	/**
	 * The instanceof test lets a subclass instance compare equal. A null field matches only a null
	 * field on the other side.
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof OcsApiGetQueueStatusResponse))
			return false;
		OcsApiGetQueueStatusResponse tObj = (OcsApiGetQueueStatusResponse) obj;
		if (_f_EsMessage != null) {
			if (tObj._f_EsMessage == null)
				return false;
			if (!_f_EsMessage.equals(tObj._f_EsMessage))
				return false;
		} else if (tObj._f_EsMessage != null)
			return false;
		if (_f_EtMessages != null) {
			if (tObj._f_EtMessages == null)
				return false;
			if (!_f_EtMessages.equals(tObj._f_EtMessages))
				return false;
		} else if (tObj._f_EtMessages != null)
			return false;
		if (_f_EtPatq != null) {
			if (tObj._f_EtPatq == null)
				return false;
			if (!_f_EtPatq.equals(tObj._f_EtPatq))
				return false;
		} else if (tObj._f_EtPatq != null)
			return false;
		if (_f_EvImportPhase != null) {
			if (tObj._f_EvImportPhase == null)
				return false;
			if (!_f_EvImportPhase.equals(tObj._f_EvImportPhase))
				return false;
		} else if (tObj._f_EvImportPhase != null)
			return false;
		if (_f_EvImportPhaseNr != null) {
			if (tObj._f_EvImportPhaseNr == null)
				return false;
			if (!_f_EvImportPhaseNr.equals(tObj._f_EvImportPhaseNr))
				return false;
		} else if (tObj._f_EvImportPhaseNr != null)
			return false;
		if (_f_EvMessage != null) {
			if (tObj._f_EvMessage == null)
				return false;
			if (!_f_EvMessage.equals(tObj._f_EvMessage))
				return false;
		} else if (tObj._f_EvMessage != null)
			return false;
		if (_f_EvQueueState != null) {
			if (tObj._f_EvQueueState == null)
				return false;
			if (!_f_EvQueueState.equals(tObj._f_EvQueueState))
				return false;
		} else if (tObj._f_EvQueueState != null)
			return false;
		// The return code is checked between the string checks, in declaration order. The order
		// only decides which mismatch ends the method first; it does not change the result.
		if (_f_EvRc != tObj._f_EvRc)
			return false;
		if (_f_EvReqid != null) {
			if (tObj._f_EvReqid == null)
				return false;
			if (!_f_EvReqid.equals(tObj._f_EvReqid))
				return false;
		} else if (tObj._f_EvReqid != null)
			return false;
		if (_f_EvScenario != null) {
			if (tObj._f_EvScenario == null)
				return false;
			if (!_f_EvScenario.equals(tObj._f_EvScenario))
				return false;
		} else if (tObj._f_EvScenario != null)
			return false;
		return true;
	}

	/**
	 * Additive and independent of order. With only EvRc 4 and EvQueueState "X" set, the hash is 4
	 * + 88 = 92. An object with only EvRc 92 set also hashes to 92; equals still tells the two
	 * apart.
	 */
	public int hashCode() {
		int temp = 0;
		if (_f_EsMessage != null) {
			temp += _f_EsMessage.hashCode();
		}
		if (_f_EtMessages != null) {
			temp += _f_EtMessages.hashCode();
		}
		if (_f_EtPatq != null) {
			temp += _f_EtPatq.hashCode();
		}
		if (_f_EvImportPhase != null) {
			temp += _f_EvImportPhase.hashCode();
		}
		if (_f_EvImportPhaseNr != null) {
			temp += _f_EvImportPhaseNr.hashCode();
		}
		if (_f_EvMessage != null) {
			temp += _f_EvMessage.hashCode();
		}
		if (_f_EvQueueState != null) {
			temp += _f_EvQueueState.hashCode();
		}
		temp += _f_EvRc;
		if (_f_EvReqid != null) {
			temp += _f_EvReqid.hashCode();
		}
		if (_f_EvScenario != null) {
			temp += _f_EvScenario.hashCode();
		}
		return temp;
	}
}
