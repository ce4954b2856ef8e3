package com.sap.sdt.engine.core.controls.review;

/**
 * Class representing a check-box element in the text panel.
 *
 * @see	ReviewInput
 */
public class ReviewInputCheckBox extends ReviewInput
{

    /** RCS informations. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/review/ReviewInputCheckBox.java#1 $";
	
	/** Value of the check-box. */
    private boolean value = false;

    /**
     * Constructs an instance of this class
     * 
     * @param id the id for the ui element
     */
	public ReviewInputCheckBox(String id)
    {
        super(id);
    }

    /**
     * Returns coding of the element's type.
     */
    public int getType()
    {
        // Type code 2. Each review input shown returns its own code: group 0, field 1, combobox 3,
        // table 4.
        return 2;
    }

    /**
     * Sets the check-box's value.
     * 
     * @param value value that will be set
     */
    public void setValue(boolean value)
    {
        // The value starts as false until this is called.
        this.value = value;
    }

    /**
     * Returns the check-box's value.
     * 
     * @return value returns check box value
     */
    public boolean getValue()
    {
        return value;
    }
}
