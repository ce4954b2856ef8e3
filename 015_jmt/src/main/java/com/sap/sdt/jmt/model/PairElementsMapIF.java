package com.sap.sdt.jmt.model;

import com.sap.sdt.tools.model.DataModelElementIF;

/**
 * Interface of the table maps component
 */

public interface PairElementsMapIF extends DataModelElementIF {
	/**It is used to name field for column with values*/
	public static final String VALUES = "Values";
	/**It is used to name field for column with keywords*/
	public static final String KEYS = "Keys";

	/**
	 * Get the value by the key
	 * @param key The key
	 * @return the value or empty
	 */
	public String getValue(String key);

	/**
	 * Get the array of values
	 * @return values array
	 */
	public String[] getValues();

	/**
	 * Get the array of keys
	 * @return keys array
	 */
	public String[] getKeys();

	/**
	 * @return Returns the elements.
	 */
	public PairElementIF[] getElements();

	/** 
	 * @param pairs The elements to set.
	 */
	public void setElements(PairElementIF[] pairs);
	
	/**
	 * Add new pair
	 * @param newPair
	 */
	public void addPair(PairElementIF newPair);
	
	/**
	 * Find the pair element by the key
	 * @param key
	 * @return the pair element or null
	 */
	public PairElementIF getPairElement(String key);
}
