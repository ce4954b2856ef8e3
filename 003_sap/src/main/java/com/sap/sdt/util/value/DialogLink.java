package com.sap.sdt.util.value;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.dialog.UtilDialogIF;
import com.sap.sdt.util.dialog.UtilDialogMessageException;
import com.sap.sdt.util.dialog.UtilDialogMessageFactory;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.HashMap;
import java.util.Iterator;

/**
 * DialogLink class represents an interaction element of a dialog, e.g a (push) button, text or a popup menu entry.
 * Each interaction element can cause different reactions in the logic.
 * The key in keyToDialogMapping determines the current program status and is used to
 * determine the currently active UtilDialogIF dialog-tree in case that more than one 
 * UtilDialogIF dialog-tree is used for the interaction element.<br>
 * The key "defaultKey" is used when a serialized dialog carries no key.
 */
public class DialogLink extends AbstractValue {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/value/DialogLink.java#1 $";

	/** The key value used in the UtilDialogIF objects mapping when no key is given */
	public static final String DEFAULT_KEY = "defaultKey";

	/** The label (= display text) of the interaction element */
	private String label;

	/** The mapping between a status key of the program and a UtilDialogIF object */
	private HashMap keyToDialogMapping;

	/** The enabled status of the interaction element */
	private boolean bEnabled;

	/**
	 * Creates a DialogLink based on the given label, keyToDialogMapping  and enabled
	 *  
	 * @param label The label of the interaction element (String)
	 * @param keyToDialogMapping The mapping between a status key of the program and a UtilDialogIF object (HashMap)
	 * @param enabled The enabled status of the interaction element (boolean)
	 */
	public DialogLink(final String label, final HashMap keyToDialogMapping, final boolean enabled) {
		this.label = label;
		this.keyToDialogMapping = keyToDialogMapping;
		this.bEnabled = enabled;
	}

	/**
	 * Copy constructor of a DialogLink
	 * @param dialogLink the source DialogLink that is copied
	 */
	public DialogLink(final DialogLink dialogLink) {
		this.label = dialogLink.label;
		// The mapping is shared with the source rather than copied, so clone(Object) shares it too
		// and changes to it are visible through both objects.
		this.keyToDialogMapping = dialogLink.keyToDialogMapping;
		this.bEnabled = dialogLink.bEnabled;
	}

	/**
	 * Creates a DialogLink based on the given XMLElement 
	 * 
	 * @param elem The XMLElement containing the information 
	 * @throws ValueDeserializeException if deserialization fails
	 */
	public DialogLink(final XMLElementIF elem) throws ValueDeserializeException {
		// deserializeValue replaces the mapping with a new map; the label stays null if the
		// element carries no StringValue child.
		deserializeValue(elem);
	}

	/**
	 * Serializes a DialogLink into a new XMLElement
	 * 
	 * @param elem the root XMLElement where the content will be added to
	 * @return the changed XMLElement with the serialized DialogLink
	 * @throws ValueSerializeException if serialization fails
	 * @see com.sap.sdt.util.value.ValueIF#serializeValue(com.sap.sdt.util.xml.XMLElementIF)
	 */
	public XMLElementIF serializeValue(final XMLElementIF elem) throws ValueSerializeException {
		// Serialize info about the enabled status of the interaction element (attribute of root node)
		elem.setAttr("enabled", Boolean.toString(isEnabled()));

		// Serialize info about the label of the interaction element (as a separate node outside a keyToDialog tuple) 
		XMLElementIF labelElement = XMLAdmin.createXMLElement();
		// The label element is written before the dialog elements, but deserializeValue matches
		// children by name, so their order does not matter on read.
		labelElement.setName("StringValue");
		if (!serializeNullValue(labelElement, getLabel())) {
		    labelElement.setContent(getLabel());
		}
		elem.add(labelElement);

		// Serialize each keyToDialog entry of the UtilDialogIF mapping
		Iterator keys = getKeyToDialogMapping().keySet().iterator();
		while (keys.hasNext()) {
			XMLElementIF dialogElement = XMLAdmin.createXMLElement();
			dialogElement.setName("DialogValue");

			// Get the keyToDialog entry
			Object key = keys.next();
			UtilDialogIF dialog = (UtilDialogIF) getKeyToDialogMapping().get(key);			
			
			// Serialize the dialogTree to XML string and add it as node (if not null)
			if (!serializeNullValue(dialogElement, dialog)) {
				try {
					// Keys are written with toString() and read back as Strings, so a non-String
					// key comes back as its string form.
					dialogElement.setAttr("key",key.toString());
					dialogElement.setContent(UtilDialogMessageFactory.toString(dialog));
				} catch (UtilDialogMessageException e) {
					throw new ValueSerializeException(getType(), e);
				}
			}
			elem.add(dialogElement);
		}
		return elem;
	}

	/**
	 * Deserializes an XMLElement to a DialogLink object
	 * 
	 * @param rootElem the root XMLElement that contains the information
	 * @throws ValueDeserializeException if deserialization fails
	 * @see com.sap.sdt.util.value.ValueIF#deserializeValue(com.sap.sdt.util.xml.XMLElementIF)
	 */
	public void deserializeValue(final XMLElementIF rootElem) throws ValueDeserializeException {
		try {
			// The map is reset before any check, so after a failed parse it holds only the entries
			// read up to the failure.
			keyToDialogMapping = new HashMap();

			// An element with no children is rejected, even though the label and the dialogs are
			// each optional.
			if (!rootElem.hasSubElements()) {
				throw new WrongSyntaxException("<END OF EXPRESSION>", "StringValue");
			}

			// Read status of enabled from attribute
			bEnabled = rootElem.getAttrBoolean("enabled");

			Iterator it = rootElem.getSubElements();
			while (it.hasNext()) {
				XMLElementIF subElem = (XMLElementIF) it.next();

				if (subElem.getName().equals("StringValue")) {
					 if(ValueFactory.isSerializedNullValue(subElem)) {
					    label = null;
					 } else {
	                    String content = subElem.getContent();
	                    // Missing content gives an empty label. Only an explicit null attribute
	                    // gives a null label.
	                    label = content == null ? "" : content;
					 }
				} else if (subElem.getName().equals("DialogValue")) {
				    if (!ValueFactory.isSerializedNullValue(subElem)) {
    					String content = subElem.getContent();
    					// A DialogValue without a key goes under DEFAULT_KEY. With several keyless
    					// entries, the last one wins.
    					String key = DEFAULT_KEY;
    					if (subElem.isAttributeExisting("key")) {
    						key = subElem.getAttrString("key");
    					}
    					keyToDialogMapping.put(key, UtilDialogMessageFactory.toDialog(content));
				    }
				} else {
					// Any other child name aborts the whole parse.
					throw new WrongSyntaxException(subElem.getName(), "<END OF EXPRESSION>");
				}
			}
		} catch (DiagException e) {
			throw new ValueDeserializeException(getType(), e);
		}
	}

	/**
	 * Returns the type of a DialogLink
	 * 
	 * @return the type of a DialogLink object
	 * @see com.sap.sdt.util.value.ValueIF#getType()
	 */
	public String getType() {
		return "DialogLink";
	}

	/**
	 * Retrieves the UtilDialogIF object for a given key from the mapping
	 * @param key the key of the requested UtilDialogIF object
	 * @return the UtilDialogIF object associated with the key
	 */
	public UtilDialogIF getDialog(Object key) {
		// Returns null for an unknown key; there is no fallback to DEFAULT_KEY.
		return (UtilDialogIF) keyToDialogMapping.get(key);
	}

	/**
	 * Retrieves the enabled status of the interaction element
	 * @return the enabled status of the interaction element 
	 */
	public boolean isEnabled() {
		return bEnabled;
	}

	/**
	 * Retrieves the label (= display text) of an interaction element
	 * @return the label of an interaction element
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Retrieves the mapping between a status key of the program and a UtilDialogIF object 
	 * @return the mapping between a status key of the program and a UtilDialogIF object
	 */
	public HashMap getKeyToDialogMapping() {
		return keyToDialogMapping;
	}

	/**
	 * Creates a clone of the DialogLink object
	 * @param v the source DialogLink object
	 * @return the cloned result
	 * @see com.sap.sdt.util.value.ValueIF#clone(java.lang.Object)
	 */
	public Object clone(Object v) {
		return new DialogLink((DialogLink) v);
	}

	/**
	 * Returns a string representation of a DialogLink
	 * @return a string representation of a DialogLink
	 * @see Object#toString()
	 */
	public String toString() {
		String dialogsToString = "";
		Iterator keys = getKeyToDialogMapping().keySet().iterator();
		while (keys.hasNext()) {
			UtilDialogIF dialog = (UtilDialogIF) getKeyToDialogMapping().get(keys.next());
			// Produces "[" + label + ",<dialog1>,<dialog2>...]", with the dialogs in map iteration
			// order.
			dialogsToString = dialogsToString + "," + dialog.toString();
		}
		return "[" + label + dialogsToString + "]";
	}

	/**
	 * Compares two DialogLink objects
	 * @param value the DialogLink object to be compared
	 * @return true if the current object and the parameter object are equal, otherwise false
	 */
	public boolean equals(DialogLink value) {
		// Dialogs are compared by key and by dialog name only, through isKeyToDialogEqual.
		return (  (this.label == null ? value.label == null : this.label.equals(value.label))
			   &&
			   (this.bEnabled == value.bEnabled)
			   &&
			   (isKeyToDialogEqual(value.getKeyToDialogMapping()))
			);
	}

	/**
	 * Compares two DialogLink objects
	 * Pre-checks the parameter and casts it to a DialogLink to let it be exactly
	 * compared with the current object
	 * 
	 * @param value The object to be casted to a DialogLink and compared with the current object
	 * @return true if the current object and the parameter object are equal, otherwise false
	 * @see Object#equals(java.lang.Object)
	 */
	public boolean equals(Object value) {
		if (value == this) {
			return true;
		} else {
			// The exact class must match, so an instance of a subclass is never equal to a
			// DialogLink.
			if (value == null || value.getClass() != this.getClass()) {
				return false;
			} else {
				return equals((DialogLink) value);
			}
		}
	}

	/**
	 * Calculates a hash code for the DialogLink object
	 * @return an int value that specifies the hash code for the DialogLink object
	 * @see Object#hashCode()
	 */
	public int hashCode() {
		int hash = 7;
	    hash = compute(hash, label);
	    // The enabled flag is added before the final multiply. With a null label, disabled and an
	    // empty map: 7 -> 31*7+0 = 217 -> 217 -> 31*217+0 = 6727.
	    hash = hash + (bEnabled? 1 : 0);
	    hash = compute(hash, keyToDialogMapping);
	    return hash;
	}

    private int compute(int hash, Object o) {
        return 31 * hash + (o == null? 0 : o.hashCode());
    }

    /**
     * Both key sets must be equal first. After that, only getName() of the dialogs under each key
     * is compared, so other dialog content is ignored.
     */
    private boolean isKeyToDialogEqual(HashMap mapping) {
    	if (!keyToDialogMapping.keySet().equals(mapping.keySet()))
    		return false;
    	
    	Iterator keys = mapping.keySet().iterator();
    	while (keys.hasNext()) {
    		Object key = keys.next();
    		UtilDialogIF dialog = (UtilDialogIF)mapping.get(key);
    		UtilDialogIF other = (UtilDialogIF)keyToDialogMapping.get(key);
    		if (dialog == null || other == null ? dialog != other : !dialog.getName().equals(other.getName()))
    			return false;
    	}
    	return true;
    }    
}
