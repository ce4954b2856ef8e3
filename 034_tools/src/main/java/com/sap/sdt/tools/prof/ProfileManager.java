package com.sap.sdt.tools.prof;

import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

/**
 * This instance provides access to profiles for a
 * particular SAP system.
 *
 * <br>
 * Every valid profile in the specified directory must have, as part of its
 * file name, the System Id of the SAP System to which the profile
 * applies.
 * </br>
 *
 *
 */
public class ProfileManager extends AbstractLoggingEnabled
{


  private static final String DEFAULT_PROFILE_NAME = "DEFAULT.PFL";

  private String sid;
  private File profileDir;


  /**
   * Creates a new ProfileManager instance representing the given profile directory for the given SAP system id.
   *
   * @param log          the logger to receive errors and warnings.
   * @param sid          the SAP System Id of the system to which the profiles in this directory apply
   * @param profileDir   the directory where the profiles reside.
   *
   */
  protected ProfileManager(LoggerIF log, String sid, File profileDir) {

    super(log);
    this.sid = sid;
    this.profileDir = profileDir;

  }

  /**
   * Retrieves the SAP system id.
   *
   * @return the SAP system id associated with this instance
   *
   */
  public String getSystemId() {

    return sid;

  }

  /**
   * Retrieves the profile directory.
   *
   * @return the directory associated with this instance
   *
   */
  public File getProfileDir() {

    return profileDir;

  }

  /**
   * Convenience method.
   *
   * @return the local hostname without domain part, or "localhost" if the host is unknown
   *
   */
  protected String getHostname() {

    // Stays empty if getLocalHost yields null.
    String hostname = "";

    try {

      InetAddress address = InetAddress.getLocalHost();

      if (address != null)
        hostname = address.getHostName();

      if (hostname != null) {
        // Keeps the part before the first dot, so "host1.a.b" gives "host1". A name with a leading
        // dot is kept whole.
        int index = hostname.indexOf('.');
        if (index > 0)
          hostname = hostname.substring(0, index);
      }

    }
    catch (UnknownHostException e) {
      hostname = "localhost";
    }

    return hostname;

  }


  /**
   * Returns all files in the profile directory.
   *
   * @return the profiles files as File objects
   *
   */
  public File[] getFiles() {

    // listFiles returns null when profileDir is missing, not a directory or unreadable;
    // getProfiles treats that as no files.
    return profileDir.listFiles();

  }


  /**
   * Returns the DEFAULT.PFL profile file for this system.
   *
   * @return the default profile, or null if more than one profile matches
   *
   * @throws ProfileNotFoundException if no profile is found
   *
   */
  public Profile getDefaultProfile() throws ProfileLoadException, ProfileNotFoundException {

    ProfilePattern pattern = getDefaultProfileNamePattern();

    // getProfiles throws when nothing matches, so null below means several matches. That can
    // happen because matching ignores case.
    ProfileList list = getProfiles(pattern);

    if (list.size() == 1)
      return (Profile)list.iterator().next();

    //anything but exactly one match is an inconsistent state
    return null;

  }


  /**
   * Returns the instance profile for the specific hostname
   * and instance number.
   *
   * @param hostname    the hostname of the requested profile
   * @param instance    the instance number of the requested profile
   *
   * @return the profile
   *
   * @throws InstanceProfileNotFoundException  if exactly one instance profile is not found
   *
   */
  public InstanceProfile getInstanceProfile(String hostname, String instance)
    throws InstanceProfileNotFoundException {

    try {

      ProfilePattern pattern = getInstanceProfileNamePattern(hostname, instance);

      ProfileList list = getProfiles(pattern);

      // Exactly one match is required. More than one throws ProfileAmbiguousException, which the
      // catch below wraps like any load or not-found failure.
      if (list.size() == 1)
        return (InstanceProfile)list.iterator().next();

      //list size != 1
      throw new ProfileAmbiguousException(hostname, instance, list.size());

    }
    catch (DiagException e) {
      // Every DiagException, ambiguity included, is reported with the hostname and instance.
      throw new InstanceProfileNotFoundException(hostname, instance, e);
    }

  }


  /**
   * Retrieves a ProfileList of instance profiles on the specified host.
   * <br>&nbsp;</br>
   *
   * @param  hostname    the hostname for which instances are sought
   *
   * @return a ProfileList containing the instance profiles found for the specified host
   *
   * @throws ProfileLoadException  if the profiles could not be loaded
   * @throws InstanceProfileNotFoundException  if no profile is found
   */
  public ProfileList getInstanceProfiles(String hostname)
    throws ProfileLoadException, InstanceProfileNotFoundException {

    try {
      ProfilePattern pattern = getInstanceProfileNamePattern(hostname);
      return getProfiles(pattern);
    }
    catch (ProfileNotFoundException e) {
      // Load failures pass through unchanged; only the not-found case is rewrapped with the
      // hostname.
      throw new InstanceProfileNotFoundException(hostname, e);
    }

  }


  /**
   * Returns the profiles in this system's profile directory
   * which match the supplied pattern.
   * <br>&nbsp;</br>
   * Matching files are loaded as instance profiles if the <code>Class</code>
   * within <code>pp</code> is {@link InstanceProfile}, otherwise as plain profiles.
   *
   * @param pp the <code>ProfilePattern</code> to use for the profile lookup
   *
   * @return a {@link ProfileList} containing the found profiles
   *
   * @throws ProfileLoadException  if the profiles could not be loaded
   * @throws ProfileNotFoundException if the profiles could not be found
   *
   */
  private ProfileList getProfiles(ProfilePattern pp) throws ProfileLoadException, ProfileNotFoundException {

    ProfileList result = new ProfileList();

    File[] files = getFiles();

    //a missing or unreadable directory yields no files
    if (files != null) {

      for (int i = 0; i < files.length; i++) {

        String fileName = files[i].getName();

        // matches() requires the whole file name to fit, not just a part of it.
        if (pp.pattern.matcher(fileName).matches()) {

          Profile pf;

          if (pp.profileClass == InstanceProfile.class)
            pf = new InstanceProfile(log, files[i]);
          else
            pf = new Profile(log, files[i]);

          // Each match is loaded at once, which may start sappfpar. One profile that fails to load
          // aborts the whole lookup.
          pf.load();

          result.add(pf);

        }

      }

    }

    // An empty result, including a missing directory, always throws, so callers never receive an
    // empty list.
    if (result.isEmpty())
      throw new ProfileNotFoundException(pp.pattern, profileDir);

    return result;

  }


  /**
   * Returns a simple <code>ProfilePattern</code> that represents the
   * default profile.
   * <br>&nbsp;</br>
   *
   * @return ProfilePattern
   *
   */
  private ProfilePattern getDefaultProfileNamePattern() {

    String regex = DEFAULT_PROFILE_NAME;

    return new ProfilePattern(Profile.class, regex);

  }


  /**
   * Returns a <code>ProfilePattern</code> that represents the specified
   * instance profile.
   * <br>&nbsp;</br>
   *
   * @param hostname
   * @param instance
   *
   * @return <code>ProfilePattern</code>
   *
   */
  private ProfilePattern getInstanceProfileNamePattern(String hostname, String instance) {

    //we know the hostname for the instance profile
    String regex = getSystemId() + "_\\w*" + instance + "_" + hostname;

    // The regex above is the system id, "_", any word characters, the instance, "_" and the host.
    // For example, sid "ABC", instance "00" and host "h1" match "ABC_D00_h1". The parts are
    // inserted unquoted and so are read as regex.
    return new ProfilePattern(InstanceProfile.class, regex);

  }


  /**
   * Returns a <code>ProfilePattern</code> that represents the instance
   * profiles for the specified hostname.
   * <br>&nbsp;</br>
   *
   * @param hostname
   *
   * @return <code>ProfilePattern</code>
   *
   */
  private ProfilePattern getInstanceProfileNamePattern(String hostname) {

    //we know the hostname for the instance profile
    String regex = getSystemId() + "_\\w*\\d{2}_" + hostname;

    // Same shape, but any two digits stand in for the instance, so "ABC_D00_h1" and "ABC_D01_h1"
    // both match host "h1".
    return new ProfilePattern(InstanceProfile.class, regex);

  }


  /**
   * ProfilePattern instances jointly encapsulate a regular expression along
   * with a Class specifying that type of profile to create for matches of
   * this pattern.
   *
   *
   */
  private static class ProfilePattern
  {

    private Class profileClass;
    private Pattern pattern;

    /**
     * Create a ProfilePattern instance.
     *
     * @param profileClass the Class of Profiles identified by this pattern.
     * @param regex        the regular expression that matches this Profile.
     *
     */
    private ProfilePattern(Class profileClass, String regex) {

      this.profileClass = profileClass;
      // CASE_INSENSITIVE lets "default.pfl" and "DEFAULT.PFL" both match, so several files can
      // match one pattern.
      pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);

    }

  }


}
