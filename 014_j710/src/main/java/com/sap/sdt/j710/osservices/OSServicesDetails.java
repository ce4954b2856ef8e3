package com.sap.sdt.j710.osservices;

import com.sap.sdt.j2ee.tools.osservices.OSServicesProperties;
import com.sap.sdt.j710.sapcontrol.SAPControlDetails;

import java.io.File;
import java.util.ArrayList;

/**
 * Super class for all j710 <code>SAPControl</code> actions details.
 * </p>
 *
 */

public abstract class OSServicesDetails extends SAPControlDetails { 
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/osservices/OSServicesDetails.java#1 $";
       
    /**
     * Sapcontrol are used the same way for Windows and platforms
     */ 
    protected static final String SAPCONTOL_NAME = "sapcontrol";
        
    /**
     * Executable name for sapstartsrv is the same for Windows and platforms
     */
    protected static final String SAPSTARTSRV_NAME = "sapstartsrv";

    /**
     * Constructs an <code>OSServicesDetails</code>
     * object that retrieves the parameters from the given properties
     * and the settings in the specific framework class.
     *
     * @param osServicesProps OSServicesProperties object
     */
    public OSServicesDetails( OSServicesProperties osServicesProps ) {
        super( osServicesProps );               
    } 
        
    /**
     * Get the OSServicesProperties from the SAPControlProperties
     *
     * @return OSServicesProperties object
     */
    public OSServicesProperties getOSServicesProperties(){        
        // The constructor accepts only OSServicesProperties, so this cast holds as long as the
        // stored properties are the ones passed in.
        return (OSServicesProperties) getSapControlProps();
    }
    
    /**
     * Gets the name of the executable for the given action.
     * 
     * @param action The action to be performed.
     * @param params Parameters given for the action.
     */
    public String getExecutable( String action, Object params ) {
                
        String execName;        
        // The match is exact and case-sensitive. Only "install service" runs sapstartsrv; every
        // other action, including unknown ones, runs sapcontrol. A null action throws
        // NullPointerException.
        if ( action.equals( "install service" ) ) {            
            execName = SAPSTARTSRV_NAME;
        } else {
            execName = SAPCONTOL_NAME;
        }
        // With the default empty extension this yields "sapcontrol". A subclass returning ".exe"
        // would yield "sapcontrol.exe".
        return execName + getExeExtension(); 
    }
    
    /**
     * This method returns a <code>File</code> object which represents the
     * program directory of the SAP Controller or the SAP Start Service.
     */
    public File getProgramPath(String action, Object params){
       // Both executables live in the same directory whatever the action.
       return getOSServicesProperties().getExeDir();
    }

    /**
     * This method returns a <code>String</code>, 
     * which will be used as base name for the log file.
     */
    public String getLogName(String action, Object params){
        // params must be a list with the log name at index 1, as isServiceRunning builds it.
        // Anything else throws ClassCastException or IndexOutOfBoundsException.
        return (String) ((ArrayList) params).get(1);
    } 
    
    /**
     * Returns the protocol used for trusted connections.
     */    
    protected abstract String getTrustedProtocol();
    
    /**
     * Get the file extension of the executables. Empty here; subclasses may override it.
     * @return Extension of the executable
     */    
    protected String getExeExtension() {
        return "";
    }
}
