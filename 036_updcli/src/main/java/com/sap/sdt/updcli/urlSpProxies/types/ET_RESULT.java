/*
 * Holds the item array of a generated SOAP result table with value equality; no copy is made in
 * either direction, so the getter returns the array the setter received.
 */
package com.sap.sdt.updcli.urlSpProxies.types;

import java.io.Serializable;

/**
 * Result table ET_RESULT of the SP download lookup. Each entry is one "item" element; an answer without items gives an empty array.
 */
public class ET_RESULT implements Serializable {

	/**
	 * Null until setItem is called; edits made through the shared array after setItem show up in
	 * equals and hashCode.
	 */
	private BORM_S_SWDC_API_SLM_PAT_RESULT[] _f_Item;

	public void setItem(BORM_S_SWDC_API_SLM_PAT_RESULT[] _Item){
		this._f_Item = _Item;
	}

	public BORM_S_SWDC_API_SLM_PAT_RESULT[] getItem(){
		return this._f_Item;
	}

	/**
	 * Equal when both lists are null or hold equal items in the same order.
	 */
	public boolean equals(Object object){
		if (object == null){
			return false;
		}
		if (!(object instanceof ET_RESULT)){
			return false;
		}
		ET_RESULT typed = (ET_RESULT) object;
		return java.util.Arrays.equals(this._f_Item, typed._f_Item);
	}

	/**
	 * Sums the hashes of the non-null items, so a null or empty list gives 0.
	 */
	public int hashCode(){
		// Addition ignores position, so [a, b] and [b, a] share a hash but are not equal; a large
		// sum wraps around.
		int result = 0;
		if (this._f_Item != null){
			for (int i = 0; i < this._f_Item.length; i++){
				if (this._f_Item[i] != null){
					result = result + this._f_Item[i].hashCode();
				}
			}
		}
		return result;
	}
}
