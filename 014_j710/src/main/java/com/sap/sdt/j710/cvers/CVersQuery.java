/*
 * Reads the component version records of a system and turns them into model components. The
 * constructor publishes the secure store file, the system id and an optional key file as JVM
 * system properties. It then creates an Open SQL data source for the system's connection pool and
 * opens a CVers manager on it; every later query goes through that manager. Records typed SC
 * become software components with one support package, records typed DC become development
 * components with one patch, and the numeric NWDI role is mapped to an enum.
 */
package com.sap.sdt.j710.cvers;

import com.sap.sdt.j2ee.model.DevCompPatch;
import com.sap.sdt.j2ee.model.DevelopmentComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.NWDISystemRole;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.SupportPackage;
import com.sap.sdt.j2ee.tools.cvers.AbstractCVersQuery;
import com.sap.sdt.j2ee.tools.cvers.CVersException;
import com.sap.sdt.j2ee.tools.cvers.CVersQueryProperties;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.cvers.api.CVersAccessException;
import com.sap.sl.util.cvers.api.CVersFactoryIF;
import com.sap.sl.util.cvers.api.CVersManagerIF;
import com.sap.sql.connect.OpenSQLDataSource;

import java.sql.SQLException;

import javax.sql.DataSource;

public class CVersQuery extends AbstractCVersQuery implements MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/cvers/CVersQuery.java#1 $";

    /**
     * Data source names are this prefix followed by the system id, e.g. jdbc/pool/ABC for system
     * ABC.
     */
    private static final String DATASOURCE_PREFIX = "jdbc/pool/";
    private static final String SAPKEYFILE        = "SAPKEYFILE";
    private static final String SAPSECFILE        = "SAPSECFILE";
    private static final String SAPSYSTEMNAME     = "SAPSYSTEMNAME";

    /**
     * Set once in the constructor; all reads below use it.
     */
    private CVersManagerIF cvManager;

    public CVersQuery(CVersQueryProperties properties) throws CVersException {
        super(properties);
        DataSource osds;
        try {
            // The data source must exist before the manager can be created from it; a failure here
            // is reported with MSG_001 and no arguments.
            osds = obtainDataSource();
        } catch (SQLException e) {
            throw new CVersException(MSG_001, null, new JavaException(e));
        }
        try {
            cvManager = CVersFactoryIF.getInstance().createCVersManager(osds);
            trc.debug(this.getClass(), "CVERS access initialized");
        } catch (CVersAccessException e) {
            // Same message id as the data source failure, but with the data source text as its
            // argument.
            throw new CVersException(MSG_001, new String[] { osds.toString() }, new JavaException(e));
        }
    }

    public ManagedComponentIF[] getAllComponents() throws CVersException {
        ComponentElementIF[] elements;
        try {
            elements = cvManager.readCVers();
        } catch (CVersAccessException e) {
            throw new CVersException(MSG_003, null, new JavaException(e));
        }
        // A null result from the manager is treated as no components and yields an empty array.
        if (elements == null)
            return new ManagedComponentIF[0];

        ManagedComponentIF[] components = new ManagedComponentIF[elements.length];

        // Output keeps the order and length of the records; any record with an unknown type makes
        // the whole call fail.
        for (int i = 0; i < elements.length; ++i)
            components[i] = createManagedComponent(elements[i]);

        return components;
    }

    public ManagedComponentIF getComponent(String vendor, String name, int componentType) throws CVersException {
        ComponentElementIF element;
        try {
            // component type 0 is a software component, anything else a development component
            String type = componentType == 0 ? "SC" : "DC";
            // The sub-system is fixed to NO_SUBSYS; a missing record gives null rather than an
            // exception.
            element = cvManager.readCVers(vendor, name, type, "NO_SUBSYS");
        } catch (CVersAccessException e) {
            throw new CVersException(MSG_003, null, new JavaException(e));
        }
        if (element == null) {
            return null;
        }
        return createManagedComponent(element);
    }

    private DataSource obtainDataSource() throws SQLException {

        DataSource osds = null;

        // These are JVM-wide system properties, so they hold for all later code in the process
        // until overwritten. When no key file is given, an SAPKEYFILE set earlier stays in place.
        System.setProperty(SAPSECFILE, properties.getSecStoreFile());
        System.setProperty(SAPSYSTEMNAME, properties.getSapSid());
        if (properties.getSecStoreKey() != null)
            System.setProperty(SAPKEYFILE, properties.getSecStoreKey());

        osds = OpenSQLDataSource.newInstance();
        ((OpenSQLDataSource)osds).setDataSourceName(DATASOURCE_PREFIX + properties.getSapSid());
        return osds;
    }

    private ManagedComponentIF createManagedComponent(ComponentElementIF cvElement) throws CVersException {
        trc.debug(this.getClass(), "CVERS component: {0}", cvElement.toString());
        String spLevel = cvElement.getServiceLevel();
        // Missing levels and release default to the string 0, e.g. a record with no service level
        // yields spLevel 0.
        spLevel = spLevel == null ? "0" : spLevel;
        String patchLevel = cvElement.getPatchLevel();
        patchLevel = patchLevel == null ? "0" : patchLevel;
        String version = cvElement.getRelease();
        version = version == null ? "0" : version;

        try {
            // The type must be SC or DC; any other value raises MSG_004 with the type as argument.
            String type = cvElement.getComponentType();

            if (type.equals("SC")) {
                SoftwareComponent softwareComponent = new SoftwareComponent(cvElement.getName(),
                                                                            cvElement.getVendor(),
                                                                            version);
                // The counter and location of the record go into the support package, with patch
                // level and version set afterwards.
                SupportPackage supportPackage = new SupportPackage(cvElement.getCounter(),
                                                                   spLevel,
                                                                   cvElement.getLocation(),
                                                                   null);
                supportPackage.setPatchLevel(patchLevel);
                supportPackage.setVersion(version);

                softwareComponent.addSupportPackage(supportPackage);

                return softwareComponent;
            } else if (type.equals("DC")) {
                DevelopmentComponent developmentComponent =
                        new DevelopmentComponent(cvElement.getName(), cvElement.getVendor(), version);
                // Development components take the patch level in the constructor instead of a
                // setter.
                DevCompPatch devCompPatch = new DevCompPatch(cvElement.getCounter(), spLevel,
                                                             cvElement.getLocation(), null, patchLevel);
                devCompPatch.setVersion(version);
                developmentComponent.addDevCompPatch(devCompPatch);

                return developmentComponent;
            } else {
                throw new CVersException(MSG_004, new String[] { type });
            }
        } catch (NotValidAttributeException e) {
            // Invalid attributes in either model class are reported with the record's text as
            // argument.
            throw new CVersException(MSG_005, new String[] { cvElement.toString() }, e);
        }
    }

    public NWDISystemRole getNwdiRole() throws CVersException {
        int role;
        try {
            role = cvManager.getNwdiRole();
            trc.debug(this.getClass(), "CVERS returned NWDI role " + role);
        } catch (CVersAccessException e) {
            throw new CVersException(MSG_006, null, new JavaException(e));
        }

        NWDISystemRole nwdiRole;
        // 0, 1 and 2 map to not NWDI, development and production, each logged with its own
        // message; any other number raises MSG_007 with the number.
        switch (role) {
            case 0:
                nwdiRole = NWDISystemRole.NOT_NWDI;
                log.info(this.getClass(), MSG_008);
                break;
            case 1:
                nwdiRole = NWDISystemRole.DEV;
                log.info(this.getClass(), MSG_009);
                break;
            case 2:
                nwdiRole = NWDISystemRole.PROD;
                log.info(this.getClass(), MSG_010);
                break;
            default:
                throw new CVersException(MSG_007, new String[] { Integer.toString(role) });
        }

        trc.path(this.getClass(), "getNwdiRole returning " + nwdiRole);
        return nwdiRole;
    }
}
