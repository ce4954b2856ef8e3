/*
 * Collects ParameterError objects in insertion order in an ArrayList created by the constructor.
 * Callers add errors, test isEmpty, and then iterate or clear the collection to reuse it.
 */
package com.sap.sdt.tools.param;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Class for collecting an array of arbitrary validation errors. 
 *
 */
public class ParameterErrors {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/param/ParameterErrors.java#1 $";
	
	private Collection errors = null;
	
	public ParameterErrors() {
		errors = new ArrayList();
	}
	
	/**
	 * Nothing is checked here, so null and duplicate entries are kept.
	 */
	public void addValidationError(ParameterError error) {
		errors.add(error);
	}
	
	public boolean isEmpty() {
		return errors.isEmpty();
	}

	public Iterator iterator() {
		return errors.iterator();
	}
	
	public void clear() {
		errors.clear();
	}
	
}
