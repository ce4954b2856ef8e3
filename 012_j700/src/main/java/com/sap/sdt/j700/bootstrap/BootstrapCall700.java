package com.sap.sdt.j700.bootstrap;

import com.sap.sdt.j2ee.tools.bootstrap.AbstractBootstrapCall;
import com.sap.sdt.j2ee.tools.bootstrap.BootstrapContext;

/**
 * This class represents a bootstrap call for a AS Java Dispatcher node (Bootstrap 7.0).
 * It is a subclass of class {@link AbstractBootstrapCall}.
 * It basically assembles the sub-processes involved in creating the bootstrap process graph.
 */
public class BootstrapCall700 extends AbstractBootstrapCall
                              implements MsgIdConstants
{

    /*******************************************************************************************
     ***** BEGIN RCS IGNORE *****
     ******************************************************************************************/
    /**
     * RCS version info.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/bootstrap/BootstrapCall700.java#1 $";
    /******************************************************************************************
     ***** END RCS IGNORE *****
     *******************************************************************************************/

    /**
     * The only constructor.
     * 
     * @param context  The {@link com.sap.sdt.j2ee.tools.bootstrap.BootstrapContext} object storing configuration data.
     */
    public BootstrapCall700(BootstrapContext context)
    {
        super(context);
        // This call is passed as the log provider to every step, so all steps share its logger and
        // log id. Each step is registered under its own key.
        addProcessDetails("BOOTSTRAP", new BootstrapCallDetails(context, this)); //$NON-NLS-1$
        addProcessDetails("BOOTSTRAP_JLAUNCH", new BootstrapJLaunch(context, this)); //$NON-NLS-1$
        addProcessDetails("SET_MODE", new SetModeCallDetails(context, this)); //$NON-NLS-1$
    }
}
