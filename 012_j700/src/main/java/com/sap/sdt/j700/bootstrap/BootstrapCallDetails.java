/*
 * Supplies the Java process settings for running the bootstrap class through the launcher; the
 * arguments name that class, the bootstrap path and the instance prefix padded by BootstrapTools.
 * setup must run before the process starts: it rejects a missing or empty instance prefix, deletes
 * incompatible files from the cluster path and forces resynch mode in bootstrap.properties,
 * remembering the earlier value. cleanup writes that remembered value back through the same tools
 * object. Class path, main class and work path come from the base class.
 */
package com.sap.sdt.j700.bootstrap;

import com.sap.sdt.j2ee.tools.bootstrap.BootstrapContext;
import com.sap.sdt.j2ee.tools.bootstrap.BootstrapException;
import com.sap.sdt.j2ee.tools.bootstrap.BootstrapSupportIF;
import com.sap.sdt.trace.PhaseLoggingEnabledIF;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

/**
 * Java process details of the bootstrap call; implements interface
 * {@link com.sap.sdt.j2ee.tools.bootstrap.BootstrapSupportIF} .
 */
class BootstrapCallDetails extends AbstractBootstrapCallDetails
                           implements BootstrapSupportIF,
                                      MsgIdConstants,
                                      BootstrapConstantsIF
{

    /*******************************************************************************************
     ***** BEGIN RCS IGNORE *****
     ******************************************************************************************/
    /**
     * RCS version info.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/bootstrap/BootstrapCallDetails.java#1 $";
    /******************************************************************************************
     ***** END RCS IGNORE *****
     *******************************************************************************************/

    /*
     * Class/instance and method variables.
     */
    private static final String BOOTSTRAP_CLASS = "com.sap.engine.bootstrap.Bootstrap";

    /**
     * One tools instance is kept for the object's lifetime so the mode saved in setup is the one
     * cleanup restores.
     */
    private BootstrapTools tools;

    /**
     * The only constructor.
     * 
     * @param context  The {@link BootstrapContext} to be used by the object.
     * @param logProvider  The {@link PhaseLoggingEnabledIF} to be used by the object.
     */
    public BootstrapCallDetails(BootstrapContext context, PhaseLoggingEnabledIF logProvider)
    {
        super(context, logProvider);
        this.tools = new BootstrapTools(context, logProvider);
    }

    // @see com.sap.sdt.tools.procx.AbstractJavaProcessDetails#getArguments
    public ValueIF[] getArguments(String action, Object params)
    {
        String instancePrefix = context.getInstancePrefix();
        // Example: "ID725" becomes "ID0000725"; a prefix that does not start with "ID" is logged
        // as a warning and passed on unchanged.
        instancePrefix = tools.expandInstancePrefix(instancePrefix);
        return new ValueIF[]{ new StringValue(BOOTSTRAP_CLASS), new StringValue(context.getBootstrapPath()), new StringValue(instancePrefix) };
    }

    // @see com.sap.sdt.tools.procx.AbstractProcessDetails#getLogName
    public String getLogName(String action, Object params)
    {
        int n = BOOTSTRAP_CLASS.lastIndexOf('.');
        // Takes the simple name after the last dot, here "Bootstrap"; the guard keeps the full
        // name when there is no dot or the name ends with one.
        String name = (n >= 0) && (n + 1 < BOOTSTRAP_CLASS.length()) ? BOOTSTRAP_CLASS.substring(n + 1) : BOOTSTRAP_CLASS;
        return name + getLogId();
    }

    // @see com.sap.sdt.j2ee.tools.bootstrap.BootstrapSupportIF#setup
    public void setup() throws BootstrapException
    {
        trc.entering(getClass(), "setup()");
        // Checked first so a missing prefix fails before any file is deleted or
        // bootstrap.properties is changed.
        if (context.getInstancePrefix() == null || context.getInstancePrefix().length() == 0) {
            throw new BootstrapException(M008, (String[])null);
        }
        // Deletes only when the new launcher jar exists in the bootstrap path; a file that fails
        // to delete is logged, not thrown.
        tools.deleteOldFiles();
        // Initialize resynch mode
        tools.setResynchMode(FORCED_MODE); // force resync
        trc.exiting(getClass());
    }

    // @see com.sap.sdt.j2ee.tools.bootstrap.BootstrapSupportIF#cleanup
    public void cleanup()
    {
        trc.entering(getClass(), "cleanup()");
        // Writes DETECT if no earlier mode was saved or it was empty; I/O failures are logged
        // rather than thrown.
        tools.restoreResynchMode();
        trc.exiting(getClass());
    }
}
