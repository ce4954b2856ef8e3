package com.sap.sdt.j2ee.tools.hostagent;

import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.vers.ComponentVersion;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Builds SAP_HOSTAGENT patch objects.
 */
public class SapHostAgentPatchBuilder
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/hostagent/SapHostAgentPatchBuilder.java#1 $"; //$NON-NLS-1$

  private static final TracerIF tracer = TracerAdmin.getTracer();

  /**
   * Creates a SAP_HOSTAGENT patch object.
   * @param name name of the component 
   * @param vendor vendor of the component
   * @param location key location of the component
   * @param version component version
   * @param os OS of the patched SAP_HOSTAGENT
   * @param path file location of the patch archive
   * @return patch object
   * @throws SapHostAgentException if there are taken or invalid parameters for the patch
   */
  public SapHostAgentPatchIF createSapHostAgentPatch(String name, String vendor, String location, ComponentVersion version, OSTribe os, String path) throws SapHostAgentException
  {
	tracer.debug(getClass(), "Creating SAP HOSTAGENT patch with name={0} vendor={1} location={2} version={3} path={4}", new Object[] {name, vendor, location, version, path});
	
    // Appends a space and the OS's string form to the name, so patches of one component for
    // different OSes get distinct names.
    String fullName = name + " " + os;
    try
    {
      return new SapHostAgentPatch(fullName, vendor, location, version, os, path);
    }
    catch (NotValidAttributeException e)
    {
      throw new SapHostAgentException("msg.j2ee.tools.hostagent.001", new String[] {fullName, version.getVersionString()}, e);
    }
  }

  /**
   * Creates a SAP_HOSTAGENT support package object. The location and the version of the support package are taken from the patch
   * with the highest patch version. If no path is given and there is only one patch, the archive file of that patch is used.
   * @param name name of the support package 
   * @param vendor vendor of the support package
   * @param patches SAP_HOSTAGENT patches of the support package
   * @param path file location of the patch archive
   * @return SAP_HOSTAGENT support package object
   * @throws SapHostAgentException if there are taken or invalid parameters for the patch
   */
  public SapHostAgentSupportPackageIF createSapHostAgentSupportPackage(String name, String vendor, SapHostAgentPatchIF[] patches, String path) throws SapHostAgentException
  {
    tracer.debug(getClass(), "Creating SAP HOSTAGENT support package with patches {0} and path {1}", Arrays.toString(patches), path);
    // A null or empty array fails here. Collections.max below would throw on an empty list.
    SDT.check(patches != null && patches.length > 0, "empty patches");

    //select the package(s) with highest patch version
    SapHostAgentPatchIF patch = Collections.max(Arrays.asList(patches), new Comparator<SapHostAgentPatchIF>() {
      public int compare(SapHostAgentPatchIF p1, SapHostAgentPatchIF p2)
      {
        ComponentVersion v1 = p1.getPatchVersion();
        ComponentVersion v2 = p2.getPatchVersion();
        return v1.compare(v2);
      }
    });
    tracer.debug(getClass(), "Version of SAP patches patch {0} will be used for new SP", patch);

    //if there is path set use it, otherwise the patch is alone and its path will be used
    String fileLocation = path;
    // An explicit path always wins. With several patches and no path, the file location stays
    // null.
    if(fileLocation == null && patches.length == 1)
      fileLocation = patches[0].getArchiveLocation();

    //create SP and retrieves the corresponding software component
    SapHostAgentSupportPackage sp;
    try
    {
      sp = new SapHostAgentSupportPackage(name, vendor, patch.getLocation(), patch.getPatchVersion(), fileLocation);
    }
    catch (NotValidAttributeException e)
    {
      throw new SapHostAgentException("msg.j2ee.tools.hostagent.002", new String[] {name, patch.getVersion() + "." + patch.getSpLevel()}, e);
    }
    SoftwareComponentIF sc = sp.getSoftwareComponent();

    //fill patches
    for(SapHostAgentPatchIF p : patches)
    {
      sp.addDevCompPatch(p);

      //fill permanent patch's collection
      if(p.getPatchedDevComp() != null)
      {
        tracer.debug(getClass(), "Adding DC {0} to SC {1}.", p.getPatchedDevComp(), sc);
        sc.addDevelopmentComponent(p.getPatchedDevComp());
      }
    }

    tracer.debug(getClass(), "Created SAP HOSTAGENT SP {0}", sp);

    return sp;
  }
}
