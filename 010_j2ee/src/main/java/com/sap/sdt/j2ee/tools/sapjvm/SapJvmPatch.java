package com.sap.sdt.j2ee.tools.sapjvm;

import com.sap.sdt.j2ee.model.DataModelTraceIF;
import com.sap.sdt.j2ee.model.DevelopmentComponent;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatch;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.comp.OSTribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Describes one JVM in the PAR/Runtime file.
 */
public class SapJvmPatch extends NonDeployableDevCompPatch
                         implements SapJvmPatchIF{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapjvm/SapJvmPatch.java#1 $";

    /**
     * OS tribe of the Java VM.
     */
    private OSTribe osTribe;

    /**
     * Creates empty instance of the descriptor.
     */
    public SapJvmPatch() {
    }

    /**
     * Creates descriptor.
     * @param name of the Java VM
     * @param vendor of the java vm
     * @param location of the java vm
     * @param version of the java vm
     * @param osTribe of the java vm
     * @param fileLocation of the file
     * @throws NotValidAttributeException if required info missing in manifest
     */
    public SapJvmPatch(String name, String vendor, String location,
                       SapJvmVersion version, OSTribe osTribe, String fileLocation)
       throws NotValidAttributeException {

        // The no-argument constructor leaves osTribe null and registers no development component.
        this.osTribe = osTribe;

        setName(name);
        setVendor(vendor);
        setLocation(location);
        // The version is split into parts: the release as a dotted string, and the support package
        // and patch numbers as decimal strings. The counter holds the full dotted version.
        setVersion(version.getReleaseVersion().toDotString());
        setSpLevel(version.getSupportPackageVersion() + "");
        setPatchLevel(version.getPatchVersion() + "");

        setCounter(version.toDotString());

        setArchiveLocation(fileLocation);
        setArchiveLocations(new String[] {fileLocation});
        setPatchVersion(version);

        DataModelTraceIF.trc.debug(this.getClass(), "Created SapJvmPatch with name={0} vendor={1} location={2} version={3} SP={4} patch={5} counter={6} archive={7} patchVersion={8}",
            new Object[] {getName(), getVendor(), getLocation(), getVersion(), getSpLevel(), getPatchLevel(), getCounter(), getArchiveLocation(), getPatchVersion()});

        // register patch with a development component
        DevelopmentComponent dc = new DevelopmentComponent(getName(), getVendor(), getVersion());
        // This call must come after the setters, because the DC is keyed by the name, vendor and
        // version read back through the getters. The patch registers itself with a new DC.
        dc.addDevCompPatch(this);
    }

    /**
     * @see com.sap.sdt.j2ee.tools.sapjvm.SapJvmPatchIF#getPatchVersion()
     */
    public SapJvmVersion getPatchVersion() {
        // The cast relies on the stored version being a SapJvmVersion, as setPatchVersion stores
        // it.
        return (SapJvmVersion) super.getPatchVersion();
    }

    /**
     * Set version of the java vm
     * @param patchVersion version of the java vm
     */
    public void setPatchVersion(SapJvmVersion patchVersion) {
        super.setPatchVersion(patchVersion);
    }

    /**
     * @return the osTribe
     */
    public OSTribe getOsTribe() {
        return osTribe;
    }

    /**
     * @param osTribe to set
     */
    public void setOsTribe(OSTribe osTribe) {
        this.osTribe = osTribe;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.NonDeployableDevCompPatch#getPropertyPairs()
     */
    protected Map getPropertyPairs() {
      // The parent's map is copied so adding the OS tribe entry leaves it unchanged.
      Map properties = new HashMap(super.getPropertyPairs());
      properties.put(OS_TRIBE, "osTribe");
      return properties;
    }

    /**
     * Returns full version of the patch.
     * @return version
     */
    protected String getFullVersion() {
        // Unlike getVersion, which holds only the release part, this returns the whole version.
        return getPatchVersion().toString();
    }

}
