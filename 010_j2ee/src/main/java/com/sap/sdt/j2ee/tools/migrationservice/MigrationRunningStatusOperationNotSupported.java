package com.sap.sdt.j2ee.tools.migrationservice;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is thrown if operation areStillRunningMigrationModules is not supported by the
 * migration service.
 */
public class MigrationRunningStatusOperationNotSupported extends DiagException
{
    /** URS revision info. */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationservice/MigrationRunningStatusOperationNotSupported.java#1 $";
    

    /**
     * Default constructor.
     */
    public MigrationRunningStatusOperationNotSupported()
    {
        // This class extends DiagException directly, not MigrationServiceException, so a catch of
        // MigrationServiceException does not catch it.
        super();
    }


    /**
     * Constructor
     *
     * @param msgID Message ID in the properties file (without any leading "
     * ") (may be <i>null</i>).
     */
    public MigrationRunningStatusOperationNotSupported(String msgID)
    {
        // DiagException has both (String, String[]) and (String, Throwable) constructors. The cast
        // picks the first, because a bare null would match both and not compile.
        super(msgID, (String[]) null);
    }


    /**
     * Constructor
     *
     * @param msgID Message ID in the properties file (without any leading "
     * ") (may be <i>null</i>).
     * @param msgParams Parameters for message (may be <i>null</i>).
     */
    public MigrationRunningStatusOperationNotSupported(String msgID, String[] msgParams)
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
    public MigrationRunningStatusOperationNotSupported(String msgID, Throwable throwable)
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
    public MigrationRunningStatusOperationNotSupported(String msgID, String[] msgParams,
                                           Throwable throwable)
    {
        super(msgID, msgParams, throwable);
    }
    
    
}
