package com.sap.sdt.j2ee.tools.migrationserviceconf;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.util.List;

/**
 * Interface for storing component version information to persistent storage,
 * which is used during migration process.
 *
 */
public interface MigrationServiceConfIF {
    /**
     * Purpose: gives us the top level configuration name for migration
     */
    public static final String MIGRATION_CONFIG = "migration_service";

    /**
     * Purpose: name for original version copy configuration
     */
    public static final String COMPDATA_CONFIG_NAME = "bccompdata";

    /**
     * Purpose: name for the SDU config entry
     *
     */
    public static final String MODULE_CONFIG_NAME = "modulesdata";

    /**
     * Resolves to "migration_service/bccompdata". Both parts are compile-time constants, so Java
     * inlines the joined string into each class that uses it. A caller compiled against older
     * values keeps the old path until it is recompiled, so renaming either part means rebuilding
     * all users.
     */
    public static final String MIGRATION_COMPVERS_COPY_NAME = MIGRATION_CONFIG
            + "/" + COMPDATA_CONFIG_NAME;

    /**
     * Resolves to "migration_service/modulesdata". It sits next to the component data path under
     * the same top-level configuration, so changing MIGRATION_CONFIG moves both paths together.
     */
    public static final String MIGRATION_MODULES_CONFIG = MIGRATION_CONFIG + "/"
            + MODULE_CONFIG_NAME;

    /**
     * The release name is the name of a component version in the combination
     * "PRODUCTION"->"RELEASE name" (e.g. "SAP_ABA", "SAP_BASIS" and so on). The
     * value of this property is always the release name of the component.
     */
    public static final String RELEASE = "RELEASE";

    /**
     * The SP level name is the name of a component version in the combination
     * "PRODUCTION"->"SP Level name" (e.g. "SAPKB70007", ...). The
     * value of this property is always the SP Level name of the component.
     */
    public static final String SP_LEVEL = "SP_LEVEL";

    /**
     * The patch counter is the name of a component version in the combination
     * "PRODUCTION"->"Patch Counter" (e.g. "SAPKB70007", ...). The
     * value of this property is always the PATCH name of the component.
     */
    public static final String PATCH = "PATCH";

    /**
     * The vendor entry is the vendor name of a component. The value of this
     * property is always the vendor to which the component belongs to
     * (e.g. "sap.com").
     */
    public static final String VENDOR_ENTRY = "VENDOR";

    /**
     * Optional location of the component.
     */
    public static final String LOCATION = "LOCATION";

    /**
     * Optional counter of the component.
     */
    public static final String COUNTER = "COUNTER";

    /** The tracer for the migrationserviceconf tool. */
    static final TracerIF trc = TracerAdmin.getTracer();

    /**
     * This method deletes all entries within the MigrationServiceConfIF object.
     * The caller of this method has to be sure it really wants to delete all
     * entries.
     *
     * @throws MigrationServiceConfException
     *         MigrationServiceConfException will be thrown if mandatory data
     *         cannot be written to persistent storage.
     */
    void deleteAMCEntries() throws MigrationServiceConfException;

    /**
     * This method store the component data according to the given component
     * information.
     *
     * @param componentVersions
     *        The list contains ComponentVersionIF objects which
     *        will be stored into persistent store.
     *
     * @throws
     *        MigrationServiceConfException MigrationServiceConfException will
     *        be thrown if mandatory component information cannot be stored in
     *        persistent storage. Additional exception information wil be stored
     *        within the exception object.
     */
    void writeComponentsInfo(List componentVersions)
            throws MigrationServiceConfException;
}
