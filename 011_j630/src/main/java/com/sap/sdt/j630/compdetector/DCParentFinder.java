package com.sap.sdt.j630.compdetector;

import com.sap.sdt.j2ee.tools.compdetector.Component;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * This class reads the file <code>deploy_config.xml</code>
 * which holds information about the Support components, Deployment components,
 * their versions, dependencies, etc.
 * 
 */
public class DCParentFinder implements MsgIdConstants, CompDetectorTraceIF {
    
    /**
     * The file is scanned line by line, not parsed as XML. Each tag must sit alone on its line,
     * with no attributes, and equal these strings after trimming.
     */
    private static String DEPLOYMENTS_OPEN = "<Deployments>";
    private static String DEPLOYMENTS_CLOSE = "</Deployments>";
    private static String SCA_DEPLOYMENT_OPEN = "<ScaDeployment>";
    private static String SCA_DEPLOYMENT_CLOSE = "</ScaDeployment>";
    private static String SDA_DEPLOYMENT_CLOSE = "</SdaDeployment>";
    private static String DEPL_GROUPS_OPEN = "<DeplGroupsDeplRelations>";
    private static String DEPL_GROUPS_CLOSE = "</DeplGroupsDeplRelations>";
    
    
    /** The only (singleton) DCParentFinder instance */
    private static DCParentFinder instance = null;
    
    /** The deploy_config file to be analyzed */
    private File repository;
    
    /** The tracer instance */
    private TracerIF trc = TracerAdmin.getTracer();
    
    /**
     * Private singleton constructor.
     * 
     * @param repository The deploy_config file to be analyzed.
     */
    private DCParentFinder(File repository) {
        this.repository = repository;
    }
    
    /**
     * Returns the only (singleton) instance of the DCParentFinder class.
     * 
     * @param repository The deploy_config file to be analyzed; used only when
     *        the instance is created.
     * @return The only (singleton) instance of the DCParentFinder class.
     */
    public static synchronized DCParentFinder getInstance(File repository) {
        // Only the first call's repository is used. Later calls get the same instance even if they
        // pass a different file.
        if (instance == null) {
            instance = new DCParentFinder(repository);
        }
        return instance;
    }
    
    /**
     * Returns the Grouping Software Component of a DC by its name and vendor 
     *
     * @param  dcName The name of the DC as reported by the SDUINFO file.
     * @param  dcVendor The vendor of the DC as reported by the SDUINFO file.
     * 
     * @return The full name of the grouping SC, or <code>null</code> if none is found.
     * @throws ComponentDetectorException in case the dc with specified name & vendor is not found in the deploy_config.xml file.
     * @throws IOException if error occurs while trying to get the file input stream.
     * 
     */    
    protected String getGroupingSC(String dcName, String dcVendor) throws ComponentDetectorException, IOException {
    	// Name and vendor must be non-null and non-empty. A blank value passes this check but
    	// becomes empty after the trim below.
    	SDT.check((dcName != null) && (dcVendor != null) && !dcName.equals("") && !dcVendor.equals(""), 
    			  "(dcName != null) && (dcVendor != null) && !dcName.equals(\"\") || !dcVendor.equals(\"\")",
    			  "Illegal arguments - dcName: " + dcName + ", dcVendor: " + dcVendor);
    	
    	/*
    	 * To find the grouping component, we first find the deployment id of the
    	 * Deployment component with the given name and vendor in the Deployments
    	 * section, then look for that id in the DeplGroupsDeplRelations section.
    	 */

    	//remove starting/ending whitespace
    	dcName = dcName.trim();
    	// Both are trimmed because they are compared with trimmed file lines.
    	dcVendor = dcVendor.trim();
    	
    	//This should point to the appropriate DC. Initialize to null
    	String deploymentID = null;
    	
    	//Initialize and read the file from the beginning
    	BufferedReader bReader = null;
    	try {
			bReader = 
				new BufferedReader(
					new InputStreamReader(new FileInputStream(repository), "UTF-8")
				);
			
    		// The file must contain <Deployments>; all lines before it are skipped.
    		String line = bReader.readLine().trim();
    		
    		//find the section we're looking for
    		while (!line.equals(DEPLOYMENTS_OPEN)) {
    			line = bReader.readLine().trim();
    		}
    		
    		//<Deployments> found, time to find the DC/SC.
    		line = bReader.readLine().trim();
    		
    		if (line.equals(DEPLOYMENTS_CLOSE)) {
    			//the section is empty
    			throw new ComponentDetectorException(
    					COMP_DETECTOR_630_016,
    					new String[] {dcVendor, dcName}
    				);
    		}

    		boolean isDCFound = false;
    		
            // Each entry has a fixed layout counted from its opening tag at offset 0: id at offset
            // 2, name at 6, vendor at 9. The vendor is read only when the name matches.
            while (!line.equals(DEPLOYMENTS_CLOSE)) {
                bReader.readLine();
                //the deployment id
                line = bReader.readLine().trim();
                bReader.readLine();
                bReader.readLine();
                bReader.readLine();
            
                if (bReader.readLine().trim().equals(dcName)) {
                	bReader.readLine();
                	bReader.readLine();
                  
                	if (bReader.readLine().trim().equals(dcVendor)) {
                		isDCFound = true;
                		deploymentID = line;
                		break;
                	}
                }
              
               //skipping useless data until end of deployment
	            line = bReader.readLine().trim();
    	        // SDA and SCA entries both end here. The line after the closing tag is the next
    	        // opening tag or </Deployments>.
    	        while (!line.equals(SDA_DEPLOYMENT_CLOSE) && !line.equals(SCA_DEPLOYMENT_CLOSE)) {
    	            line = bReader.readLine().trim();
    	        }
    	        line = bReader.readLine().trim();
    		}
            
            if (!isDCFound) {
            	throw new ComponentDetectorException(
            			COMP_DETECTOR_630_017,
            			new String[] {dcVendor, dcName}
            		);
            }
          
            // The scan continues from the matching entry, so DeplGroupsDeplRelations must come
            // after Deployments in the file.
            trc.info(this.getClass(), TRC_COMP_DETECTOR_020, "ComponentID", deploymentID);
            
            //skip forward to the deployment groups section
            while (!line.equals(DEPL_GROUPS_OPEN)) {
                line = bReader.readLine().trim();
            }
            
            //get the lines one after another; the <DeplGroupsDeplRelations></DeplGroupsDeplRelations> may be empty
            line = bReader.readLine().trim();
            
            String SCName, DCName;
            // Each relation block has SC name at offset 2 and DC deployment id at 5 from its
            // opening tag. The reads at the end move to offset 8, which is the next opening tag or
            // the closing tag of the section.
            while (!line.equals(DEPL_GROUPS_CLOSE)) {
                line = bReader.readLine();
                line = bReader.readLine().trim();
                SCName = line;
                
                trc.info(this.getClass(), TRC_COMP_DETECTOR_020, "SCName", SCName);
                
                line = bReader.readLine();
                line = bReader.readLine();
                DCName = bReader.readLine().trim();
                
                trc.info(this.getClass(), TRC_COMP_DETECTOR_020, "DCName", DCName);
                
                if (DCName.equals(deploymentID)) {
                	//found the matching entry
                	bReader.close();
                	// getSCVendor opens the file anew, so closing this reader first does not
                	// affect it. The second close in finally has no effect on an already closed
                	// BufferedReader.
                	return Component.constructFullComponentName(SCName, getSCVendor(bReader, SCName));
                }
                
                //skip deplGroupDeplRelation fragment
                line = bReader.readLine();
                line = bReader.readLine();
                line = bReader.readLine().trim();
            }
            
    	} finally {
    		if (bReader != null) {
    			bReader.close();
    		}
    	}
		// Reached when no relation names the DC's deployment id, meaning it has no grouping SC.
		return null;
    }
    
    
    /**
     * Returns the vendor of the SC with specified name, reported in the deploy_config file.
     *
     * @param  bReader Ignored; the file is opened anew.
     * @param  scName The name of the SC.
     * @throws IOException in case of problem while reading the file.
     * @return The vendor of the SC, or an empty string if the SC is not found.
     */        
    protected String getSCVendor(BufferedReader bReader, String scName) throws IOException {
    	String vendor = "";
    	
    	// The argument is overwritten, so the caller's reader is never read; the file is scanned
    	// from the start.
    	bReader = 
    		new BufferedReader(
    			new InputStreamReader(new FileInputStream(repository), "UTF-8")
    		);
    	
    	trc.info(this.getClass(), TRC_COMP_DETECTOR_020, "SCName", scName);
    	
		String line = bReader.readLine().trim();
		
		//find the section we're looking for
		while (!line.equals(DEPLOYMENTS_OPEN)) {
			line = bReader.readLine().trim();
		}
		
		//<Deployments> found, time to find the SC.
		line = bReader.readLine().trim();
		
    	while (!line.equals(DEPLOYMENTS_CLOSE)) {
    		trc.debug(this.getClass(), TRC_COMP_DETECTOR_021, line);
    		// Only SCA entries are checked; SDA entries are skipped whole. As in getGroupingSC,
    		// the name is at offset 6 and the vendor at offset 9 from the opening tag.
    		if (line.equals(SCA_DEPLOYMENT_OPEN)) {
          	
	            line = bReader.readLine();
	            line = bReader.readLine();
	            line = bReader.readLine();
	            line = bReader.readLine();
	            line = bReader.readLine();
	            line = bReader.readLine().trim();
	            
	            if (line.equals(scName)) {
	            	line = bReader.readLine();
	          	
	            	line = bReader.readLine();
	            	vendor = bReader.readLine().trim();
	          	
	            	//we found the SC name -> exiting the method
	            	bReader.close();
	            	return vendor;
	            }
    		}
          
            //skipping useless data until end of deployment
	        line = bReader.readLine().trim();
    	    while (!line.equals(SDA_DEPLOYMENT_CLOSE) && !line.equals(SCA_DEPLOYMENT_CLOSE)) {
    	        line = bReader.readLine().trim();
    	    }
    	    line = bReader.readLine().trim();
    	}
    	
    	bReader.close();
        // An SC missing from Deployments yields an empty vendor, not an exception.
        return "";
    }
}
