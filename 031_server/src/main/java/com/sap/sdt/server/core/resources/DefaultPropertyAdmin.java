package com.sap.sdt.server.core.resources;

import java.io.File;
import java.io.IOException;
import java.util.MissingResourceException;

/**
 * Class for localized properties lookup.
 * <p>
 * For a missing key, the key itself is returned to the caller.
 */
public class DefaultPropertyAdmin extends AbstractPropertyAdmin {

  /*
   * Methods **************************************************************************************
   */
  /**
   * Constructor, creates PropertyAdmin object with no bundle to lookup values.
   */
  public DefaultPropertyAdmin() {
    // Starts empty, so every get returns its key until values are added.
    super();
  }

  /**
   * Constructor, creates PropertyAdmin object with bundle that has the given name.
   *
   * @param bundleName
   *          Name of bundle that is queried for locale dependent properties.
   *
   * @throws MissingResourceException
   *           if bundle is not found.
   */
  public DefaultPropertyAdmin(String bundleName) throws MissingResourceException {
    // Loads the bundle for the default locale. Throws MissingResourceException if no bundle with
    // this name is found.
    super(bundleName);
  }

  /**
   * Constructor, creates PropertyAdmin object with bundle that has the given <em>bundleName</em>
   * and <em>classLoader</em>.
   *
   * @param bundleName
   *          Name of bundle that is queried for locale dependent properties.
   * @param classLoader
   *          Class loader used to load the bundle.
   *
   * @throws MissingResourceException
   *           If bundle is not found.
   */
  public DefaultPropertyAdmin(String bundleName, ClassLoader classLoader)
                        throws MissingResourceException {
    // Looks up bundleName through classLoader, for bundles not reachable otherwise.
    super(bundleName, classLoader);
  }

  /**
   * Constructor, creates PropertyAdmin object with bundle loaded from given <em>propFile</em>.
   *
   * @param propFile
   *          Properties file that is queried for locale dependent properties.
   *
   * @throws IOException
   *           If any input/output error occurs.
   */
  public DefaultPropertyAdmin(File propFile) throws IOException {
    // Reads the whole file as one properties set; no locale variants are searched.
    super(propFile);
  }
}
