package com.sap.sdt.j700.bootstrap;

import com.sap.sdt.j2ee.tools.bootstrap.BootstrapCallIF;
import com.sap.sdt.j2ee.tools.bootstrap.BootstrapContext;
import com.sap.sdt.j2ee.tools.bootstrap.BootstrapFactoryIF;

/**
 * Factory for creating bootstrap objects. This class implements interface 
 * {@link com.sap.sdt.j2ee.tools.bootstrap.BootstrapFactoryIF} .
 */
public class BootstrapFactory implements BootstrapFactoryIF
{

    /*******************************************************************************************
     ***** BEGIN RCS IGNORE *****
     ******************************************************************************************/
    /**
     * RCS version info.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/bootstrap/BootstrapFactory.java#1 $";
    /******************************************************************************************
     ***** END RCS IGNORE *****
     *******************************************************************************************/

    /**
     * The no-argument constructor.
     */
    public BootstrapFactory()
    {
        // no initialization required
    }

    /**
     * Uses the argument {@link com.sap.sdt.j2ee.tools.bootstrap.BootstrapContext} to create and return 
     * a {@link com.sap.sdt.j2ee.tools.bootstrap.BootstrapCallIF} bootstrap object for a 7.0 dispatcher.
     * It instantiates an object of class {@link BootstrapCall700}.
     * 
     * @param context  The {@link com.sap.sdt.j2ee.tools.bootstrap.BootstrapContext} object used to store configuration data.
     * @return  The bootstrap object.
     */
    public BootstrapCallIF createBootstrap(BootstrapContext context)
    {
        // Each call creates a new BootstrapCall700 with its own steps and its own remembered
        // resynch mode. Nothing is shared between calls. The context is passed on without a null
        // check.
        return new BootstrapCall700(context);
    }
}
