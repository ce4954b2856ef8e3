/*
 * Carries the package list sent with a load request. equals delegates to the table's own equals,
 * which compares item arrays by content. hashCode adds the table's hash, or 0 when the list is
 * null.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Request of OCS_API_LOAD_EPS_FILES: the packages to load (empty: all of the EPS inbox).
 */
public class OcsApiLoadEpsFiles implements Serializable {
	
	private static final long serialVersionUID = 8168580579428789428L;
	private TableOfPatUpload _f_ItPackageList;

	public void setItPackageList(TableOfPatUpload ItPackageList) {
		_f_ItPackageList = ItPackageList;
	}

	public TableOfPatUpload getItPackageList() {
		return _f_ItPackageList;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof OcsApiLoadEpsFiles))
			return false;
		OcsApiLoadEpsFiles tObj = (OcsApiLoadEpsFiles) obj;
		// A null list is never equal to a table object, even one whose item array is empty or
		// null, because this branch tests only the reference.
		if (_f_ItPackageList != null) {
			if (tObj._f_ItPackageList == null)
				return false;
			if (!_f_ItPackageList.equals(tObj._f_ItPackageList))
				return false;
		} else if (tObj._f_ItPackageList != null)
			return false;
		return true;
	}

	public int hashCode() {
		int temp = 0;
		if (_f_ItPackageList != null) {
			temp += _f_ItPackageList.hashCode();
		}
		return temp;
	}
}
