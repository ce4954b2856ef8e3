/*
 * Checks that the instances SAPControl reports with the J2EE feature match, in number, the
 * instance IDs recorded in the Config Manager database. crossCheckDetectedInstances reads the
 * Config Manager IDs, filters the SAPControl list, and compares the two sizes. The IDs are read
 * through a ConfigUtils object chosen by the standard system's version and set up from its SCS
 * secure-store settings and the JDBC driver location. Only the counts are compared, not individual
 * instances. The data model, driver location and logger given to the constructor are used by every
 * step.
 */
package com.sap.sdt.j2ee.tools.sysinfo;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.tools.configutils.BatchConfigException;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsFactoryIF;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsIF;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsProperties;
import com.sap.sdt.tools.sapcontrolws.SapSystemInstance;
import com.sap.sdt.tools.sysinfo.InstanceDetectorException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InstanceCrossChecker {
    /** Version info **/
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/InstanceCrossChecker.java#1 $";
    /** Local Data model. */
    private J2EEDataModelIF dataModel;
    /** String indicating the JDBCDriverLocation*/
    private String JDBCDriverLocation;
    /** logger */
    private LoggerIF log;
    /** Tracer instance. */
    private TracerIF trc = TracerAdmin.getTracer();


    /**
     * Only stores the references; nothing is read until crossCheckDetectedInstances is called.
     */
    public InstanceCrossChecker(J2EEDataModelIF dataModel, String JDBCDriverLocation, LoggerIF logger) {
        this.dataModel = dataModel;
        this.log = logger;
        this.JDBCDriverLocation = JDBCDriverLocation;
    }

    /**
     * Cross checks the instances detected via InstanceDetector and the instances recorded in the Config Manager 
     * @param sapControlInstances
     * @throws InstanceDetectorException
     * @throws BatchConfigException
     */

    public void crossCheckDetectedInstances(List<SapSystemInstance> sapControlInstances) throws InstanceDetectorException, BatchConfigException {
        // The Config Manager is read first, so an empty ID list throws before the SAPControl list
        // is filtered at all.
        List<String> configManagerInstancesIDs = readConfigMangerInstances(); 
        List<SapSystemInstance> relevantSapControlInstances = filterNoJavaInstances(sapControlInstances);
        crossCheckInstances(relevantSapControlInstances, configManagerInstancesIDs);
    }

    // checks the size of relevantSapControlInstances/configManger instances with the size values
    private void crossCheckInstances(List<SapSystemInstance> relevantSapControlInstances, List<String> configManagerInstances) throws InstanceDetectorException {
        // Example: 2 relevant instances against 3 recorded IDs throws with key 0079, and 3 against
        // 2 throws with key 0080. Equal counts return without error, even when the IDs themselves
        // differ.
        if (relevantSapControlInstances.size() < configManagerInstances.size()) {
            this.log.error(this.getClass(), "msg.j2ee.tools.sysInfo.0082", new String[]{String.valueOf(relevantSapControlInstances.size()), String.valueOf(configManagerInstances.size()), relevantSapControlInstances.toString(), configManagerInstances.toString()});
            throw new InstanceDetectorException("msg.j2ee.tools.sysInfo.0079");
        } else {
            if (relevantSapControlInstances.size() > configManagerInstances.size()) {
                this.log.error(this.getClass(), "msg.j2ee.tools.sysInfo.0083", new String[]{String.valueOf(configManagerInstances.size()), String.valueOf(relevantSapControlInstances.size()), configManagerInstances.toString(), relevantSapControlInstances.toString()});
                throw new InstanceDetectorException("msg.j2ee.tools.sysInfo.0080");
            }
        }
    }
    
    // keeps only Java and double stack instances from the sapControl instances
    private List<SapSystemInstance> filterNoJavaInstances(List<SapSystemInstance> sapControlInstances){
        // The kept instances go into a new list, so the caller's list is not modified. They keep
        // the input order.
        List<SapSystemInstance> relevantSapControlInstances = new ArrayList<SapSystemInstance>();
        Iterator<SapSystemInstance> it = sapControlInstances.iterator();
        while(it.hasNext() ){
            SapSystemInstance i = it.next();
            // hasJ2EEFeature decides relevance. Instances without it are only traced and then
            // dropped from the count comparison.
            if(i.hasJ2EEFeature()){
                this.trc.info(this.getClass(),"The instance: {0} with number: {1} on host: {2} is either a Java instance or duble stack instance (DVEBMGS) and it has to be recorded in Config Manager", 
                        new Object[] {i.getInstanceName(),i.getInstanceNumber(),i.getHostName()});
                relevantSapControlInstances.add(i);
            }else
                this.trc.info(this.getClass(),"The instance: {0} with number: {1} on host: {2} is neither a Java instance or duble stack instance (DVEBMGS) and it has to be filtred durring the crossCheck.",
                        new Object[] {i.getInstanceName(),i.getInstanceNumber(),i.getHostName()});
        }
        
        return relevantSapControlInstances;
    }
    
    
    // runs the ConfigUtilities to read the instances recorded in the Config Manager DB 
    private List<String> readConfigMangerInstances() throws BatchConfigException, InstanceDetectorException {
        this.trc.entering(this.getClass(),"readConfigMangerInstances");
        J2EEEngineClusterIF standardSystem = this.dataModel.getRootJ2EEElement().getStandardSystem();
        // The factory is picked by the standard system's version, so the ConfigUtils
        // implementation follows that engine release.
        ConfigUtilsFactoryIF configUtilsFactory = J2eeFactoryManager.getConfigUtilsFactory(standardSystem.getVersion());
        ConfigUtilsProperties cup= initConfigUtilProps(standardSystem);
        ConfigUtilsIF configUtils = configUtilsFactory.createConfigUtilities(cup);
        // The logger is set before getAllInstanceNumbers runs, so its messages go to the same log
        // as this class.
        configUtils.setLogger(this.log);
        List<String> instancesIDs = configUtils.getAllInstanceNumbers();
        this.trc.info(this.getClass(), "instance ID's form ConfigManager" + instancesIDs);
        // Without this check, zero recorded IDs together with zero J2EE instances would pass the
        // size comparison unnoticed.
        if(instancesIDs.isEmpty())
            throw new InstanceDetectorException("msg.j2ee.tools.sysInfo.0081");
        // The exit is traced only on the successful path, because the throw above skips it.
        this.trc.exiting(this.getClass());
        return instancesIDs;
    }

    // initialize the *ConfigUtilsProperties* 
    private ConfigUtilsProperties initConfigUtilProps(J2EEEngineClusterIF engineModel) {
        // The secure-store file, key file and library directory all come from the engine's SCS
        // object, which must therefore be present on the standard system. The driver classpath is
        // the location passed to the constructor.
        ConfigUtilsProperties cup = new ConfigUtilsProperties();
        cup.setSapSid(engineModel.getSapSystemName());
        cup.setSecStoreProps(engineModel.getJ2EEEngineSCS().getSecFile());
        cup.setSecStoreKey(engineModel.getJ2EEEngineSCS().getKeyFile());
        cup.setSecStoreLibDir(engineModel.getJ2EEEngineSCS().getLibDir());
        cup.setDbDriverClasspath(this.JDBCDriverLocation);
        return cup;
    }

}
