package com.sap.sdt.util.dialog;

/**
 * A space columns and/or rows may be added to separate dialog elements.
 * This should not be an abstract class.
 */
public class Spacing extends AbstractDialogElement
{
    public  static final String RCSINFO  = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/Spacing.java#2 $";

/**
 Constructor for creating a new spacing. */
public Spacing()
{
}

/**
 Return the empty string for value of this object.
 @return empty string value. */
public String toString()
{
    // A spacing carries no value, so its string form is always empty.
    return "";
}


}
