package com.sap.sdt.util.dialog;

/**
 * A RadioButton is a toggle button that can be placed in a RadioButtonGroup.
 */
public class RadioButton extends AbstractToggleButton
{
    public  static final String RCSINFO  = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/RadioButton.java#2 $";

/**
 Constructor for creating a new radio button.
 @param value Value of the button when selected. */
public RadioButton( Boolean value )
{
    // The selected state lives in AbstractToggleButton. Keeping one button selected is left to
    // RadioButtonGroup.
    super( value );
}

/**
 Constructor for creating a new radio button.
 @param value Value of the button when selected.
 @param labelText label text associated with this radio button. */
public RadioButton( Boolean value, String labelText )
{
    super( value, labelText );
}

}
