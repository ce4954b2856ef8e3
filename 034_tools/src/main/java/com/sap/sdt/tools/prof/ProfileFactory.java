/*
 * Creates instance profiles in one of two ways: directly from a given file, or by having a
 * ProfileManager search a profile directory for the file whose name matches the system id,
 * instance number and hostname.
 */
package com.sap.sdt.tools.prof;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * The Default {@link ProfileFactoryIF}.
 *
 *
 */
public class ProfileFactory implements ProfileFactoryIF
{

  /**
   * @see com.sap.sdt.tools.prof.ProfileFactoryIF#getInstanceProfile(LoggerIF, File)
   */
  public InstanceProfileIF getInstanceProfile(LoggerIF log, File file) throws ProfileLoadException {

    InstanceProfile pf = new InstanceProfile(log, file);
    // Loading must happen before returning, because the hostname, instance fields and global
    // hostname are only set during load.
    pf.load();
    return pf;

  }


  /**
   * @see com.sap.sdt.tools.prof.ProfileFactoryIF#getInstanceProfile(LoggerIF, String, File, String, String)
   */
  public InstanceProfileIF getInstanceProfile(LoggerIF log, String sid, File profileDir, String hostname, String instance)
    throws InstanceProfileNotFoundException {

    ProfileManager man = new ProfileManager(log, sid, profileDir);
    // Zero or several matching files end as InstanceProfileNotFoundException, wrapping the cause.
    return man.getInstanceProfile(hostname, instance);

  }

}
