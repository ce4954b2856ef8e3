package com.sap.sdt.j2ee.tools.jdbcdriver.check;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.JarFileExtractor;
import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.regex.Matcher;

/**
 * Check jdbc Driver version against requirement
 * 
 * 
 */
public class JDBCDriverChecker implements MsgIdConstants {

  private File jdbcDriverFile = null;
  private File jdbcCheckConfigFile = null;
  private LoggerIF logger = null;
  private VersionIF requiredVersion = null;
  private VersionIF driverVersion = null;

  /**
   * Constructor
   * 
   * @param jdbcDriver jdbc Driver jar file
   * @param configFile configuration file containing jdbc driver check information
   * @param log logger to write checker results to
   */
  public JDBCDriverChecker(File jdbcDriver, File configFile, LoggerIF log) {
    this.jdbcDriverFile = jdbcDriver;
    this.jdbcCheckConfigFile = configFile;
    this.logger = log;
  }

  /**
   * Check the jdbc driver version (result can be gathered via getters)
   * 
   * @return returns <code>true</code> if the driver version is high enough otherwise <code>false</code> 
   * @throws XMLException
   * @throws VersionNotComparableException
   * @throws JDBCDriverVersionDetectionException
   */
  public boolean checkJdbcDriverVersion() throws XMLException, VersionNotComparableException, JDBCDriverVersionDetectionException {
    // The config file is parsed again on every call, and nothing is cached between checks.
    JDBCDriverVersionConfig jdbcDriverCheckConfig = new JDBCDriverVersionConfig(this.jdbcCheckConfigFile);
    // Without a RequiredVersion element the driver jar is never opened and the check passes, so
    // both version getters stay null.
    if (jdbcDriverCheckConfig.hasRequiredVersion()) {
      this.requiredVersion = jdbcDriverCheckConfig.getRequiredVersion();
      this.logger.info(this.getClass(), REQUIRED_JDBC_DRIVER_VERSION, this.requiredVersion.toString());

      this.driverVersion = getJdbcDriverVersion(jdbcDriverCheckConfig);
      this.logger.info(this.getClass(), JDBC_DRIVER_VERSION, this.driverVersion.toString());
      // A driver equal to the required version passes; only a strictly lower one fails.
      return !this.driverVersion.isLower(this.requiredVersion);
    } else {
      return true;
    }

  }

  /**
   * Get the version of the jdbc using the information from the given jdbcDriverCheckConfig
   *  
   * @param jdbcDriverCheckConfig containing jdbc driver check configuration information
   * @return the driver version
   * @throws JDBCDriverVersionDetectionException
   */
  public VersionIF getJdbcDriverVersion(final JDBCDriverVersionConfig jdbcDriverCheckConfig) throws JDBCDriverVersionDetectionException {

    // Detection failures thrown inside this block are themselves DiagExceptions, so the first
    // catch rewraps them as UNABLE_TO_DETECT_DRIVER_VERSION with the jar path, keeping the
    // specific error as the linked cause.
    try {
      JarFileExtractor extractor = new JarFileExtractor(this.jdbcDriverFile);
      Manifest driverManifest = extractor.getManifest();
      Attributes manifestAttributes = driverManifest.getMainAttributes();

      // With a ManifestAttribute configured, the lookup moves from the main attributes to that
      // named section of the manifest. A missing section is an error, with no fallback to the main
      // attributes.
      if (jdbcDriverCheckConfig.hasManifestAttribute()) {
        manifestAttributes = driverManifest.getAttributes(jdbcDriverCheckConfig.getManifestAttribute());
        if (manifestAttributes == null) {
          throw new JDBCDriverVersionDetectionException(ATTRIBUTE_MISSING_IN_MANIFEST, new String[] {
              jdbcDriverCheckConfig.getManifestAttribute(), this.jdbcDriverFile.getAbsolutePath() });
        }
      }

      String jdbcDriverVersion = manifestAttributes.getValue(jdbcDriverCheckConfig.getAttributeName());
      if (jdbcDriverVersion == null) {
        throw new JDBCDriverVersionDetectionException(ATTRIBUTE_NOT_FOUND, new String[] { jdbcDriverCheckConfig.getAttributeName() });
      }

      Matcher matcher = jdbcDriverCheckConfig.getVersionPattern().matcher(jdbcDriverVersion);
      if (matcher.matches() == false) {
        throw new JDBCDriverVersionDetectionException(UNABLE_TO_DETECT_DRIVER_VERSION_FROM_STRING,
            new String[] { jdbcDriverVersion });
      }
      // Group 1 of the pattern must hold the version. With the default pattern, "Release 2.0.2"
      // yields "2.0.2".
      String versionString = matcher.group(1);
      return new DecimalVersion(versionString);
    } catch (DiagException e) {
      throw new JDBCDriverVersionDetectionException(UNABLE_TO_DETECT_DRIVER_VERSION,
          new String[] { this.jdbcDriverFile.getAbsolutePath() }, e);
    } catch (IOException e) {
      throw new JDBCDriverVersionDetectionException(UNABLE_TO_DETECT_DRIVER_VERSION,
          new String[] { this.jdbcDriverFile.getAbsolutePath() }, e);
    }
  }

  /**
   * @return the requiredVersion
   */
  public VersionIF getRequiredVersion() {
    return this.requiredVersion;
  }

  /**
   * @return the driverVersion
   */
  public VersionIF getDriverVersion() {
    return this.driverVersion;
  }

}
