/*
 * Copies files named in an UNDEPLOY_FILES.LST file from the source inbox to the target inbox. Each
 * non-blank, trimmed line of that list is a path relative to the source directory. It is copied to
 * the same relative path under the target, but only when nothing exists there yet. If either path
 * is null, empty or not a directory, the tool returns without doing anything. Copies run in list
 * order, and the first failing copy is logged and thrown, so later entries are not attempted.
 */
package com.sap.sdt.jspm.newsdu.inbox.tools;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.tools.fso.FsOperationCopy;
import com.sap.sdt.ucp.tools.fso.FsoExecutionException;
import com.sap.sdt.util.diag.JavaException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CopyUndeployListsTool extends AbstractInboxTool {

	private static final String	UNDEPLOY_FILES_LISTS	= "UNDEPLOY_FILES.LST";

	public CopyUndeployListsTool(LoggerIF logger) {
		super(logger);
	}

	public void logBegin(String source, String target) {
		logger
				.info(getClass(), "msg.jspm.sduprovider.084", new String[] {
						source, target });
	}

	public void logEnd(String source, String target) {
		logger
				.info(getClass(), "msg.jspm.sduprovider.085", new String[] {
						source, target });
	}

	public void process(String source, String target)
			throws InboxOperationException {
		
		// Invalid or missing directories are treated as a no-op, not as an error.
		if (source == null || source.length() == 0 ||
			target == null || target.length() == 0 ||
			!(new File(source).isDirectory()) || 
			!(new File(target).isDirectory())) 
			return;
		
		FsOperationCopy[] copyOperations = defineNededCopyOperations(source, target);
		
		executeCopyOperations(copyOperations);
		
	}

	private FsOperationCopy[] defineNededCopyOperations(String source,
			String target) throws InboxOperationException {
		
		List fsCopies = new ArrayList();
		// The list must sit directly in the source directory. If it is absent, FileReader throws
		// FileNotFoundException, an IOException, so a valid source without the list fails with
		// message 086.
		SdtFile inputFile = new SdtFile(source, UNDEPLOY_FILES_LISTS);
		
		String[] undeployLists = null;
		
		try {
			undeployLists = readLines(inputFile);
		} catch (IOException e) {
			InboxOperationException newEx = new InboxOperationException(
					"msg.jspm.sduprovider.086",
					new String[] {  inputFile.getAbsolutePath() });
			newEx.addChild(new JavaException(e));
			 throw newEx;
		}
		
		// l is the number of usable list entries; it is zero when no lines were read.
		int l = undeployLists != null ? undeployLists.length : 0;
		
		for (int i = 0; i < l ; i++){
			if (undeployLists[i] != null) {
				SdtFile appsUndeploySrc = new SdtFile(source, undeployLists[i]);
				appsUndeploySrc.setLogger(logger);
				
				SdtFile appsUndeployTrg = new SdtFile(target, undeployLists[i]);
				appsUndeployTrg.setLogger(logger);
				
				// A null result means the target file already exists and is left untouched. For
				// example, with entries a.lst and b.lst and target/b.lst present, only a.lst is
				// queued.
				FsOperationCopy appsCopy = createFsCopy(appsUndeploySrc, appsUndeployTrg);
				if (appsCopy != null) {
					fsCopies.add(appsCopy);
				}
				
			}
		}
		
		return (FsOperationCopy[]) fsCopies
				.toArray(new FsOperationCopy[0]);
	}

	private FsOperationCopy createFsCopy(File src, File trg) {
		FsOperationCopy fsCopy = null;
		if (!trg.exists()) {
			fsCopy = new FsOperationCopy();
			fsCopy.setFromFile(src.getAbsolutePath());
			fsCopy.setToFile(trg.getAbsolutePath());
			fsCopy.setLogger(getLogger());
			fsCopy.setMacroprocessorOn(false);
		}

		return fsCopy;
	}
	
	private void executeCopyOperations(FsOperationCopy[] copyOperations)
			throws InboxOperationException {

		if (copyOperations != null) {
			for (int i = 0; i < copyOperations.length; i++) {
				// Each copy is announced with message 058 before it runs.
				getLogger().info(getClass(), "msg.jspm.sduprovider.058",
						new String[] {
								copyOperations[i].getFromFile(),
								copyOperations[i].getToFile() });
				try {
					copyOperations[i].execute();
				} catch (FsoExecutionException exChild) {
					// Message 059 wraps the copy failure and is logged before being thrown. Files
					// copied earlier in the loop remain in the target.
					InboxOperationException ex = new InboxOperationException(
							"msg.jspm.sduprovider.059", new String[] {
									copyOperations[i].getFromFile(),
									copyOperations[i].getToFile() }, exChild);
					logger.error(getClass(), ex);
					throw ex;
				}
			}
		}
	}

	private String[] readLines(SdtFile inputFile) throws IOException,
			FileNotFoundException {
		inputFile.setLogger(getLogger());
		BufferedReader reader = new BufferedReader(new FileReader(inputFile));

		ArrayList lines = new ArrayList();
		String line = null;
		while ((line = reader.readLine()) != null) {
			// Surrounding whitespace is removed and blank lines are skipped, so "  apps.lst  "
			// becomes apps.lst and an empty line yields no entry.
			line = line.trim();
			if (line.length() > 0) {
				lines.add(line);
			}
		}

		reader.close();

		return (String[]) lines.toArray(new String[0]);
	}
}
