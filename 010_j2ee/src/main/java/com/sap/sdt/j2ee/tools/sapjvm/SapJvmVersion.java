package com.sap.sdt.j2ee.tools.sapjvm;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.vers.ComponentVersion;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class specifying the SAPJvm version.
 * Besides the release and SP parts, it keeps the full version string (returned by
 * toString()) and an optional timestamp (appended to the dot string).
 *
 */
public class SapJvmVersion extends ComponentVersion {

  /**
   * The id of the VCS.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapjvm/SapJvmVersion.java#1 $";
  
  private static final TracerIF trc = TracerAdmin.getTracer();
  
  /**
   * The unparsed input, returned unchanged by toString().
   */
  private final String fullVersion;
  
  private final String timestamp;

  /**
   * Creates the SAP JVM version.
   * 
   * @param version
   *          the textual description of the version
   *          
   * @throws VersionFormatException
   *           if the String passed cannot be parsed to a valid version
   */
  public SapJvmVersion(String version) throws VersionFormatException {
    this(parse(version));
  }

  /**
   * Copy constructor.
   *
   * @param v Version to copy.
   */
  public SapJvmVersion(SapJvmVersion v) {
    // The full version and timestamp belong to this class, so the superclass copy does not carry
    // them.
    super(v);
    this.fullVersion = v.fullVersion;
    this.timestamp = v.timestamp;
  }

  /**
   * Parses version part-wise.
   *
   * @param release Release.
   * @param patch Part appended to the release after a dot.
   *
   * @return Version object.
   *
   * @throws VersionFormatException Invalid format.
   */
  public static SapJvmVersion parse(String release, String patch) throws VersionFormatException {
    // The parts are joined with a dot, e.g. ("6.1", "019") parses "6.1.019".
    return parse(release + '.' + patch);
  }

  private SapJvmVersion(ComponentVersion version, String fullVersion, String timestamp) {
    super(version);
    this.fullVersion = fullVersion;
    this.timestamp = timestamp;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return fullVersion;
  }

  /**
   * Parses SAPJVM version. The version is matched against a series of patterns:
   *
   * <ul>
   *   <li>major.minor.sp-label-timestamp</li>
   *   <li>major.minor.sp with an optional -timestamp</li>
   *   <li>major.minor-label-timestamp, where trailing digits of the label, if any, are the sp</li>
   * </ul>
   *
   * The major id is a one-digit number, the minor id has one or two digits and is padded to two.
   * No patch level is set.
   * 
   * @param version the textual representation of the version
   * 
   * @exception SapJvmVersionFormatException if the parameter could not be parsed.
   */
  public static SapJvmVersion parse(String version) throws VersionFormatException {
    trc.path(SapJvmVersion.class, "Entering parse({0})", version);
    
    String major, minor, sp, patch = null, timestamp = null;
    // Example: "6.1.019-rel-42" gives major 6, minor 1, sp 019, timestamp 42.
    Matcher m = Pattern.compile("(\\d)\\.(\\d\\d?).(\\d+)-\\w+-(\\d+)").matcher(version);
    if (m.matches() && m.groupCount() == 4) {
      trace(m);
      major = m.group(1);
      minor = m.group(2);
      sp = m.group(3);
      timestamp = m.group(4);
    } else {
      // Example: "6.1.019" gives no timestamp; "6.1.019-42" gives timestamp 42. The timestamp is
      // group 5 because of the enclosing optional group.
      m = Pattern.compile("(\\d)\\.(\\d\\d?).(\\d+)(-(\\d+))?").matcher(version);
      if (m.matches() && m.groupCount() == 5) {
        trace(m);
        major = m.group(1);
        minor = m.group(2);
        sp = m.group(3);
        timestamp = m.group(5);
      } else {
        // Only the label's trailing digits become the sp: "6.1-lbl12-42" gives sp 12, "6.1-lbl-42"
        // gives no sp.
        m = Pattern.compile("(\\d)\\.(\\d\\d?)-\\w+?(\\d*)-(\\d+)").matcher(version);
        if (m.matches() && m.groupCount() == 4) {
          trace(m);
          major = m.group(1);
          minor = m.group(2);
          sp = m.group(3).length() == 0 ? null : m.group(3);
          timestamp = m.group(4);
        } else {
          throw new SapJvmVersionFormatException(version);
        }
      }
    }

    trc.debug(SapJvmVersion.class, "major={0} minor={1} sp={2} patch={3} timestamp={4}", new Object[] { major, minor, sp, patch, timestamp });
    // A one-digit minor is padded, so "6.1" and "6.01" give the same release "6.01".
    if (minor.length() == 1) minor = '0' + minor;
    String release = major + '.' + minor;
    SDT.check(major.length() == 1 && minor.length() == 2, "Invalid release " + release + " accepted");
    
    // The patch level is always null; the original input is kept as the full version.
    SapJvmVersion v = new SapJvmVersion(new ComponentVersion(release, sp, patch), version, timestamp);
    trc.path(SapJvmVersion.class, "parse({0}) returning {1}", version, v.toDotString());
    return v;
  }

  private static void trace(Matcher m) {
    StringBuilder s = new StringBuilder("\"" + m.group() + "\" parsed to");
    for (int i = 1; i <= m.groupCount(); i++) s.append(" \"" + m.group(i) + "\"");
    trc.debug(SapJvmVersion.class, s.toString());
  }

  public VersionIF copy() {
    return new SapJvmVersion(this);
  }


  /**
   * Returns the dot string of the component version, followed by the timestamp if set.
   *
   * @return Version representation.
   */
  @Override
  public String toDotString() {
    String s = super.toDotString();
    // A timestamp of 42 is appended as ".42" after the component dot string.
    if (timestamp != null) s += '.' + timestamp;
    return s;
  }


  /**
   * Returns the timestamp, if set.
   *
   * @return null if not set.
   */
  public String getTimestamp() {
    return timestamp;
  }
}
