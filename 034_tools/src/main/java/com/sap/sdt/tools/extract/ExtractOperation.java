/*
 * Concrete extract operation that unpacks one archive into its destination directory, using an
 * archive handler obtained from the archiving factory. execute() reads executable locations and a
 * log id from the info map that the builder attaches. It builds ArchivingFactoryProperties from
 * them, ensures the destination directory exists, then calls the handler's extractArchive(). Any
 * exception in that sequence is rethrown as one ExtractOperationException that names the archive
 * and target. With the repeat flag set, execute() returns at once, and an archive flagged as not
 * mandatory may be absent without error.
 */
package com.sap.sdt.tools.extract;

import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.ClassPathHelper;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * General extract operation class.
 * Here is a sample XML representation for the object of the class:
 * 
 * <pre>
 * 
 *     &lt;extract archive=&quot;C:/temp/core/r30_w2k/product/sdt/Classes/output/RT_test2.sca&quot; target=&quot;C:/temp/core/r30_w2k/testdir_sdt/model/Z_Source_2/expanded&quot;/&gt;
 *  
 * 
 * </pre>
 */

public class ExtractOperation extends AbstractExtractOperation {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/ExtractOperation.java#1 $";

    public static final String OP_TYPE = "extract";

    public static final String OPERATION_NAME = "Extract";
	
	/**
	 * Defaults to true; the builder sets it from the archivemandatory attribute.
	 */
	private boolean archiveMandatory = true;

    public ExtractOperation(ArchiveIF archive, String id) {
        super(OP_TYPE,archive,id,ALLOWED_TASK_TYPES);
    }

    public ExtractOperation(ArchiveIF archive) {
        this(archive,null);
    }

    public String getOperationName() {
        return OPERATION_NAME;
    }

    /**
     * executes the operation
     */

    public void execute() throws ExtractOperationException {
        trc.entering(getClass(),"execute ()");
        // A repeat run does nothing and logs no completion.
        if (isRepeat()) {
            trcInfo("Operation result exists, skipping operation execution.",null);
            return;
        }
        trc.info(getClass(), "Executing extract operation, archive = \"{0}\", to target dir"
                + " =  \"{1}\"", new Object[] { archive.getName(), archive.getDstDir() });
        try {
            // info is the map that ExtractOperationBuilder passes to setInfo.
            SDT.check(info != null,"info != null");
            trc.debug(getClass(),"info = {0}",info);
            ArchivingFactoryProperties archProps = new ArchivingFactoryProperties();

            String exeDir = (String) info.get("EXE_DIR");
            String exePath = (String) info.get("EXE_PATH");
            // At least one of EXE_DIR and EXE_PATH is required, although the message names only
            // EXE_DIR.
            if (exeDir == null && exePath == null) {
                throw new ExtractOperationException("msg.sdt.tools.extract.023",
                        new String[] { "EXE_DIR" });
            }
            // EXE_DIR comes first, followed by the entries ClassPathHelper derives from EXE_PATH.
            // With both set, the EXE_DIR directory is the one getExeDirectory returns.
            List<File> dirs = new ArrayList<File>();
            if (exeDir != null) {
                dirs.add(new File(exeDir));
            }
            if (exePath != null) {
                dirs.addAll(Arrays.asList(ClassPathHelper.toFileArray(
                        ClassPathHelper.toStringArray(exePath))));
            }
            // EXE_PATH alone may produce no entries; in that case the properties keep their
            // default executable directory.
            if (dirs.size() > 0) {
                archProps.setExeDirectories(dirs.toArray(new File[0]));
            }
            // May be null when LOG_ID_SUFFIX is missing from info.
            archProps.setLogId((String)info.get("LOG_ID_SUFFIX"));
            
            ArchivingFactoryIF factory = UtilFactoryManager.getArchivingFactory();
            ArchiveHandlerIF archiveHandler = factory.createArchiver(archive,archProps);
            SdtFile destDirPath = new SdtFile(archive.getDstDir());
            
            // An existing non-directory at the target is an error, and a missing target is created
            // along with its parents. This runs before the optional-archive check, so the
            // directory is created even when nothing is extracted.
            if (destDirPath.exists()) {
                if (!destDirPath.isDirectory()) {
                    throw new ExtractOperationException("msg.sdt.tools.extract.031",
                            new String[] { destDirPath.getAbsolutePath(), archive.getName() });
                }
            }
            else {
                destDirPath.mkdirsE();
            }
            // The handler writes to this operation's logger rather than to the trace.
            archiveHandler.setLogger(getLogger());
            // a missing optional archive ends the operation without logging completion
			if (!new File(archive.getPath()).exists() && !archiveMandatory) {
				return;
			}
			archiveHandler.extractArchive();
        } catch (Exception e) {
        	// Catches every exception from the block, including those thrown above, and adds the
        	// archive name and target directory as context.
        	String params = "archive:" + archive.getName() + ", target_dir:" + archive.getDstDir();
            throw generateExtractExecutionException(params,e);
        }
        // Reached only after extractArchive returns normally.
        log.info(this.getClass(), "msg.sdt.tools.extract.026", new Object[] { getOperationName(),
                archive.getName(), archive.getDstDir() });
        trc.exiting(getClass());
    }

    public ArchiveIF getArchive() {
        return archive;
    }

    /**
     * Prints content of this object, writes into <code> out</code>.
     * 
     * @param out
     *            The output writer.
     * @param tab
     *            Pad for the text.
     */
    public void printTo(PrintWriter out, String tab) {
        // A null archive, as in an abstract operation, prints a placeholder for both archive
        // fields.
        ArchiveIF arch = this.getArchive();
        String archWarnMsg = "<Archive not initialized>";
        out.println(this.toString() + "{");
        out.println(tab + "  " + "type=" + getType());
        out.println(tab + "  " + "isAbstract=" + isAbstract());
        out.println(tab + "  " + "id=" + (getId() != null ? getId() : "null"));
        out.println(tab + "  " + "description=" + getDescription());
        out.println(tab + "  " + "archive=" + (arch != null ? arch.getName() : archWarnMsg));
        out.println(tab + "  " + "target dir=" + (arch != null ? arch.getDstDir() : archWarnMsg));
        out.println(tab + "  " + "}");
        out.println(tab + "}");
    }

	/**
	 * Passing false lets execute() return quietly when the archive file does not exist.
	 */
	public void setArchiveMandatory(boolean _archiveMandatory) {
		this.archiveMandatory = _archiveMandatory;
	}
}
