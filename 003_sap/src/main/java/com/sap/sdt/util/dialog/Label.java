/*
 * Dialog element that holds a text fixed at construction; toString returns the same text, so the
 * label prints as its content.
 */
package com.sap.sdt.util.dialog;

/**
 * A descriptive text that belongs to another dialog element, for example to an
 * output field or a button.
 */
public class Label extends AbstractDialogElement
{
    /**
     * Constructor for creating a new label.
     * @param text text of the label.
     */
    public Label( String text )
    {
        this.text = text;
    }

    /**
     * Return the text of this label.
     */
    public String getText()
    {
        return text;
    }

    /**
     * Return the text of this label.
     */
    public String toString()
    {
        // Returns null when the label was created with null text.
        return text;
    }

    private String text = null;
}
