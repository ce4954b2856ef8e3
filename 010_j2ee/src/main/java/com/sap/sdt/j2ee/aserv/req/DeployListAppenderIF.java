/*
 * Declares operations for preparing a deploy list and appending one or more archive files to it,
 * each given the phase context.
 */
package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.SDTFileNotFoundException;

public interface DeployListAppenderIF {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/DeployListAppenderIF.java#1 $";

	/**
	 * Takes only the phase context, while the overload also names an archive and the deploy-list
	 * file.
	 */
	public abstract void prepareDeployList(PhaseContextIF ctx)
			throws SdtFileException;

	public abstract void prepareDeployList(SdtFile archive, SdtFile deployList,
			PhaseContextIF ctx) throws SdtFileException;

	public abstract void appendArchive(SdtFile archive, SdtFile deployList,
			PhaseContextIF ctx) throws SDTFileNotFoundException;

	public abstract void appendArchives(SdtFile[] archive, SdtFile deployList,
			PhaseContextIF ctx) throws SDTFileNotFoundException;
}
