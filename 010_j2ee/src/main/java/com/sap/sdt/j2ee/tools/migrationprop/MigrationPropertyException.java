package com.sap.sdt.j2ee.tools.migrationprop;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception for the <i>Migration Property Helper</i>.
 * 
 * @version $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationprop/MigrationPropertyException.java#1 $
 */
public class MigrationPropertyException extends DiagException
{
	/**	Version information */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationprop/MigrationPropertyException.java#1 $";

    /**
     * There is no message ID. This form is used by the constructor that only wraps a
     * DiagException.
     */
    public MigrationPropertyException()
    {
        super();
    }

   /**
    * Instantiates a new MigrationPropertyException
    * exception with the specified 
    * message ID
    * 
    * @param msgID
    */
    public MigrationPropertyException(String msgID)
    {
        // The cast selects the super constructor that takes a message ID and a parameter array.
        super(msgID, (String[])null);
    }

   /**
    * Instantiates a new MigrationPropertyException
    * exception with the specified 
    * message ID and specified 
    * message parameters
    * 
    * @param msgID
    * @param msgParams
    */
    public MigrationPropertyException(String msgID, String[] msgParams)
    {
        super(msgID, msgParams);
    }
    
    /**
     * Instantiates a new MigrationPropertyException
     * with the specified 
     * msgID and child exception
     * @param msgID Message ID 
     * @param child Child exception
     */
    public MigrationPropertyException(String msgID, DiagException child)
    {
        // The child is attached after construction with addChild, not passed as the cause.
        this(msgID);
        addChild(child);
    }
    
    /**
     * Instantiates a new MigrationPropertyException
     * with the specified 
     * msgID and child exception 
     * @param msgID Message ID 
     * @param msgParams Msg parameter array - can be <code>null</code>
     * @param child Child exception  
     */
    public MigrationPropertyException(String msgID, String[] msgParams, DiagException child)
    {
        this(msgID, msgParams);
        addChild(child);
    }
    
   /**
    * Instantiates a new MigrationPropertyException
    * with the specified 
    * msgID and cause 
    * @param msgID
    * @param msgParams
    * @param e
    */
    public MigrationPropertyException(String msgID, String[] msgParams, Throwable e)
    {
        // A plain Throwable is handed to the superclass as the cause, not added as a child.
        super(msgID, msgParams, e);
    }
   /**
    * Instantiates a new MigrationPropertyException
    * with the specified exception as child.
    * @param e
    */
    public MigrationPropertyException(DiagException e)
    {
        // This exception has no message ID of its own. The wrapped child carries the details.
        this();
        addChild(e);
    }


}
