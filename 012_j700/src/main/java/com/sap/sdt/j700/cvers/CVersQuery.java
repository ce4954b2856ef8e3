/*
 * Reads component version records from the CVERS store and turns them into SoftwareComponent or
 * DevelopmentComponent model objects. The constructor sets the secure store and system id as JVM
 * system properties, builds an OpenSQL data source from the system id, and creates a
 * CVersManagerIF on it. Every query method then goes through that manager. getAllComponents and
 * getComponent convert each returned entry with createManagedComponent, and getNwdiRole maps the
 * manager's integer role onto NWDISystemRole. Failures from the data source and the CVERS calls
 * are rethrown as CVersException with a message key from this package.
 */
package com.sap.sdt.j700.cvers;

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
 * Queries component versions through the CVERS manager.
 *
 */
public class CVersQuery extends AbstractCVersQuery implements MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/cvers/CVersQuery.java#1 $";
    /**
     * Prefixed to the value of getSapSid to name the data source; for example, ABC gives
     * jdbc/pool/ABC.
     */
    private static final String DATASOURCE_PREFIX = "jdbc/pool/";

    private static final String SAPKEYFILE = "SAPKEYFILE";
  private static final String SAPSECFILE = "SAPSECFILE";
    private static final String SAPSYSTEMNAME = "SAPSYSTEMNAME";
    /**
     * Set once by the constructor and used by every query method.
     */
    private CVersManagerIF cvManager;
    

   /**
   * Creates the CVERS manager on top of an OpenSQL data source.
   * @param properties
     * @throws CVersException 
   */
    public CVersQuery(CVersQueryProperties properties) throws CVersException {
        super(properties);
        DataSource osds; 
        try {
            osds = obtainDataSource();
        }
        catch (SQLException e) {
            // A data source failure is reported without message arguments, while a manager failure
            // below passes the data source's string form.
            throw new CVersException(MSG_001, null, new JavaException (e));
        }
        try {
            cvManager = CVersFactoryIF.getInstance().createCVersManager(osds);
            trc.debug(getClass(), "CVERS access initialized");
        }
        catch (CVersAccessException e) {
            throw new CVersException(MSG_001, new String[] {osds.toString()}, new JavaException (e));
        }
  }


    /**
     * @see com.sap.sdt.j2ee.tools.cvers.CVersQueryIF#getAllComponents()
     */
    public ManagedComponentIF[] getAllComponents() throws CVersException {
        
        ComponentElementIF[] elements;
        try {
            elements = cvManager.readCVers();
        }
        catch (CVersAccessException e) {
           throw new CVersException(MSG_003,null, new JavaException (e));
        }
        // A null result from the manager is treated as no components and gives an empty array.
        if (elements == null) {
            return new ManagedComponentIF[0];
        }
        // Builds one model object per entry in the same order; the first entry that fails to
        // convert aborts the whole call.
        ManagedComponentIF[] components = new ManagedComponentIF[elements.length];
        for (int i=0; i<elements.length; i++) {
            components[i] = createManagedComponent(elements[i]);
        }
        return components; 
    }

  /**
     * @see com.sap.sdt.j2ee.tools.cvers.CVersQueryIF#getComponent(java.lang.String, java.lang.String, int)
     */
    public ManagedComponentIF getComponent(String vendor, String name, int componentType) throws CVersException {
        
        ComponentElementIF element;
        try {
            // Type 0 selects software components and any other value, for example 1, selects
            // development components; the subsystem argument is always NO_SUBSYS.
            String type = componentType==0?"SC":"DC";
            element = cvManager.readCVers(vendor, name, type, "NO_SUBSYS");
        }
        catch (CVersAccessException e) {
           throw new CVersException(MSG_003,null, new JavaException (e));
        }
        
        if (element == null) {
            return null;
        }
        return createManagedComponent(element); 
    }

  /**
   * @return The obtained datasource.
   * @throws SQLException
   */
  private DataSource obtainDataSource() throws SQLException {
    // These settings are process-wide and are made before the data source is created; SAPKEYFILE
    // is set only when a key is given, so otherwise any earlier value stays in place.
    System.setProperty(SAPSECFILE, properties.getSecStoreFile());
        
    System.setProperty(SAPSYSTEMNAME, properties.getSapSid());
        if (properties.getSecStoreKey() != null)
    System.setProperty(SAPKEYFILE, properties.getSecStoreKey());
    
        OpenSQLDataSource osds = OpenSQLDataSource.newInstance();
        osds.setDataSourceName(DATASOURCE_PREFIX + properties.getSapSid());
        return osds;
  }


    /**
     * Converts a CVERS entry into a software or development component.
     * @param cvElement the CVERS entry
     * @return the managed component
     * @throws CVersException if the component type is unknown or an attribute is invalid
     */
    private ManagedComponentIF createManagedComponent(ComponentElementIF cvElement) throws CVersException {
        trc.debug(getClass(), "CVERS component: {0}", cvElement.toString());
        // Missing service, patch and release values default to "0"; for example, service level
        // null, patch 3 and release 7.00 yield a support package at level 0 with patch 3 and
        // version 7.00.
        String spLevel = cvElement.getServiceLevel ();
        spLevel = spLevel == null ? "0" : spLevel;
        String patchLevel = cvElement.getPatchLevel ();
        patchLevel = patchLevel == null ? "0" : patchLevel;
        String version = cvElement.getRelease ();
        version = version == null ? "0" : version;
        try {
            String type = cvElement.getComponentType();
        
            // The entry type decides the model class: SC gives a software component holding one
            // support package, DC gives a development component holding one patch, and any other
            // type raises MSG_004 with the type.
            if (type.equals("SC")) {
                SoftwareComponent softwareComponent =  new SoftwareComponent ( cvElement.getName (), cvElement.getVendor (), version);
                SupportPackage supportPackage = new SupportPackage ( cvElement.getCounter (), spLevel, cvElement.getLocation (), null);
                // The support package takes its patch level through a setter, whereas the
                // development component patch gets it in its constructor.
                supportPackage.setPatchLevel (patchLevel);
                supportPackage.setVersion(version);
                softwareComponent.addSupportPackage (supportPackage);
                return softwareComponent;
            }
            else if (type.equals("DC")) {
                DevelopmentComponent developmentComponent = new DevelopmentComponent ( cvElement.getName (), cvElement.getVendor (), version);
                DevCompPatch devCompPatch = new DevCompPatch ( cvElement.getCounter (), spLevel, cvElement.getLocation (), null, patchLevel);
                devCompPatch.setVersion(version);
                developmentComponent.addDevCompPatch (devCompPatch);
                return developmentComponent;
            }     
            else {
                throw new CVersException(MSG_004, new String[] {type});
            }
        }
        catch (NotValidAttributeException e) {
            // Invalid attribute values from the model constructors or setters are reported with
            // the entry's string form.
            throw new CVersException(MSG_005, new String[] {cvElement.toString()}, e);
        }
        
    }

    /**
     * @see com.sap.sdt.j2ee.tools.cvers.CVersQueryIF#getNwdiRole()
     */
    public NWDISystemRole getNwdiRole()  throws CVersException {
        int role;
        try {
            role = cvManager.getNwdiRole();
               trc.debug(getClass(),"CVERS returned NWDI role "+role);
        }  catch (CVersAccessException e) {
           throw new CVersException(MSG_006,null, new JavaException (e));
        }
        NWDISystemRole nwdiRole;
        // Only 0, 1 and 2 are known roles; each logs its own info message, and any other value
        // raises MSG_007 with the number.
        switch(role) {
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
            throw new CVersException (MSG_007, new String[]{role+""});
        }
        return nwdiRole;
    }

}
