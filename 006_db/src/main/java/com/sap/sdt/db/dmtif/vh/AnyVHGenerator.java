/*
 * A concrete generator that overrides nothing, so every statement template gets the variable
 * set-up of AbstractVHGenerator.
 */
package com.sap.sdt.db.dmtif.vh;

import java.io.File;

/**
 * Variable handler generator using the default implementation.
 */
public class AnyVHGenerator extends AbstractVHGenerator
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/vh/AnyVHGenerator.java#1 $";
    
    /**
     * Constructor.
     */
    public AnyVHGenerator(File workDir)
    {
        super (workDir);
    }
    
}
