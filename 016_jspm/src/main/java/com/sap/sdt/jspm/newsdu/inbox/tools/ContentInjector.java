/*
 * Injects content into a target inbox by launching a separate Java process when a mapping.xml file
 * is found under the target directory. The process runs the upgrader main class on a class path
 * built from three jars in libPath. It receives the mapping file, the source directory, the target
 * directory as both DVD and result directory, and a fresh temporary directory. That temporary
 * directory is deleted afterwards whatever the outcome. A failed launch or a non-zero exit code is
 * turned into an InboxOperationException. When no mapping file exists, the tool only logs the
 * start message and returns.
 */
package com.sap.sdt.jspm.newsdu.inbox.tools;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.proc.OsProcessException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DirectoryNotAccessibleException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.io.FileFilter;

public class ContentInjector extends AbstractInboxTool {
	public static final String	RCSINFO				= "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/tools/ContentInjector.java#1 $";

	private static final String	MAIN_CLASS			= "com.sap.qa.inboxupgrader.Main";

	private static final String	JAR_INBOX_UPGRADER	= "inboxupgrader.jar";

	private static final String	JAR_MAPPING			= "mappingtool.jar";

	private static final String	JAR_QALIB			= "qalib.jar";

	private static final String	XML_MAPPING			= "mapping.xml";

	private static final String	INJECT_CONTENT_OUT	= "INJECT_CONTENT.OUT";

	private static final String	INJECT_CONTENT_ERR	= "INJECT_CONTENT.ERR";

	private static final String	MAPPING_ARG			= "-mf";

	private static final String	DEV_DIR				= "-dd";

	private static final String	DVD_DIR				= "-cdd";

	private static final String	RESULT_DIR			= "-rd";

	private static final String	TEMP_DIR			= "-td";

	private static final int	PROCESS_SUCCESS		= 0;

	/**
	 * Directory holding the three jars named above; with a null value, new File(null, name)
	 * resolves each jar name relative to the working directory.
	 */
	private String				libPath				= null;

	// Constructors
	// ============
	public ContentInjector(String libPath, LoggerIF logger) {
		super(logger);
		this.libPath = libPath;
	}

	public void logBegin(String source, String target) {
		logger.info(getClass(), "msg.jspm.sduprovider.063", source, target);
	}

	public void logEnd(String source, String target) {
		logger.info(getClass(), "msg.jspm.sduprovider.064", source, target);
	}

	// Other
	// =====

	public void process(String source, String target)
			throws InboxOperationException {
		// Note the argument order here is target first, then source, unlike logBegin.
		getLogger().info(getClass(), "msg.jspm.sduprovider.077", target, source);

		if (mappingXMLFilesExist(target) == true) {
			// The mapping file is searched for twice: once by the check above and again here to
			// obtain its path.
			String pathMappingXML = locateMappingXML(target);
			// The scratch directory is placed next to the target, under the target's parent
			// directory.
			String pathTmpDir = ExtractRomTool.getUniqueSubDir(new File(target)
					.getParentFile().getAbsolutePath());
			// The defaults stand for "not yet succeeded"; if the launch throws, exitCode stays -1.
			int exitCode = -1;
			String errorMessage = "";
			try {
				String mainClass = MAIN_CLASS;
				File[] jars = new File[] { new File(libPath, JAR_INBOX_UPGRADER),
						new File(libPath, JAR_MAPPING),
						new File(libPath, JAR_QALIB) };
				String classPath = ClassPathHelper.get(jars);
				// The flags are paired with values: -mf mapping file, -dd source, -cdd target, -rd
				// target, -td scratch directory. The target therefore serves as both input and
				// result directory.
				StringValue[] args = new StringValue[] {
						new StringValue(MAPPING_ARG),
						new StringValue(pathMappingXML),
						new StringValue(DEV_DIR), new StringValue(source),
						new StringValue(DVD_DIR), new StringValue(target),
						new StringValue(RESULT_DIR), new StringValue(target),
						new StringValue(TEMP_DIR), new StringValue(pathTmpDir) };
				boolean isJarFile = false;
				OsProcessIF injectProcess = ProcessFactory
						.createJavaOsProcess(mainClass, classPath,
								(ValueIF[]) args, isJarFile);
				injectProcess.setLogger(getLogger());

				// Output and error streams are redirected to fixed file names, so each run
				// overwrites the files of the previous one.
				injectProcess.setStdoutFileName(INJECT_CONTENT_OUT);
				injectProcess.setStderrFileName(INJECT_CONTENT_ERR);

				injectProcess.run();

				exitCode = injectProcess.getExitValue();

				// A normal run with a non-zero exit, for example 2, selects message 082; a launch
				// failure below selects 083 instead.
				if (exitCode != PROCESS_SUCCESS) {
					errorMessage = MessageProvider
							.getMessage("msg.jspm.sduprovider.082");
				}
			} catch (OsProcessException exChild) {
				exitCode = -1;
				errorMessage = MessageProvider
						.getMessage("msg.jspm.sduprovider.083");
			} finally {
				// cleanup
				SdtFile tmpDir = new SdtFile(pathTmpDir);
				tmpDir.setLogger(getLogger());
				tmpDir.delete();
			}

			if (exitCode != PROCESS_SUCCESS) {
				// The final text is message 078, filled with target and source, followed directly
				// by the specific 082 or 083 text.
				String message = MessageProvider.getMessage(
						"msg.jspm.sduprovider.078", new String[] { target,
								source });

				message += errorMessage;

				throw new InboxOperationException(message);
			}

			// Logged only when a mapping file was found and the process exited with 0.
			getLogger().info(getClass(), "msg.jspm.sduprovider.079", target,
					source);
		}
	}

	private boolean mappingXMLFilesExist(String target)
			throws InboxOperationException {
		File[] mappingXMLs = null;
		try {
			mappingXMLs = new SdtFile(target).listFiles(new FileFilter() {
				public boolean accept(File pathname) {
					// The name match ignores case, so MAPPING.XML is accepted as well.
					return pathname.getName().equalsIgnoreCase(XML_MAPPING);
				}
			}, true);
		} catch (DirectoryNotAccessibleException exChild) {
			// An unreadable target directory fails with message 080 rather than being treated as
			// having no mapping file.
			throw new InboxOperationException(
					"msg.jspm.sduprovider.080", new String[] {
							XML_MAPPING, target }, exChild);
		}

		return mappingXMLs.length > 0;
	}

	private String locateMappingXML(String target)
			throws InboxOperationException {
		File[] mappingXMLs = null;
		try {
			mappingXMLs = new SdtFile(target).listFiles(new FileFilter() {
				public boolean accept(File pathname) {
					return pathname.getName().equalsIgnoreCase(XML_MAPPING);
				}
			}, true);
		} catch (DirectoryNotAccessibleException exChild) {
			throw new InboxOperationException(
					"msg.jspm.sduprovider.080", new String[] {
							XML_MAPPING, target }, exChild);
		}

		// Message 081 is raised if the listing is empty or its first slot is null. When several
		// mapping files match, the first one in listing order is used.
		if (mappingXMLs.length < 1 || mappingXMLs[0] == null) {
			throw new InboxOperationException(
					"msg.jspm.sduprovider.081", new String[] {
							XML_MAPPING, target });
		}

		return mappingXMLs[0].getAbsolutePath();
	}
}
