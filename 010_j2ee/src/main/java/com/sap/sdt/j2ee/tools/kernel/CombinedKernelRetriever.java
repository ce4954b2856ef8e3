package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.util.Map;

/**
 * Composite class, collects a number of kernel retrievers and iterates over that collection..
 * The method execution order in the constructor array determines the order of checks.
 * 
 */
public class CombinedKernelRetriever extends AbstractKernelRetriever implements KernelRetrieverIF, MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/CombinedKernelRetriever.java#1 $";

	/**
	 * Never null or empty after construction, which the loops below rely on.
	 */
	private KernelRetrieverIF[] delegates;

	/**
	 * Constructor.
	 * @param delegates kernel retrievers to consider
	 */
	public CombinedKernelRetriever(KernelRetrieverIF[] delegates) {
		// A non-empty array guarantees that each loop below either returns or sets compound, so
		// "throw compound" never throws null.
		SDT.check(delegates != null && delegates.length > 0, "empty array not allowed here");
		this.delegates = delegates;
	}

	/**
	 * iterate over all instances of kernel retrievers and get the kernel details from each
	 * until one of them provides them.<br>
	 * If no information is avaiable, the last {@link NoKernelInfoException} is thrown.
	 * The result of the first retriever that does not throw a {@link NoKernelInfoException}
	 * is returned.
	 * @param j2eeDir the J2EE bin directory
	 * @return CompositeKernelVersion instance with the retrieved information
	 */
	public CompositeKernelVersion getKernelDetails(File j2eeDir)
			throws KernelRetrieverException {
		NoKernelInfoException compound = null;
		// Delegates are tried in array order and the first success wins. Only
		// NoKernelInfoException moves on to the next one; any other KernelRetrieverException ends
		// the loop at once.
		for (int i = 0; i < delegates.length; i++ ) {
			try {
				return delegates[i].getKernelDetails(j2eeDir);
			}
			catch (NoKernelInfoException ex) {
				// log as warning but continue
				log.warning(getClass(), ex.getMessage());
				// remember last error
				compound = ex;
			}
		}
		// we ran out of retrievers without getting any info
		throw compound;
	}

	/**
	 * iterate over all instances of kernel retrievers and get the kernel details from the archive
	 * with each until one of them provides them.<br>
	 * If no information is avaiable, the last {@link NoKernelInfoException} is thrown.
	 * The result of the first retriever that does not throw a {@link NoKernelInfoException}
	 * is returned.
	 * @param archive the archive to extract from
	 * @param info needed for the extract operation
	 * @param tempDir directory to extract into
	 * @return CompositeKernelVersion instance with the retrieved information
	 * @see #getKernelDetails(File)
	 */
	public CompositeKernelVersion getKernelDetailsFromArchive(File archive, Map info, File tempDir)
	throws KernelRetrieverException {
		// Same fallback rules as getKernelDetails. Every delegate gets the same archive, info and
		// tempDir, so files extracted by one that failed can still be in tempDir for the next.
		NoKernelInfoException compound = null;
		for (int i = 0; i < delegates.length; i++ ) {
			try {
				return delegates[i].getKernelDetailsFromArchive(archive, info, tempDir);
			} catch (NoKernelInfoException ex) {
				// log as warning but continue
				log.warning(getClass(), ex.getMessage());
				// remember last error
				compound = ex;
			}
		}
		// we ran out of retrievers without getting any info
		throw compound;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.tools.kernel.AbstractKernelRetriever#setLogger(com.sap.sdt.trace.LoggerIF)
	 */
	@Override
	public void setLogger(LoggerIF logger) {
		// The logger is set on this object first and then copied to each delegate, so warnings
		// logged here and inside the delegates go to the same logger.
		super.setLogger(logger);
		// propagate logger to delegates
		for (int i = 0; i < delegates.length; i++ ) {
			delegates[i].setLogger(logger);
		}
	}
}
