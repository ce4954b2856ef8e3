package com.sap.sdt.j2ee.tools.sysinfo;

import com.sap.sdt.j2ee.J2eeVariableNamesIF;
import com.sap.sdt.j2ee.model.BCCentralServicesInstance;
import com.sap.sdt.j2ee.model.ComputerSystem;
import com.sap.sdt.j2ee.model.ComputerSystemIF;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.J2EEEngineCluster;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.J2EEEngineInstance;
import com.sap.sdt.j2ee.model.J2EEEngineInstanceIF;
import com.sap.sdt.j2ee.tools.sysinfo.profilefilter.AbstractPflFilter;
import com.sap.sdt.j2ee.tools.sysinfo.profilefilter.CentralInstPflFilter;
import com.sap.sdt.j2ee.tools.sysinfo.profilefilter.CentralInstR3PflFilter;
import com.sap.sdt.j2ee.tools.sysinfo.profilefilter.DefaultPflFilter;
import com.sap.sdt.j2ee.tools.sysinfo.profilefilter.DialogInstanceR3PflFilter;
import com.sap.sdt.j2ee.tools.sysinfo.profilefilter.DialogInstancesPflFilter;
import com.sap.sdt.j2ee.tools.sysinfo.profilefilter.SCSPflFilter;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.sysinfo.InfoRetrieverException;
import com.sap.sdt.tools.sysinfo.ProfileDataRetriever;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.StringArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * ProfileDetector obtains paths of instance related profiles.  Profiles are
 * detected using predefined filters. Profiles which are listed below can be
 * detected and used for initialization of the datamodel variables.
 *
 * Variables in model represented by
 * {@link com.sap.sdt.j2ee.model.J2EEDataModelIF}. For each listed profile
 * {@link com.sap.sdt.j2ee.tools.sysinfo.profilefilter.AbstractPflFilter} filter is used for
 * profile detection:
 * <OL>
 * <LI> SCS profile
 * <LI> Central instance profile
 * <LI> Central instance start profile
 * <LI> Dialog instance profiles
 * <LI> Dialog instance start profiles
 * </OL>
 * <pre>
 *
 * Order of operations is as follows:
 *<ul>
 *<li>Define name patterns for the profiles which will be identified.</li>
 *<li>Get names of all files from profile directory.</li>
 *<li>Compare mask with the file names.</li>
 *<li>Select appropriate instance.</li>
 *</ul>
 *
 */
public class ProfileDetector extends AbstractInfoController
                             implements J2eeVariableNamesIF {

    /** Name of the profile as presented in logging */
    private static final String DEFAULT_PROFILE =
    "Default profile";

    /** Name of the profile as presented in logging */
    private static final String CENTRAL_INSTANCE_PROFILE =
    "Central instance profile";

    /** Name of the profile as presented in logging */
    private static final String CENTRAL_INSTANCE_START_PROFILE =
    "Central instance start profile";

    /** Name of the profile as presented in logging */
    private static final String SCS_PROFILE =
    "SCS profile";

    /** Name of the profile as presented in logging */
    private static final String SCS_START_PROFILE =
    "SCS start profile";

    /** SAP local host */
    private static final String SAP_LOCAL_HOST =
    "SAPLOCALHOST";


    /** Data model*/
    private J2EEDataModelIF j2eeModel = null;

    /** Need to detect start profiles together with common profiles (ipf/pfl)*/
    private boolean detectStartProfiles = true;

    /** Fixed instance id used for the R3 central instance detection */
    private String instanceId = null;

    /**
     * When true, dialog instance profiles are detected even if a working central instance was
     * found, and the instance list is not cut down to the central instance.
     */
    private boolean useDialogueInstances = true;

    /**
     * Set by determineProfiles once a central instance is found from a profile of the new or R3
     * type. checkProfilesAvailabillity reads it to decide whether central instance profiles are
     * required.
     */
    private boolean areWorkingInstancesAvailable = false;

    /** Executable directory passed to the profile data retriever */
    private String execDir = null;



    TracerIF trc = TracerAdmin.getTracer();

    /**
     * Constructor
     * @param j2eeModel J2EEDataModelIF
     */
    public ProfileDetector(J2EEDataModelIF j2eeModel, boolean detectStartProf, boolean _useDialogueInst) {
        super(j2eeModel);
        this.detectStartProfiles = detectStartProf;
        this.j2eeModel = j2eeModel;
        useDialogueInstances = _useDialogueInst;
    }

   /**
     * Constructor
     * @param j2eeModel J2EEDataModelIF
     */
    public ProfileDetector(J2EEDataModelIF j2eeModel) {
        // Keeps the field defaults: start profiles are detected and dialog instances are used.
        super(j2eeModel);
        this.j2eeModel = j2eeModel;
    }


    /**
	 * Gets all profile paths and assigns them to appropriate variables.
	 *
	 * @param profileDir
	 * @param sid
	 * @throws InfoRetrieverException
	 * @throws InfoControllerException
	 *             if required profiles or instances can not be detected
	 */

    public void determineProfiles(String profileDir, String sid)
                                          throws InfoRetrieverException ,
                                                 InfoControllerException {
        trc.entering(getClass(), "determineProfiles");
        J2EEEngineClusterIF cluster = j2eeModel.getRootJ2EEElement().getStandardSystem();
        // assert standard system description elements are presented in the model
        // and have consistant values.
        checkVariables(new String[]{
            "/J2EE/StandardSystem/CentralInstance/ProfileDirectory",
            "/J2EE/StandardSystem/SAPSystemName",
            "/J2EE/SAPGlobalHost"
        });
        String directory = profileDir;
        // log profile directory path
        getLogger().info(this.getClass(),
                          "msg.j2ee.tools.sysInfo.0066", directory);

        // set profile retriever which is the same for all profile detections
        setFileRetrieverData(directory);

        // detect default profile
        updateProfileVariable(new DefaultPflFilter(), "/J2EE/StandardSystem/DefaultProfilePath");

        // detect scs
        SCSPflFilter scsProfileFilter = new SCSPflFilter(getLogger(), sid);
        // isScs is true, so a missing SCS profile throws instead of returning false. The result
        // fills the existing central services instance.
        detectInstance(scsProfileFilter, null, cluster, true, false);
        // Empties the engine instance list, so only instances detected below end up in the model.
        // SCS detection itself adds no engine instance.
        clearInstances((J2EEEngineCluster)cluster);

        // detect central instance
        CentralInstPflFilter ciProfileFilter = new CentralInstPflFilter(getLogger(), sid);
        // For a central instance, no matching profile returns false instead of throwing, which
        // lets the R3 filter try next.
        areWorkingInstancesAvailable = detectInstance(ciProfileFilter, null, cluster, false, true);
        if(!areWorkingInstancesAvailable){
            // Fallback for a central instance of the old type. Only this path marks the BC system
            // present. If neither filter matches, the BC flag keeps whatever value the model
            // already had.
            areWorkingInstancesAvailable = determineR3CentralInstance(sid, cluster);
            //BC-SYS is present only if central instance of the old type is detected
            if(areWorkingInstancesAvailable){
                try {
                    cluster.setBCSystemPresent(true);
                }
                catch (DiagException e){
                    trc.error(getClass(), "Cannot initialize value:{0}. See stack-trace for details!",
                             "/J2EE/StandardSystem/BCSystemPresent", e);
                }
            }
        }
        else{
            try{
                // The BC flag must be set before dialog instance detection, because that step
                // picks the R3 dialog filter from it.
                cluster.setBCSystemPresent(false);
            }
            catch (DiagException e){
                trc.error(getClass(), "Cannot initialize value:{0}. See stack-trace for details!",
                         "/J2EE/StandardSystem/BCSystemPresent", e);
            }
        }

        // set admin user
        ((J2EEEngineCluster)cluster).setAdminUser(((J2EEEngineCluster)cluster).getDefaultAdminUser());

        // Runs before dialog instances and the working instance are detected, so only the default,
        // SCS and central instance profiles found so far are checked.
        checkProfilesAvailabillity(cluster);

        //dialogue instances are taken into account if
        // - one wants to collect data from all instances
        // - no working central instance was detected
        if (useDialogueInstances ||!areWorkingInstancesAvailable ) {
            determineDialogInstanceProfiles(sid, cluster);
        }


        //set working instance
        if(!areWorkingInstancesAvailable){
            // No central instance came from a profile. A detected instance whose name matches a
            // directory under the SID directory becomes central; otherwise this throws 0063.
            setWorkingInstance(cluster,cluster.getSapSIDDirectory());
        }

        //If more than one instance is presented and only one instance should be
        //in the model, keep only the central instance.
        if(!useDialogueInstances && !areWorkingInstancesAvailable && cluster.getCentralInstance() != null && cluster.getJ2eeEngineInstances().length > 1){
           // Only reached when the central instance was chosen by directory name. The array's
           // runtime type is J2EEEngineInstance, so storing another implementation of the
           // interface would throw ArrayStoreException.
           J2EEEngineInstanceIF[] instnces = new J2EEEngineInstance[1];
           instnces[0] = cluster.getCentralInstance();
           ((J2EEEngineCluster)cluster).setJ2eeEngineInstances(instnces);
        }

        // save data model after success updating
        getLogger().info(this.getClass(), "msg.j2ee.tools.sysInfo.0065");
        // Reached only if no step above threw, so a failed detection leaves the model unsaved by
        // this method.
        saveDataModel();
        trc.exiting(getClass());

    }

    private void clearInstances(J2EEEngineCluster cluster){
        cluster.setJ2eeEngineInstances(new J2EEEngineInstance[0]);
    }

    /**
     * Assures all necessary profiles are detected.
     * @param cluster J2EEEngineClusterIF
     * @throws InfoControllerException
     */
    private void checkProfilesAvailabillity(J2EEEngineClusterIF cluster) throws InfoControllerException{
        trc.debug(getClass(), "Entering checkProfilesAvailabillity()");
        trc.debug(getClass(), "detectStartProfiles={0}", detectStartProfiles);
        trc.debug(getClass(), "areWorkingInstancesAvailable={0}", areWorkingInstancesAvailable);
        // Rules: the default and SCS instance profiles are always required. The SCS start profile
        // is required only when start profiles are detected. Both central instance profiles are
        // required only when start profiles are detected and a working central instance was found.
        // The first missing file throws.
        SdtFile profile = cluster.getDefaultProfilePath();
        // verify default profile
        if(profile != null && profile.exists()){
            // verify central instance profile
            profile = cluster.getCentralInstance().getInstanceProfilePath();
            if (detectStartProfiles && areWorkingInstancesAvailable
                && (profile == null || !profile.exists())) {
                throw getProfileNotFoundException(CENTRAL_INSTANCE_PROFILE, profile);
            }
            // verify central instance start profile
            profile = cluster.getCentralInstance().getStartProfilePath();
            if (detectStartProfiles && areWorkingInstancesAvailable
                && (profile == null || !profile.exists())) {
                throw getProfileNotFoundException(CENTRAL_INSTANCE_START_PROFILE, profile);
            }
            // verify scs profile
            profile = cluster.getCentralServicesInstance().getInstanceProfilePath();
            if(profile != null && profile.exists()){
                 // verify scs start profile
                profile = cluster.getCentralServicesInstance().getStartProfilePath();
                if (detectStartProfiles && (profile == null || !profile.exists())) {
                    throw getProfileNotFoundException(SCS_START_PROFILE, profile);
                }
            }
            else{
                throw getProfileNotFoundException(SCS_PROFILE, profile);

            }
        }
        else{
            throw getProfileNotFoundException(DEFAULT_PROFILE, profile);
        }
        trc.debug(getClass(), "Leaving checkProfilesAvailabillity()");
    }

    /**
     * Creates a list of all R3 dialogue instance profile paths.
     * If the list is not empty, sets the dialogue instance profile names.
     * Also determines paths for startup profiles.
     * @param sid
     * @throws InfoRetrieverException
     * @throws InfoControllerException
     */
    private void determineDialogInstanceProfiles(final String sid, J2EEEngineClusterIF cluster)
                                                  throws InfoRetrieverException,
                                                         InfoControllerException{
        trc.debug(getClass(), "Entering determineDialogInstanceProfiles({0})", sid);
        DialogInstancesPflFilter filter = new DialogInstancesPflFilter(getLogger(), sid);

        // A BC system, where the central instance is of the old type, uses the R3 dialog filter
        // instead.
        if (cluster.isBCSystemPresent()) {
            filter = new DialogInstanceR3PflFilter(getLogger(), sid);
        }
        // With the start prefix off, the filter lists instance profiles rather than start
        // profiles.
        filter.setStartPrefixInUse(false);
        String[] paths = getProfilePaths(filter);
        trc.debug(getClass(), "paths={0}", Arrays.toString(paths));

        // detect dialog insances
        if(paths != null){
            for(int i = 0; i < paths.length; i++ ){
                // Each path is passed in, so detectInstance skips the SAPLOCALHOST selection and
                // takes the host from the file name. The one filter object is reused for every
                // path; detectInstance resets its state on each call.
                detectInstance(filter, paths[i], cluster, false, false);
            }
        }
        trc.debug(getClass(), "Leaving determineDialogInstanceProfiles({0})", sid);
    }

    /**
     * Determines R3 central instance. If instances of the central instance type
     * is detected it's considered as R3 system and it is set as BC-SYS system.
     * @param sid String
     * @param cluster J2EEEngineClusterIF
     * @return boolean True if such central instance is detected
     * @throws InfoRetrieverException
     * @throws InfoControllerException
     */
    private boolean determineR3CentralInstance(final String sid, J2EEEngineClusterIF cluster)
                                                  throws InfoRetrieverException,
                                                         InfoControllerException{

        trc.entering(getClass(),"determineR3CentralInstance", new Object[]{sid});

        CentralInstR3PflFilter filter = new CentralInstR3PflFilter(getLogger(), sid);
        // Instance profiles only, limited to the id given through setInstanceId.
        filter.setStartPrefixInUse(false);
        filter.setFixedInstanceId(getInstanceId());
        String[] paths = getProfilePaths(filter);
        trc.debug(getClass(), "paths={0}", Arrays.toString(paths));

        // detect central instance from the first found profile
        if(paths != null && paths.length > 0){
            // Only the first matching profile is used; further matches are ignored.
            return detectInstance(filter, paths[0], cluster, false, true);
        }
        else{
            return false;
        }
    }


    /**
     * @param profileName String
     * @param profile SdtFile
     * @return InfoControllerException
     */
    private InfoControllerException getProfileNotFoundException(String profileName,
                                                                SdtFile profile){

        // Without a file only the profile name is passed (0042). With a file its absolute path is
        // added (0058).
        String messageId = profile == null ?
                                "msg.j2ee.tools.sysInfo.0042" : "msg.j2ee.tools.sysInfo.0058";

        StringArray params = new StringArray();
        params.add(profileName);
        if(profile != null) {
            params.add(profile.getAbsolutePath());
        }

        return new InfoControllerException( messageId, params.toArray() );
    }

    /**
     * Detects instance. This value is taken from instance profile file. Each instance (J2EEEngine,
     * SCS) has unique id which should be taken from profile file name.
     *
     * @param pflFilter AbstractPflFilter
     * @param instancePflPath String
     * @param cl J2EEEngineClusterIF
     * @param isScs boolean
     * @param isCentralInstance boolean
     * @return boolean instance successfully detected or not
     * @throws InfoControllerException if couldn't detect instance due to detection errors.
     * @throws InfoRetrieverException
     */
    protected boolean detectInstance(AbstractPflFilter pflFilter, String instancePflPath,
                               J2EEEngineClusterIF cl, boolean isScs, boolean isCentralInstance)
                               throws InfoRetrieverException, InfoControllerException{
        trc.debug(getClass(), "Entering detectInstance({0}, {1}, {2}, {3}, {4})", new Object[]{
                                                         pflFilter, instancePflPath,
                                                         cl, isScs, isCentralInstance});
        // Shadows the field of the same name; the field is not read in this method.
        String instanceId = null;
        String hostName = null;
        // retrieve instance profile file name
        if (instancePflPath == null) {
            String[] instancePflPaths = getProfilePaths(pflFilter);
            // no profiles detected
            if (instancePflPaths == null) {
                // Only the central instance call may find nothing. SCS detection throws here, and
                // dialog calls always pass a path, so they never reach this branch.
                if (!isScs && isCentralInstance) {
                    trc.debug(getClass(), "detectInstance() returning false");
                    return false; // allow central instance absence in case of R3
                }
                throw new InfoControllerException("msg.j2ee.tools.sysInfo.0038",
                                           pflFilter.toString());
            }
            // read data from profile name
            if (instancePflPaths.length == 1) {
                // A single match must still yield a host name from its file name, or 0040 is
                // thrown.
                instancePflPath = instancePflPaths[0];
                hostName = pflFilter.getHostName(instancePflPath);
                if ((hostName == null)) {
                    throw new InfoControllerException("msg.j2ee.tools.sysInfo.0040", new String[]{instancePflPath});
                }
            } else if (instancePflPaths.length > 1) {
                getLogger().info(getClass(), "msg.j2ee.tools.sysInfo.0067", instancePflPaths.length);

                // We have found more than one instance profile for presented instance to collect data on.
                // Further selection is needed.
                // It's done based on value of SAPLOCALHOST value beside the shell script name.
                // To get the SAPLOCALHOST value read actual value in the corresponding profile.
                // Compare this value with the host name from the profile name.
                HashMap<String, String> possibleInstancePflPaths = new HashMap<String, String>();
                // Profiles whose name yields no host are skipped without a log entry. The map is
                // keyed by host, so two matching profiles with the same host count as one and the
                // later path wins.
                for (int i = 0; i < instancePflPaths.length; i++) {
                    hostName = pflFilter.getHostName(instancePflPaths[i]);
                    if ((hostName != null)) {
                        // Any failure while reading a profile aborts the whole selection with
                        // 0070.
                        String sapLocalHostValue = getValueFromProfile(instancePflPaths[i]);
                        // A null SAPLOCALHOST value never equals the host name, so that profile is
                        // logged as a mismatch and dropped.
                        if (hostName.equals(sapLocalHostValue)) {
                            possibleInstancePflPaths.put(hostName, instancePflPaths[i]);
                        }
                        else{
                            getLogger().info(getClass(), "msg.j2ee.tools.sysInfo.0071", instancePflPaths[i]);
                        }
                    }
                }
                // Exactly one distinct host must remain. None throws 0043; several are each logged
                // as a warning and then 0044 is thrown.
                if (possibleInstancePflPaths.size() == 0) {
                    throw new InfoControllerException("msg.j2ee.tools.sysInfo.0043");
                }
                else if (possibleInstancePflPaths.size() > 1) {
                    Set<String> keys = possibleInstancePflPaths.keySet();
                    Iterator<String> keysIterator = keys.iterator();
                    while(keysIterator.hasNext()){
                        String key = keysIterator.next();
                        getLogger().warning(getClass(), "msg.j2ee.tools.sysInfo.0072", key, possibleInstancePflPaths.get(key));
                    }
                    throw new InfoControllerException("msg.j2ee.tools.sysInfo.0044");
                } else {
                    // take the only profile whose host matches its SAPLOCALHOST value
                    hostName = possibleInstancePflPaths.keySet().iterator().next();
                    instancePflPath = possibleInstancePflPaths.get(hostName);
                    getLogger().info(getClass(), "msg.j2ee.tools.sysInfo.0068", hostName, instancePflPath);
                }

            }
        } else {
            hostName = pflFilter.getHostName(instancePflPath);
        }
        trc.debug(getClass(), "instancePflPath={0}", instancePflPath);

        // extract instance id from found profile file, save data model
        pflFilter.setStartPrefixInUse(false);
        pflFilter.setFixedInstanceId(null);

        instanceId = pflFilter.getInstanceId(instancePflPath);

        // get start profile for corresponding instance
        String startPflPath = null;
        if (detectStartProfiles) {
            // Same filter, now matching the start profile for this instance id and host. A missing
            // start profile throws 0039. These settings remain on the filter after return.
            pflFilter.setStartPrefixInUse(true);
            pflFilter.setFixedInstanceId(instanceId);
            pflFilter.setGlobalHost(hostName);
            startPflPath = getProfilePath(pflFilter);
            if(startPflPath == null){
                throw new InfoControllerException("msg.j2ee.tools.sysInfo.0039", pflFilter.getInstanceId(instancePflPath));
            }
        }

        try {
            if(!isScs){
                // The instance name is the filter's short prefix followed by the instance id.
                // setWorkingInstance later compares it with directory names.
                J2EEEngineInstanceIF instance = cl.addInstance(
                                pflFilter.getInstancePrefixShort() +
                                instanceId, instanceId, null, "1", isCentralInstance);
                instance.setInstanceProfilePath(new SdtFile(instancePflPath));
                instance.setJ2EEEngineInstanceHost(new ComputerSystem(hostName));
                // set start profile
                if(startPflPath != null){
                    instance.setStartProfilePath(new SdtFile(startPflPath));
                }

                if(isCentralInstance){
                    // set central instance to cluster class
                    cl.setCentralInstance(instance);
                }
            }
            else{
                // SCS updates the existing central services instance in place. The cast requires
                // it to be a BCCentralServicesInstance.
                BCCentralServicesInstance scs = (BCCentralServicesInstance)cl.getCentralServicesInstance();
                scs.setServiceInstanceId(instanceId);
                scs.setServiceInstanceName(pflFilter.getInstancePrefixShort() +instanceId);
                scs.setInstanceProfilePath(new SdtFile(instancePflPath));
                ComputerSystemIF sysInfo = scs.getBCCentralServicesInstanceHost();
                if(sysInfo == null){
                    ComputerSystem newHost = new ComputerSystem();
                    scs.setBcCSInstanceHost(newHost);
                    sysInfo = newHost;
                }
                sysInfo.setHostName(hostName);
                if(startPflPath!=null){
                    scs.setStartProfilePath(new SdtFile(startPflPath));
                }
            }
            // log profile name
            String instanceName = pflFilter.getInstancePrefixShort() + instanceId;
            if(startPflPath == null){
                getLogger()
                   .info(getClass(), "msg.j2ee.tools.sysInfo.0064",
                         new Object[]{ instanceName, instancePflPath, hostName});
            }
            else{
                getLogger()
                    .info(getClass(), "msg.j2ee.tools.sysInfo.0062",
                         new Object[]{ instanceName, instancePflPath, startPflPath, hostName});
            }
        } catch (DiagException de) {
            // A model setter failure is reported with the instance profile path.
            throw new InfoControllerException(
                "msg.j2ee.tools.sysInfo.0037", new String[]{instancePflPath});
        }
        trc.debug(getClass(), "detectInstance() returning true");
        return true;
    }

    /**
     * Returns SAPLOCALHOST value.
     * It is used in case if multiple instance profile files are detected, in
     * order to detect the correct one.
     *
     * @param pathToProfile String - path to the ipf/pfl
     * @return SAPLOCALHOST value
     * @throws InfoControllerException if the value can not be read from the profile
     */
    private String getValueFromProfile(String pathToProfile)throws InfoControllerException{
        String sapLocalHostValue = null;
        try{
            // log profile name
            getLogger().info(getClass(), "msg.j2ee.tools.sysInfo.0069",
                    pathToProfile);
            ProfileDataRetriever profileData = new ProfileDataRetriever(pathToProfile);
            profileData.setLogger(getLogger());
            // The executable directory is passed to the retriever only when one was set.
            if(getExecDir() != null){
                profileData.setExecDir(getExecDir());
            }
            sapLocalHostValue =
                profileData.getValueForExpression(SAP_LOCAL_HOST);
        }
        catch (Exception exc) {
            throw new
                InfoControllerException("msg.j2ee.tools.sysInfo.0070", exc);
        }
        return  sapLocalHostValue;
    }


    /**
     * @param detectStartProf the detectStartProfiles to set
     */
    public void setDetectStartProfiles(boolean detectStartProf) {
        detectStartProfiles = detectStartProf;
    }

    /**
     * @return the detectStartProfiles
     */
    public boolean isDetectStartProfiles() {
        return detectStartProfiles;
    }


	private void setWorkingInstance(J2EEEngineClusterIF cluster, SdtFile sapSidDir)
							throws InfoControllerException {
 		trc.info(getClass(),
				 "The only option remaining is to try to find a working instance with "
				 + "\"Jxx\" instance name.");

		String[] dirs = sapSidDir.list();
		// all instances from the cluster
		J2EEEngineInstanceIF[] instances = cluster.getJ2eeEngineInstances();
       J2EEEngineInstanceIF centralInstance = null;

		boolean isFoundWorkingInstance = false;
		// With no detected instances, this fails before the directory is scanned.
		if (instances.length == 0) {
			throw new InfoControllerException("msg.j2ee.tools.sysInfo.0063", new String[]{cluster.getSapSystemName()});
		}
		// The first entry, in the order list() returns, that is a directory named exactly like a
		// detected instance wins. The two breaks leave both loops on that match.
		for (int i = 0; i < dirs.length; i++) {
			for (int j = 0; j < instances.length; j++) {
				String instanceName = instances[j].getInstanceName();
				String dir = dirs[i];
				SdtFile fullDirPath = new SdtFile(sapSidDir, dir);
				if (fullDirPath.isDirectory() && instanceName.equals(dir)) {
					isFoundWorkingInstance = true;
					centralInstance = instances[j];
		              trc.info(getClass(),
		              			"Working instance found: sid = {0}, instance name = {1}, instance number = {2}",
		              								new Object[]{cluster.getSapSystemName(), instances[j].getInstanceName(),instances[j].getInstanceID()});

					  break;
				}
			}

			if (isFoundWorkingInstance) {
				break;
			}
		}
		if (isFoundWorkingInstance) {
			// The matched instance is flagged central and set on the cluster.
			centralInstance.setCentralInstance(true);
    		cluster.setCentralInstance(centralInstance);
		}
		else {
			throw new InfoControllerException("msg.j2ee.tools.sysInfo.0063", cluster.getSapSystemName());
		}
	}


	/**
	 * @return Returns the instanceId.
	 */
	public String getInstanceId() {
		return instanceId;
	}

	/**
	 * @param instanceId The instanceId to set.
	 */
	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	/**
	 * @param execDir The execDir to set.
	 */
	public void setExecDir(String execDir) {
		this.execDir = execDir;
	}

	/**
	 * @return Returns the execDir.
	 */
	public String getExecDir() {
		return execDir;
	}
}
