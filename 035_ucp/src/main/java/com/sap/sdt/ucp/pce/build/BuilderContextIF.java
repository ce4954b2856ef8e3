package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * Diese Klasse enthält Informationen über das Framework, in dem das {@link
 * PceBuilder}Objekt ausgeführt wird: den Logger für die Buildphase, den
 * Validierungsmodus und das Verzeichnis der Parameter.
 */
public interface BuilderContextIF {
    /**
     * getParamDir is documented as pointing at transformation parameters only if any exist, so
     * callers must allow for none being present.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/BuilderContextIF.java#1 $";

    /**
     * Gibt den BuilderLogger zurück, der vom {@link PceBuilder}Objekt
     * verwendet wird.
     */
    LoggerIF getBuilderLogger();

    /**
     * This method gets the validation mode of the <code>PceBuilder</code>.
     *
     * @return validation mode
     */
    boolean isValidationMode();

    /**
     * Gets the path to the directory which contains the transformation
     * parameters, if there are any.
     *
     * @return the path to the parameters
     */
    File getParamDir();
}
