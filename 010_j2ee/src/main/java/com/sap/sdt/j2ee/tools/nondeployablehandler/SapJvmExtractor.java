/*
 * Places each SapJvm patch into a subdirectory of the destination named after the patch's OS. For
 * every patch of every development component it resolves the OS name, empties that subdirectory,
 * and then extracts the patch's archive when its location is a regular file, or otherwise copies
 * the location as an already extracted directory. AbstractContentsHandler supplies the extract,
 * clean, copy and logging helpers. A second patch for the same OS empties the first patch's
 * output.
 */
package com.sap.sdt.j2ee.tools.nondeployablehandler;

import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmPatch;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.comp.NoSuchOsNameException;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Extracts DevelopmentComponents from the SAPJVM using the relative file paths. 
 *
 */
public class SapJvmExtractor extends AbstractContentsHandler {

  /**
   * @param sdCarExtractor
   * @param log log for logging purposes
   * @param tempDir temp dir for logging purposes
   * @param id id for locgging purposes
   */
  public SapJvmExtractor(File sdCarExtractor, LoggerIF log, File tempDir, String id) {
    super(sdCarExtractor, log, tempDir, id);
  }

  protected void extractArchives(String[] archives, File destDir) throws ExtractOperationException {
    for (int j = 0; j < archives.length; j++) {
      extractArchive(archives[j], destDir);
    }
  }

  public void handleContents(SoftwareComponent sapJvm, File dest) throws DiagException {
    DevelopmentComponentIF[] devComponents = sapJvm.getDevComponents();
    for (int i = 0; i < devComponents.length; i++) {
      DevCompPatchIF[] devPatches = devComponents[i].getDevCompPatches();
      // Development components without patches are skipped.
      if (devPatches == null || devPatches.length <= 0)
        continue;
      for (int j = 0; j < devPatches.length; j++) {
        DevCompPatchIF dcp = devPatches[j];
        // Every patch is cast to SapJvmPatch; an OS tribe with no OS name stops the run with L010
        // naming the tribe.
        OSTribe osTribe = ((SapJvmPatch)dcp).getOsTribe();
        String osName = null;
        try {
          osName = OSName.get(osTribe).toString();
        } catch (NoSuchOsNameException nos) {
         throw new ExtractOperationException("msg.j2ee.tools.nondeployable.L010", new String[]{osTribe.toString()}, nos);
        } 
        File destinationDir = new File(dest, osName);
        
        //make sure the destination directory is empty
        try {
          // Emptying the directory first keeps earlier files out; a failure becomes L007 with the
          // path.
          cleanDirectory(destinationDir);
        } catch (FsOperationException e) {
          throw new DiagException("msg.j2ee.tools.nondeployable.L007", new String[]{destinationDir.getAbsolutePath()}, e);
        }
          
        // A SapJvm patch has a single location, unlike the host agent's list of archives.
        String sapjvmArchive = ((NonDeployableDevCompPatchIF)dcp).getArchiveLocation();
        // A location that is a directory, or that does not exist, is not a file and so takes the
        // copy branch.
        if (new File(sapjvmArchive).isFile()){
          extractArchive(sapjvmArchive, destinationDir);
        }
        else {
          //look for an already extracted directory
          String extractedDirPath = sapjvmArchive;
          
          logger.info(getClass(), "msg.j2ee.tools.nondeployable.L011", new Object[]{sapJvm.getName(), extractedDirPath, destinationDir});
          copyFiles(extractedDirPath, destinationDir);
        }

      }
      
    }
    // Logged once, after all patches have been placed.
    logger.info(this.getClass(), "msg.j2ee.tools.nondeployable.L003", dest.getAbsolutePath());
  }
}
