package com.sap.sdt.util.dialog;

/**
 * A PushButton is a dialog element that the user can press.
 */
public class PushButton extends AbstractDialogElement
{
    public  static final String RCSINFO  = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/PushButton.java#2 $";

/**
 Constructor for creating a new push button. */
public PushButton()
{
    // Buttons are editable from construction.
    setEditable( true );
}

/**
 Constructor for creating a new push button that is editable or not. */
public PushButton( boolean editable )
{
    setEditable( editable );
}

/**
 Return the action command when the button has been pressed, otherwise null. */
public String toString()
{
    // Returns null unless the button is pressed, so callers must not assume a non-null result.
    return value ? actionCommand : null;
}

public void setActionCommand( String actionCommand )
{
    this.actionCommand = actionCommand;
}

public String getActionCommand()
{
    return this.actionCommand;
}

public void setText( String text )
{
    this.text = text;
}

public String getText()
{
    return text;
}

public void setValue( boolean value )
{
    this.value = value;
}

public boolean getValue()
{
    return value;
}

    private String actionCommand        = null;
    /**
     * The text defaults to empty and the action command to null. OKCancelDialog sets both to the
     * same string.
     */
    private String text                 = "";           // Label text
    private boolean value               = false;        // Value of push button (should be true only after the button was pressed)
}
