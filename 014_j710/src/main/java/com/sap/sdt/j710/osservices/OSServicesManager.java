package com.sap.sdt.j710.osservices;

import com.sap.sdt.j2ee.tools.osservices.AbstractOSServicesManager;
import com.sap.sdt.j2ee.tools.osservices.OSServicesException;
import com.sap.sdt.j2ee.tools.osservices.OSServicesProperties;
import com.sap.sdt.tools.procx.ConditionException;
import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.trace.TracerAdmin;

import java.util.ArrayList;

/**
 * Encapsulates service handling by the SAPControl program.
 * <p/>
 * 
 *
 */
public class OSServicesManager extends AbstractOSServicesManager {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/osservices/OSServicesManager.java#1 $";
    
    /**
     * Tracer for entry and exception tracing. The logger used for warnings is a separate object.
     */
    protected com.sap.sdt.trace.TracerIF trc = TracerAdmin.getTracer();

    /**
     * Constructs an <code>OSServicesManager</code>.
     *
     * @param osServicesProps property information
     **/
    public OSServicesManager( OSServicesProperties osServicesProps ){        
        super( osServicesProps );
    }
       
    /**
     * Install the server as an OS service
     * @param instanceNumber the instance number of the server process
     * @throws OSServicesException if there is a problem installing the service
     * @return if the service was installed
     * @see com.sap.sdt.j2ee.tools.osservices.OSServicesManagerIF#installService(int) 
     */
    public boolean installService( int instanceNumber ) throws OSServicesException  { 
        String profile = osServicesProps.getServiceProfilePath();    	
        trc.entering( getClass(),"installService",new Object[]{instanceNumber+""});
        
        //Set the instance number for use by log,error,path names
        osServicesProps.setInstanceNumber(String.valueOf(instanceNumber));
        
        // The instance number stored above is shared state on osServicesProps, and any later call
        // overwrites it.
        return installService( instanceNumber, profile);
    }
    
    /**
     * Remove the server from the operating systems services
     * 
     * @throws OSServicesException
     * @return if the service was removed
     */
    public boolean removeService( int instanceNumber ) throws OSServicesException {        
        String profile = osServicesProps.getServiceProfilePath();        
        trc.entering( getClass(),"removeService",new Object[]{instanceNumber+""});
        
        //Set the instance number for use by log,error,path names
        osServicesProps.setInstanceNumber(String.valueOf(instanceNumber));
        
        return removeService( instanceNumber, profile);
    }

    /**
     * Method to start a SAP system.
     * 
     * @see com.sap.sdt.j2ee.tools.osservices.OSServicesManagerIF
     */
    public boolean startService( int instanceNumber ) throws OSServicesException {
        trc.entering( getClass(),"startService",new Object[]{instanceNumber+""});
        // -1 means no instance number. The warning is logged and true is returned without touching
        // the service, so callers cannot tell a skipped start from a real one.
        if (instanceNumber == -1) {
            // no instance number given: warn and report success
            log.warning( getClass(),MsgIdConstants.MSG_OSCOL_START_710_002 );
            return true;
        }        
        //Set the instance number for use by log,error,path names
        osServicesProps.setInstanceNumber(String.valueOf(instanceNumber));
        // This must stay after setInstanceNumber so the base class builds its names for this
        // instance.
        return super.startService( instanceNumber );
    }
    
    /**
     * Method to stop a SAP system.
     * @see com.sap.sdt.j2ee.tools.osservices.OSServicesManagerIF
     */
    public boolean stopService( int instanceNumber ) throws OSServicesException{
        trc.entering( getClass(),"stopService",new Object[]{instanceNumber+""});

        // Same -1 convention as startService: a warning is logged and success reported, and
        // nothing is stopped.
        if (instanceNumber == -1) {
            // no instance number given: warn and report success
            log.warning( getClass(),MsgIdConstants.MSG_OSCOL_STOP_710_001 );     
            return true;
        }
       
        //Set the instance number for use by log,error,path names
        osServicesProps.setInstanceNumber(String.valueOf(instanceNumber));
        
        return super.stopService( instanceNumber );
    }
    
    /**
     * Method to restart a SAP system.
     * 
     * @param instanceNumber the instance number to restart
     * @throws OSServicesException if a problem occurs
     * @see com.sap.sdt.j2ee.tools.osservices.OSServicesManagerIF
     */
    public boolean restartService( int instanceNumber ) throws OSServicesException {
        // Unlike start and stop, there is no -1 check here, so -1 is stored and passed straight
        // on.
        trc.entering( getClass(),"restartService",new Object[]{instanceNumber+""});

       //Set the instance number for use by log,error,path names
       osServicesProps.setInstanceNumber(String.valueOf(instanceNumber));
       
       return super.restartService(instanceNumber);
    }
        
    /**
     * Checks, if the service is running.
     * @return if the service is running.
     */
     protected boolean isServiceRunning(boolean starting,int instanceNum) throws OSServicesException{
      
        // One log name per instance, built from the fixed prefix and getInstanceString, so checks
        // for different instances write separate logs.
        final String logName = "CHECK_SERVICE_RUNNING_"
            + getInstanceString(instanceNum);  
        try {
            // The order is fixed: index 0 is the instance number and index 1 is the log name,
            // which OSServicesDetails.getLogName reads back.
            ArrayList<Object> params = new ArrayList<Object>(2);
            params.add(new Integer(instanceNum)); //InstanceNumList
            params.add(logName); //LogName
            return runOsProcess("check service running",params);
            
        } catch (ConditionException ce){
            // a failed condition means the service is not running
            trc.throwing( getClass(),ce );
        } catch (ProcessAdapterException pae) {
            trc.catching(getClass(),pae);
            trc.throwing( getClass(),pae );   
            // The wrapped error carries the instance number, the action name and the full log
            // path, so the failing process output can be located.
            throw new OSServicesException(
                "msg.j2ee.tools.osservices.OS009",
                new String[] {instanceNum+""},
                instanceNum, 
                "check service running",
                getFullLogName(logName), 
                pae
            );
        }      
        // Reached only after a ConditionException; that outcome is reported as not running rather
        // than thrown.
        return false;
    }
}
