package com.sap.sdt.tools.model;

import com.sap.sdt.util.diag.DiagException;

/**
 * Saving the data model failed.
 */
public class SaveException extends DataModelException implements MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/model/SaveException.java#1 $";


    /**
     *  Constructs a SaveException with the specified complex
     * error message and root cause.
     *
     * @param message  the error message
     * @param cause    the root cause of this exception
     */
    public SaveException( final String message, final Throwable cause ) {
        // The message is passed on as given, unlike the other constructor, which uses MMODELE004
        // with the model name.
        super( message, cause );
    }


    /**
     * Creates an exception for a failed save.
     *
     * @param  model     the data model which could not be saved
     * @param  diagEx    the exception which has occured while saving the model
     */
    public SaveException( final DataModelIF model, final DiagException diagEx ) {
        super( MMODELE004, new String[] { model.getName() } );
        // The underlying DiagException is attached as a child, as in LoadException.
        addChild( diagEx );
    }

} // end ... class SaveException
