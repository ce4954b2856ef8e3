package com.sap.sdt.j2ee.tools.sysinfo;

import com.sap.sdt.tools.sapcontrolws.SapSystemInstance;
import com.sap.sdt.tools.sysinfo.InstanceDetectorException;
import com.sap.sdt.tools.sysinfo.InstanceInfoRetriever;
import com.sap.sdt.tools.sysinfo.RequiredKernelFunctionNotSupportedException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;

import java.util.Iterator;
import java.util.List;

/**
 * The idea of this class is to retrieve information about instances via
 * the SAPControl web service. 
 */
public class InstanceDetector {
	/** Version info **/
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/InstanceDetector.java#1 $";

    /** Path to the sid directory. */
    private String sidDirectory;

    private InstanceInfoRetriever instanceRetriever;
    /** Instance of tracer class. */
    private TracerIF tracer = TracerAdmin.getTracer();
    /** Logger instance. */
    private LoggerIF logger; 

    
    /**
     * Constructor.
     * @param instanceRetriever the instance retriever class. 
     * @param sidDir the path to the sid directory. This param is needed to run the <code>InstanceNumberRetriever</code> 
     * and get the local instance Numbers/ports for the SAPControl WebService API.
     */
    public InstanceDetector(InstanceInfoRetriever instanceRetriever, String sidDir, LoggerIF logger) {
        this.instanceRetriever = instanceRetriever;
        this.sidDirectory = sidDir;
        this.logger = logger;
    }
    
    /**
     * 
     * @return a <code>List</code> containing all one and two stack instances, who can provide informations about
     * the topology via the SAPControl web service. 
     * @throws DiagException
     */
    public List<SapSystemInstance> detectInstances() throws DiagException{
        List<SapSystemInstance> retrievedInstances = null;
        // Candidate numbers come from the local sid directory and are limited to those whose start
        // service port accepted a connection.
        InstanceNumberRetriever instanceNrRetriever = new InstanceNumberRetriever(this.sidDirectory);
        List<Integer> busyInstanceNumbers = instanceNrRetriever.determineInstanceNumbers();
        Iterator<Integer> busyNumbersIterator = busyInstanceNumbers.iterator();
        boolean connectionAcquired = false;
        while(busyNumbersIterator.hasNext()){
            int bussyInstanceNumber = busyNumbersIterator.next().intValue();
            // The first number that answers provides the full instance list. Later numbers are
            // still iterated but never queried.
            if(!connectionAcquired){
                try {
                    retrievedInstances = instanceRetriever.retrieveInstances(bussyInstanceNumber);
                    this.tracer.debug(getClass(), "Connection successfuly acquired to the local instance number: {0}", bussyInstanceNumber);
                    connectionAcquired = true;
                } catch (RequiredKernelFunctionNotSupportedException e) {
                    this.logger.warning(getClass(),"msg.j2ee.tools.sysInfo.0076", Integer.toString(bussyInstanceNumber));
                    throw new RequiredKernelFunctionNotSupportedException("msg.j2ee.tools.sysInfo.0076", 
                            new String[] {Integer.toString(bussyInstanceNumber)});
                }catch (DiagException e){
                    // Other failures fall through to the next local number and are only logged.
                    // When the last number fails, 0074 is thrown.
                    if(busyNumbersIterator.hasNext()){                        
                        this.logger.info(getClass(),"msg.j2ee.tools.sysInfo.0075", Integer.toString(bussyInstanceNumber));
                    }else{
                        throw new InstanceDetectorException("msg.j2ee.tools.sysInfo.0074");
                    }
                }
            }
        }
        // This is reached with null when no local number was found at all, or when the retriever
        // returned null. Both cases are reported as the kernel function not being supported
        // (0087).
        if(retrievedInstances == null){
            this.logger.warning(this.getClass(), "msg.j2ee.tools.sysInfo.0087");
            throw new RequiredKernelFunctionNotSupportedException("msg.j2ee.tools.sysInfo.0087");
        }
            
        return retrievedInstances;
    }
    
    /**
     * 
     * @param centralInstanceHostName the host name of the central instance.
     * @param centralInstanceNumber the instance number of the central instance.
     * @return a <code>List</code> containing all one and two stack instances, who can provide informations about
     * the topology via the SAPControl web service. 
     * @throws DiagException
     */
    public List<SapSystemInstance> detectInstances(String centralInstanceHostName, String centralInstanceNumber) throws DiagException{
        // Non-numeric instance numbers make parseInt throw NumberFormatException before any
        // connection is attempted.
        List<SapSystemInstance> retrievedInstances = instanceRetriever.retrieveInstances(centralInstanceHostName, Integer.parseInt(centralInstanceNumber), true);
        return retrievedInstances;
    }
    
}
