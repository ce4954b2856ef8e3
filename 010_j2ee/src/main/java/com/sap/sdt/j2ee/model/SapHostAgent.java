package com.sap.sdt.j2ee.model;

import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.SDT;

import java.util.HashMap;
import java.util.Map;

/**
 * Class describes a Sap Host Agent entity for an operating system and a target directory.
 */
public class SapHostAgent extends DevelopmentComponent implements SapHostAgentIF {
    /** RCS info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SapHostAgent.java#1 $";
    /**
     * Stays null until setOsName is called; getOsName and getOsTribe pass that null on as is.
     */
    private OSName osName = null;
    private SdtFile targetDir = null;
    
    public SapHostAgent() {
        super();
    }

    public SapHostAgent(String name, String vendor){
        super(name, vendor);
    }
    
    /**
     * Mutator method for the 'osName' attribute.
     * @see com.sap.sdt.j2ee.model.SapHostAgentIF#setOsName(com.sap.sdt.util.comp.OSName)
     */
    public void setOsName(OSName osName) {
        // A null osName fails this check. SapHostAgentComponent.getSapHostAgent calls equals on
        // getOsName() with no null test.
        SDT.check(osName != null, "osName!= null");
        this.osName = osName;
    }

    /**
     *  Accessor method for the 'osName' attribute.
     * @see com.sap.sdt.j2ee.model.SapHostAgentIF#getOsName()
     */
    public OSName getOsName() {
        return osName;
    }
    

    /**
     * @see com.sap.sdt.j2ee.model.SapHostAgentIF#setTargetDir(com.sap.sdt.tools.io.SdtFile)
     */
    public void setTargetDir(SdtFile targetDir) {
        SDT.check(targetDir != null, "targetDir!= null");
        this.targetDir = targetDir;
    }

    /**
     * @see com.sap.sdt.j2ee.model.SapHostAgentIF#getTargetDir()
     */
    public SdtFile getTargetDir() {
        return targetDir;
    }
    
    /** 
     * Returns the absolute path to the target directory of the SapHostAgent.
     * @return Path to the target directory
     */
    public String getTargetDirAsString() {
        // targetDir is null until setTargetDir is called, so calling this earlier throws a
        // NullPointerException.
        return targetDir.getAbsolutePath(); 
    }
    
    /**
     * Returns an OSTribe representing the osName in this component.
     * @return the corresponding OSTribe representation for the OSName of this component.
     * @see com.sap.sdt.j2ee.model.SapHostAgentIF#getOsTribe()
     */
    public OSTribe getOsTribe() throws NoSuchOsTribeException {
        return OSTribe.get(osName);
    }
    
    /**
     * @return A map of property pairs.
     */
    protected Map getPropertyPairs() {
        // Starts from the superclass pairs so inherited attributes stay mapped. The two keys added
        // here replace any equal keys from the superclass.
        Map properties = new HashMap(super.getPropertyPairs());
        properties.put(OS_NAME, "osName");
        properties.put(TARGET_DIR, "targetDir");
        return properties;
    }
    
    /**
     * Returns a copy of this SapHostAgent (name, vendor, version, osName and a copy of the
     * first development component patch).
     * @return the sap host agent object if the clone was successful
     */
    public SapHostAgent makeCopy() throws SapHostAgentException {
        SapHostAgent newSapHostAgent = null;
        NonDeployableDevCompPatchIF newSapHostAgentPatch = null;
        // Only the first patch is copied, and it must be a NonDeployableDevCompPatchIF. With no
        // patches this line throws instead of returning a copy.
        NonDeployableDevCompPatchIF thisSapHostAgentPatch = 
            (NonDeployableDevCompPatchIF)getDevCompPatches()[0];
        
        try {
            // The patch is rebuilt from its fields, so the copy does not hold this agent's patch
            // object.
            newSapHostAgentPatch = new NonDeployableDevCompPatch(
                thisSapHostAgentPatch.getName(),
                thisSapHostAgentPatch.getVendor(),
                thisSapHostAgentPatch.getVersion(),
                thisSapHostAgentPatch.getSpLevel(),
                thisSapHostAgentPatch.getPatchLevel(),                                                                     
                thisSapHostAgentPatch.getCounter(),             
                thisSapHostAgentPatch.getLocation(),            
                thisSapHostAgentPatch.getArchiveLocation(),        
                thisSapHostAgentPatch.getArchiveLocations(),    
                thisSapHostAgentPatch.getPatchVersion()         
            );
            // targetDir is not carried over; the caller has to set it on the copy.
            newSapHostAgent = new SapHostAgent(getName(), getVendor());
            newSapHostAgent.setVersion(getVersion());
            // setOsName rejects null, so copying an agent whose osName was never set fails here.
            newSapHostAgent.setOsName(osName);
            newSapHostAgent.addDevCompPatch(newSapHostAgentPatch);
        } catch (NotValidAttributeException exChild) {
            // The source patch's version and SP level become the message arguments.
            String args[] = new String[2];
            args[0]= thisSapHostAgentPatch.getVersion();
            args[1]= thisSapHostAgentPatch.getSpLevel();
            throw new SapHostAgentException("msg.j2ee.tools.hostagent.032", args, exChild);
        }
        return newSapHostAgent;
    }
}
