/*
 * Holds the item array of a generated SOAP result table of product versions with value equality;
 * setter and getter pass the array reference through uncopied, so the caller and holder share one
 * array.
 */
package com.sap.sdt.updcli.ws.smp.pvsuccessor.types;

import java.io.Serializable;

/**
 * Result table ET_SUCCESSOR_PRODUCT_VERSIONS: the successor product versions. Each entry is one "item" element; an answer without items gives an empty array.
 */
public class ET_SUCCESSOR_PRODUCT_VERSIONS implements Serializable {

	/**
	 * Null until setItem is called; changing an element of the shared array afterwards changes
	 * what equals and hashCode report.
	 */
	private BCWB_PV_INFO[] _f_Item;

	public void setItem(BCWB_PV_INFO[] _Item){
		this._f_Item = _Item;
	}

	public BCWB_PV_INFO[] getItem(){
		return this._f_Item;
	}

	/**
	 * Equal when both lists are null or hold equal items in the same order.
	 */
	public boolean equals(Object object){
		if (object == null){
			return false;
		}
		if (!(object instanceof ET_SUCCESSOR_PRODUCT_VERSIONS)){
			return false;
		}
		ET_SUCCESSOR_PRODUCT_VERSIONS typed = (ET_SUCCESSOR_PRODUCT_VERSIONS) object;
		return java.util.Arrays.equals(this._f_Item, typed._f_Item);
	}

	/**
	 * Sums the hashes of the non-null items, so a null or empty list gives 0.
	 */
	public int hashCode(){
		// Since addition ignores order, [a, b] and [b, a] hash alike while unequal; an overflowing
		// sum wraps.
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
