/*
 * Places the host agent component's patches into per-OS subdirectories of a destination. For each
 * patch of each development component it derives a directory name from the patch's OS tribe,
 * empties that directory, and then either extracts the patch's listed archives into it or, when
 * the patch lists none, copies an already extracted directory. Extraction, cleaning, copying and
 * the logger come from AbstractContentsHandler, which the constructor sets up. Because each patch
 * empties its OS directory first, a later patch for the same OS replaces the files of an earlier
 * one.
 */
package com.sap.sdt.j2ee.tools.nondeployablehandler;

import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentPatch;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;

import java.io.File;

/**
 * Extracts archives and copies directories from the SAPHOSTAGENT component
 * into the patch folder structure
 */
public class SapHostAgentExtractor extends AbstractContentsHandler{
  
  /**
   * @param sdCarExtractor
   * @param log for logging purposes
   * @param tempDir directory for logging purposes
   * @param id for logging purposes
   */
  public SapHostAgentExtractor(File sdCarExtractor, LoggerIF log, File tempDir, String id) {
    super(sdCarExtractor, log, tempDir, id);
  }
  
  /**
   * Archives are extracted in array order into the same directory; the first failure propagates
   * and leaves the earlier archives already extracted.
   */
  protected void extractArchives(String[] archives, File destDir) throws ExtractOperationException {
    for (int j = 0; j < archives.length; j++) {
      extractArchive(archives[j], destDir);
    }
  }

  public void handleContents(SoftwareComponentIF hostAgentHog, File dest) throws DiagException {
    DevelopmentComponentIF[] devComponents = hostAgentHog.getDevComponents();
    for(int i = 0; i < devComponents.length; i++){
      DevCompPatchIF[] devCompPatches = devComponents[i].getDevCompPatches();
      // Development components without patches are skipped.
      if(devCompPatches == null || devCompPatches.length <=0) continue;
      for(int j=0; j < devCompPatches.length; j++){
        DevCompPatchIF hogPatch = devCompPatches[j];
        String osName = null;
        // Only a SapHostAgentPatch yields an OS name; the check below covers every other patch
        // type before the name is used as a directory.
        if(hogPatch instanceof SapHostAgentPatch){
          OSTribe osTribe = ((SapHostAgentPatch)hogPatch).getOsTribe(); 
          osName = OSName.get(osTribe).toString();
        }
       
        SDT.check(osName != null, "hogPatch is not instanceof SapHostAgentPatch, so osName is not initialized");
         File destinationDir = new File(dest, osName);
        
         //make sure the destination directory is empty
         try {
           // Emptying the directory first keeps files from earlier content out of the result; a
           // failure is reported as L007 with the directory path.
           cleanDirectory(destinationDir);
         } catch (FsOperationException e) {
           throw new DiagException("msg.j2ee.tools.nondeployable.L007", new String[]{destinationDir.getAbsolutePath()}, e);
         }
         
         // Every patch must also implement NonDeployableDevCompPatchIF.
         NonDeployableDevCompPatchIF ndcp =((NonDeployableDevCompPatchIF)hogPatch);
         
         String[] archives = ndcp.getArchiveLocations();
         // A non-null array, even an empty one, means extraction, so an empty array leaves the
         // directory empty. Only null falls back to copying from getArchiveLocation.
         if(archives != null){
           extractArchives(archives, destinationDir);
         }
         else{
           //look for an already extracted directory
           String extractedDirPath = ndcp.getArchiveLocation();
           
           logger.info(getClass(), "msg.j2ee.tools.nondeployable.L011", new Object[]{hostAgentHog.getName(), extractedDirPath, destinationDir});
           copyFiles(extractedDirPath, destinationDir);
         }
      } 
    }
    // Logged once, after all patches of all development components are done.
    logger.info(this.getClass(), "msg.j2ee.tools.nondeployable.L014", dest.getAbsolutePath());
  }
}
