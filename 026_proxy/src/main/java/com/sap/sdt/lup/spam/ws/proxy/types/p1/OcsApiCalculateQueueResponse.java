/*
 * A serializable response bean holding one OcsApimsg, four table types, two Strings and a
 * primitive int, each reached through a plain setter and getter. equals checks the seven reference
 * fields one after another, returning false on the first mismatch, and compares the int last.
 * hashCode adds the hash codes of the non-null references to the int value. Each nested type uses
 * its own equals and hashCode.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

public class OcsApiCalculateQueueResponse implements Serializable {
	
	private static final long serialVersionUID = -5614399177715854255L;
	private OcsApimsg _f_EsMessage;
	private TableOfPatMiss _f_EtMissingPrereqs;
	private TableOfPatQ _f_EtPatq;
	private TableOfPatQTrc _f_EtQcalcTrc;
	private TableOfCvers _f_EtReachedLevel;
	private String _f_EvAddonMode;
	private String _f_EvMessage;
	/**
	 * Being a primitive, this field defaults to 0 and can never be null, unlike every other field
	 * here.
	 */
	private int _f_EvRc;

	public void setEsMessage(OcsApimsg EsMessage) {
		_f_EsMessage = EsMessage;
	}

	public OcsApimsg getEsMessage() {
		return _f_EsMessage;
	}

	public void setEtMissingPrereqs(TableOfPatMiss EtMissingPrereqs) {
		_f_EtMissingPrereqs = EtMissingPrereqs;
	}

	public TableOfPatMiss getEtMissingPrereqs() {
		return _f_EtMissingPrereqs;
	}

	public void setEtPatq(TableOfPatQ EtPatq) {
		_f_EtPatq = EtPatq;
	}

	public TableOfPatQ getEtPatq() {
		return _f_EtPatq;
	}

	public void setEtQcalcTrc(TableOfPatQTrc EtQcalcTrc) {
		_f_EtQcalcTrc = EtQcalcTrc;
	}

	public TableOfPatQTrc getEtQcalcTrc() {
		return _f_EtQcalcTrc;
	}

	public void setEtReachedLevel(TableOfCvers EtReachedLevel) {
		_f_EtReachedLevel = EtReachedLevel;
	}

	public TableOfCvers getEtReachedLevel() {
		return _f_EtReachedLevel;
	}

	public void setEvAddonMode(String EvAddonMode) {
		_f_EvAddonMode = EvAddonMode;
	}

	public String getEvAddonMode() {
		return _f_EvAddonMode;
	}

	public void setEvMessage(String EvMessage) {
		_f_EvMessage = EvMessage;
	}

	public String getEvMessage() {
		return _f_EvMessage;
	}

	public void setEvRc(int EvRc) {
		_f_EvRc = EvRc;
	}

	public int getEvRc() {
		return _f_EvRc;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof OcsApiCalculateQueueResponse))
			return false;
		OcsApiCalculateQueueResponse tObj = (OcsApiCalculateQueueResponse) obj;
		// A null field on one side and a non-null field on the other returns false at once; two
		// nulls pass and the check moves on to the next field.
		if (_f_EsMessage != null) {
			if (tObj._f_EsMessage == null)
				return false;
			if (!_f_EsMessage.equals(tObj._f_EsMessage))
				return false;
		} else if (tObj._f_EsMessage != null)
			return false;
		if (_f_EtMissingPrereqs != null) {
			if (tObj._f_EtMissingPrereqs == null)
				return false;
			if (!_f_EtMissingPrereqs.equals(tObj._f_EtMissingPrereqs))
				return false;
		} else if (tObj._f_EtMissingPrereqs != null)
			return false;
		if (_f_EtPatq != null) {
			if (tObj._f_EtPatq == null)
				return false;
			if (!_f_EtPatq.equals(tObj._f_EtPatq))
				return false;
		} else if (tObj._f_EtPatq != null)
			return false;
		if (_f_EtQcalcTrc != null) {
			if (tObj._f_EtQcalcTrc == null)
				return false;
			if (!_f_EtQcalcTrc.equals(tObj._f_EtQcalcTrc))
				return false;
		} else if (tObj._f_EtQcalcTrc != null)
			return false;
		if (_f_EtReachedLevel != null) {
			if (tObj._f_EtReachedLevel == null)
				return false;
			if (!_f_EtReachedLevel.equals(tObj._f_EtReachedLevel))
				return false;
		} else if (tObj._f_EtReachedLevel != null)
			return false;
		if (_f_EvAddonMode != null) {
			if (tObj._f_EvAddonMode == null)
				return false;
			if (!_f_EvAddonMode.equals(tObj._f_EvAddonMode))
				return false;
		} else if (tObj._f_EvAddonMode != null)
			return false;
		if (_f_EvMessage != null) {
			if (tObj._f_EvMessage == null)
				return false;
			if (!_f_EvMessage.equals(tObj._f_EvMessage))
				return false;
		} else if (tObj._f_EvMessage != null)
			return false;
		// The int is compared with != because it has no equals method and no null case.
		if (_f_EvRc != tObj._f_EvRc)
			return false;
		return true;
	}

	/**
	 * Null references add 0 and the int sum wraps silently on overflow. For example, with all
	 * references null and EvRc 4, the hash is 4, while equal objects still always produce equal
	 * sums.
	 */
	public int hashCode() {
		int temp = 0;
		if (_f_EsMessage != null) {
			temp += _f_EsMessage.hashCode();
		}
		if (_f_EtMissingPrereqs != null) {
			temp += _f_EtMissingPrereqs.hashCode();
		}
		if (_f_EtPatq != null) {
			temp += _f_EtPatq.hashCode();
		}
		if (_f_EtQcalcTrc != null) {
			temp += _f_EtQcalcTrc.hashCode();
		}
		if (_f_EtReachedLevel != null) {
			temp += _f_EtReachedLevel.hashCode();
		}
		if (_f_EvAddonMode != null) {
			temp += _f_EvAddonMode.hashCode();
		}
		if (_f_EvMessage != null) {
			temp += _f_EvMessage.hashCode();
		}
		// The int is added directly rather than hashed, so a negative return code lowers the
		// total.
		temp += _f_EvRc;
		return temp;
	}
}
