package com.sap.sdt.j2ee.model;

import com.sap.sdt.j2ee.tools.igs.IgsException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.SDT;

import java.util.HashMap;
import java.util.Map;

/**
 * This class implements an igs data model object.
 *
 */
public class Igs extends DevelopmentComponent implements IgsIF
{

  /**
   * RCS information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/Igs.java#1 $";

  private OSName osName = null;

  private SdtFile targetDir = null;

  /**
   * The default constructor.
   */
  public Igs()
  {
  }

  /**
   * Constructs an <code>Igs</code> with given name and vendor
   *
   * @param name name of the development component
   * @param vendor vendor of the development component
   */
  public Igs(String name, String vendor)
  {
    super(name, vendor);
  }

  /**
   * @see IgsIF#setOsName(OSName)
   */
  public void setOsName(OSName osName)
  {
    // The setter requires a non-null value, so osName can be null only before it is first set.
    SDT.check(osName != null, "osName!= null");
    this.osName = osName;
  }

  /**
   * @see IgsIF#getOsName()
   */
  public OSName getOsName()
  {
    return osName;
  }

  /**
   * @see IgsIF#setTargetDir(SdtFile)
   */
  public void setTargetDir(SdtFile targetDir)
  {
    SDT.check(targetDir != null, "targetDir!= null");
    this.targetDir = targetDir;
  }

  /**
   * @see IgsIF#getTargetDir()
   */
  public SdtFile getTargetDir()
  {
    return targetDir;
  }

  /**
   * @see IgsIF#getTargetDirAsString()
   */
  public String getTargetDirAsString()
  {
    // Throws NullPointerException if targetDir was never set.
    return targetDir.getAbsolutePath();
  }

  /**
   * @see com.sap.sdt.j2ee.model.IgsIF#getOsTribe()
   */
  public OSTribe getOsTribe() throws NoSuchOsTribeException
  {
    return OSTribe.get(osName);
  }

  /**
   * @see com.sap.sdt.j2ee.model.DevelopmentComponent#getPropertyPairs()
   */
  protected Map getPropertyPairs()
  {
    // Superclass pairs go in first, so the two entries added here win on a shared key.
    Map properties = new HashMap(super.getPropertyPairs());
    properties.put(OS_NAME, "osName");
    properties.put(TARGET_DIR, "targetDir");
    return properties;
  }

  /**
   * Creates a copy of this IGS
   *
   * @return the copied IGS
   *
   * @throws IgsException if the IGS cannot be copied
   */
  public Igs makeCopy() throws IgsException
  {
    Igs newIgs = null;
    // At least one patch is required. A null list gives NullPointerException, an empty one
    // ArrayIndexOutOfBoundsException, and a first patch that is not a NonDeployableDevCompPatchIF
    // gives ClassCastException. Only this first patch is copied.
    NonDeployableDevCompPatchIF thisIgsPatch = (NonDeployableDevCompPatchIF) getDevCompPatches()[0];
    NonDeployableDevCompPatchIF newIgsPatch;
    try
    {
      newIgsPatch =
          new NonDeployableDevCompPatch(
              thisIgsPatch.getName(),
              thisIgsPatch.getVendor(),
              thisIgsPatch.getVersion(),
              thisIgsPatch.getSpLevel(),
              thisIgsPatch.getPatchLevel(),
              thisIgsPatch.getCounter(),
              thisIgsPatch.getLocation(),
              thisIgsPatch.getArchiveLocation(),
              thisIgsPatch.getArchiveLocations(),
              thisIgsPatch.getPatchVersion());
      // The copy takes the name, vendor, version, osName and the first patch. targetDir,
      // dependencies and software components are not carried over, and osName must already be set
      // for setOsName to accept it.
      newIgs = new Igs(this.getName(), this.getVendor());
      newIgs.setVersion(this.getVersion());
      newIgs.setOsName(this.osName);
      newIgs.addDevCompPatch(newIgsPatch);
    }
    catch (NotValidAttributeException exChild)
    {
      throw new IgsException(
          "msg.j2ee.tools.igs.detect.004",
          new String[] { thisIgsPatch.getVersion(), thisIgsPatch.getSpLevel()},
          exChild);
    }
    return newIgs;
  }

}
