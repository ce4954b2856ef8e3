/*
 * Carries ten optional String values as a mutable, serializable bean. The setters store references
 * unchanged with no checks, and the getters return them, so any field may be null. equals and
 * hashCode both read all ten fields. A new field belongs in both methods: if it is left out of
 * equals, instances that differ only in that field compare equal, and if it is in hashCode but not
 * in equals, equal instances can get different hashes.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

public class PatQ implements Serializable {
	
	/**
	 * Data serialized under a different value of this number is rejected on deserialization, so
	 * change it only when old serialized instances need not be read.
	 */
	private static final long serialVersionUID = -7455445031976536634L;

	// Field names are part of the serialized form
	private String _f_Patch;
	private String _f_Sequence;
	private String _f_ValidConj;
	private String _f_PatchType;
	private String _f_Component;
	private String _f_CompRel;
	private String _f_AddonId;
	private String _f_AddonRel;
	private String _f_ShortText;
	private String _f_ToRel;

	/**
	 * No trimming or validation is done here, so a blank string and null stay distinct values
	 * under equals.
	 */
	public void setPatch(String patch) {
		this._f_Patch = patch;
	}

	public String getPatch() {
		return _f_Patch;
	}
	
	public void setSequence(String sequence) {
		this._f_Sequence = sequence;
	}

	public String getSequence() {
		return _f_Sequence;
	}

	public void setValidConj(String validConj) {
		this._f_ValidConj = validConj;
	}

	public String getValidConj() {
		return _f_ValidConj;
	}

	public void setPatchType(String patchType) {
		this._f_PatchType = patchType;
	}

	public String getPatchType() {
		return _f_PatchType;
	}

	public void setComponent(String component) {
		this._f_Component = component;
	}

	public String getComponent() {
		return _f_Component;
	}

	public void setCompRel(String compRel) {
		this._f_CompRel = compRel;
	}

	public String getCompRel() {
		return _f_CompRel;
	}

	public void setAddonId(String addonId) {
		this._f_AddonId = addonId;
	}

	public String getAddonId() {
		return _f_AddonId;
	}

	public void setAddonRel(String addonRel) {
		this._f_AddonRel = addonRel;
	}

	public String getAddonRel() {
		return _f_AddonRel;
	}

	public void setShortText(String shortText) {
		this._f_ShortText = shortText;
	}

	public String getShortText() {
		return _f_ShortText;
	}

	public void setToRel(String toRel) {
		this._f_ToRel = toRel;
	}

	public String getToRel() {
		return _f_ToRel;
	}

	@Override
	public boolean equals(Object object) {
		if (object == null) return false;
		if (!(object instanceof PatQ)) return false;
		PatQ other = (PatQ) object;
		if (this._f_Patch != null) {
			if (other._f_Patch == null) return false;
			if (!this._f_Patch.equals(other._f_Patch)) return false;
		} else {
			if (other._f_Patch != null) return false;
		}
		if (this._f_Sequence != null) {
			if (other._f_Sequence == null) return false;
			if (!this._f_Sequence.equals(other._f_Sequence)) return false;
		} else {
			if (other._f_Sequence != null) return false;
		}
		if (this._f_ValidConj != null) {
			if (other._f_ValidConj == null) return false;
			if (!this._f_ValidConj.equals(other._f_ValidConj)) return false;
		} else {
			if (other._f_ValidConj != null) return false;
		}
		if (this._f_PatchType != null) {
			if (other._f_PatchType == null) return false;
			if (!this._f_PatchType.equals(other._f_PatchType)) return false;
		} else {
			if (other._f_PatchType != null) return false;
		}
		if (this._f_Component != null) {
			if (other._f_Component == null) return false;
			if (!this._f_Component.equals(other._f_Component)) return false;
		} else {
			if (other._f_Component != null) return false;
		}
		if (this._f_CompRel != null) {
			if (other._f_CompRel == null) return false;
			if (!this._f_CompRel.equals(other._f_CompRel)) return false;
		} else {
			if (other._f_CompRel != null) return false;
		}
		if (this._f_AddonId != null) {
			if (other._f_AddonId == null) return false;
			if (!this._f_AddonId.equals(other._f_AddonId)) return false;
		} else {
			if (other._f_AddonId != null) return false;
		}
		if (this._f_AddonRel != null) {
			if (other._f_AddonRel == null) return false;
			if (!this._f_AddonRel.equals(other._f_AddonRel)) return false;
		} else {
			if (other._f_AddonRel != null) return false;
		}
		if (this._f_ShortText != null) {
			if (other._f_ShortText == null) return false;
			if (!this._f_ShortText.equals(other._f_ShortText)) return false;
		} else {
			if (other._f_ShortText != null) return false;
		}
		if (this._f_ToRel != null) {
			if (other._f_ToRel == null) return false;
			if (!this._f_ToRel.equals(other._f_ToRel)) return false;
		} else {
			if (other._f_ToRel != null) return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Sums the String hashes with wrapping int arithmetic, which keeps it consistent with
		// equals but blind to which field holds which value. Patch "AB" (65*31+66 = 2081) with
		// Sequence null hashes the same as Sequence "AB" with Patch null. Changing a field while
		// the instance is a HashSet element or a HashMap key leaves it in the wrong bucket.
		int hash = 0;
		if (_f_Patch != null) hash += _f_Patch.hashCode();
		if (_f_Sequence != null) hash += _f_Sequence.hashCode();
		if (_f_ValidConj != null) hash += _f_ValidConj.hashCode();
		if (_f_PatchType != null) hash += _f_PatchType.hashCode();
		if (_f_Component != null) hash += _f_Component.hashCode();
		if (_f_CompRel != null) hash += _f_CompRel.hashCode();
		if (_f_AddonId != null) hash += _f_AddonId.hashCode();
		if (_f_AddonRel != null) hash += _f_AddonRel.hashCode();
		if (_f_ShortText != null) hash += _f_ShortText.hashCode();
		if (_f_ToRel != null) hash += _f_ToRel.hashCode();
		return hash;
	}
}
