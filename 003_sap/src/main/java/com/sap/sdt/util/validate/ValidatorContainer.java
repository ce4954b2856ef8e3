/*
 * Indexes validators by the names they apply to, so the validators for one field or dialog can be
 * looked up by its name. updateMap files a validator under every name from getAppliesTo, creating
 * the list for a name on first use, and getValidatorsForName returns that list. A validator with
 * no names is not stored; it is only traced as a warning.
 */
package com.sap.sdt.util.validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** ****************************************************************************************************************
 *                                                                                                               *
 * Holds validators by the names they apply to.                                                                  *
 *                                                                                                               *
 **************************************************************************************************************** */
public class ValidatorContainer implements ValidationTraceIF {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/validate/ValidatorContainer.java#2 $";

    /** ****************************************************************************************************************
     *                                                                                                               *
     * The map between validator 'applyTo' names and validators.                                                     *
     *                                                                                                               *
     **************************************************************************************************************** */
    private Map validators = new HashMap();

    /** ****************************************************************************************************************
     *                                                                                                               *
     * Put a validator into a map by its 'applyTo' names.                                                            *
     *                                                                                                               *
     **************************************************************************************************************** */
    public void updateMap(ValidatorIF validator) {
        // getAppliesTo must return a non-null list of Strings; it is read twice, once for the size
        // check and once for iteration.
        if (validator.getAppliesTo().size() == 0) {
            trc.warning(this.getClass(), VALIDATOR_NOT_APPLIED, validator.getName());
        } else {

            for (Iterator iter = validator.getAppliesTo().iterator(); iter.hasNext();) {
                String element = (String) iter.next();
                List elementValidators = (List) validators.get(element);
                // For the first validator under a name, the list is created and registered before
                // adding, so later validators for that name append to the same list.
                if (elementValidators == null) {
                    elementValidators = new ArrayList();
                    validators.put(element, elementValidators);
                }
                // There is no duplicate check, so adding the same validator again, or listing a
                // name twice in its applyTo names, stores it twice. Example: a validator applying
                // to "host" and "port" ends up in both lists.
                elementValidators.add(validator);
            }
        }
    }

    public List getValidatorsForName(String name) {
        // Returns null for a name with no validators, and otherwise the stored list itself, so
        // changes made to it change the container.
        return (List) validators.get(name);
    }
}
