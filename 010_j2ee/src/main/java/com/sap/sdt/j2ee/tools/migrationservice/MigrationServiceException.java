package com.sap.sdt.j2ee.tools.migrationservice;

import com.sap.sdt.util.diag.DiagException;

/**
 * This class represents the base exception for the migration service.
 */
public class MigrationServiceException extends DiagException
{
    /** URS revision info. */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationservice/MigrationServiceException.java#1 $";

    /**
     * Default constructor.
     */
    public MigrationServiceException()
    {
        // This is the base exception of the migration service.
        // MigrationRunningStatusOperationNotSupported does not extend it, so the two must be
        // caught separately.
        super();
    }


    /**
     * Constructor
     *
     * @param msgID Message ID in the properties file (without any leading "
     * ") (may be <i>null</i>).
     * @param msgParams Parameters for message (may be <i>null</i>).
     */
    public MigrationServiceException(String msgID, String[] msgParams)
    {
        super(msgID, msgParams);
    }
    
    
    /**
     * Constructor.
     *
     * @param msgID Message ID in the properties file (without any leading "
     * ") (may be <i>null</i>).
     * @param throwable the outer exception.
     */
    public MigrationServiceException(String msgID, Throwable throwable)
    {
        super(msgID, throwable);
    }


    /**
     * Constructor.
     *
     * @param msgID Message ID in the properties file (without any leading
     * "
     * ") (may be <i>null</i>).
     * @param msgParams Parameters for message (may be <i>null</i>).
     * @param throwable the outer exception.
     */
    public MigrationServiceException(String msgID, String[] msgParams,
                                           Throwable throwable)
    {
        // The message parameters and the cause are kept together.
        super(msgID, msgParams, throwable);
    }
}
