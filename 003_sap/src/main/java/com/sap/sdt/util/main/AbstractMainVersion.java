package com.sap.sdt.util.main;

import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionFactory;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Basic implemenation of the version interface. Class stores program name, version and tool
 * release. version and tool release are "majorRelease.minorRelease [patchLevel]" strings, e.g.
 * "5.2 rev 2" or "7.31 opu".
 */
public abstract class AbstractMainVersion
         implements MainVersionIF
{

  /** RCS ID of the file */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/main/AbstractMainVersion.java#1 $";

  /** Version */
  private DecimalVersion    version         = null;

  /** Program Name */
  private String            progName        = null;

  /** Tool release */
  private String            toolRelease     = null;


  /**
   * Constructor.
   * 
   * @param String progName; program name
   * @param String mainVers; main version string
   * @param String toolRelease; "major.minor [patchlvl]" string like "7.31 rp"
   */
  public AbstractMainVersion(String progName, String mainVers, String toolRelease)
  {
    this.progName           = progName;
    // The cast throws ClassCastException if the factory returns any version type other than
    // DecimalVersion.
    this.version            = (DecimalVersion) VersionFactory.createVersion(mainVers);
    this.toolRelease        = toolRelease;
    // The field initializer has already created the list, so the program's own release is always
    // the first supported entry.
    this.supportedToolReleases.add(toolRelease);
  }


  /**
   * Returns version info as a Version object.
   * 
   * @return Version
   */
  public DecimalVersion getVersion()
  {
    return this.version;
  }


  /**
   * Returns program name
   * 
   * @return String; the program name
   */
  public String getProgramName()
  {
    return this.progName;
  }

  
  /** 
   * Tool release supported
   */
  private List supportedToolReleases = new LinkedList();

  /**
   * Returns tool release name
   * 
   * @return String; the tool release
   */
  public String getToolRelease()
  {
    return this.toolRelease;
  }


  /**
   * Returns true, if the toolRelease string denotes a toolRelease supported by the current version
   * object, false otherwise.
   *
   * @param String toolRelease; "major.minor [patchlvl]" string like "7.31 rp"
   * @return boolean; true, if the version object supports the given toolRelease
   */
  public boolean supportsToolRelease(String release)
  {
    Iterator it = this.supportedToolReleases.iterator();
    String      suppRel = null;

    while (it.hasNext())
    {
      suppRel = (String) it.next();

      // The release matches a supported string exactly, names it without its later parts or
      // extends it by a patch level. With "7.31 rp" supported, "7.31" and "7.31 rp sp" match, but
      // "7.3", "7.31 r" and "" do not. A null release throws NullPointerException.
      if (release.startsWith(suppRel + " ") || (suppRel.startsWith(release)
          && (suppRel.length() == release.length()
              || " .".indexOf(suppRel.charAt(release.length())) >= 0)))
      {
        return true;
      }
    }

    return false;
  }


  /**
   * Adds a supported tool release.
   * 
   * @param String release; "major.minor [patchlvl]" string like "7.31 rp"
   */
  protected void addSupportedToolRelease(String release)
  {
    // Duplicates are kept, and the order of additions is preserved.
    this.supportedToolReleases.add(release);
  }

}
