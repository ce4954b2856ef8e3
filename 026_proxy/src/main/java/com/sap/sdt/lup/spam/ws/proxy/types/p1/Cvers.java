/*
 * A serializable value bean with four String properties, each set and read through plain
 * accessors. equals compares all four in a null-safe way, and hashCode adds up their hash codes.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

public class Cvers implements Serializable {
	
	/**
	 * A fixed ID keeps Java serialization from rejecting data written earlier, as long as it stays
	 * unchanged.
	 */
	private static final long serialVersionUID = 4558215516690164199L;
	private String _f_Component;
	private String _f_Release;
	private String _f_Extrelease;
	private String _f_CompType;

	public void setComponent(String Component) {
		_f_Component = Component;
	}

	public String getComponent() {
		return _f_Component;
	}

	public void setRelease(String Release) {
		_f_Release = Release;
	}

	public String getRelease() {
		return _f_Release;
	}

	public void setExtrelease(String Extrelease) {
		_f_Extrelease = Extrelease;
	}

	public String getExtrelease() {
		return _f_Extrelease;
	}

	public void setCompType(String CompType) {
		_f_CompType = CompType;
	}

	public String getCompType() {
		return _f_CompType;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof Cvers))
			return false;
		Cvers tObj = (Cvers) obj;
		// Each field counts as equal when both sides are null or both are non-null and
		// String.equals holds; one null against a non-null gives false.
		if (_f_Component != null) {
			if (tObj._f_Component == null)
				return false;
			if (!_f_Component.equals(tObj._f_Component))
				return false;
		} else if (tObj._f_Component != null)
			return false;
		if (_f_Release != null) {
			if (tObj._f_Release == null)
				return false;
			if (!_f_Release.equals(tObj._f_Release))
				return false;
		} else if (tObj._f_Release != null)
			return false;
		if (_f_Extrelease != null) {
			if (tObj._f_Extrelease == null)
				return false;
			if (!_f_Extrelease.equals(tObj._f_Extrelease))
				return false;
		} else if (tObj._f_Extrelease != null)
			return false;
		if (_f_CompType != null) {
			if (tObj._f_CompType == null)
				return false;
			if (!_f_CompType.equals(tObj._f_CompType))
				return false;
		} else if (tObj._f_CompType != null)
			return false;
		return true;
	}

	/**
	 * Null fields add 0, and the int sum wraps on overflow. Since addition ignores order,
	 * Component "A" with Release null and Component null with Release "A" both hash to 65 but are
	 * unequal.
	 */
	public int hashCode() {
		int temp = 0;
		if (_f_Component != null) {
			temp += _f_Component.hashCode();
		}
		if (_f_Release != null) {
			temp += _f_Release.hashCode();
		}
		if (_f_Extrelease != null) {
			temp += _f_Extrelease.hashCode();
		}
		if (_f_CompType != null) {
			temp += _f_CompType.hashCode();
		}
		return temp;
	}
}
