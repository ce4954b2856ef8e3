package com.sap.sdt.lup.ctrl;

import com.sap.sdt.util.diag.DiagException;

/**
 * <CODE>SDTRequestHandlerManagerLoadException</CODE> is thrown if errors occur while loading the
 * request handlers.
 */
public class SDTRequestHandlerManagerLoadException extends HandlerExecutionException {

    /**
     * Constructs a new <CODE>SDTRequestHandlerManagerLoadException</CODE>.
     * 
     * @param adaptersToLoad   Number of adapters to load.
     * @param adaptersNotLoaded Number of adapters which could not be loaded.
     */
    public SDTRequestHandlerManagerLoadException(
                                                 int adaptersToLoad,
                                                 int adaptersNotLoaded,
                                                 DiagException ex) {
        // The arguments are the total builder count and the count not loaded, turned into strings.
        super("msg.lup.ctrl.E005", new String[] {
            "" + adaptersToLoad, "" + adaptersNotLoaded});

        // The cause is attached as a child.
        addChild(ex);
    }


    /**
     * Constructs a new <CODE>SDTRequestHandlerManagerLoadException</CODE>.
     */
    public SDTRequestHandlerManagerLoadException() {
        // Thrown by checkBuilders when no builders are registered. It carries no arguments and no
        // cause.
        super("msg.lup.ctrl.E041", new String[]{});
    }

}
