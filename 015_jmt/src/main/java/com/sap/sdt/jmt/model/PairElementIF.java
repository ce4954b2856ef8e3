package com.sap.sdt.jmt.model;

import com.sap.sdt.tools.model.DataModelElementIF;

/**
 * Interface for Map element consisting from pairs of keys/values.
 * Used for to hold source and target profiles of the instances.
 */
public interface PairElementIF extends DataModelElementIF {
	
	/**
	 * Element names under which each pair's key and value are persisted.
	 */
	public static final String KEY_ELEMENT = "Key";
	public static final String VALUE_ELEMENT = "Value";

	/**
	 * Get the value of "key" element.
	 * @return "key" values.
	 */
	public String getKey();
	/**
	 * Set our of "key" element.
	 * @param key "key" value to set
	 */
	public void setKey(String key);
	/**
	 * Get the value of "value" element.
	 * @return "value" values.
	 */
	public String getValue();
	/**
	 * Set our of "value" element.
	 * @param value "value" value to set
	 */
	public void setValue(String value);
	
}
