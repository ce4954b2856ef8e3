/*
 * Creates MigrationServiceRes objects from a logger, a provider URL and admin credentials, and
 * reports to AbstractForeignImplementationFactory which class to instantiate and which jars are
 * involved. The three protected overrides return fixed values: the class name is this factory
 * itself, and the own jar and the single foreign jar are the same name.
 */
package com.sap.sdt.j710.migrationservice;

import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceException;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceResFactoryIF;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceResIF;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.trace.LoggerIF;

/**
 * @see com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceResFactoryIF
 *
 */
public class MigrationServiceResFactory
extends AbstractForeignImplementationFactory
implements MigrationServiceResFactoryIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/migrationservice/MigrationServiceResFactory.java#1 $";
    /**
     * Names this factory's own class, so instantiating by this name yields another
     * MigrationServiceResFactory.
     */
    private static final String IMPLEMENTATION_710_CLASS = "com.sap.sdt.j710.migrationservice.MigrationServiceResFactory";
    private static final String JUMP_LIB_710 = "sdt_j710.jar";
    /**
     * One-element array holding only the own jar, so getForeignJarNames and getOwnJarName name the
     * same jar.
     */
    private static final String FOREIGN_LIBS[] = { JUMP_LIB_710 };

    /**
     * @see
     * com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceResFactoryIF#createMigrationServiceRes
     * (com.sap.sdt.trace.LoggerIF, String, String, String)
     */
    public MigrationServiceResIF createMigrationServiceRes(
        LoggerIF log, 
        String providerUrl,
        String adminUser, 
        String adminPassword) 
    throws MigrationServiceException {
        // Each call builds a new MigrationServiceRes; the credentials are passed on as given, with
        // no checks in this method.
        return new MigrationServiceRes(log, providerUrl, adminUser, adminPassword);
    }

    protected String getInstantiationClassName() {
        return IMPLEMENTATION_710_CLASS;
    }

    protected String[] getForeignJarNames() {
        // Returns the shared static array itself, so a caller that changes an element changes it
        // for every later call.
        return FOREIGN_LIBS;
    }

    protected String getOwnJarName() {
        return JUMP_LIB_710;
    }
}
