/*
 * Holds the trace message templates used while engine migration runs. Each numbered placeholder
 * such as {0} is matched by position to the arguments traced with the template.
 */
package com.sap.sdt.j2ee.tools.enginemigration;

/**
 * Trace messages for engine migration.
 */
interface EngineMigrationTraceIF {
    /** 
     * RCS and versioning information.
     */
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/EngineMigrationTraceIF.java#1 $";

    static final String TRC_LOADING_LIST = "Loading migation list {0}";
    static final String TRC_LIST_ITEM = "List item: {0} -> {1}";
    static final String TRC_ALREADY_EXTRACTED = "Archive {0} already extracted to directory {1}";    
    /**
     * Takes six values in order: item, action, downtime flag, controllers, directory and scenario.
     */
    static final String TRC_MIGRATE_ITEM = "Migrating {0} action={1} downtime={2} controllers={3} dir={4} scenario={5}";
    /**
     * Has no controllers slot, so the arguments shift: {3} is the directory and {4} the scenario.
     */
    static final String TRC_DEFAULT_MIGRATION = "Default migration for {0} action = {1} downtime={2} dir={3} scenario={4}";
    static final String TRC_ENGINE_VERSION = "engine version = \"{0}\"";
    static final String TRC_SHADOW_SYSTEM = "Shadow system available = {0}";
}
