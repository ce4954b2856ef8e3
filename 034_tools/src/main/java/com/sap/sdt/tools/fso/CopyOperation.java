package com.sap.sdt.tools.fso;

import com.sap.sdt.tools.filter.FileSet;
import com.sap.sdt.tools.filter.ResultListElement;
import com.sap.sdt.tools.io.SdtFile;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Copies a file to another file or dir.
 */
public class CopyOperation extends AbstractFsOperation {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/CopyOperation.java#1 $"; //$NON-NLS-1$

	/** operation type */
	public final static String OP_TYPE = "copy"; //$NON-NLS-1$

	/** Operation name */
	public static final String OPERATION_NAME = "Copy"; //$NON-NLS-1$

	/** Path to the source file */
	private String fromFile = null;

	/** Path to the target file */
	private String toFile = null;

	/** Target dir */
	private String toDir = null;

	/** Overwrite target */
	private boolean overwrite = false;

	/** Flag whether the file content is to be processed by macroprocessor */
	private boolean macroprocessorOn = false;

	/**
	 * Constructor with ID and fileset.
	 * 
	 * @param id operation id
	 * @param fileSet fileset
	 */
	public CopyOperation(String id, FileSet fileSet) {
		// ALLOWED_TASK_TYPES comes from the superclass. The fileset may be null when only
		// single-file copies are configured.
		super(OP_TYPE, id, ALLOWED_TASK_TYPES, fileSet);
	}

	/**
	 * Constructor with fileset.
	 * 
	 * @param fileSet the associated fileset
	 */
	public CopyOperation(FileSet fileSet) {
		this(null, fileSet);
	}

	/**
	 * Constructor with ID.
	 * 
	 * @param id operation id
	 */
	public CopyOperation(String id) {
		this(id, null);
	}

	/**
	 * Constructor for empty object.
	 */
	public CopyOperation() {
		this(null, null);
	}

	@Override
	public String getOperationName() {
		return OPERATION_NAME;
	}

	@Override
	public void execute() throws FsOperationException {
		final String METHODNAME = "execute()"; //$NON-NLS-1$

		trc.entering(getClass(), METHODNAME);

		// In repeat mode the step is skipped when the computed targets already exist. Computing
		// them builds the fileset once more, and any error there propagates from getTargetFiles.
		if (isRepeat() && targetsExist(getTargetFiles())) {
			trcInfo("Operation result exists, skipping operation execution.", null); //$NON-NLS-1$
			return;
		}

		// run the operation

		trc.info(getClass(), "Executing copy operation from file \"{0}\" to file \"{1}\" , to dir \"{2}\"", new Object[] { getFromFile(), getToFile(), getToDir() }); //$NON-NLS-1$

		try {

			// toFile takes precedence over toDir. If neither is set, nothing is copied, yet
			// success is still logged below.
			if (present(toFile)) // copy the file to exact name
			{
				copyToFile(getFromFile(), getToFile());
			} else if (present(toDir)) {
				if (present(fromFile)) // copy the file to dir
				{
					copyToDir(getFromFile(), getToDir());
				} else // copy  fileset to dir
				{
					// Each file keeps its subdirectory below toDir. The concatenation adds no
					// separator, so "out" plus subdirectory "/a" gives "out/a".
					Iterator files = getFileSet().buildFileSet().iterator();
					ResultListElement currFile = null;

					while (files.hasNext()) {
						currFile = (ResultListElement) files.next();
						copyToDir(currFile.getPath(), getToDir() + currFile.getSubDirectory());
					}
				}
			}
		} catch (Exception e) {
			// Only the fields that are set are listed, e.g. "fromFile: 'a.txt' toDir: 'out'".
			String params = (fromFile == null ? "" : "fromFile: '" + fromFile + "'")  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
					+ (toFile == null ? "" : " toFile: '" + toFile + "'")             //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ (toDir == null ? "" : " toDir: '" + toDir + "'");               //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			throw generateFSOExecutionException(params, e);
		}

		// notify the user
		logSuccess(getClass(), getFromFile(), getToFile(), getToDir());

		trc.exiting(getClass());
	}

	/**
	 * Copies a file to exact name
	 * 
	 * @param source
	 * @param destination
	 */
	private void copyToFile(String source, String destination) throws Exception {
		SdtFile sdtFromFile = getSdtFile(source, getLogger());

		// The macro provider is passed only when macroprocessing is on; otherwise null is passed.
		if (isMacroprocessorOn()) {
			sdtFromFile.copyToFile(destination, isOverwrite(), this.getMacroProvider());
		} else {
			sdtFromFile.copyToFile(destination, isOverwrite(), null);
		}
	}

	/**
	 * Copies a file to the destination dir (with the source name)
	 * 
	 * @param source
	 * @param destination
	 */
	private void copyToDir(String source, String destination) throws Exception {
		SdtFile sdtFromFile = getSdtFile(source, getLogger());

		if (isMacroprocessorOn()) {
			sdtFromFile.copyToDir(destination, isOverwrite(), this.getMacroProvider());
		} else {
			sdtFromFile.copyToDir(destination, isOverwrite(), null);
		}
	}

	/**
	 * @return path to the source file as String
	 */
	public String getFromFile() {
		return fromFile;
	}

	/**
	 * @return whether the copies should overwrite the existing ones.
	 */
	public boolean isOverwrite() {
		return overwrite;
	}

	/**
	 * @return the target dir path
	 */
	public String getToDir() {
		return toDir;
	}

	/**
	 * @return path to the target file
	 */
	public String getToFile() {
		return toFile;
	}

	/**
	 * Set path to the source file
	 * 
	 * @param fromFile
	 */
	public void setFromFile(String fromFile) {
		this.fromFile = fromFile;
	}

	/**
	 * Set overwrite flag to the param value.
	 * 
	 * @param overwrite the new overwrite flag value
	 */
	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}

	/**
	 * Sets the target dir
	 * 
	 * @param toDir
	 */
	public void setToDir(String toDir) {
		this.toDir = toDir;
	}

	/**
	 * Sets the target file
	 * 
	 * @param toFile
	 */
	public void setToFile(String toFile) {
		this.toFile = toFile;
	}

	/**
	 * @return true if the file content to be processed by the macroprocessor
	 */
	public boolean isMacroprocessorOn() {
		return macroprocessorOn;
	}

	/**
	 * Sets if the file content should be macroprocessed.
	 * 
	 * @param status
	 */
	public void setMacroprocessorOn(boolean status) {
		macroprocessorOn = status;
	}

	/**
	 * Returns paths to the target files
	 * 
	 * @see com.sap.sdt.tools.fso.AbstractFsOperation#getTargetFiles()
	 * @return list of the target file paths
	 */
	protected List getTargetFiles() throws FsOperationException {
		// Returns an empty list when neither toFile nor toDir is set. It must produce the same
		// paths that execute writes to, or the repeat check in execute compares the wrong files.
		List targets = new ArrayList();

		try {
			if (present(toFile)) // file -> file
			{
				targets.add(getToFile());
			} else if (present(toDir)) {
				if (present(fromFile)) // file -> dir
				{
					// Target is toDir, a separator, and the source's last name element. With '/'
					// as separator, "out" and "src/a.txt" give "out/a.txt".
					targets.add(getToDir() + File.separator + new File(getFromFile()).getName());
				} else // fileset -> dir
				{
					Iterator files = getFileSet().buildFileSet().iterator();
					ResultListElement currFile = null;

					while (files.hasNext()) {
						currFile = (ResultListElement) files.next();
						// Here the subdirectory sits between toDir and the name, e.g. "out" + "/x"
						// + "/" + "a.txt" gives "out/x/a.txt".
						targets.add(getToDir() + currFile.getSubDirectory() + File.separator
								+ new File(currFile.getPath()).getName());
					}
				}
			}
			return targets;
		} catch (Exception e) {
			String params = (fromFile == null ? "" : "fromFile: '" + fromFile + "'")  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
					+ (toFile == null ? "" : " toFile: '" + toFile + "'")             //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ (toDir == null ? "" : " toDir: '" + toDir + "'");               //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			throw generateFSOExecutionException(params, e);
		}
	}

	public void printTo(PrintWriter w, String pad) {
		w.println(toString() + "{"); //$NON-NLS-1$
		w.println(pad + "  " + "type=" + getType()); //$NON-NLS-1$ //$NON-NLS-2$
		w.println(pad + "  " + "id=" + (getId() != null ? getId() : "null")); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		w.println(pad + "  " + "isAbstract=" + isAbstract()); //$NON-NLS-1$//$NON_NLS-2$
		w.println(pad + "  " + "description=" + getDescription()); //$NON-NLS-1$//$NON_NLS-2$
		w.println(pad + "  " + "fromFile=" + getFromFile()); //$NON-NLS-1$ //$NON_NLS-2$
		w.println(pad + "  " + "toFile=" + getToFile()); //$NON-NLS-1$ //$NON_NLS-2$
		w.println(pad + "  " + "isOverwrite=" + isOverwrite()); //$NON-NLS-1$ //$NON_NLS-2$
		w.println(pad + "  " + "isMacroprocessorOn=" + isMacroprocessorOn()); //$NON-NLS-1$ //$NON_NLS-2$
		w.println(pad + "  " + "}"); //$NON-NLS-1$
		w.println(pad + "}");
	}
}
