package com.sap.sdt.j2ee.tools.sysinfo;

import com.sap.sdt.j2ee.model.BCCentralServicesInstance;
import com.sap.sdt.j2ee.model.ComputerSystem;
import com.sap.sdt.j2ee.model.ComputerSystemIF;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.J2EEEngineCluster;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.J2EEEngineInstance;
import com.sap.sdt.j2ee.model.J2EEEngineInstanceIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.tools.model.SaveException;
import com.sap.sdt.tools.sapcontrolws.SapSystemInstance;
import com.sap.sdt.tools.sysinfo.InstanceDetectorException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;
import java.util.List;

/**
 * This class records the instance data detected via the SAPControl WebService
 * in the J2EE DataModel.
 * 
 */

public class InstanceRecorder implements MsgIdConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/InstanceRecorder.java#1 $";
 
  private LoggerIF logger;
  private TracerIF trc = TracerAdmin.getTracer();
  private J2EEDataModelIF dataModel;
  static final String INSTANCEP_REFIX_DVEBMGS = "DVEBMGS";

  public InstanceRecorder(J2EEDataModelIF dataModel, LoggerIF logger)
  {
    this.dataModel = dataModel;
    this.logger = logger;
  }

  
  /**
   * Checks the given instances, stores their data in the DataModel and saves it.
   * 
   * Requirement: At least one Central Instance and SCS should be available.
   * 
   * @param instances
   * @throws SaveException
   * @throws NotValidAttributeException
   * @throws InstanceDetectorException
   */
   public void populateInstanceProfileData(List<SapSystemInstance> instances) throws SaveException, NotValidAttributeException, InstanceDetectorException 
   {
     // Validation runs first, so a missing central instance, SCS or profile file throws before the
     // model is cleared or saved.
     checkSapControInstances(instances);  
     populateDataModel(instances);
     // Save is reached only if population completed; a NotValidAttributeException from
     // populateDataModel skips it.
     this.dataModel.save();
     this.logger.info(getClass(), MsgIdConstants.MSG_SYSINFO_073);
   }

   /**
    * Populate the DataModel with the detected instances data.
    * 
    * @param instances
    * @throws NotValidAttributeException
    */
    private void populateDataModel(List<SapSystemInstance> instances) throws NotValidAttributeException
    {
      J2EEEngineClusterIF cluster = this.dataModel.getRootJ2EEElement().getStandardSystem();

      // Existing engine instances are dropped so repeated runs do not pile up entries; the SCS is
      // not cleared, only its fields are overwritten.
      clearInstances(cluster);      
      // Set the instances' data.
      for(SapSystemInstance instance: instances)
      {
        // SCS entries update the cluster's central services instance. Every other entry becomes an
        // engine instance, but only if it has the J2EE feature.
        if(!instance.isSCS())
        {
          if(! instance.hasJ2EEFeature())
          {
            this.trc.info(getClass(), "The instance will be skipped because it does not have J2EE feature. Full instance details: {0}.", instance);
            logger.info(getClass(), MsgIdConstants.MSG_SYSINFO_078, new Object[]{
            	instance.getInstanceName()
                , instance.getInstanceNumber()
                , instance.getHostName()}); 
            continue;
          }
          this.trc.info(getClass(), "Adding J2EEEngineInstance to DataModel with parameters: Hostname: {0}, InstanceNr: {1} isCentralInstance: {2}"
                       , new Object[]{instance.getSapLocalhost()
                       , instance.getInstanceNumber()
                       , instance.isCentralInstance()});   

          // The instance number is written without padding, for example 0 becomes "0", not "00".
          // The SAPLOCALHOST name is used here, while the engine host below uses getHostName.
          J2EEEngineInstanceIF j2eeInstance = cluster.addInstance(instance.getInstanceName(), Integer.toString(instance.getInstanceNumber()), new ComputerSystem(instance.getSapLocalhost()), "1", instance.isCentralInstance());            
          SdtFile profilePath =  new SdtFile(instance.getProfilePath());
          j2eeInstance.setInstanceProfilePath(profilePath);
          j2eeInstance.setInstanceProfileName(profilePath.getName());
          j2eeInstance.setJ2EEEngineInstanceHost(new ComputerSystem(instance.getHostName()));
          // The start profile is optional; when it is null, the stored start profile path is left
          // unchanged.
          if(instance.getStartProfile() != null)
          {
            j2eeInstance.setStartProfilePath(new SdtFile(instance.getStartProfile()));
          }          
          // Verify if it is CI instance.
          // Here we will have to differentiate between BC instance and J2EE instance that could
          // be marked as CI.
          if(instance.isCentralInstance()) 
          { 
            this.trc.info(getClass(), "Setting Instance with Number {0} on Host {1} as Central Instance.", instance.getInstanceNumber(), instance.getSapLocalhost());
            // The profile directory is the parent of the instance profile, for example
            // "/x/profile/P_D00_h" gives "/x/profile".
            j2eeInstance.setProfileDirectory(new SdtFile(instance.getProfilePath()).getParent());
            // If several entries are flagged central, the last one in list order stays the
            // cluster's central instance and sets the BC flag.
            cluster.setCentralInstance(j2eeInstance);
            cluster.setBCSystemPresent(isBCSystemPresent(instance));
          }          
        }
        else
        { // We should set the SCS instance data
          this.trc.info(getClass(), "Setting Instance with Number {0} on Host {1} as SCS"
                       , instance.getInstanceNumber(), instance.getSapLocalhost());            
          // The cluster's central services instance must be a non-null BCCentralServicesInstance,
          // or this cast and the setters below fail.
          BCCentralServicesInstance scs = (BCCentralServicesInstance)cluster.getCentralServicesInstance();
          scs.setServiceInstanceId(Integer.toString(instance.getInstanceNumber()));
          scs.setServiceInstanceName(instance.getInstanceName());
          SdtFile profilePath =  new SdtFile(instance.getProfilePath());
          scs.setInstanceProfilePath(profilePath);
          scs.setInstanceProfileName(profilePath.getName());
          ComputerSystemIF sysInfo = scs.getBCCentralServicesInstanceHost();
          if(sysInfo == null)
          {
            ComputerSystem scsHost = new ComputerSystem();
            scs.setBcCSInstanceHost(scsHost);
            sysInfo = scsHost;
          }
          sysInfo.setHostName(instance.getSapLocalhost());
          if(instance.getStartProfile() != null)
          {
            scs.setStartProfilePath(new SdtFile(instance.getStartProfile()));
          }          
        }
      }
      // The admin user is defaulted only when it is unset, so a user already in the model is kept.
      J2EEEngineCluster standardSystem = (J2EEEngineCluster) cluster;
      if(standardSystem.getAdminUser() == null) {
        standardSystem.setAdminUser(standardSystem.getDefaultAdminUser());
      }
    }    

  /**
   * Checks whether the central instance belongs to a system with an ABAP (BC) stack.
   * 
   * @param instance the central instance
   * @return true if the ABAP stack is present
   */
  private boolean isBCSystemPresent(SapSystemInstance instance)
  {
	  // First test if the ABAP feature is present:
	  if (instance.hasABAPFeature()) {
		  return true;
	  }
	  
	  // Fallback for systems without the Features attribute. The value is set to true for DVEBMGS even if the ABAP feature is not present.
	  if (instance.getInstanceName().startsWith(INSTANCEP_REFIX_DVEBMGS)) {
		  logger.warning(
				  getClass(),
				  MsgIdConstants.MSG_SYSINFO_090,
				  new String[] {
						  instance.getInstanceName(),
						  Integer.toString(instance.getInstanceNumber()),
						  instance.getFeaturesList()
				  }
		  );	
		  return true;
	  }
	  
	  trc.info(getClass(), "The Central instance does not have ABAP feature. Full instance details: {0}.", instance);
	  return false;
  }

  /**
   * Remove all instances from the Data Model
   * 
   */
  private void clearInstances(J2EEEngineClusterIF cluster)
  {
    ((J2EEEngineCluster)cluster).setJ2eeEngineInstances(new J2EEEngineInstance[0]);
  }

  /**
   * Verify if the Central Instance and SCS Instance are available.
   * 
   * If central instance (or) SCS is missing, throw an exception with the detection failure reason.
   * 
   * @param detectedInstances
   * @throws InstanceDetectorException
   */
  private void checkSapControInstances(List<SapSystemInstance> detectedInstances) throws InstanceDetectorException
  {
    this.trc.entering(getClass(), "checkSapControInstances");
    this.trc.info(getClass(), "Detailed instance information returned by the InstanceDetector:  {0}.", detectedInstances);    

    boolean isSCSAvailable = false;
    boolean isCentralInstanceAvailable = false;    
    for(SapSystemInstance instance: detectedInstances)
    {
      // Each flag stays true once set, while the loop still checks every instance's profile.
      if(!isSCSAvailable)isSCSAvailable = instance.isSCS();
      if(!isCentralInstanceAvailable)isCentralInstanceAvailable = instance.isCentralInstance();
      // The first missing profile aborts the check with its path, before the central instance and
      // SCS checks are done.
      checkProfileExistence(instance);
      this.logger.info(getClass(), MsgIdConstants.MSG_SYSINFO_085, new Object[]{
          instance.getInstanceName()
          , instance.getInstanceNumber()
          , instance.getHostName()
          , instance.getProfilePath()});      
    }
    
    // Both missing-role reasons are collected as children of one exception so they are reported
    // together. It is thrown only if at least one child was added.
    InstanceDetectorException detectionEx = new InstanceDetectorException(MSG_SYSINFO_089);
    if (!isCentralInstanceAvailable)
    {
      detectionEx.addChild(new InstanceDetectorException(MSG_SYSINFO_084));
    }
    if (!isSCSAvailable)
    {
      detectionEx.addChild(new InstanceDetectorException(MSG_SYSINFO_088));
    }    
    if (detectionEx.hasChilds())
    {
      this.trc.error(getClass(), "Detailed information for all detected instances : {0}", detectedInstances);      
      throw detectionEx;
    }
    this.trc.exiting(getClass());
  }

  /**
   * Verify if the instance profile exists on file system.
   * 
   * @param instance
   * @throws InstanceDetectorException
   */
  private void checkProfileExistence(SapSystemInstance instance) throws InstanceDetectorException
  {
    String profilePath = instance.getProfilePath();
    File instanceDir = new File(profilePath);
    // Any existing file or directory at the path passes this check.
    if (!instanceDir.exists())
    {
      throw new InstanceDetectorException(MSG_SYSINFO_086, new String[]{profilePath});
    }    
  }
}
