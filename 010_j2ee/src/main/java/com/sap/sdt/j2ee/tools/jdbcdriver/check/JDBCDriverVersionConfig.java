package com.sap.sdt.j2ee.tools.jdbcdriver.check;

import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sdt.util.xml.XMLIllegalContentValueException;
import com.sap.sdt.util.xml.XMLSubElementNotFoundException;

import java.io.File;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Hold the configuration information about how to extract the version from jdbc Driver jar files
 * 
 * 
 */
public class JDBCDriverVersionConfig {
  private static final String ELEMENT_DRIVER_CONFIG_ROOT = "JDBCDriverVersion";
  private static final String ELEMENT_REQUIRED_VERSION = "RequiredVersion";
  private static final String ELEMENT_MANIFEST_ATTRIBUTE = "ManifestAttribute";
  private static final String ELEMENT_MANIFEST_ATTRIBUTE_NAME = "ManifestAttributeName";
  private static final String ELEMENT_VERSION_PATTERN = "VersionPattern";
  /**
   * Default pattern which works fine at least for
   * <ul>
   * <li>ojdbc14.jar (Manifest contains Specification-Version: 10.1.0.2.0)
   * <li>djdbc6.jar (Manifest contains Specification-Version: Release 2.0.2)
   * </ul>
   */
  public static final Pattern DEFAULT_VERSION_PATTERN = Pattern.compile("[^\\d]*([\\d\\.]+)(.*)");

  /**
   * These fields stay null unless the matching element appears. The exception is versionPattern,
   * which initialize always sets to the default first.
   */
  private VersionIF requiredVersion = null;
  private String manifestAttribute = null;
  private String attributeName = null;
  private Pattern versionPattern = null;

  /**
   * ConfigFile containing the information how to extract the version
   * 
   * @param configFile
   * @throws XMLException
   */
  public JDBCDriverVersionConfig(File configFile) throws XMLException {
    initialize(configFile);

  }

  private void initialize(File configFile) throws XMLException {

    XMLElementIF configElement = XMLAdmin.createXMLElement(configFile);
    // Like every element name in this file, the root name is compared without regard to case.
    if (!configElement.getName().equalsIgnoreCase(ELEMENT_DRIVER_CONFIG_ROOT)) {
      throw new XMLSubElementNotFoundException(configElement, ELEMENT_DRIVER_CONFIG_ROOT);
    }
    // This is set before the loop so that a missing or empty VersionPattern element leaves the
    // default in place.
    this.versionPattern = DEFAULT_VERSION_PATTERN;

    // Unknown sub-elements are ignored. If an element repeats, the last occurrence wins.
    for (Iterator<XMLElementIF> it = configElement.getSubElements(); it.hasNext();) {
      XMLElementIF subElement = it.next();
      String name = subElement.getName();
      if (name.equalsIgnoreCase(ELEMENT_REQUIRED_VERSION)) {
        String versionString = subElement.getContentTrimmed();
        try {
          this.requiredVersion = new DecimalVersion(versionString);
        } catch (VersionFormatException e) {
          // An unparsable version is reported as illegal XML content, so callers only have to
          // handle XMLException.
          throw new XMLIllegalContentValueException(subElement, versionString);
        }
      } else if (name.equalsIgnoreCase(ELEMENT_MANIFEST_ATTRIBUTE)) {
        this.manifestAttribute = subElement.getContentTrimmed();
      } else if (name.equalsIgnoreCase(ELEMENT_MANIFEST_ATTRIBUTE_NAME)) {
        // There is no default here, so without this element getAttributeName returns null.
        this.attributeName = subElement.getContentTrimmed();
      } else if (name.equalsIgnoreCase(ELEMENT_VERSION_PATTERN)) {
        String patternString = subElement.getContentTrimmed();
        // an empty pattern element keeps the default pattern
        if (patternString != null && patternString.length() > 0) {
          // An invalid pattern throws the unchecked PatternSyntaxException, which is not converted
          // to XMLException.
          this.versionPattern = Pattern.compile(patternString);
        }
      }
    }

  }

  /**
   * @return <code>true</code> if an required version is configured
   */
  public boolean hasRequiredVersion() {
    return this.requiredVersion != null;
  }

  /**
   * @return <code>true</code> if an manifest attribute is configured
   */
  public boolean hasManifestAttribute() {
    return this.manifestAttribute != null;
  }

  /**
   * @return the requiredVersion
   */
  public VersionIF getRequiredVersion() {
    return this.requiredVersion;
  }

  /**
   * @return the versionPattern
   */
  public Pattern getVersionPattern() {
    return this.versionPattern;
  }

  /**
   * @return the manifestAttribute
   */
  public String getManifestAttribute() {
    return this.manifestAttribute;
  }

  /**
   * @return the attributeName
   */
  public String getAttributeName() {
    return this.attributeName;
  }

}
