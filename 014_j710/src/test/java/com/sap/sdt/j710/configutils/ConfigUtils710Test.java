/*
 * Creates a root configuration named upgrade through ConfigUtils710, with the store directory
 * pointed at a temporary folder, then opens it through a separate bootstrap on the same directory;
 * the test passes if that open does not throw.
 */
package com.sap.sdt.j710.configutils;

import com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsProperties;

import java.io.File;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The 7.1x configuration utilities on a configuration store made here. */
public class ConfigUtils710Test {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** A root configuration is created under the name given. */
  @Test
  public void rootConfigurationHasTheGivenName() throws Exception {
    final File store = tmp.newFolder("store");
    ConfigUtilsProperties cup = new ConfigUtilsProperties();
    cup.setSapSid("ABC");
    cup.setSecStoreProps(new File(tmp.getRoot(), "SecStore.properties").getPath());
    cup.setSecStoreKey("SecStore.key");
    cup.setSecStoreLibDir(tmp.getRoot().getPath());
    cup.setDbDriverClasspath("driver.jar");
    // The anonymous subclass's instance initializer runs after the ConfigUtils710 constructor, so
    // it sets the store directory into commonProps before createRootConfigurtaion uses it.
    new ConfigUtils710(cup) {
      {
        commonProps.setProperty(ConfigurationManagerBootstrapImpl.STORE_DIR, store.getPath());
      }
    }.createRootConfigurtaion("upgrade", "true");
    Properties p = new Properties();
    p.setProperty(ConfigurationManagerBootstrapImpl.STORE_DIR, store.getPath());
    new ConfigurationManagerBootstrapImpl(p).getConfigurationHandler().openConfiguration("upgrade", 0);
  }
}
