/*
 * Carries a Stackcomps array as a serializable value; the setter keeps the caller's array
 * reference, so later changes to that array show through getItem, equals and hashCode.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Table of stack components; each entry is one "item" element.
 */
public class TableOfStackcomps implements Serializable {
	
	private static final long serialVersionUID = -2503920077237324757L;
	private Stackcomps[] _f_Item;

	public void setItem(Stackcomps[] Item) {
		_f_Item = Item;
	}

	public Stackcomps[] getItem() {
		return _f_Item;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof TableOfStackcomps))
			return false;
		TableOfStackcomps tObj = (TableOfStackcomps) obj;
		// A null array equals only another null array, never an empty one.
		if (!java.util.Arrays.equals(_f_Item, tObj._f_Item))
			return false;
		return true;
	}

	public int hashCode() {
		int temp = 0;
		if (_f_Item != null) {
			for (int i = 0; i < _f_Item.length; i++) {
				if (_f_Item[i] != null) {
					temp += _f_Item[i].hashCode();
				}
			}
		}
		return temp;
	}
}
