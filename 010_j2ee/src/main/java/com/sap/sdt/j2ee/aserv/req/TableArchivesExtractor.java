package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.tools.extract.AbstractExtractor;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.fso.CopyOperation;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.tables.TableIF;
import com.sap.sdt.tools.tables.TableIteratorIF;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This class extracts table archives to the DDIC archives directory of the file system. 
 * 
 */
public class TableArchivesExtractor extends AbstractExtractor implements MsgIdConstants {
	/**
	 * File system of the runtime environment
	 */
	protected FileSystemIF fileSystem = null;
	/**
	 * Locator for the archive to extract
	 */
	protected ArchiveLocator archiveLocator = null;
	
	/**
	 * List of already copied archives.
	 */
	protected List copiedArchives = null;
	
    /** 
     * Tracer
     */
    protected TracerIF trc = TracerAdmin.getTracer();
    
   
	/**
	 * Constructor for class TableArchivesExtractor. 
	 * @param ctx the context of the ucp
	 */
	public TableArchivesExtractor(PhaseContextIF ctx) {
		// The trailing empty string is passed to the base extractor unchanged.
		super(ctx.getFileSystem().getExeDir(), ctx.getLogger(), ctx.getFileSystem().getTempDir(), "");
		fileSystem = ctx.getFileSystem();
		archiveLocator = new ArchiveLocator(ctx);
	}

	/**
	 * Extract the table archives from component specified by the shadowTablesReqDesc
	 * and copy them to the DDIC archives directory. 
	 * @param shadowTablesReqDesc component specific extraction descriptor
	 * @throws ExtractOperationException
	 * @throws FsOperationException
	 * @throws DataModelException
	 */
	public void extractTableArchives(ShadowTableReqDesc shadowTablesReqDesc) throws ExtractOperationException, FsOperationException, DataModelException {
		
		// The temp "ddic" directory is emptied before reuse, so leftovers from an earlier
		// extraction cannot be taken for this component's archives.
		File tempDdic = new File(fileSystem.getTempDir(), "ddic");
		if (tempDdic.exists()) { cleanDirectory(tempDdic); }
		else { tempDdic.mkdirs(); }
		
		String fileToExtract = archiveLocator.getArchive(shadowTablesReqDesc);
		extractArchive(fileToExtract, tempDdic);
		
		TableListIF tableList = shadowTablesReqDesc.getShadowTableList();
		TableIteratorIF it = tableList.tableIterator();
		// This is reset on every call. copyArchive depends on it being non-null, so it only works
		// while extractTableArchives is running.
		copiedArchives = new ArrayList();
		while (it.hasNext()) {
			TableIF table = it.next();
			if ( table.hasScaArchive() ) {
				File parent = tempDdic;
				// Non-root archives sit in the subdirectory named by getScaArchivePath, relative
				// to the unpacked root.
				if (!table.isRootScaArchive() ) {
					parent = new File(tempDdic, table.getScaArchivePath());
				}
				File archive = new File(parent, table.getArchive());
				if (archive.exists() ) {
					copyArchive(tempDdic, archive.getAbsolutePath(), fileSystem.getDdicArchivesDir());
					// The archive path is switched to "ddic" only after the copy has succeeded.
					table.modifyArchivePath("ddic");
				}
				else {
					// A single missing archive aborts the whole call. Archives copied before it
					// stay in the DDIC directory, and the temp directory is not cleaned.
					trc.error(this.getClass(), "Required table archive " + archive.getAbsolutePath() + " is missing!");
					throw new FsOperationException("msg.j2ee.aserv.req.E002", new String[] {archive.getName(), fileToExtract});
				}
			}
		}
		
		copiedArchives = null;
		cleanDirectory(tempDdic);
	}

	/**
	 * Copy the specified table archive from the unpacked directory to DDIC archives directory,
	 * unless it has already been copied
	 */
	protected void copyArchive(File sourceDir, String archive, File toDir) throws FsOperationException {
		// Entries are keyed by absolute path, so tables that share one archive copy it only once
		// per call.
		if (!copiedArchives.contains(archive)) {					
			CopyOperation copyOperation = new CopyOperation();
			copyOperation.setToDir(toDir.getAbsolutePath());
			// Overwrite is on, so a file of the same name already in the DDIC directory is
			// replaced.
			copyOperation.setOverwrite(true);
			copyOperation.setLogger(logger);
			copyOperation.setFromFile(archive);
			copyOperation.execute();
			copiedArchives.add(archive);
			
			logger.info(this.getClass(), "msg.j2ee.aserv.req.0041", new String[] {archive, toDir.getAbsolutePath()});
		}
	}


}
