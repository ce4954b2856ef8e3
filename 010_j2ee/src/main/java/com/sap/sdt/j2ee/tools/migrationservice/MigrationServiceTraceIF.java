package com.sap.sdt.j2ee.tools.migrationservice;

/**
 * This is the IF for trace areas and related interfaces for concrete 
 * traces for migrationservice module
 */
public interface MigrationServiceTraceIF
{
    /** Revision ID of this file. */
     public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationservice/MigrationServiceTraceIF.java#1 $";   
}
