package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.tools.extract.ExtractOperation;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.io.ArchiveFileFactory;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;
import java.util.Map;

/**
 * This class provides basic functionality to get details from a kernel archive.
 * 
 */
public abstract class AbstractKernelRetriever implements KernelRetrieverIF {

	/**
	 * Interface fields are implicitly static; the constants below are shared by every subclass
	 * instance rather than held per retriever.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/AbstractKernelRetriever.java#1 $";

	/**
	 * temp dir for the extract of ark files
	 */
	protected static final String TMP_EXTRACT_DIR = "extract";

	/**
	 * One tracer shared by all retrievers, independent of the per-instance logger set through
	 * setLogger.
	 */
	protected static final TracerIF tracer = TracerAdmin.getTracer();

	/**
	 * logger
	 */
	protected LoggerIF log = new NullLogger();

	/**
	 * Extracts the given files from the given archive into the given destination directory.
	 * 
	 * @param archive
	 *            the archive to extract from
	 * @param info
	 *            needed for the extract operation, may be empty, but not {@code null}
	 * @param destination
	 *            destination directory for the extracted files
	 * @param files
	 *            files to extract
	 * @throws ExtractOperationException
	 */
	protected void extractArchive(File archive, Map info, File destination, String[] files)
			throws ExtractOperationException {
		// Absolute paths are passed so the extraction does not depend on the working directory at
		// the time of the call.
		ArchiveIF arch = ArchiveFileFactory.getArchive(archive.getAbsolutePath());
		arch.setDstDir(destination.getAbsolutePath());
		arch.setFilesToExtract(files);
		ExtractOperation extractOperation = new ExtractOperation(arch);
		extractOperation.setInfo(info);
		// The logger is taken at call time, so a later setLogger does not reach an extraction that
		// has already run.
		extractOperation.setLogger(log);
		extractOperation.execute();
	}

	/**
	 * Starts as a NullLogger, so extractArchive and subclass logging work before any setLogger
	 * call.
	 */
	public LoggerIF getLogger() {
		return log;
	}

	public void setLogger(LoggerIF log) {
		this.log = log;
	}
}
