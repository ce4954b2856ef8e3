/*
 * Holds eight optional String values in a mutable, serializable bean whose setters and getters
 * pass references through unchanged. ModDate and ModTime are plain text, so equality is exact text
 * comparison with no parsing or normalization. Two values that differ only in formatting are
 * therefore unequal. equals and hashCode both cover all eight fields.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

public class Prdvers implements Serializable { 
	
	/**
	 * A serialized Prdvers can be read back only by a class with the same number here, so changing
	 * it breaks reading previously stored instances.
	 */
	private static final long serialVersionUID = 4182369166638290229L;
	
	// Field names are part of the serialized form
	private String _f_Id;
	private String _f_Name;
	private String _f_Version;
	private String _f_Vendor;
	private String _f_Descript;
	private String _f_Inststatus;
	private String _f_ModDate;
	private String _f_ModTime;
	
	public void setId(String id) {
		this._f_Id = id;
	}

	public String getId() {
		return _f_Id;
	}

	public void setName(String name) {
		this._f_Name = name;
	}

	public String getName() {
		return _f_Name;
	}

	public void setVersion(String version) {
		this._f_Version = version;
	}

	public String getVersion() {
		return _f_Version;
	}

	public void setVendor(String vendor) {
		this._f_Vendor = vendor;
	}

	public String getVendor() {
		return _f_Vendor;
	}

	public void setDescript(String descript) {
		this._f_Descript = descript;
	}

	public String getDescript() {
		return _f_Descript;
	}

	public void setInststatus(String inststatus) {
		this._f_Inststatus = inststatus;
	}

	public String getInststatus() {
		return _f_Inststatus;
	}

	/**
	 * Any text is accepted unchanged, and a value padded with spaces is unequal to the unpadded
	 * one under equals.
	 */
	public void setModDate(String modDate) {
		this._f_ModDate = modDate;
	}

	public String getModDate() {
		return _f_ModDate;
	}

	public void setModTime(String modTime) {
		this._f_ModTime = modTime;
	}

	public String getModTime() {
		return _f_ModTime;
	}

	/**
	 * Checks the eight fields in declaration order and stops at the first mismatch. A null on one
	 * side only fails, two nulls match, and a subclass instance passes the instanceof test.
	 */
	@Override
	public boolean equals(Object object) {
		if (object == null) return false;
		if (!(object instanceof Prdvers)) return false;
		Prdvers other = (Prdvers) object;
		if (this._f_Id != null) {
			if (other._f_Id == null) return false;
			if (!this._f_Id.equals(other._f_Id)) return false;
		} else {
			if (other._f_Id != null) return false;
		}
		if (this._f_Name != null) {
			if (other._f_Name == null) return false;
			if (!this._f_Name.equals(other._f_Name)) return false;
		} else {
			if (other._f_Name != null) return false;
		}
		if (this._f_Version != null) {
			if (other._f_Version == null) return false;
			if (!this._f_Version.equals(other._f_Version)) return false;
		} else {
			if (other._f_Version != null) return false;
		}
		if (this._f_Vendor != null) {
			if (other._f_Vendor == null) return false;
			if (!this._f_Vendor.equals(other._f_Vendor)) return false;
		} else {
			if (other._f_Vendor != null) return false;
		}
		if (this._f_Descript != null) {
			if (other._f_Descript == null) return false;
			if (!this._f_Descript.equals(other._f_Descript)) return false;
		} else {
			if (other._f_Descript != null) return false;
		}
		if (this._f_Inststatus != null) {
			if (other._f_Inststatus == null) return false;
			if (!this._f_Inststatus.equals(other._f_Inststatus)) return false;
		} else {
			if (other._f_Inststatus != null) return false;
		}
		if (this._f_ModDate != null) {
			if (other._f_ModDate == null) return false;
			if (!this._f_ModDate.equals(other._f_ModDate)) return false;
		} else {
			if (other._f_ModDate != null) return false;
		}
		if (this._f_ModTime != null) {
			if (other._f_ModTime == null) return false;
			if (!this._f_ModTime.equals(other._f_ModTime)) return false;
		} else {
			if (other._f_ModTime != null) return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Adds the String hashes of the non-null fields, wrapping on overflow. Id "A" with Name
		// null and Name "A" with Id null both hash to 65 while equals separates them, so such
		// instances share a bucket. A field changed after the instance is placed in a hash-based
		// collection makes later lookups miss it.
		int hash = 0;
		if (_f_Id != null) hash += _f_Id.hashCode();
		if (_f_Name != null) hash += _f_Name.hashCode();
		if (_f_Version != null) hash += _f_Version.hashCode();
		if (_f_Vendor != null) hash += _f_Vendor.hashCode();
		if (_f_Descript != null) hash += _f_Descript.hashCode();
		if (_f_Inststatus != null) hash += _f_Inststatus.hashCode();
		if (_f_ModDate != null) hash += _f_ModDate.hashCode();
		if (_f_ModTime != null) hash += _f_ModTime.hashCode();
		return hash;
	}
}
