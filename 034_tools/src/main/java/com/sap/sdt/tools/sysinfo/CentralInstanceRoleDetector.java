package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.tools.sapcontrolws.SapSystemInstance;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for determination of the central java instance in multiple instance case.
 * 
 */
public class CentralInstanceRoleDetector {

    /** RCS Information. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/CentralInstanceRoleDetector.java#1 $";

    static final String INSTANCE_PREFIX_JC = "JC";
    static final String INSTANCEP_REFIX_DVEBMGS = "DVEBMGS";

    private LoggerIF logger;
    private TracerIF trc = TracerAdmin.getTracer();
    // instances without instance features
    private List<SapSystemInstance> instancesWithoutFeatures = new ArrayList<SapSystemInstance>();

    /**
     * The logger carries the user-facing info and warning messages; trc is used only for tracing.
     */
    public CentralInstanceRoleDetector(LoggerIF loggerObject) {
        logger = loggerObject;
    }

    /**
     * Detect the central java instance among all instances of the system.
     * 
     * @param allInstances  List of all instances.
     * @param initiallyConnectedHostname Host name of the instance to which the CentralInstanceFinder was initially connected.
     * @param initiallyConnectedInstanceNR SAP system NR to which this instance wrapper is initially connected.
     * @return The central java instance.
     * @throws InstanceDetectorException If the central java instance could not be determined.
     */
    public SapSystemInstance detectCentralInstance(List<SapSystemInstance> allInstances,
            String initiallyConnectedHostname, int initiallyConnectedInstanceNR) throws InstanceDetectorException {

        // This call also fills instancesWithoutFeatures as a side effect, so the checks below must
        // run after it.
        SapSystemInstance theCentralInstance = determinCentralInstance(initiallyConnectedHostname, allInstances);

        if (theCentralInstance == null) {
            trc.error(this.getClass(), "Detailed information for all instances : {0}", allInstances);

            // When some instances reported no features, message 0074 is thrown instead of the
            // generic 0072, because missing features are a likely reason why no candidate was
            // found.
            if (!instancesWithoutFeatures.isEmpty()) {
                // One or more instances returned no instance features, which may be the reason
                // why the central instance could not be determined.

                trc.error(this.getClass(), "These are the instances with missing instance feature information: {0}",
                        instancesWithoutFeatures);

                throw new InstanceDetectorException("msg.tools.sysInfo.0074");
            }

            throw new InstanceDetectorException("msg.tools.sysInfo.0072");
        }

        //Set the instance as central instance.
        theCentralInstance.setCentralInstance(true);
        
        // Detection succeeded, but instances that reported no features are still reported to the
        // user as a warning.
        if (!instancesWithoutFeatures.isEmpty()) {
            // Warn the user about the instances that returned no instance features.
            logger.warning(this.getClass(), "msg.tools.sysInfo.0075", instancesWithoutFeatures);
        }

        // Tell the user that the central instance has been detected.
        logger.info(this.getClass(), "msg.tools.sysInfo.0073", theCentralInstance);

        return theCentralInstance;
    }

    /**
     * Displays warning when the features list of given instance is empty.
     * Features list information is essential for detection of the central JAVA instance.
     * If not available, then we can not determine the central JAVA instance.
     * 
     * @param instane The instance to be checked.
     * @param allInstances All SAP systems instances.
     */
    private void checkFeaturesList(SapSystemInstance instane, List<SapSystemInstance> allInstances)
            throws InstanceDetectorException {
        // A feature list that is empty or only whitespace is recorded in instancesWithoutFeatures;
        // this method never rejects the instance itself.
        trc.entering(this.getClass(), "Checking features list of instance: {0}", new Object[] { instane });

        // check if there are instances which features list is empty
        if (instane.getFeaturesList().trim().length() == 0) {

            //Log the information about all available instances. This is convenient for troubleshooting. 
            trc.warning(this.getClass(), "Detailed information about all instances : {0}", allInstances);

            // Instance could not be detected. Log warning that we have now, and check later
            // if the instance have been detected as central instance ...
            trc.warning(
                    this.getClass(),
                    "Instance: {0} on host: {1} is returning empty features list information. This may indicate that some of the instances in your cluster are started with the incorrect startup profile.",
                    new String[] { instane.getInstanceName(), instane.getHostName() });

            // Only recorded here; detectCentralInstance decides after the scan whether this leads
            // to an exception or a warning.
            instancesWithoutFeatures.add(instane);

        }
        trc.exiting(this.getClass());
    }

    /**
     * Determin the central instance within the list of all SAP system instances.
     * Candidates are determined by using instance features.
     * If more than one candidate is available, the instance starting with
     * JC resp. DVEBMGS has priority.
     * 
     * @param initiallyConnectedHostname Host name of the instance to which this wrapper is initially connected.
     * @param allInstances All instances.
     * @return The central instance, or null if none was found.
     */
    private SapSystemInstance determinCentralInstance(String initiallyConnectedHostname,
            List<SapSystemInstance> allInstances) throws InstanceDetectorException {

        // Check all available instances. We expect that the central instance is started on the host to which we are initially connected.
        SapSystemInstance potentialCentralInstance = null;
        // initiallyConnectedHostname must not be null, and it is compared case-sensitively with
        // getSapLocalhost. A matching name returns at once, so later instances are not passed to
        // checkFeaturesList.
        for (SapSystemInstance availableInstance : allInstances) {

            // check if instance feature are available.
            checkFeaturesList(availableInstance, allInstances);

            // The following if statement checks the following:
            // 1. The instance must be local
            // 2. Must NOT be SCS instance
            // 3. Must have J2EE feature
            //
            if (   initiallyConnectedHostname.equals(availableInstance.getSapLocalhost()) && 
                   !availableInstance.isSCS() && 
                   availableInstance.hasJ2EEFeature()) {

                //Look if this is the central instance by its name. 
                if (caseInsensitiveStartsWith(availableInstance.getInstanceName(), INSTANCE_PREFIX_JC)
                        || caseInsensitiveStartsWith(availableInstance.getInstanceName(), INSTANCEP_REFIX_DVEBMGS)) {

                    trc.info(this.getClass(), "Instance: {0}. was determened as Central Java Instance !", availableInstance);

                    return availableInstance;

                }
                trc.info(this.getClass(), "Instance: {0}. is a potential central java instance.", availableInstance);

                // Later candidates overwrite earlier ones. For qualifying instances "J02" and
                // "J04" in that order, "J04" is returned. For "J02" and then "JC00", "JC00" is
                // returned by name.
                potentialCentralInstance = availableInstance;
            }
            else {
                trc.info(this.getClass(), "Instance: {0}. is not the Central Instance.", availableInstance);
            }
        }

        // At this point we have already checked all available system instances and still havent found the central java instance.
        // Return the potential central java instance if any. If there is no potential central instance, return null.
        return potentialCentralInstance;
    }

    /**
     * @see java.lang.String#startsWith(String) but such thing is case insensitive.
     */
    private boolean caseInsensitiveStartsWith(String str, String prefix) {
        // Both arguments must be non-null.
        SDT.check(str != null && prefix != null, "str != null && &&  prefix!= null");

        // regionMatches would also return false here; the explicit check only adds its own trace
        // line.
        if (prefix.length() > str.length()) {
            trc.debug(this.getClass(), "prefix.length() > str.length(). Returning: false");
            return false;
        }

        // Compares from offset 0 in both strings, ignoring case. "jc00" with prefix "JC" gives
        // true. "DVEBMG" with "DVEBMGS" is already rejected by the length check.
        boolean result = str.regionMatches(true, 0, prefix, 0, prefix.length());
        trc.debug(this.getClass(), "returning: {0}", Boolean.valueOf(result));
        return result;
    }

}
