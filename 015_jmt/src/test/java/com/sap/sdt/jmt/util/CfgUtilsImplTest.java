/*
 * Checks that CfgUtilsImpl can write a component's migration version after reading it, against a
 * file configuration store whose configurations opened with access 0 refuse changes. Reading an
 * unset version gives 0, then setting 3 must be read back as 3.
 */
package com.sap.sdt.jmt.util;

import static org.junit.Assert.assertEquals;

import com.sap.engine.core.configuration.bootstrap.FileConfigurationHandler;
import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.NoWriteAccessException;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Test;

/** Configurations opened for reading refuse changes, as in the configuration manager. */
public class CfgUtilsImplTest {

    @Test
    public void migrationVersionIsSetAfterItWasRead() throws Exception {
        File store = Files.createTempDirectory("cfgutils").toFile();
        FileConfigurationHandler h = new FileConfigurationHandler(store) {
            public Configuration openConfiguration(String path, int access) throws ConfigurationException {
                final Configuration c = super.openConfiguration(path, access);
                // Write methods are recognised only by their name prefix; every other call is
                // forwarded to the real configuration.
                return access != 0 ? c : (Configuration) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class[] {Configuration.class}, (p, m, a) -> {
                            if (m.getName().matches("(add|modify|create|delete).*")) {
                                throw new NoWriteAccessException(m.getName() + " on " + c.getPath());
                            }
                            try {
                                return m.invoke(c, a);
                            } catch (InvocationTargetException e) {
                                // Rethrows what the wrapped method threw, so callers see a
                                // ConfigurationException rather than the reflection wrapper.
                                throw e.getCause();
                            }
                        });
            }
        };
        // The cluster_data root with server/persistent below it is created beforehand for
        // CfgUtilsImpl to read from and write to.
        h.createRootConfiguration("cluster_data").createSubConfigurationHierachy("server/persistent");
        Constructor<CfgUtilsImpl> c = CfgUtilsImpl.class.getDeclaredConstructor(Category.class, Location.class);
        // setAccessible lets the test call this constructor whatever its declared access.
        c.setAccessible(true);
        CfgUtilsImpl cfg = c.newInstance(Category.APPLICATIONS, Location.getLocation(CfgUtilsImplTest.class));

        assertEquals(0, cfg.getMigrationVersion(h, "comp"));
        cfg.setMigrationVersion(h, "comp", 3);
        assertEquals(3, cfg.getMigrationVersion(h, "comp"));
    }
}
