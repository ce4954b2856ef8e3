/*
 * Reads the installed component versions and the development infrastructure role of a 6.30 system
 * through a component-version manager backed by an Open SQL data source. The constructor publishes
 * the security store and system id as JVM system properties, builds a data source named after the
 * system id, and creates the manager on it. Every later query goes through that one manager. Raw
 * elements are converted into SoftwareComponent or DevelopmentComponent model objects, each
 * holding a single support package or patch entry. Access and conversion errors are rethrown as
 * CVersException with a message key from this package.
 */
package com.sap.sdt.j630.cvers;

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

/**
 * The class represents the handler, which provides access to component version
 * information.
 * <p>
 */
public class CVersQuery extends AbstractCVersQuery implements MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/cvers/CVersQuery.java#1 $";

    /**
     * Combined with the SAP system id, so an id of ABC selects the data source named
     * jdbc/pool/ABC.
     */
    private static final String DATASOURCE_PREFIX = "jdbc/pool/";
    private static final String SAPKEYFILE = "SAPKEYFILE";
    private static final String SAPSECFILE = "SAPSECFILE";
    private static final String SAPSYSTEMNAME = "SAPSYSTEMNAME";
    /**
     * Created once in the constructor and used by every later query. It stays bound to the data
     * source built at that time.
     */
    private CVersManagerIF cvManager;

    /**
     * J2EE 630 support.
     */
    public CVersQuery(CVersQueryProperties properties) throws CVersException {
        super(properties);

        DataSource osds;
        try {
            // obtainDataSource reads the inherited properties field, so this call comes after the
            // superclass constructor.
            osds = obtainDataSource();
        } catch (SQLException e) {
            // Both constructor failures use MSG_001. Only the manager failure passes the data
            // source text as a message argument.
            throw new CVersException(MSG_001, null, new JavaException(e));
        }

        try {
            cvManager = CVersFactoryIF.getInstance()
                    .createCVersManager(osds);
            trc.debug(getClass(), "CVERS access initialized");
        } catch (CVersAccessException e) {
            throw new CVersException(MSG_001, new String[] { osds.toString() },
                    new JavaException(e));
        }
    }

    /**
     * Get an array of all components in this system.
     * 
     * @return an Array of Components describing all things installed
     *         in this system. There are {@link SoftwareComponent}
     *         and {@link DevelopmentComponent} components.
     * @throws CVersException
     *             If the repository query fails.
     * @see #getComponent(String, String, int)
     */
    public ManagedComponentIF[] getAllComponents() throws CVersException {

        ComponentElementIF[] elements;
        try {
          // Reads every component version in one call. A null result is treated as no components
          // rather than as an error.
          elements = cvManager.readCVers();
        } catch (CVersAccessException e) {
          throw new CVersException(MSG_003, null, new JavaException(e));
        }

        if (elements == null ) {
          return new ManagedComponentIF[0];
        }
	
        // The output keeps the input order one to one. An element with an unrecognised type aborts
        // the whole call with CVersException instead of being skipped.
        ManagedComponentIF[] components = new ManagedComponentIF[elements.length];
        for (int i=0; i< elements.length; i++) {
          components[i] = createManagedComponent(elements[i]);
        }
        return components;
    }

    /**
     * Get the details of one component in this system.
     * 
     * @param vendor
     *            component vendor name, not null.
     * @param name
     *            component name, not null.
     * @param componentType
     *            0 for a software component, any other value for a
     *            development component
     * @return the requested {@link ManagedComponentIF}, or null if it is not found
     * @throws CVersException
     *             If the repository query fails.
     * @see #getAllComponents()
     */
    public ManagedComponentIF getComponent(String vendor, String name,
            int componentType) throws CVersException {

        ComponentElementIF element;
        try {
            // Any non-zero value, such as 1 or -1, asks for a development component.
            String type = componentType == 0 ? "SC"
                    : "DC";
            // The subsystem argument is always the fixed value NO_SUBSYS.
            element = cvManager.readCVers(vendor, name, type, "NO_SUBSYS");
        } catch (CVersAccessException e) {
            throw new CVersException(MSG_003, null, new JavaException(e));
        }

        // A component that is not found is reported by returning null, not by throwing an
        // exception.
        if (element == null ) {
            return null;
        }
        return createManagedComponent(element);
    }

    private DataSource obtainDataSource() throws SQLException {
        // These are JVM-wide system properties set before the data source is created. Building a
        // query for another system in the same JVM overwrites them. A null store file or system id
        // makes System.setProperty throw NullPointerException.
        System.setProperty(SAPSECFILE, properties.getSecStoreFile());
        System.setProperty(SAPSYSTEMNAME, properties.getSapSid());
        // The key file is optional. When it is absent, any SAPKEYFILE value set earlier in the JVM
        // is left in place rather than cleared.
        if (properties.getSecStoreKey() != null) {
            System.setProperty(SAPKEYFILE, properties.getSecStoreKey());
        }

        OpenSQLDataSource osds = OpenSQLDataSource.newInstance();
        osds.setDataSourceName(DATASOURCE_PREFIX + properties.getSapSid());
        return osds;
    }

    private ManagedComponentIF createManagedComponent(
            ComponentElementIF cvElement)
            throws CVersException {
      
      trc.debug(getClass(), "CVERS component: {0}", cvElement.toString());

      // Missing service, patch and release values all default to "0", so an element with no
      // release produces a component with version "0".
      String spLevel = cvElement.getServiceLevel();
      spLevel = (spLevel == null) ? "0" : spLevel;
      
      String patchLevel = cvElement.getPatchLevel();
      patchLevel = (patchLevel == null)? "0" : patchLevel;

      String version = cvElement.getRelease();
      version = (version == null) ? "0" : version;
      
      try {

          // Only SC and DC are accepted, and they are matched case-sensitively. Any other value,
          // for example "sc", raises MSG_004 with the type as the argument.
          String type = cvElement.getComponentType();
          if (type.equals("SC")) {
              
              SoftwareComponent softwareComponent = new SoftwareComponent(
                      cvElement.getName(), cvElement.getVendor(), version);
              
              // The element counter becomes the support package id, and the fourth constructor
              // argument is passed as null.
              SupportPackage supportPackage = new SupportPackage(
                      cvElement.getCounter(), // get the support package id
                      spLevel, 
                      cvElement.getLocation(), 
                      null
              );
              
              // For a software component, the patch level and version are set on the support
              // package through setters. The development component patch below takes its patch
              // level in the constructor instead.
              supportPackage.setPatchLevel(patchLevel);
              supportPackage.setVersion(version);
              
              softwareComponent.addSupportPackage(supportPackage);
              softwareComponent.setProvider(cvElement.getComponentProvider());
              return softwareComponent;
              
          } else if (type.equals("DC")) {

              DevelopmentComponent developmentComponent = new DevelopmentComponent(
                      cvElement.getName(), cvElement.getVendor(), version);
              
              DevCompPatch devCompPatch = new DevCompPatch(
                      cvElement.getCounter(), // get the support package id
                      spLevel,
                      cvElement.getLocation(), 
                      null, // no support package id string available
                      patchLevel
              );
              devCompPatch.setVersion(version);
              // Each converted component carries exactly one patch or support package entry.
              developmentComponent.addDevCompPatch(devCompPatch);
              developmentComponent.setProvider(cvElement
                      .getComponentProvider());
              return developmentComponent;
              
          } else {
              throw new CVersException(MSG_004, new String[] { type });
          }

      } catch (NotValidAttributeException e) {
          // An invalid attribute from any model constructor or setter in this block is reported
          // with the element text, so the record that failed can be identified.
          throw new CVersException(MSG_005, new String[] { cvElement.toString() }, e);
      }
    }

    /**
     * Return the NWDI role.
     * 
     * @return NWDISystemRole
     *              This NWDI role.
     * @throws CVersException
     *              If the repository query fails.
     */
    public NWDISystemRole getNwdiRole() throws CVersException {
      
      int role;
      try {
        // The manager reports the role as an integer code, which is mapped to a role below.
        role = cvManager.getNwdiRole();
        trc.debug(getClass(), "CVERS returned NWDI role " + role);
      } catch (CVersAccessException e) {
        throw new CVersException(MSG_006, null, new JavaException(e));
      }
      
      NWDISystemRole nwdiRole;
      // Codes 0, 1 and 2 map to NOT_NWDI, DEV and PROD, and each logs its own info message. Any
      // other code, such as 3, raises MSG_007 with the code converted to text.
      switch (role) {
      case 0: 
        nwdiRole = NWDISystemRole.NOT_NWDI;
        log.info(getClass(), MSG_008);
        break;
        
      case 1:
        nwdiRole = NWDISystemRole.DEV;
        log.info(getClass(), MSG_009);
        break;
        
      case 2:
        nwdiRole = NWDISystemRole.PROD;
        log.info(getClass(), MSG_010);
        break;
        
      default:
        throw new CVersException(MSG_007, new String[] { role + "" });
      }
      
      return nwdiRole;
    }
}
