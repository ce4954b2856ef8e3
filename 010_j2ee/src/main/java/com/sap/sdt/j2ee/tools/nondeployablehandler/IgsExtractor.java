package com.sap.sdt.j2ee.tools.nondeployablehandler;

import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.Igs;
import com.sap.sdt.j2ee.model.IgsComponentIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * This component extracts all archives determined for each devcomp defined in the specified IGS into the given directory.
 * 
 */
public class IgsExtractor extends AbstractContentsHandler {

    /** 
     * @param extractorDir extractor working directory
     * @param logger 
     * @param tempDir
     * @param logId
     */
    public IgsExtractor(File extractorDir, LoggerIF logger, File tempDir, String logId) {
        super(extractorDir, logger, tempDir, logId);
    }
    /**
     * @param archiveFiles
     * @param destinationDir
     * @throws ExtractOperationException
     */
    protected void extractArchives(String[] archiveFiles, File destinationDir) throws ExtractOperationException {
        // Archives are extracted in array order, and the first failure stops the loop before later
        // archives are extracted.
        for (int i = 0; i<archiveFiles.length; i++){
            extractArchive(archiveFiles[i], destinationDir);
        }
    }    
    /**
     * This method takes the devcomps in the <code>igs</code> and extracts  them into
     * the given <code>directory</code>.
     * @param igs is the igs to bint devcomp from
     * @param igsDirectory directory to  where the files have to be unpacked.
     * @throws DiagException
     */
    public void handleContents(IgsComponentIF igs, File igsDirectory) throws DiagException {
        // Each patch is written to a subdirectory of igsDirectory named after the OS of the
        // patched devcomp, for example igsDirectory/<osName>.
        DevelopmentComponentIF[] developementComponents = igs.getDevComponents();
        // extract patches of devcomps into the given directory
        for (int i = 0; i < developementComponents.length; i++) {
            DevCompPatchIF[] patches = developementComponents[i].getDevCompPatches();
            if (patches != null && patches.length > 0) {
            	// iterate over all patches of this devcomp
            	for (int j = 0; j < patches.length; j++) {
                    DevCompPatchIF dcp = patches[j];
                    // Every patch must be a NonDeployableDevCompPatchIF, and its patched devcomp
                    // must be an Igs, or the casts throw ClassCastException.
                    NonDeployableDevCompPatchIF patch =  (NonDeployableDevCompPatchIF) dcp;
                    
                    // the relative directory specific to the operating system name
                    String osName = ((Igs) dcp.getPatchedDevComp()).getOsName().toString();
                    File dirForOSName = new File(igsDirectory, osName);
                    // delete old unpacked content from this directory
                    try{
                        // Cleaning happens once per patch. If two patches share an OS name, the
                        // second cleaning removes what the first one extracted.
                        cleanDirectory(dirForOSName);
                    }catch (FsOperationException e) {
                        //can't clean the directory
                        throw new DiagException(MNONDEPLOYABLE_L007, new String[]{dirForOSName.getAbsolutePath()}, e);
                    }
                    // we extract archive file into the corresponding for this os name dir.  
                    String[] archiveLocations = patch.getArchiveLocations();
                    // Only a null array selects the copy path. An empty array cleans the directory
                    // and extracts nothing.
                    if(archiveLocations!=null){
                        // archive locations are given as an array
                        extractArchives(archiveLocations, dirForOSName);
                    }else{
                        // the archive location points to an already unpacked directory, which is copied
                        String archiveLocation = patch.getArchiveLocation();
                        logger.info(this.getClass(), MNONDEPLOYABLE_L011_NONDEPLOYABLE_COMPONENT_TO_BIND_IS_UNPACKED, new Object[] {igs.getName(), archiveLocation, dirForOSName});
                        copyFiles(archiveLocation, dirForOSName);
                    }
                }
            }
        }
        // Logged once, after all devcomps, with the parent directory rather than each OS
        // subdirectory.
        logger.info(this.getClass(), MNONDEPLOYABLE_L003, igsDirectory.getAbsolutePath());
    }    
}
