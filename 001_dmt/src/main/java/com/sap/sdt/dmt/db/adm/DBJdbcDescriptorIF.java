/*
 * Marks descriptors used for JDBC access; it adds nothing to DBDescriptorIF but a revision string.
 */
package com.sap.sdt.dmt.db.adm;

/**
 * Descriptor interface for JDBC-specific descriptors.
 */
public interface DBJdbcDescriptorIF extends DBDescriptorIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBJdbcDescriptorIF.java#1 $";
}
