/*
 * Accepts only those files whose canonical path is the archive of a component that the ApplPack
 * list marks for deployment. At construction it walks the list once, and for each ApplPack with
 * the DEPLOY operation it looks up the archive and the managed component by name and vendor.
 * Archives go into a path list, and components go into a possessor that callers fetch afterwards.
 * Accepting a file then compares its canonical path against that list, so matching does not depend
 * on how the directory was written.
 */
package com.sap.sdt.j2ee.aserv;

import com.sap.sdt.j2ee.aserv.req.ArchiveLocator;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessor;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.tools.filter.AbstractFilenameFilter;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackIteratorIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackListIF;
import com.sap.sdt.ucp.aserv.admin.UpgradeOperation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Filters the archives needed to deploy for the applPackList.
 */
public class DeployArchivesFilter extends AbstractFilenameFilter implements
        MsgIdConstants {

    /**
     * Canonical paths of the archives to deploy; filled once in init and only read afterwards.
     */
    private List<String> archives = null;
    
	private SDTSoftwareComponentPossessorIF  componentProcessor = null;

    private LoggerIF logger = null;
    
    TracerIF trc = TracerAdmin.getTracer();

    public DeployArchivesFilter(ManagedComponentIF[] comps, LoggerIF logger,
            ApplPackListIF applPacks) throws DataModelException, IOException {
        this.logger = logger;
        ArchiveLocator archiveLocator = new ArchiveLocator(comps);
        init(applPacks, archiveLocator);
    }

    private void init(ApplPackListIF applPacks, ArchiveLocator archiveLocator)
            throws DataModelException, IOException {
        archives = new ArrayList<String>();
        componentProcessor = new SDTSoftwareComponentPossessor();

        ApplPackIteratorIF it = applPacks.applPackIterator();
        while (it.hasNext()) {
            ApplPackIF applPack = it.next();
            UpgradeOperation operation = applPack.getUpgradeOperation();
            // The null check comes first so that ApplPacks without an operation are skipped
            // instead of failing.
            if (operation != null && operation.equals(UpgradeOperation.DEPLOY)) {
                String archive =
                        archiveLocator.getArchive(applPack.getName(), applPack
                                .getVendor());
                if (archive != null) {
                     // The canonical form matches the form that accept builds, so relative or
                     // differently written paths still compare equal.
                     archives.add(new File(archive).getCanonicalPath());
                }
                ManagedComponentIF comp =
	                   archiveLocator.getComponent(applPack.getName(), applPack
                           .getVendor());
                // A component is recorded even when no archive path was found, and an archive is
                // recorded even when no component was found.
                if (comp != null)
                	componentProcessor.addManagedComponent(comp);
            }
        }
        logger.info(this.getClass(), "msg.j2ee.aserv.0051", String
                .valueOf(archives.size()));
    }

    /**
     * Calculates if the given file is deployable and true if it is deployable
     * 
     * @param dir
     *            the base directory
     * @param name
     *            the file name
     * 
     * @return true, if the file should be accepted, false otherwise
     */
    public boolean accept(File dir, String name) {


        try {
            // An IO failure while resolving the path is traced and the file is rejected.
            String currentFilePath = new File(dir, name).getCanonicalPath();
            return archives.contains(currentFilePath);
        } catch (IOException e) {
            trc.catching(this.getClass(), e);
            trc.error(this.getClass(), e.toString());
            return false;
        }
    }
    
	public SDTSoftwareComponentPossessorIF getComponentProcessor() {
		return componentProcessor;
	}
 }
