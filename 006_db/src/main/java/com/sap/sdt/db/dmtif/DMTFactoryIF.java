/*
 * Factory contract for a DMT controller built from properties, a VH generator for a descriptor
 * file, and native and OpenSql descriptor generators.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.db.dmtif.vh.VHGeneratorIF;

import java.io.File;

public interface DMTFactoryIF {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DMTFactoryIF.java#1 $";

	public DMTControllerIF getController(DMTProperties prop);

	public VHGeneratorIF getVHGenerator(File descriptor);
	
	public NativeDescriptorGeneratorIF getNativeDescriptorGenerator();
	
	public OpenSqlDescriptorGeneratorIF getOpenSqlDescriptorGenerator();

}
