package com.sap.sdt.engine.core.controls.review;

import javax.swing.SwingConstants;

/**
 * Class representing a text-field element in the text panel.
 *
 * @see	ReviewInput
 */
public class ReviewInputField extends ReviewInput implements SwingConstants {

	/** RCS informations. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/review/ReviewInputField.java#1 $";
    
	/**Value of the text-field. */
    private String value = ""; //$NON-NLS-1$

    /** The width of the text-field. */
    private int width = -1;
	
	/** The alignment of the content. */
	private int alignment = LEFT;

    /**
     * Constructs an instance of this class
     * 
     * @param id the id for the ui element
     */
	public ReviewInputField(String id)
	{
		super(id);
	}

    /**
     * Returns coding of the element's type.
     */
    public int getType()
    {
        // Type code 1. It differs from the other review inputs shown: group 0, check box 2,
        // combobox 3, table 4.
        return 1;
    }

    /**
     * Sets the text-field's value.
     */
    public void setValue(String value)
    {
        // Stored as given, including null. Until set, the value is the empty string.
        this.value = value;
    }

    /**
     * Returns the text-field's value.
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Sets the width of the text-field.
     */
    public void setWidth(int width)
    {
        // The width starts at -1 until set. Any int is stored without checking.
        this.width = width;
    }

    /**
    * Returns the width of the text-field.
     * @return the width of the text-field
     */
    public int getWidth()
    {
        return width;
    }

	/**
	 * Sets the alignment of the content. Use <code>SwingConstants.LEFT</code>
	 * or <code>SwingConstants.RIGHT</code>.
	 * 
	 * @param alignment the alignment of the content
	 */
    public void setAlignment(int alignment)
    {    	
		// Only LEFT or RIGHT is accepted. Any other constant, such as CENTER, throws and leaves
		// the current alignment unchanged.
		if(alignment != LEFT && alignment != RIGHT)
    		throw new IllegalArgumentException("alignment"); //$NON-NLS-1$
			
    	this.alignment = alignment;
    }
    /**
     * Returns the alignment of the content.
     * 
     * @return the alignment of the content
     */
    public int getAlignment()
    {
    	return alignment;
    }

}
