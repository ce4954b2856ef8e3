package com.sap.sdt.j2ee.tools.igs;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.util.Map;

/**
 * Tries the given delegate retrievers in turn to get the IGS info;
 * the first one that succeeds provides the result.
 */
public class CombinedIgsRetriever extends AbstractIgsRetriever
implements MsgIdConstants {
	
	/** String containing version information, automatically maintained by rcs. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/CombinedIgsRetriever.java#1 $";

	private TracerIF trc = TracerAdmin.getTracer();

	private IgsRetrieverIF[] delegates = null;

	/**
	 * Creates IgsRetriever with array of IgsRetrieverIF's 
	 * to try for igs details
	 * @param delegates - IgsRetriever's to try 
	 */
	public CombinedIgsRetriever(IgsRetrieverIF[] delegates) {
		// At least one delegate is required, so the loops below always run and lastEx is never
		// null when thrown.
		SDT.check((delegates != null) && (delegates.length > 0), "empty array not allowed here");
		this.delegates = delegates;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.tools.igs.AbstractIgsRetriever#setLogger(com.sap.sdt.trace.LoggerIF)
	 */
	public void setLogger(LoggerIF logger) {
		// The logger is passed on to every delegate so that all their messages land in the same
		// log.
		super.setLogger(logger);
		for (int i = 0; i < delegates.length; i++) {
			delegates[i].setLogger(logger);
		}		
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.tools.igs.IgsRetrieverIF#getIgsDetails(java.io.File)
	 */
	public IgsVersion getIgsDetails(File cmdDirectory) throws IgsRetrieverException {
		NoIgsInfoException lastEx = null;
		// Delegates are tried in array order. Only NoIgsInfoException moves on to the next one;
		// any other IgsRetrieverException stops the search at once. If all fail, each failure is
		// logged as a warning and the last one is thrown.
		for (int i=0; i<delegates.length; i++) {
			try {
				return delegates[i].getIgsDetails(cmdDirectory);
			} catch (NoIgsInfoException ex) {
				log.warning(getClass(), ex.getMessage());
				lastEx = ex;
			}
		}
		throw lastEx;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.tools.igs.IgsRetrieverIF#getIgsDetailsFromArchive(java.io.File, java.util.Map, java.io.File)
	 */
	public IgsVersion getIgsDetailsFromArchive(File archive, Map extractInfo, File tempDir) throws IgsRetrieverException {
		NoIgsInfoException lastEx = null;
		// Same order and fallback rules as getIgsDetails.
		for (int i=0; i<delegates.length; i++) {
			try {
				return delegates[i].getIgsDetailsFromArchive(archive, extractInfo, tempDir);
			} catch (NoIgsInfoException e) {
				log.warning(getClass(), e.getMessage());
				lastEx = e;
			}
		}
		throw lastEx;
	}

	/**
	 * Only delegates that are IgsRetriever instances receive the OS tribe; the others are left as
	 * they are.
	 */
	public void setOSTribeToIgsExeRetriever (OSTribe osTribe) {
		SDT.check(osTribe != null, "osTribe!= null");
		for (int i=0; i<delegates.length; i++) {
			if (delegates[i] instanceof IgsRetriever) {
				((IgsRetriever) delegates[i]).setOSTribe(osTribe);
			} 
		}
	}
}
