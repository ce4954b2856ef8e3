/*
 * Lifecycle contract for an adapter: start, check whether it runs, stop, and replace or restore
 * its error handler.
 */
package com.sap.sdt.server.core.services.adapter;

import com.sap.sdt.util.misc.ErrorHandlerIF;

public interface AdapterIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/services/adapter/AdapterIF.java#1 $";

    void start();

    boolean isRunning();

    void stop();

    void setErrorHandler(ErrorHandlerIF errorHandler);

    void resetErrorHandler();
}
