// Stand-in for the factory of the component version table access (com.sap.sl.util.cvers.api.CVersFactoryIF),
// written from its callers 005_cvl and 011-014. The table belongs to the application server, which is
// not rebuilt: its stand-in (com.sap.sl.util.components.impl.EngineRepository) keeps the deployed
// archives, and the table's rows are read from them. The data source only names the system's database.
package com.sap.sl.util.cvers.api;

import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.api.SCVersionIF;
import com.sap.sl.util.components.impl.EngineRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

public abstract class CVersFactoryIF {

    private static CVersFactoryIF instance = null;

    public static synchronized CVersFactoryIF getInstance() {
        if (instance == null) {
            instance = new CVersFactoryIF() {
            };
        }
        return instance;
    }

    public CVersManagerIF createCVersManager(final DataSource dataSource) throws CVersAccessException {
        if (dataSource == null) {
            throw new CVersAccessException("No data source given", null);
        }
        return new CVersManagerIF() {

            public ComponentElementIF[] readCVers() {
                return EngineRepository.readComponents();
            }

            public ComponentElementIF[] readCVers(String componentType) {
                ComponentElementIF[] all = EngineRepository.readComponents();
                List result = new ArrayList();
                for (int i = 0; i < all.length; i++) {
                    if (componentType == null || componentType.equalsIgnoreCase(all[i].getComponentType())) {
                        result.add(all[i]);
                    }
                }
                return (ComponentElementIF[]) result.toArray(new ComponentElementIF[0]);
            }

            public ComponentElementIF readCVers(String vendor, String name, String componentType, String subsystem) {
                ComponentElementIF[] all = readCVers(componentType);
                for (int i = 0; i < all.length; i++) {
                    if (all[i].getVendor().equals(vendor) && all[i].getName().equals(name)
                        && (subsystem == null || subsystem.equals(all[i].getSubsystem()))) {
                        return all[i];
                    }
                }
                return null;
            }

            public SCVersionIF readSCVersion(ComponentElementIF component) throws CVersAccessException {
                if (component == null) {
                    throw new CVersAccessException("No component given", null);
                }
                return component.getComponentVersion();
            }

            public int getNwdiRole() throws CVersAccessException {
                try {
                    return EngineRepository.getNwdiRole();
                } catch (IOException e) {
                    throw new CVersAccessException("Cannot read the NWDI role: " + e.getMessage(), e);
                }
            }

            public String toString() {
                return "component version table of " + dataSource;
            }
        };
    }
}
