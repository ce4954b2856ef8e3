/*
 * Serializable wrapper around an array of Swfeature items, compared and hashed by content.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Table of software features; each entry is one "item" element.
 */
public class TableOfSwfeature implements Serializable {
	
	private static final long serialVersionUID = 4787963401793938696L;
	private Swfeature[] _f_Item;

	public void setItem(Swfeature[] Item) {
		_f_Item = Item;
	}

	public Swfeature[] getItem() {
		return _f_Item;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof TableOfSwfeature))
			return false;
		TableOfSwfeature tObj = (TableOfSwfeature) obj;
		// Order matters here: the same items in another order are unequal, though hashCode gives
		// them the same value.
		if (!java.util.Arrays.equals(_f_Item, tObj._f_Item))
			return false;
		return true;
	}

	public int hashCode() {
		int temp = 0;
		if (_f_Item != null) {
			// A null item adds nothing to the sum, so an array with a null slot hashes like the
			// same array without that slot.
			for (int i = 0; i < _f_Item.length; i++) {
				if (_f_Item[i] != null) {
					temp += _f_Item[i].hashCode();
				}
			}
		}
		return temp;
	}
}
