package com.sap.sdt.j710.deploymentmgr.statistics;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.List;

/**
 * This interface provides access to the collected data about the deployed component.
 *
 */
public interface DeployStatisticsEntryIF extends LoggingEnabledIF {

    /**
     * enumeration for the deployment status
     */
    public enum DeploymentStatus{
    	/**
    	 * Each type string equals its constant's name, which is what getValue matches against.
    	 */
    	ABORTED("ABORTED"),ADMITTED("ADMITTED"),ALREADY_DEPLOYED("ALREADY_DEPLOYED"), 
    	DELIVERED("DELIVERED"), INITIAL("INITIAL"), 
    	FILTERED("FILTERED"), PREREQUISITE_VIOLATED("PREREQUISITE_VIOLATED"), 
    	REPEATED("REPEATED"), SKIPPED("SKIPPED"), SUCCESS("SUCCESS"), WARNING("WARNING");
    	
    	/**
    	 * Always overwritten by the constructor.
    	 */
    	String type = "SUCCESS";
    	
    	DeploymentStatus(String type) {
    		this.type = type;
    	}
        
    	/**
    	 * Matching ignores case. Unknown or null input yields SUCCESS rather than an error.
    	 */
    	static DeploymentStatus getValue(String newType){
    		for (DeploymentStatus enumType : DeploymentStatus.values()) {
				if(enumType.type.equalsIgnoreCase(newType))
					return enumType;
			}
    		return SUCCESS;
    	}
    };
    
    /**
	 * Returns the name of the deployed Development Component.
	 * @return the name of the Development Component.
	 */
    String getComponentName();
    
    /**
	 * Returns the time statistics for the deployment of the current Development Component.
	 * @return a list of time statistics.
	 */ 
    List<DeployTimeEntryIF> getTimeStatistics( );
    
    /**
	 * Returns the deployment status of the Development Component.
	 * @return the deployment status.
	 */
    DeployStatisticsEntryIF.DeploymentStatus getDeploymentStatus();
    
    /**
     * enumeration for the deployment type
     */
    public enum ComponentType{
    	SC("SC"), DC("DC");
    	
    	String type = "SC";
    	
    	ComponentType(String type) {
    		this.type = type;
    	}
    	
    	/**
    	 * Matching ignores case. Unknown or null input yields DC.
    	 */
    	static ComponentType getValue(String newType) {
    		for (ComponentType enumType : ComponentType.values()) {
				if(enumType.type.equalsIgnoreCase(newType)) {
					return enumType;
				}
			}
    		return DC;
    	}
    };
    
    /**
     * Returns the information about the currently deployed component type. 
     * @return the deployed component type according to the enumaration ComponentType.
     */
    ComponentType getComponentType();
    
    /**
	 * Returns the set of subcomponents that are deployed as part of the given application. 
	 * Based on this entry, recursively, all deployed components can be provided via this interface.  
	 * @return the entry of the deployed subcomponet as a list of DeployStatisticsEntryIF.
	 */
    List<DeployStatisticsEntryIF> getSubComponents();
    
    /**
     * Returns the size of the currently deployed component. The size
     * is the full disk size of the SDU (SDA/SCA).
     * @return the size in Bytes.
     */
    long getSize();
    
    /**
     * Returns the archive location of that deployed component, if EXISTING.
     * @return if available, returns the location of the sda/sca archive. 
     */
    String getArchiveLocation();
    
    /**
	 * Gets the XML representation of the instance of the data.
	 * @return the element the current entry data is converted to.
	 */
    XMLElementIF toXML();
    
    /**
	 * Gets the vendor of the deployed component.
	 * @return the name of the component vendor.
	 */
    String getVendor();
    

    /**
     * Returns the duration of the component deployment. The first time statistics entry
     * must be the total deployment time for that component.
     */
    long getDeploymentDuration();

    /**
     * The order is a decimal string, and "-1" means the component was not found in the sorted
     * deploy items.
     */
    void setDeployOrder(String dplOrder);

}
