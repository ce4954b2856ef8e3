package com.sap.sdt.jmt.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/**
 * JMT Model implementation
 */

public class PairElementsMap extends AbstractDataModelElement implements PairElementsMapIF {
	/**
	 * Backing array. Slots from size up to capacity stay unfilled until addPair fills them.
	 */
	private PairElementIF[] pairs;

	protected Map getPropertyPairs() {
		Map properties = new HashMap();

		// The key is the property name. The value names the get/setElements accessor pair.
		properties.put("Elements", "elements");
		return properties;
	}

	private int capacity = 0;
	private int size = 0;

	/**
	 * Default constructor
	 */
	public PairElementsMap() {
		this(0);
	}

	/**
	 * @param capacity
	 */
	public PairElementsMap(int capacity) {
		pairs = new PairElementIF[capacity];
		this.capacity = capacity;
	}

	/**
	 * Get the value by the key
	 * @param key The key
	 * @return the value or empty
	 */
	public String getValue(String key) {
		// Returns an empty string, not null, when no key matches. With duplicate keys the first
		// one wins.
		String value = "";
		for (int i = 0; i < size; i++) {
			if (pairs[i].getKey().equals(key)) {
				value = pairs[i].getValue();
				break;
			}
		}
		return value;
	}
	
	/**
	 * 
	 * @see com.sap.sdt.jmt.model.PairElementsMapIF#getPairElement(java.lang.String)
	 */
	public PairElementIF getPairElement(String key) {
		for (int i = 0; i < size; i++) {
			if (pairs[i].getKey().equals(key))
				return pairs[i];
		}
		return null;
	}

	/**
	 * Get the array of values
	 * @return values array
	 */
	public String[] getValues() {
		String[] values = new String[size];
		for (int i = 0; i < size; i++) {
			values[i] = pairs[i].getValue();
		}
		return values;
	}

	/**
	 * Get the array of keys
	 * @return keys array
	 */
	public String[] getKeys() {
		String[] keys = new String[size];
		for (int i = 0; i < size; i++) {
			keys[i] = pairs[i].getKey();
		}
		return keys;
	}

	/**
	 * @return Returns the elements.
	 */
	public PairElementIF[] getElements() {
		// Returns the backing array itself, so a caller's edits change this map.
		return pairs;
	}

	/** 
	 * @param pairs
	 * 
	 * @see com.sap.sdt.jmt.model.PairElementsMapIF#setElements(com.sap.sdt.jmt.model.PairElementIF[])
	 */
	public void setElements(PairElementIF[] pairs) {
		this.pairs = pairs;
		// A caller's array is taken as full: size and capacity both become its length, so the next
		// addPair grows it.
		capacity = pairs.length;
		size = pairs.length;		
	}
	
	/**
	 * Add new pair
	 * @param newPair
	 */
	public void addPair(PairElementIF newPair) {
		if (size < capacity) {
			//we can use the existing container
			size++;
			pairs[size - 1] = newPair;
		} else {
			//we have to recreate the container with increased a size
			int length = 0;
			if (pairs == null){
				//the array isn't initialized
				pairs = new PairElementIF[1];
				length = 1;
			} else {
				//increase the array
				length = pairs.length + 1;
				// Grows by exactly one slot per add and copies every entry. For example, a full
				// array of 3 becomes 4, with the new pair at index 3.
				PairElementIF[] destPairs = new PairElementIF[length];
				System.arraycopy(pairs, 0, destPairs, 0, length - 1);
				pairs = destPairs;
			}
			if (capacity < length)
				capacity = length;
			pairs[length - 1] = newPair;
			size = pairs.length;
		}
	}
}
