/*
 * Data model element holding one key and one value, both settable, with a mapping that ties the
 * persisted element names to the fields.
 */
package com.sap.sdt.jmt.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/**
 * A key/value pair of the JMT data model, e.g. one profile parameter of an instance profile.
 * Kept in a PairElementsMap and persisted under the elements "Key" and "Value".
 */
public class PairElement extends AbstractDataModelElement implements PairElementIF {

	private String key;

	private String value;

	/**
	 * Creates an empty pair (used when the data model is loaded).
	 */
	public PairElement() {
		super();
	}

	public PairElement(String key, String value) {
		// this() runs the no-argument constructor first, so both constructors share the same base
		// initialisation.
		this();
		this.key = key;
		this.value = value;
	}

	/**
	 * The values are the names of the two fields below; keep them in step when a field is renamed.
	 */
	protected Map getPropertyPairs() {
		Map properties = new HashMap();
		properties.put(KEY_ELEMENT, "key");
		properties.put(VALUE_ELEMENT, "value");
		return properties;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
