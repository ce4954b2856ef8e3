package com.sap.sdt.db.dmtif.vh;

import java.io.File;

/**
 * The VHGeneratorFactory interface returns a VHGeneratorIF interface based 
 * on the target database.
 */
public interface VHGeneratorFactoryIF
{
	/**
	 * Generators built on AbstractVHGenerator write their DMT*.xml variable handler files into the
	 * given workDir.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/vh/VHGeneratorFactoryIF.java#1 $";

    /**
     * Returns a VHGeneratorIF implementation based on the database used.
     *
     * @param workDir The working directory used to store the variable handler
     * and to locate the configuration files.
     */
	public VHGeneratorIF getVHGenerator( File workDir);
}
