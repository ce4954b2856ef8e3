package com.sap.sdt.util.dialog;

/**
 * An OutputField is an element in which data values, entered by the
 * user and presented later can be defined.
 */
public class OutputField extends AbstractDialogElement
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/OutputField.java#2 $";
     /** Constructor for creating a new output field without a descriptive label.
       * @param value Value of the field.
    */
    public OutputField( Object value )
    {
        this( value, null );
    }

    /** Constructor for creating a new output field with a descriptive label.
      * @param value Value of the field.
      * @param labelText label text associated with this output field.
      */

    public OutputField( Object value, String labelText )
    {
        this.value = value;
        // A Label is created only for non-null text. hasLabel is how callers tell the two cases
        // apart.
        if ( labelText != null )
            label = new Label( labelText );
    }
    
    public boolean hasLabel()
    {
        return label != null;
    }
    
    public Label getLabel()
    {
        return label;
    }
    
    /** Return the value of this field.
     */
    public Object getValue()
    {
        return value;
    }

    /** Return the value of this field as a string.
	 */
    public String toString()
    {
        // Throws NullPointerException when the field was created with a null value.
        return value.toString();
    }
    
    /** Store the suggested maximum number of columns for this output field.
      * @param maxColumns suggested maximum number of columns.
      */
    public void setMaxColumns( int maxColumns )
    {
        this.maxColumns = maxColumns;
    }
    
    public int getMaxColumns()
    {
        return maxColumns;
    }
    
    
    
    
    
    /**
     * Final, so subclasses cannot change how the encryption flag is reported. It is false unless
     * setEncryptsValue is called.
     */
    public final boolean encryptsValue()
    {
        return encryptsValue;
    }

    public final void setEncryptsValue( boolean encrypts )
    {
        this.encryptsValue = encrypts;
    }

    
    
    private Label label = null;
    protected Object value = null;
    /**
     * The suggested width is 255 columns until setMaxColumns is called. No range is enforced on
     * the new value.
     */
    protected int maxColumns = 255;
    private boolean encryptsValue = false;
}
