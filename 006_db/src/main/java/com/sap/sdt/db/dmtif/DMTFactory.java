/*
 * Default DMT factory. Controllers and the native and OpenSql descriptor generators are built new
 * on each call. VH generators are delegated to the factory that DBFactoryManager returns, keyed by
 * the given descriptor file.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.db.DBFactoryManager;
import com.sap.sdt.db.dmtif.vh.VHGeneratorIF;

import java.io.File;

public class DMTFactory implements DMTFactoryIF {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DMTFactory.java#1 $";

	public DMTFactory() {
		super();
	}

	/**
	 * @see com.sap.sdt.db.dmtif.DMTFactoryIF#getController(com.sap.sdt.db.dmtif.DMTProperties)
	 */
	public DMTControllerIF getController(DMTProperties prop) {
		// A new controller is created on every call and bound to the given properties object, so
		// two calls never return the same instance.
		return new DMTController(prop);
	}

	public VHGeneratorIF getVHGenerator(File descriptor) {
		return DBFactoryManager.getVHGeneratorFactory().getVHGenerator(descriptor);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.db.dmtif.DMTFactoryIF#getNativeDescriptorGenerator()
	 */
	public NativeDescriptorGeneratorIF getNativeDescriptorGenerator() {
		return new NativeDescriptorGenerator();
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.db.dmtif.DMTFactoryIF#getOpenSqlDescriptorGenerator()
	 */
	public OpenSqlDescriptorGeneratorIF getOpenSqlDescriptorGenerator() {
		return new OpenSqlDescriptorGenerator();
	}

}
