/*
 * Reads component version data from the CVERS store over an OpenSQL data source and maps it onto
 * the tool's managed component model. The constructor sets secure store system properties, builds
 * a data source named after the system ID, and creates a CVERS manager from it. Every query method
 * goes through that manager, so an instance exists only if both steps succeed. getAllComponents
 * and getComponent pass each CVERS element through one mapping, which builds either a software
 * component with one support package or a development component with one patch. getNwdiRole turns
 * the numeric role from CVERS into an enum value and logs it.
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

  /**
   * Identifies source code version for the version control system.
   */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/cvers/CVersQuery.java#1 $";

  /**
   * Joined with the SAP system ID to form the data source name, e.g. system ID "ABC" gives
   * "jdbc/pool/ABC".
   */
  private static final String DATASOURCE_PREFIX = "jdbc/pool/";

  /**
   * These names are set as JVM system properties before the OpenSQL data source is created.
   */
  private static final String SAPKEYFILE = "SAPKEYFILE";

  private static final String SAPSECFILE = "SAPSECFILE";

  private static final String SAPSYSTEMNAME = "SAPSYSTEMNAME";
  
  /**
   * CVers manager.
   */
  private CVersManagerIF cvManager;

  /**
   * Constructor
   * 
   * @param properties query properties
   * @throws CVersException
   */
  public CVersQuery(final CVersQueryProperties properties)
      throws CVersException {
    super(properties);
    // obtain opensql data source
    DataSource osds;
    try {
      osds = obtainDataSource();
    } catch (final SQLException e) {
      // No message parameters are given here because no data source exists yet to name.
      throw new CVersException(MSG_001, null, new JavaException(e));
    }
    // create cvers manager with data source
    try {
      cvManager = CVersFactoryIF.getInstance().createCVersManager(osds);
      trc.debug(this.getClass(), "CVERS access initialized");
    } catch (final CVersAccessException e) {
      // The data source's text form is passed as the message parameter, so the log shows which
      // source the manager could not be built on.
      throw new CVersException(MSG_001, new String[] {osds.toString()},
          new JavaException(e));
    }
  }

  /**
   * @see com.sap.sdt.j2ee.tools.cvers.AbstractCVersQuery#getAllComponents()
   */
  public ManagedComponentIF[] getAllComponents() throws CVersException {
    ComponentElementIF[] elements;
    try {
      elements = cvManager.readCVers();
    } catch (final CVersAccessException e) {
      throw new CVersException(MSG_003, null, new JavaException(e));
    }
    // A null result from CVERS is treated as an empty store, so callers get a zero-length array
    // rather than null.
    if (elements == null) {
      return new ManagedComponentIF[0];
    }
    final ManagedComponentIF[] components = new ManagedComponentIF[elements.length];
    for (int i = 0; i < elements.length; ++i) {
      components[i] = createManagedComponent(elements[i]);
    }
    return components;
  }

  /**
   * @see com.sap.sdt.j2ee.tools.cvers.AbstractCVersQuery#getComponent(java.lang.String,java.lang.String,int)
   */
  public ManagedComponentIF getComponent(final String vendor,
      final String name, final int componentType) throws CVersException {
    ComponentElementIF element;
    try {
      // component type 0 denotes a software component
      final String type = componentType == 0 ? "SC"
          : "DC";
      element = cvManager.readCVers(vendor, name, type, "NO_SUBSYS");
    } catch (final CVersAccessException e) {
      throw new CVersException(MSG_003, null, new JavaException(e));
    }
    // A component that CVERS does not know yields null rather than an exception.
    if (element == null) {
      return null;
    }
    return createManagedComponent(element);
  }

  /**
   * Gets a DataSource for the current user store
   * 
   * @return a DataSource interface
   * 
   * @exception SQLException In case something goes wrong
   */
  private DataSource obtainDataSource() throws SQLException {
    // System properties are global to the JVM, so these values stay in effect for later code in
    // the same process. The key file is set only when a key is given; otherwise any value set
    // earlier is kept.
    System.setProperty(SAPSECFILE, properties.getSecStoreFile());
    System.setProperty(SAPSYSTEMNAME, properties.getSapSid());
    if (properties.getSecStoreKey() != null) {
      System.setProperty(SAPKEYFILE, properties.getSecStoreKey());
    }
    final OpenSQLDataSource osds = OpenSQLDataSource.newInstance();
    osds.setDataSourceName(DATASOURCE_PREFIX + properties.getSapSid());
    return osds;
  }

  /**
   * Create a managed component from a CVERS component description.
   * 
   * @param cvElement the CVERS component description
   * @return a managed component
   * @throws CVersException
   */
  private ManagedComponentIF createManagedComponent(
      final ComponentElementIF cvElement) throws CVersException {
    trc.debug(this.getClass(), "CVERS component: {0}", cvElement.toString());
    String spLevel = cvElement.getServiceLevel();
    // Missing service, patch and release levels default to "0", so the model constructors below
    // never receive null for them.
    spLevel = spLevel == null ? "0" : spLevel;
    String patchLevel = cvElement.getPatchLevel();
    patchLevel = patchLevel == null ? "0" : patchLevel;
    String version = cvElement.getRelease();
    version = version == null ? "0" : version;
    try {
      String type = cvElement.getComponentType();
      if (type.equals("SC")) {
        SoftwareComponent softwareComponent = new SoftwareComponent(cvElement
            .getName(), cvElement.getVendor(), version);
        // The support package constructor takes no patch level, so it is set afterwards; the
        // development component patch below takes it as a constructor argument instead.
        SupportPackage supportPackage = new SupportPackage(cvElement
            .getCounter(), spLevel, cvElement.getLocation(), null);
        supportPackage.setPatchLevel(patchLevel);
        supportPackage.setVersion(version);
        softwareComponent.addSupportPackage(supportPackage);
        return softwareComponent;
      }
      // Any type other than "SC" or "DC" is rejected, and the unknown type is named in the
      // message.
      if (!type.equals("DC")) {
        throw new CVersException(MSG_004, new String[] {type});
      }
      DevelopmentComponent developmentComponent = new DevelopmentComponent(
          cvElement.getName(), cvElement.getVendor(), version);
      DevCompPatch devCompPatch = new DevCompPatch(cvElement.getCounter(),
          spLevel, cvElement.getLocation(), null, patchLevel);
      devCompPatch.setVersion(version);
      developmentComponent.addDevCompPatch(devCompPatch);
      return developmentComponent;
    } catch (NotValidAttributeException e) {
      // Attribute validation failures from the model constructors are wrapped, and the full CVERS
      // element text is passed so the bad entry can be found.
      throw new CVersException(MSG_005, new String[] {cvElement.toString()}, e);
    }
  }

  /*
   * (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.cvers.AbstractCVersQuery#getNwdiRole()
   */
  @Override
  public NWDISystemRole getNwdiRole() throws CVersException {
    final int role;
    try {
      role = cvManager.getNwdiRole();
      trc.debug(this.getClass(), "CVERS returned NWDI role " + role);
    } catch (CVersAccessException exc) {
      throw new CVersException(MSG_006, null, new JavaException(exc));
    }
    NWDISystemRole nwdiRole;
    // CVERS role 0 means no NWDI use, 1 a development system and 2 a production system; any other
    // value, e.g. 3, throws with "3" as the message parameter.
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
      throw new CVersException(MSG_007, new String[] {role + ""});
    }
    trc.path(this.getClass(), "getNwdiRole returning " + nwdiRole);
    return nwdiRole;
  }
}
