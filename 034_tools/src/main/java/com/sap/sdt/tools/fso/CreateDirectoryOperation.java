package com.sap.sdt.tools.fso;

import com.sap.sdt.tools.io.SdtFile;

import java.io.File;
import java.io.PrintWriter;

/**
 * Creates a directory (including parents)
 */
public class CreateDirectoryOperation extends AbstractFsOperation {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/CreateDirectoryOperation.java#1 $";

	/**
	 * Operation name
	 */
	public static final String OPERATION_NAME = "CreateDirectory";

	/** operation type */
	public final static String OP_TYPE = "createDirectory";

	/**
	 * The name of the directory to be created.
	 */
	private String name = null;

	/**
	 * Constructor with an operation id.
	 * 
	 * @param id
	 */
	public CreateDirectoryOperation(String id) {
		super(OP_TYPE, id, ALLOWED_TASK_TYPES);
	}

	/**
	 * Constructor for empty object.
	 */
	public CreateDirectoryOperation() {
		this(null);
	}

	@Override
	public String getOperationName() {
		return OPERATION_NAME;
	}

	/**
	 * Executes the create directory operation
	 */
	@Override
	public void execute() throws FsOperationException {
		final String METHODNAME = "execute()";

		trc.entering(getClass(), METHODNAME);

		try {
			// Repeat mode skips only when the path is already a directory; an existing plain file
			// does not count. The check sits inside the try, so failures such as a null name are
			// reported as execution errors.
			if (isRepeat() && dirExists()) {
				trcInfo("Operation result exists, skipping operation execution.", null);
				return;
			}

			trc.info(getClass(), "Executing createDirecory operation on directory \"{0}\" ", getName());

			SdtFile sdtFile = getSdtFile(getName(), getLogger());

			// Creates all missing parent directories, and failure surfaces as an exception.
			sdtFile.mkdirsE();

		} catch (Exception e) {
			// A null name is shown as empty quotes.
			String params = "name '" + (name == null ? "" : name) + "'";

			throw generateFSOExecutionException(params, e);
		}

		// notify the user
		log.info(getClass(), "msg.tools.fso.006", getOperationName(), getName());

		trc.exiting(getClass());

	}

	/**
	 * @return <code>true</code>, if the target dir exists, <code>false</code>, otherwise
	 */
	private boolean dirExists() {
		return new File(getName()).isDirectory();
	}

	/**
	 * @return name of the dir to be created
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set name of the dir to be created
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void printTo(PrintWriter w, String pad) {
		w.println(toString() + "{");
		w.println(pad + "  " + "type=" + getType());
		w.println(pad + "  " + "isAbstract=" + isAbstract());
		w.println(pad + "  " + "id=" + (getId() != null ? getId() : "null"));
		w.println(pad + "  " + "description=" + getDescription());
		w.println(pad + "  " + "name=" + getName());
		w.println(pad + "  " + "}");
		w.println(pad + "}"); //$NON-NLS-1$
	}
}
