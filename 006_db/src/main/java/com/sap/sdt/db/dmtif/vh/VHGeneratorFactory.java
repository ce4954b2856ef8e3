/*
 * Builds a new AnyVHGenerator for the given work directory on every call.
 */
package com.sap.sdt.db.dmtif.vh;

import java.io.File;

/**
 * Variable handler generator factory registered in db.properties (key vhgen.factory). Every
 * database uses the default generation of {@link AbstractVHGenerator}, so it returns an
 * {@link AnyVHGenerator}; a new generator is created on every call.
 */
public class VHGeneratorFactory implements VHGeneratorFactoryIF
{

    public VHGeneratorIF getVHGenerator(File workDir)
    {
        return new AnyVHGenerator(workDir);
    }
}
