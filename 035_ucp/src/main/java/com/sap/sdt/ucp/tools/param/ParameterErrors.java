package com.sap.sdt.ucp.tools.param;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/** This is a container class for the Validator errors. This class can comprise 
 *  several Validator errors.
 *  
 */
public class ParameterErrors {
    /** RCS Id */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/param/ParameterErrors.java#1 $";


    /** Container of errors */
    private Collection errors = null;


    /** Default Constructor. */
    public ParameterErrors() {
        // Not forbidden duplications
        errors = new ArrayList();
    }

    /** Add a validation error. */
    public void addValidationError(ParameterError error) {
        // Duplicates and null are accepted. Errors keep insertion order because the backing list
        // is an ArrayList.
        errors.add(error);
    }

    /** Is true if the container is empty. */
    public boolean isEmpty() {
        return errors.isEmpty();
    }

    /** Provide an iterator to access the containing errors.
     * @return an Iterator over the container held by this object
     */
    public Iterator iterator() {
        // The iterator walks the live list, so adding or clearing while iterating makes it throw
        // ConcurrentModificationException.
        return errors.iterator();
    }

    /** Clear the container of errors. */
    public void clear() {
        errors.clear();
    }
}
