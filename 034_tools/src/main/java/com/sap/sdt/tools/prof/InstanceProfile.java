package com.sap.sdt.tools.prof;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * <code>Profile</code> for instances.
 *
 *
 */
class InstanceProfile extends Profile implements InstanceProfileIF
{

  private String hostname;
  private String instanceName;
  private String instanceNumber;

  private String globalHostname;


  /**
   * Creates a new InstanceProfile representing a given
   * profile file.
   *
   * @param log     the {@link LoggerIF} receiving warning and error messages
   * @param profile the profile file this profile represents
   */
  public InstanceProfile(LoggerIF log, File profile) {

    super(log, profile);

  }


  /**
   * @see com.sap.sdt.tools.prof.Profile#load()
   */
  @Override
  public final void load() throws ProfileLoadException {

    // The base load has to run first, because it fills the variable handler that the getParameter
    // calls below read.
    super.load();

    try {

      String fileName = getFile().getName();

      // Drops the first six characters, then keeps what follows the first underscore of the rest.
      // For example, "ABC_D00_host" gives "0_host" and then "host". Without an underscore the
      // whole remainder is kept. Names shorter than six characters throw
      // StringIndexOutOfBoundsException, which is not wrapped.
      String s = fileName.substring(6);
      hostname = s.substring(s.indexOf("_") + 1);

      instanceName = getParameter("INSTANCE_NAME");
      instanceNumber = getParameter("SAPSYSTEM");

      /*
       * the inst profile may not contain any value for the gHost
       * the default is set to hostName
       */
      try {
        globalHostname = getParameter("SAPGLOBALHOST");
      }
      catch (NoSuchProfileParameterException npp) {
        globalHostname = hostname;
      }

    }
    catch (DiagException e) {
      // Lookup failures surface as a load failure for this file.
      throw new ProfileLoadException(super.getFile(), e);
    }

  }

  /**
   * @see com.sap.sdt.tools.prof.InstanceProfileIF#getHostname()
   */
  public final String getHostname() {

    return hostname;

  }

  /**
   * @see com.sap.sdt.tools.prof.InstanceProfileIF#getInstanceNumber()
   */
  public final String getInstanceNumber() {

    return instanceNumber;

  }

  /**
   * @see com.sap.sdt.tools.prof.InstanceProfileIF#getInstanceName()
   */
  public final String getInstanceName() {

    return instanceName;

  }

  /**
   * @see com.sap.sdt.tools.prof.InstanceProfileIF#getGlobalHostname()
   */
  public String getGlobalHostname() {

    return globalHostname;

  }

  /**
   * @see com.sap.sdt.tools.prof.InstanceProfileIF#isOnGlobalHost()
   */
  public boolean isOnGlobalHost() {

    // Compares ignoring case. This is true when SAPGLOBALHOST is absent, since load then copies
    // the hostname.
    return getHostname().equalsIgnoreCase(getGlobalHostname());

  }

  /**
   * @see com.sap.sdt.tools.prof.InstanceProfileIF#getCentralRunDir()
   */
  public final File getCentralRunDir() throws NoSuchProfileParameterException {

    return new File(getParameter("DIR_CT_RUN"));

  }

  /**
   * @see com.sap.sdt.tools.prof.InstanceProfileIF#getExecutableDir()
   */
  public final File getExecutableDir() throws NoSuchProfileParameterException {

    return new File(getParameter("DIR_EXECUTABLE"));

  }

}
