package com.sap.sdt.tools.model;

/**
 * Exceptions that can occur when setting attribute values on data model objects
 */
public class NotValidAttributeException extends DataModelException implements MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/model/NotValidAttributeException.java#1 $";

    /**
     * Standard attribute validity check exception
     *
     * @param attributePath   -  Path of the attribute.
     * @param value -  Invalid value of attribute.
     */
    public NotValidAttributeException( final String attributePath, final String value ) {
        // Path comes before value here, while the length variants below pass the value first; each
        // message text must match its order.
        super( MMODELE009, attributePath, value );
    }


    /**
     * Attribute validity check error for a value exceeding the maximum length.
     *
     * @param attributePath   - Path of the attribute.
     * @param value  - Invalid value of attribute.
     * @param  maxLength Maximum allowed length
     */
    public NotValidAttributeException( final String attributePath, final String value, final int maxLength ) {
        // Example: value 'abcdef', path 'x/y' and maximum 5 give the parameters {'abcdef', 'x/y',
        // '5'}.
        super( MMODELE010, new String[] {value, attributePath, Integer.toString( maxLength ) } );
    }


    /**
     * Attribute validity check error for a value not having the exact required length.
     *
     * @param attributePath   - Path of the attribute.
     * @param value  - Invalid value of attribute.
     * @param  length exact Length
     * @param isExact not evaluated; distinguishes this constructor
     *
     */
    public NotValidAttributeException( final String attributePath, final String value, final int length, final boolean isExact ) {
        // Only the boolean separates this from the min/max constructor; it selects message E012
        // and is otherwise ignored.
        super( MMODELE012, new String[] { value, attributePath, Integer.toString( length ) } );
    }


    /**
     * Attribute validity check error for a value length outside the allowed range.
     *
     * @param attributePath   - Path of the attribute.
     * @param value  - Invalid value of attribute.
     * @param  minLength Minimum allowed length
     * @param  maxLength Maximum allowed length
     */
    public NotValidAttributeException( final String attributePath, final String value, final int minLength, final int maxLength ) {
        // Four parameters in this order: value, path, minimum, maximum.
        super( MMODELE011, new String[] { value, attributePath, Integer.toString( minLength ), Integer.toString( maxLength ) } );
    }


    /**
     * Standard attribute validity check exception
     *
     * @param  msg an error message or error code
     * @param  parameters an array of strings for substitution of placeholders in the error message
     * @param  rootCause the root cause of this exception
     */
    public NotValidAttributeException( final String msg, final String[] parameters, final Throwable rootCause ) {
        super( msg, parameters, rootCause );
    }

} // end ... class NotValidAttributeException
