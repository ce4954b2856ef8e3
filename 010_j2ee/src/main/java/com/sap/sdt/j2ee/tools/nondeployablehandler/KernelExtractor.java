package com.sap.sdt.j2ee.tools.nondeployablehandler;

import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.Kernel;
import com.sap.sdt.j2ee.model.KernelComponentIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * This component extracts all archives determined for each devcomp defined in the specified kernel into the given directory.
 * 
 */
public class KernelExtractor extends AbstractContentsHandler {

    /**
     * The OS name of the central instance
     */
    protected String centalInstanceOsName;
    
    /**
     * The directory where to extract the central instance
     */
    protected File centalInstanceDir;
    
	/** 
	 * @param extractorDir extractor working directory
	 * @param logger 
	 * @param tempDir
	 * @param logId
	 */
	public KernelExtractor(File extractorDir, LoggerIF logger, File tempDir, String logId,
            String _centalInstanceOsName, File _centalInstanceDir) {
		super(extractorDir, logger, tempDir, logId);
		centalInstanceOsName = _centalInstanceOsName;
        centalInstanceDir = _centalInstanceDir;
	}
    
	/**
	 * Unlike handleContents, this cleans centalInstanceDir once and then extracts every archive
	 * into it. Each name is trimmed first, so surrounding whitespace is ignored.
	 */
	public void extractArchives(String[] archiveFiles) throws ExtractOperationException{
        // delete old unpacked Kernel from the directory
        try{
            cleanDirectory(centalInstanceDir);
        }catch (FsOperationException e) {
            //can't clean the directory
            logger.error(this.getClass(), e);
            // A cleaning failure is logged and aborts the method before any archive is extracted.
            throw new ExtractOperationException(MNONDEPLOYABLE_L007, new String[]{centalInstanceDir.getAbsolutePath()}, e);
        }
        for(int i = 0; i<archiveFiles.length; i++){
            extractArchive(archiveFiles[i].trim(), centalInstanceDir);
        }	    
	}
    
	/**
	 * This overload does not trim names. handleContents uses it with the directory chosen for each
	 * OS.
	 */
	protected void extractArchives(String[] archiveFiles, File destinationDir) throws ExtractOperationException {
		for (int i = 0; i<archiveFiles.length; i++){
			extractArchive(archiveFiles[i], destinationDir);
		}
	}	
	/**
	 * This method takes the devcomps in the <code>kernel</code> and extracts  them into
	 * the given <code>directory</code>.
	 * @param kernel is the kernel to bint devcomp from
     * @param kernelDir install location for heterogeneous dialog instances.
	 * @throws DiagException
	 */
	public void handleContents(KernelComponentIF kernel, File kernelDir) throws DiagException {
		DevelopmentComponentIF[] developementComponents = kernel.getDevComponents();
		// extract patches of devcomps into the given directory
		for (int i = 0; i < developementComponents.length; i++) {
			DevCompPatchIF[] patches = developementComponents[i].getDevCompPatches();
			if (patches != null && patches.length > 0) {
                // iterate over all patches of this devcomp
                for (int j = 0; j < patches.length; j++) {
                    DevCompPatchIF dcp = patches[j];
                    NonDeployableDevCompPatchIF patch =  (NonDeployableDevCompPatchIF) dcp;
                    
                    // the directory specific to the operating system name
                    String osName = ((Kernel) dcp.getPatchedDevComp()).getOsName().toString();
                    File dirForOSName = null;
                    // central instance is extracted into its own directory,
                    // all other instances into a sub-directory of kernelDir
                    if(osName.equals(centalInstanceOsName)) {
                    	dirForOSName = centalInstanceDir;
                    } else {
                    	dirForOSName = new File(kernelDir, osName);
                    }
                    
                    //  delete old unpacked Kernel from the directory
                    try{
                        // For the central instance, this wipes the whole centalInstanceDir. If two
                        // patches share an OS name, the later one removes the earlier one's
                        // content.
                        cleanDirectory(dirForOSName);
                    }catch (FsOperationException e) {
                        //can't clean the directory
                        throw new DiagException(MNONDEPLOYABLE_L007, new String[]{dirForOSName.getAbsolutePath()}, e);
                    }
                    // we extract archive file into the corresponding for this os name dir.  
                    String[] archiveLocations = patch.getArchiveLocations();
                    // Only a null array selects the copy path. An empty array leaves the directory
                    // cleaned and empty.
                    if(archiveLocations!=null){
                        // archive locations are given as an array
                        extractArchives(archiveLocations, dirForOSName);
                    }else{
                        // the archive location points to an already unpacked directory, which is copied
                        String archiveLocation = patch.getArchiveLocation();
                        logger.info(this.getClass(), MNONDEPLOYABLE_L011_NONDEPLOYABLE_COMPONENT_TO_BIND_IS_UNPACKED, new Object[] {kernel.getName(), archiveLocation, dirForOSName});
                        copyFiles(archiveLocation, dirForOSName);
                    }
                }
			}
		}
		// Logs kernelDir even when the central instance was written elsewhere.
		logger.info(this.getClass(), MNONDEPLOYABLE_L003, kernelDir.getAbsolutePath());
	}
}
