/*
 * Builds MigrationServiceRes instances from the caller's logger, JNDI provider URL and admin
 * credentials, and gives the base factory the class name and jar names it asks for. The single jar
 * name serves both as this factory's own jar and as the only entry in its foreign-jar list.
 */
package com.sap.sdt.j710.migrationservice;

import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceException;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceResFactoryIF;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceResIF;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.trace.LoggerIF;

/**
 * Factory for creating an <code>MigrationServiceResIF</code>.
 */
public class MigrationServiceResFactory extends AbstractForeignImplementationFactory implements MigrationServiceResFactoryIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/migrationservice/MigrationServiceResFactory.java#1 $";

    /**
     * Fully qualified name of this factory class itself, handed out by getInstantiationClassName.
     */
    private static final String IMPLEMENTATION_710_CLASS = "com.sap.sdt.j710.migrationservice.MigrationServiceResFactory";
    
    private static final String JUMP_LIB_710 = "sdt_j710.jar";

    /**
     * Holds exactly one entry, the same jar that getOwnJarName reports.
     */
    private static final String[] FOREIGN_LIBS = { JUMP_LIB_710 };

    /**
     * @see com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceResFactoryIF#createMigrationServiceRes(com.sap.sdt.trace.LoggerIF, java.lang.String, java.lang.String, java.lang.String)
     */
    public MigrationServiceResIF createMigrationServiceRes(LoggerIF log, String providerUrl, String adminUser, String adminPassword) throws MigrationServiceException{
    	// The constructor does the JNDI lookup at once, so a failed connection or login surfaces
    	// here as MigrationServiceException, not on later calls.
    	return new MigrationServiceRes(log, providerUrl, adminUser, adminPassword);
    }

    /**
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getInstantiationClassName()
     */
    @Override
    protected String getInstantiationClassName() {
        return IMPLEMENTATION_710_CLASS;
    }

    /**
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getForeignJarNames()
     */
    @Override
    protected String[] getForeignJarNames() {
        // Returns the shared static array itself, so callers see one instance across calls.
        return FOREIGN_LIBS;
    }

    /**
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getOwnJarName()
     */
    @Override
    protected String getOwnJarName() {
        return JUMP_LIB_710;
    }
}
