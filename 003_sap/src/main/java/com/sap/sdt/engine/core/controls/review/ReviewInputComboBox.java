package com.sap.sdt.engine.core.controls.review;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingConstants;

/**
 * Class representing a combobox element in the text panel.
 *
 * @see	ReviewInput
 */
public class ReviewInputComboBox extends ReviewInput implements SwingConstants
{

    /** RCS informations. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/review/ReviewInputComboBox.java#1 $";
    
	/** Selected value of the combobox's elements. */
    private String selectedValue = ""; //$NON-NLS-1$

    /** The combobox's selectable elements. */
    private ArrayList values = new ArrayList();

    /** The alignment of the content. */
    private int alignment = LEFT;
	
    /**
     * Constructs an instance of this class
     *
     * @param id		the id for the ui element
     */
	public ReviewInputComboBox(String id)
    {
        super(id);
    }

    /**
     * Returns coding of the element's type.
     *
     * @return	the type of the element
     */
    public int getType()
    {
        // Type code 3. It differs from the other review inputs shown: group 0, field 1, check box
        // 2, table 4.
        return 3;
    }

    /**
     * Sets the combobox's selected value.
     *
     * @param value	the selected value
     */
    public void setSelectedValue(String value)
    {
        // The value is stored as given, whether or not containsValue would accept it. Until set,
        // it is the empty string.
        selectedValue = value;
    }

    /**
     * Returns the combobox's selected value.
     *
     * @return	 the selected value of the combobox
     */
    public String getSelectedValue()
    {
        return selectedValue;
    }

    /**
     * Adds an selectable value to the combobox's values.
     *
     * @param value	the value that will be addes to the
     * combobox's values
     */
    public void addValue(String value)
    {
        // Null and duplicate values are kept. getValues returns them in the order they were added.
        values.add(value);
    }

    /**
     * Returns <code>true</code> if the given value is one of the combobox's values.
     *
     * @param value	the value to look for
     * @return	<code>true</code> if the value is contained
     */
    public boolean containsValue(String value)
    {
		Iterator it = values.iterator();
		
	    while(it.hasNext())
	    {
	    	// A null argument throws NullPointerException. A null element never matches, because
	    	// equals(null) is false for a non-null string.
	    	if(value.equals(it.next()))
	    		return true;
	    }
	    return false;
    }

    /**
     * Returns all combobox's selectable values.
     *
     * @return	combobox's selectable alues
     */
    public Object []getValues()
    {
        // The array is a copy of the list, so changing it does not change the combobox's values.
        return values.toArray();
    }

    /**
     * Sets the alignment of the content. Use <code>SwingConstants.LEFT</code>
     * or <code>SwingConstants.RIGHT</code>.
     * 
     * @param alignment the alignment of the content
     */
    public void setAlignment(int alignment) {
    	// Only LEFT or RIGHT is accepted. Any other constant, such as CENTER, throws and leaves
    	// the current alignment unchanged.
    	if(alignment != LEFT && alignment != RIGHT)
    		throw new IllegalArgumentException("alignment"); //$NON-NLS-1$
        this.alignment = alignment;
    }

    /**
     * Returns the alignment of the content.
     * @return the alignment of the content
     */
    public int getAlignment() {
        return alignment;
    }

}
