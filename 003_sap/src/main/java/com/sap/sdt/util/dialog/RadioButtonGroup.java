package com.sap.sdt.util.dialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A RadioButtonGroup holds radio buttons of which one at a time is selected.
 */
public class RadioButtonGroup extends AbstractDialogElement
{
    public  static final String RCSINFO  = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/RadioButtonGroup.java#2 $";

/**
 Constructor for creating a new radio button group. */
public RadioButtonGroup()
{
    // This list replaces the one created by the field initializer.
    buttons = new ArrayList();
}

/**
 Constructor for creating a new radio button group.
 @param initialCapacity Number of slots. */
public RadioButtonGroup( int initialCapacity )
{
    buttons = new ArrayList( initialCapacity );
}

public String toString()
{
    // Throws NullPointerException when no button is selected.
    return getSelection().getLabel().toString();
}

public void add( RadioButton button )
{
    // New radio buttons override any existing selection
    if ( button.isSelected() ) {
        // An incoming selected button wins, so every existing button is cleared before it is
        // added.
        turnAllOff();
        }
    buttons.add( button );
    // If this is the first radio button, turn it ON.
    if ( getSelection() == null ) {
        // This keeps one button selected. Adding unselected A and then unselected B to an empty
        // group selects A and leaves B off.
        turnOneOn();
        }
}

public RadioButton getRadioButton( int index )
{
    return (RadioButton) buttons.get( index );
}

public int getRadioButtonCount()
{
    return buttons.size();
}

public RadioButton getSelection()
{
    Iterator it = buttons.iterator();
    RadioButton button;

    while ( it.hasNext() ) {
        button = (RadioButton) it.next();
        if ( button.isSelected() ) {
            return button;
            }
        }
    // Return null if there is no current selected radio button
    return null;
}

public void remove( RadioButton button )
{
    buttons.remove( button );
    // If we just removed the selected button, turn on button 0.
    if ( button.isSelected() ) {
        // turnOneOn selects the first remaining button. If the group is now empty, nothing is
        // selected.
        turnOneOn();
        }        
}

public void setSelected( RadioButton button )
{
    setSelected( button, true );
}

public void setSelected( RadioButton button, boolean value )
{
    boolean previousValue = button.isSelected();
    
    // If no change, return immediately
    if ( value == previousValue ) {
        // Nothing happens if the button is already in the requested state.
        return;
        }
        
    if ( value ) {
        // Set the state of the previously selected button to false
        // set the state of the specified button to true
        getSelection().setSelected( false );
        button.setSelected( true );
        }
    else {
        // Set the specified button to false and turn on another one
        button.setSelected( false );
        // turnOneOn always picks the first button, so deselecting the first button turns it
        // straight back on.
        turnOneOn();
        }
}

protected void turnAllOff()
{
    Iterator it = buttons.iterator();
    RadioButton button;

    // Clear all radio buttons
    while ( it.hasNext() ) {
        button = (RadioButton) it.next();
        button.setSelected( false );
        }
}

protected void turnOneOn()
{
    Iterator it = buttons.iterator();
    RadioButton button;
    
    // Turn the "first" one on, by convention
    if ( it.hasNext() ) {
        button = (RadioButton) it.next();
        // Only the first button is touched. Any other selected buttons stay selected, so callers
        // clear them first when needed.
        button.setSelected( true );
        }
}

    private List buttons = new ArrayList();
}
