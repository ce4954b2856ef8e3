/*
 * Reads deployment archives with one SduReader and records what they describe in a component
 * possessor. The constructor obtains the reader once; analyzeSduList sends each file name through
 * readSduFile, which returns the parsed file, returns null or throws, depending on
 * ignoreInvalidFiles. fillMetadata then dispatches on the parsed type: an ScaFile becomes a
 * software component with its current support package, and its members are either extracted into
 * the temporary work directory and parsed in turn, or recorded straight from its content list. An
 * SdaFile becomes a development component with a patch and its dependency infos. The isValid
 * checks reuse the same reader and leave the model untouched.
 */
package com.sap.sdt.j630.sduanalyzer;

import com.sap.sdm.diag.DiagException;
import com.sap.sdm.util.init.UtilInitializer;
import com.sap.sdm.util.sduread.Dependency;
import com.sap.sdm.util.sduread.FileExtractionException;
import com.sap.sdm.util.sduread.IllFormattedSduFileException;
import com.sap.sdm.util.sduread.ScaFile;
import com.sap.sdm.util.sduread.SdaFile;
import com.sap.sdm.util.sduread.SduContentMember;
import com.sap.sdm.util.sduread.SduFile;
import com.sap.sdm.util.sduread.SduReader;
import com.sap.sdt.j2ee.model.DevCompPatch;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDevelopmentComponentInfoIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.SupportPackage;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.AbstractSDUAnalyzer;
import com.sap.sdt.j2ee.tools.sduanalyzer.InvalidSDUException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerCreationException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProcessingException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sl.util.components.api.ComponentElementIF;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the SDUAnalyzer interface for J2EE SDT 6.30.
 */

public class SDUAnalyzerImpl extends AbstractSDUAnalyzer
                             implements  MsgIdConstants,
                                         SDUAnalyzerTraceIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/sduanalyzer/SDUAnalyzerImpl.java#1 $";
  
  /**
   * Assigned once by obtainSduReader during construction and shared by every analysis and
   * validation call; a constructed instance always holds the reader, because a failure to obtain
   * it aborts the constructor.
   */
  private SduReader sduReader                = null;

  public SDUAnalyzerImpl(SDUAnalyzerProperties sduAnalyzerProps)
  throws SDUAnalyzerCreationException {
    super(sduAnalyzerProps);
    
    // Runs after the superclass constructor, so a failure to get the reader turns into an
    // SDUAnalyzerCreationException and no half-built analyzer is returned.
    obtainSduReader();    
  }

  /**
   * Processes the file names in array order; a null array does nothing. No exception is caught in
   * the loop, so the first failure stops the remaining files. With ignoreInvalidFiles set,
   * unreadable or ill-formatted files and archives of another kind are logged and skipped, but
   * model errors raised while filling metadata still propagate.
   */
  public void analyzeSduList(SDTSoftwareComponentPossessorIF possessor,
                             String[] sduFileNames, 
                             boolean analyzeSduMembers,
                             boolean  ignoreInvalidFiles) 
  throws SDUAnalyzerProcessingException, InvalidSDUException {
    if(sduFileNames != null) {
      for(int i = 0; i < sduFileNames.length; i++) {
        getTracer().debug(this.getClass(), "Processing SDU file {0}.", sduFileNames[i]);
        // The shared reader field is passed explicitly, and each file is added to the same
        // possessor.
        analyzeSduFile(possessor, sduReader, sduFileNames[i], analyzeSduMembers, ignoreInvalidFiles);
      }
    }
  }

  private void analyzeSduFile(SDTSoftwareComponentPossessorIF possessor, 
		                      SduReader sduReader, 
                              String sduFileName,
                              boolean analyzeSduMembers,
                              boolean  ignoreInvalidFiles)
  throws InvalidSDUException, SDUAnalyzerProcessingException {
    // A null result from a skipped file fails both type checks below, so it reaches the ignore
    // branch, logs a second warning and returns without touching the model.
    SduFile sduFile = readSduFile(sduReader, sduFileName, ignoreInvalidFiles);
    if(!isSca(sduFile) && !isSda(sduFile)) {
      if(ignoreInvalidFiles) {
        getLogger().warning(this.getClass(), "msg.sduanalyzer.004", new String[] { sduFileName });
        return;
      }
      else {
        throw new InvalidSDUException("msg.sduanalyzer.004", new String[] { sduFileName });
      }
    }
    // sduFile is non-null here, since null already failed both type checks.
    getLogger().info(this.getClass(), "msg.sduanalyzer.019", new String[] { sduFile.getPathName() } );
    
    // A null parent support package marks a top-level archive, so the possessor itself receives
    // the new component.
    fillMetadata(possessor, sduFile, sduFileName, analyzeSduMembers, null);
    
    getLogger().info(this.getClass(), "msg.sduanalyzer.010", sduFileName);
  }

  /**
   * Sets up the utility logging before asking for the reader instance; a DiagException from either
   * call is wrapped with the message ID declared in this package.
   */
  private void obtainSduReader()
  throws SDUAnalyzerCreationException {
    try {
      UtilInitializer.initializeWithSimpleLog();
      sduReader = SduReader.getInstance();
    }
    catch(DiagException e) {
      throw new SDUAnalyzerCreationException(MsgIdConstants.MSG_SDU_ANALYZER_630_001, e);
    }
  }
  
  /**
   * Keeps two failure kinds apart: a malformed archive counts as invalid input
   * (InvalidSDUException), while an I/O failure counts as a processing error. When
   * ignoreInvalidFiles is set, either one is logged as a warning, traced with its stack and
   * answered with null instead of an exception.
   */
  private SduFile readSduFile(SduReader sduReader, String filePath, boolean ignoreInvalidFiles) 
  throws InvalidSDUException, SDUAnalyzerProcessingException {
    SduFile sduFile = null;
    
    try {
      getTracer().debug(this.getClass(), "SDU Reader reads {0} file.", new Object[] { filePath } );
      sduFile = sduReader.readFile(filePath);
    }
    catch(IllFormattedSduFileException e1) {
      if(ignoreInvalidFiles) {
        getLogger().warning(this.getClass(), "msg.sduanalyzer.007", new String[] { filePath, e1.getMessage() });
        getTracer().error(this.getClass(), "Error diuring processing of SDU file {0}. Reason {1}.",
                          filePath, e1.getMessage());
        getTracer().error(this.getClass(),new JavaException(e1));
        return null;
      }
      else {
        throw new InvalidSDUException("msg.sduanalyzer.004", new String[] { filePath }, e1);
      }
    }
    catch(IOException e2) {
      if(ignoreInvalidFiles) {
        getLogger().warning(this.getClass(), "msg.sduanalyzer.008", new String[] { filePath, e2.getMessage() });
        getTracer().error(this.getClass(), "Error diuring processing of SDU file {0}. Reason {1}.",
                          filePath, e2.getMessage());
        getTracer().error(this.getClass(),new JavaException(e2));
        return null;
      }
      else {
        throw new SDUAnalyzerProcessingException("msg.sduanalyzer.003", new String[] { filePath }, e2);
      }
    }
    
    return sduFile;
  }

  /**
   * instanceof yields false for null, so an unread file is neither an SdaFile nor an ScaFile.
   */
  private boolean isSda(SduFile sduFile) {
    return (sduFile instanceof SdaFile);
  }

  private boolean isSca(SduFile sduFile) {
    return (sduFile instanceof ScaFile);
  }

  /**
   * Anything that is not an ScaFile goes to the SdaFile branch and is cast. parentSupportPackage
   * is null for archives named by the caller and set for members extracted from an ScaFile; nested
   * calls pass a null possessor.
   */
  private void fillMetadata(
              SDTSoftwareComponentPossessorIF possessor, 
              SduFile readSduFile, 
              String fileLocation,
              boolean analyzeSduMembers,
              SupportPackageIF parentSupportPackage)
  throws InvalidSDUException, SDUAnalyzerProcessingException {
    getTracer().debug(this.getClass(), "Reading properties from SDU file {0}.", new String[] { fileLocation });

    if(isSca(readSduFile)) {
      fillScaMetadata(possessor, (ScaFile) readSduFile, fileLocation, analyzeSduMembers);
    }
    else {
      fillSdaMetadata(possessor, (SdaFile) readSduFile, fileLocation, parentSupportPackage);
    }
  }

  /**
   * Registers the software component with its name, vendor, release, counter, service level,
   * location, file location and provider; the release, counter and service level pass through
   * zeroIfNullOrEmpty. It then copies name, vendor, release (as version), patch level and location
   * onto the component's current support package, logs the result and goes on to the archive's
   * members.
   */
  private void fillScaMetadata(
              SDTSoftwareComponentPossessorIF possessor, 
    	      ScaFile readScaFile, 
              String fileLocation, 
              boolean analyzeSduMembers)
  throws InvalidSDUException, SDUAnalyzerProcessingException {
    ComponentElementIF componentElement = readScaFile.getComponentElement();
    
    SoftwareComponent softwareComponent = null;
    SupportPackage supportPackage = null;
    try {
      softwareComponent = possessor.addSoftwareComponent(
                                                         componentElement.getName(), 
                                                         componentElement.getVendor(),
                                                         zeroIfNullOrEmpty(componentElement.getRelease()),
                                                         zeroIfNullOrEmpty(componentElement.getCounter()),
                                                         zeroIfNullOrEmpty(componentElement.getServiceLevel()),
                                                         componentElement.getLocation(),
                                                         fileLocation, 
                                                         componentElement.getComponentProvider());
                                                       
      // The cast assumes the current support package is the concrete SupportPackage, because its
      // setters are needed below.
      supportPackage = (SupportPackage) softwareComponent.getCurrentSupportPackage();
      supportPackage.setName(componentElement.getName());
      supportPackage.setVendor(componentElement.getVendor());
      supportPackage.setVersion(zeroIfNullOrEmpty(componentElement.getRelease()));
      supportPackage.setPatchLevel(zeroIfNullOrEmpty(componentElement.getPatchLevel()));
      supportPackage.setLocation(componentElement.getLocation());
    }
    catch(NotValidAttributeException ex) {
      // A NotValidAttributeException is attached as a child of the new exception instead of being
      // passed as a cause.
      SDUAnalyzerProcessingException newEx = new SDUAnalyzerProcessingException("msg.sduanalyzer.006", new String[] { componentElement.getName() });
      newEx.addChild(ex);
      throw newEx;
    }
    // supportPackage is non-null here, because any failure inside the try has already thrown.
    getLogger().info(this.getClass(), "msg.sduanalyzer.012", 
        new String[] {supportPackage.getArchiveLocation(),
                      softwareComponent.getFullComponentName(),
                      supportPackage.getVersion(),
                      supportPackage.getSpLevel(),
                      supportPackage.getPatchLevel(),
                      supportPackage.getCounter() });
    
    fillSubcomponentsMetadata(supportPackage, readScaFile, analyzeSduMembers);
  }

  /**
   * Records one SdaFile as a development component. Without a parent it is added to the possessor
   * with the archive's own release, counter, service level and patch level. Inside an ScaFile it
   * is added to the parent's software component, using the archive's counter and the parent's
   * support package level. Its patch then takes the parent's patch level and version, and the
   * component takes the software component's version. Both paths then set the software type and
   * the patch's name, vendor and location, log the component and add its dependencies.
   */
  private void fillSdaMetadata(
              SDTSoftwareComponentPossessorIF possessor, 
    	      SdaFile readSdaFile, 
              String fileLocation,
              SupportPackageIF parentSupportPackage)
  throws InvalidSDUException, SDUAnalyzerProcessingException {
    ComponentElementIF componentElement = readSdaFile.getComponentElement();

    DevelopmentComponentIF developmentComponent = null;
    DevCompPatch           devCompPatch         = null;
    try {
      if(parentSupportPackage == null) {
        developmentComponent = possessor.addDevelopmentComponent(
                                                                  componentElement.getName(), 
                                                                  componentElement.getVendor(),
                                                                  zeroIfNullOrEmpty(componentElement.getRelease()),
                                                                  zeroIfNullOrEmpty(componentElement.getCounter()),
                                                                  zeroIfNullOrEmpty(componentElement.getServiceLevel()),
                                                                  componentElement.getLocation(),
                                                                  fileLocation, 
                                                                  componentElement.getComponentProvider());
                                                        
        devCompPatch = (DevCompPatch) developmentComponent.getCurrentDevCompPatch();
        devCompPatch.setPatchLevel(zeroIfNullOrEmpty(componentElement.getPatchLevel()));
        devCompPatch.setVersion(zeroIfNullOrEmpty(componentElement.getRelease()));
      }
      else {
        // This nested form of addDevelopmentComponent takes no release or location; the version
        // values are set right after from the parent instead.
        developmentComponent = (parentSupportPackage.getSoftwareComponent()).addDevelopmentComponent(
                                            componentElement.getName(), 
                                            componentElement.getVendor(),
                                            zeroIfNullOrEmpty(componentElement.getCounter()),
                                            parentSupportPackage.getSpLevel(),
                                            fileLocation);
        devCompPatch = (DevCompPatch) developmentComponent.getCurrentDevCompPatch();
        devCompPatch.setPatchLevel(parentSupportPackage.getPatchLevel());
        devCompPatch.setVersion(parentSupportPackage.getVersion());
        developmentComponent.setVersion(parentSupportPackage.getSoftwareComponent().getVersion());
      }
      
      developmentComponent.setSoftwareType(readSdaFile.getSoftwareType());

      devCompPatch.setName(componentElement.getName());
      devCompPatch.setVendor(componentElement.getVendor());
      devCompPatch.setLocation(componentElement.getLocation());
    }
    catch(DataModelException ex) {
      // Any DataModelException from either branch is reported against the file location.
      throw new SDUAnalyzerProcessingException("msg.sduanalyzer.006", new String[] { fileLocation }, ex);
    }
    getLogger().info(this.getClass(), "msg.sduanalyzer.013", 
        new String[] {devCompPatch.getArchiveLocation(),
                      developmentComponent.getFullComponentName(),
                      devCompPatch.getVersion() });

    addDependencies(readSdaFile, devCompPatch);
  }

  /**
   * Records a member of an ScaFile that was not extracted, so only the content-list entry is
   * available: name, vendor, count and location come from its component version, and the rest
   * comes from the parent support package as in the nested branch above. Unlike the SdaFile
   * overload, it sets no software type and adds no dependencies.
   */
  private void fillSdaMetadata(
              SduContentMember sduContentMember, 
              String fileLocation,
              SupportPackageIF parentSupportPackage)
  throws InvalidSDUException, SDUAnalyzerProcessingException {
    DevelopmentComponentIF developmentComponent = null;
    DevCompPatch           devCompPatch         = null;
    
    try {
      developmentComponent = (parentSupportPackage.getSoftwareComponent()).addDevelopmentComponent(
                                          sduContentMember.getComponentVersion().getName(), 
                                          sduContentMember.getComponentVersion().getVendor(),
                                          zeroIfNullOrEmpty(((sduContentMember.getComponentVersion().getCount()).toString())),
                                          parentSupportPackage.getSpLevel(),
                                          fileLocation);
      developmentComponent.setVersion(parentSupportPackage.getSoftwareComponent().getVersion());

      devCompPatch = (DevCompPatch) developmentComponent.getCurrentDevCompPatch();
      devCompPatch.setPatchLevel(parentSupportPackage.getPatchLevel());
      devCompPatch.setVersion(parentSupportPackage.getVersion());

      devCompPatch.setName(sduContentMember.getComponentVersion().getName());
      devCompPatch.setVendor(sduContentMember.getComponentVersion().getVendor());
      devCompPatch.setLocation(sduContentMember.getComponentVersion().getLocation());
    }
    catch(DataModelException ex) {
      throw new SDUAnalyzerProcessingException("msg.sduanalyzer.006", new String[] { fileLocation }, ex);
    }
    getLogger().info(this.getClass(), "msg.sduanalyzer.013", 
        new String[] {devCompPatch.getArchiveLocation(),
                      developmentComponent.getFullComponentName(),
                      devCompPatch.getVersion() });
  }

  /**
   * Adds one dependency info to the patch for each dependency in the archive, by name and vendor,
   * and builds a comma-separated list of the full names the model returns; for two dependencies A
   * and B this gives "A, B". A null or empty dependency array leaves the list empty, but message
   * 014 is still logged. A DataModelException stops the loop, and the infos added before it remain
   * on the patch.
   */
  private void addDependencies(SdaFile readSdaFile, DevCompPatch devCompPatch)
  throws SDUAnalyzerProcessingException {
    getTracer().debug(this.getClass(), "Reading dependecies of component {0}.", 
        new String[] { devCompPatch.getPatchedDevComp().getFullComponentName() });
    
    Dependency[] dependencies = readSdaFile.getDependencies();
    SDTDevelopmentComponentInfoIF devCompInfo = null;
    String strDependencies = "";
    if(dependencies != null) {
      try {
        for(int i = 0; i < dependencies.length; i++) {
          devCompInfo = devCompPatch.addDevCompInfo(dependencies[i].getName(), 
                                                    dependencies[i].getVendor());
          // The separator is added only from the second entry on, so the list has no leading
          // comma.
          strDependencies += (i > 0 ? ", " : "") + devCompInfo.getFullComponentName();
        }
      }
      catch(DataModelException e) {
        throw new SDUAnalyzerProcessingException("msg.sduanalyzer.006", 
                                                 new String[] { devCompPatch.getPatchedDevComp().getFullComponentName() },
                                                 e);
      }
    }
    getLogger().info(this.getClass(), "msg.sduanalyzer.014",  
                         new String[] { devCompPatch.getPatchedDevComp().getFullComponentName(),
                                        strDependencies });
  }

  /**
   * Logs the start message, and records the ScaFile's members only if the content list is
   * non-null; the end message is logged only in that case. With analyzeSduMembers set, each member
   * is extracted into the temporary work directory and parsed as a full archive. Otherwise each
   * member is recorded from its content-list entry.
   */
  private void fillSubcomponentsMetadata(
              SupportPackageIF supportPackage, 
              ScaFile readScaFile,
              boolean analyzeSduMembers)
  throws InvalidSDUException, SDUAnalyzerProcessingException {
    getLogger().info(this.getClass(), "msg.sduanalyzer.015", 
        new String[] { supportPackage.getSoftwareComponent().getFullComponentName() });
    
    SduContentMember[] subcomponents = readScaFile.getContents();
    if(subcomponents != null) {
      if(analyzeSduMembers) {
        String tmpWorkDir = getSduAnalyzerProperties().getTmpWorkDir();
        getTracer().debug(this.getClass(), "Extracting sub-components of component {0} from SCA file {1} into directory {2}.", 
                 new String[] { supportPackage.getSoftwareComponent().getFullComponentName(),
                                supportPackage.getArchiveLocation(),
                                tmpWorkDir } );
        // Each target path is the work directory, a separator and the member's name inside the
        // archive; the short name is kept as the location recorded for the member.
        String[] targetFileNames = new String[subcomponents.length];
        String[] shortFileNames = new String[subcomponents.length];
        for(int i = 0; i < subcomponents.length; i++) {
          shortFileNames[i] = subcomponents[i].getFileNameWithinSdu();
          targetFileNames[i] = tmpWorkDir + SdtFile.separator + shortFileNames[i];
          boolean insideWorkDir;
          try {
            // Every target path is checked before anything is extracted, so a member whose name
            // leads outside the work directory rejects the whole archive without any file being
            // written.
            insideWorkDir = isInsideDirectory(tmpWorkDir, targetFileNames[i]);
          }
          catch(IOException ex) {
            throw new SDUAnalyzerProcessingException("msg.sduanalyzer.005", 
                                                     new String[] { supportPackage.getArchiveLocation(),
                                                                    tmpWorkDir},
                                                     ex);
          }
          if(!insideWorkDir) {
            throw new InvalidSDUException("msg.sduanalyzer.004",
                                          new String[] { supportPackage.getArchiveLocation() });
          }
        }
        // All targets are checked for collisions before the single extract call writes them.
        checkTargetFilesForCollisions(targetFileNames);

        SduFile[] sduFiles = null;
        try {
          // Extraction covers all members at once; a malformed member counts as an invalid
          // archive, and a failed write counts as a processing error naming the work directory.
          sduFiles = readScaFile.extract(subcomponents, targetFileNames);
        }
        catch(IllFormattedSduFileException ex1) {
          throw new InvalidSDUException("msg.sduanalyzer.004",
                                        new String[] { supportPackage.getArchiveLocation() },
                                        ex1);
        }
        catch(FileExtractionException ex2) {
          throw new SDUAnalyzerProcessingException("msg.sduanalyzer.005", 
                                                   new String[] { supportPackage.getArchiveLocation(),
                                                                  tmpWorkDir},
                                                   ex2);
        }
        if(sduFiles != null) {
          for(int i = 0; i < sduFiles.length; i++) {
            // The extracted file at index i is paired with the short name at the same index, and
            // the support package is passed as the parent, so possessor is not needed.
            fillMetadata(null, sduFiles[i], shortFileNames[i], analyzeSduMembers, supportPackage);
          }
        }
        // Cleanup runs only after every extracted member has been recorded; an exception thrown
        // earlier skips it.
        cleanFilesIfNecessary(targetFileNames);
      }
      else {
        for(int i = 0; i < subcomponents.length; i++) {
          fillSdaMetadata(subcomponents[i], 
                          subcomponents[i].getFileNameWithinSdu(), 
                          supportPackage);
        }
      }
      getLogger().info(this.getClass(), "msg.sduanalyzer.016", 
          new String[] { supportPackage.getSoftwareComponent().getFullComponentName() });
    }
  }

  /**
   * Resolves both paths to canonical form, which removes "." and ".." and, where the platform does
   * so, symbolic links. It then walks up from the target's parent until it reaches the base or
   * runs out of parents. Example: for dir /tmp/w, the path /tmp/w/sub/a.sda climbs /tmp/w/sub and
   * then /tmp/w and returns true, while /tmp/w/../x.sda resolves to /tmp/x.sda and climbs /tmp and
   * then / without a match. Starting from the parent means the directory itself never counts as
   * inside.
   */
  private boolean isInsideDirectory(String dir, String path) throws IOException {
    // The trailing separator is dropped by File normalisation, so the base compares equal to the
    // canonical directory.
    File base = new File(dir + SdtFile.separator).getCanonicalFile();
    File current = new File(path).getCanonicalFile().getParentFile();
    while(current != null) {
      if(current.equals(base)) {
        return true;
      }
      current = current.getParentFile();
    }
    return false;
  }

  /**
   *  {@inheritDoc}
   *  @return <code>true</code> if and only if the specified maintenance archive has correct format.
   */
  @Override
  public boolean isValidSduFile(String fileName) throws SDUAnalyzerProcessingException {
    boolean result = false;
    try {
      // The parsed archive is discarded; only whether parsing succeeded matters.
      sduReader.readFile(fileName);
      result = true;
    }
    catch(IllFormattedSduFileException e1) {
      // result remains false
    }
    catch(IOException e2) {
      // An I/O failure is not a verdict on the format, so it is raised instead of returning false.
      throw new SDUAnalyzerProcessingException("msg.sduanalyzer.003", new String[] { fileName }, e2);
    }
    return result;
  }

  /**
   *  {@inheritDoc}
   *  @return <code>true</code> if and only if the specified archive has correct format and it represents a SW component.
   *          Otherwise <code>false</code>.
   */
  @Override
  public boolean isValidScaFile(String fileName) throws SDUAnalyzerProcessingException {
    boolean result = false;
    try {
      SduFile file = sduReader.readFile(fileName);
      // A well-formed archive of any other kind yields false, as does a malformed one.
      result = isSca(file);
    }
    catch(IllFormattedSduFileException e1) {
      // result remains false
    }
    catch(IOException e2) {
      throw new SDUAnalyzerProcessingException("msg.sduanalyzer.003", new String[] { fileName }, e2);
    }
    return result;
  }

  /**
   *  {@inheritDoc}
   *  @return <code>true</code> if and only if the specified archive has correct format and it represents a DC.
   *          Otherwise <code>false</code>.
   */
  @Override
  public boolean isValidSdaFile(String fileName) throws SDUAnalyzerProcessingException {
    boolean result = false;
    try {
      SduFile file = sduReader.readFile(fileName);
      // Mirrors isValidScaFile, but checks for an SdaFile.
      result = isSda(file);
    }
    catch(IllFormattedSduFileException e1) {
      // result remains false
    }
    catch(IOException e2) {
      throw new SDUAnalyzerProcessingException("msg.sduanalyzer.003", new String[] { fileName }, e2);
    }
    return result;
  }

  /**
   * This method always returns an array of size zero.
   * @param fileName not used.
   * @param slot not used.
   * @return an array of size 0.
   */
  public ManagedComponentIF[] getComponentsToDelete(
		   String fileName, 
		   int    slot) throws SDUAnalyzerProcessingException {
    // A new zero-length array is created on each call.
    return new ManagedComponentIF[0];
  }

  /**
   * This method always returns an empty list.
   * @param fileName not used.
   * @return an empty list.
   */
  public List<ManagedComponentIF> getComponentPredecessors(
		   String fileName) throws SDUAnalyzerProcessingException {
    // A new mutable list is returned on each call, so a caller that adds to it does not affect
    // other callers.
    return new ArrayList<>();
  }
}
