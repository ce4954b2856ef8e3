package com.sap.sdt.tools.model;

import com.sap.sdt.util.diag.DiagException;

/**
 * Loading of the data model failed with an underlying DiagException.
 */
public class LoadException extends DataModelException implements MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/model/LoadException.java#1 $";

    /**
     * Creates an exception from a problem during loading.
     *
     * @param  model     the data model which could not be loaded
     * @param  diagEx    the exception which has occured while loading the model
     */
    public LoadException( final DataModelIF model, final DiagException diagEx ) {
        // The model name fills the message placeholder; the DiagException is attached as a child,
        // not passed as the cause.
        super(MMODELE005, new String[] {model.getName()});
        addChild(diagEx);
    }

} // end ... class LoadException
