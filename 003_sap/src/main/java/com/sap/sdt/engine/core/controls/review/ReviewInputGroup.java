package com.sap.sdt.engine.core.controls.review;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class which represents a group of input elements.
 *
 * @see ReviewInput
 */
public class ReviewInputGroup extends ReviewInput
{

    /** RCS informations. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/review/ReviewInputGroup.java#1 $";
	
    /** The group's input elements. */
    private ArrayList inputs = new ArrayList();

    /**
     * Constructs an instance of this class
     * 
     * @param id the id for the ui element
     */
	public ReviewInputGroup(String id)
    {
        super(id);
    }

    /**
     * Returns coding of the element's type.
     */
    public int getType()
    {
        // Type code 0. It differs from the other review inputs shown: field 1, check box 2,
        // combobox 3, table 4.
        return 0;
    }

    /**
     * Adds an input element to the group.
     * 
     * @param input input that will be added to the group
     */
    public void addInput(ReviewInput input)
    {
        // Inputs keep their insertion order. Null, duplicates and nested groups are all accepted.
        inputs.add(input);
    }

    /**
     * Returns all the group's input elements.
     * 
     * @return inputs iterator for all the group's input elements
     */
    public Iterator getInputs()
    {
        // This iterates the live list. Adding an input while iterating makes the next call throw
        // ConcurrentModificationException.
        return inputs.iterator();
    }
}
