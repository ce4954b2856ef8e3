package com.sap.sdt.j630.comphandler;

import com.sap.sdm.diag.DiagException;
import com.sap.sdm.util.init.UtilInitializer;
import com.sap.sdm.util.sduread.IllFormattedSduFileException;
import com.sap.sdm.util.sduread.SduFile;
import com.sap.sdm.util.sduread.SduReader;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ManagedTypeIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.tools.comphandler.AbstractComponentHandler;
import com.sap.sdt.j2ee.tools.comphandler.ComponentHandlerException;
import com.sap.sdt.j2ee.tools.comphandler.PortalComponentHandlerIF;
import com.sap.sdt.j2ee.tools.comphandler.PortalConnector;
import com.sap.sdt.tools.fso.CopyOperation;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * This class provides utility functions for uploading and exporting
 * Portal components (J2EE applications, SCAs and, SDAs).<br>
 * NOTE:<br>
 * For more information about the specific Portal components refer to 
 * ManagedComponentIF and its derivatives.<br>
 */
public class PortalComponentHandler
       extends AbstractComponentHandler
       implements PortalComponentHandlerIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/comphandler/PortalComponentHandler.java#1 $";

  private SduReader sduReader;

  /**
   * Constructor used for reflection only!
   */
  public PortalComponentHandler() {
  }

  /**
   * Creates a PortalComponentHandler instance.
   *
   * @param logger
   *          the LoggerIF object used for tracing.
   */
  public PortalComponentHandler(LoggerIF logger) {
    setLogger(logger);
  }

  /**
   * This implementation always return false.
   *
   * @return
   *      true if the component should be handled by that component handler and
   *      false otherwise.
   * @param component
   *          the component to be tested.
   */
  public boolean accept(ManagedTypeIF component) throws ComponentHandlerException {
    // Never claims a component, so this handler is not selected through accept.
    return false;
  }

  /**
   * This implementation returns a list of file system path points to the
   * archives which are not yet present among the target components.<br>
   *
   * Properties map must have two keys:<br>
   * 1) target.components - ManagedComponentIF[] containing all PCD Portal
   * components;<br>
   * 2) ear.locations - Properties object containing as key - the name of the
   * EAR, and as a value the full path were the EAR should be exported.<br>
   *
   * @return
   *      List<String> which contains absolute path to the new archives.
   * @param properties
   *          a Map containing the resources required by the component handler
   *          to complete its task.<br>
   * @exception ComponentHandlerException
   *              is thrown if an error occurs during the execution.
   */
  public List handle(Map properties) throws ComponentHandlerException {

    trc.entering(getClass(), "handle");

    ArrayList list = new ArrayList();

    // Both target.components and ear.locations must be present. A null array or null Properties
    // fails with a NullPointerException further down.
    ManagedComponentIF[] targetComponents =
      (ManagedComponentIF[]) properties.get("target.components");

    Properties earComponents =
       (Properties) properties.get("ear.locations");

    Iterator keys = earComponents.keySet().iterator();

    // Initialize the SDUreader:
    try {
      // Simple logging must be initialized before SduReader.getInstance. A DiagException from
      // either call becomes a ComponentHandlerException.
      UtilInitializer.initializeWithSimpleLog();
      sduReader = SduReader.getInstance();
    } catch (DiagException e) {
      throw new ComponentHandlerException("Cant create reade", new String[] {"Cant create reade"});
    }
    if (sduReader == null) {
      throw new ComponentHandlerException("Bad reade", new String[] {"Bad reade"});
    }

    HashMap<String, String> map = new HashMap<String, String>();

    while (keys.hasNext()) {
      // Only the archive paths are used. The EAR names serving as keys play no further part.
      String filePath = (String) earComponents.get(keys.next());
      try {
        SduFile currentComponent = sduReader.readFile(filePath);

        String componentName = currentComponent.getComponentElement().getName();
        String componentVendor = currentComponent.getComponentElement().getVendor();

        // archives are keyed by "vendor/name"
        map.put(componentVendor + '/' + componentName, filePath);

      } catch (IllFormattedSduFileException ifsfe) {
        trc.catching(getClass(), ifsfe);
        // A single unreadable or ill-formatted archive aborts the whole call. No partial list is
        // returned.
        ComponentHandlerException uee = new ComponentHandlerException("", new String[] {filePath}, ifsfe);
        trc.throwing(getClass(), uee);
        throw uee;
      } catch (IOException ioe) {
        trc.catching(getClass(), ioe);
        ComponentHandlerException uee = new ComponentHandlerException("", new String[] {filePath}, ioe);
        trc.throwing(getClass(), uee);
        throw uee;
      }
    }

    // Now remove from 'map' all the components which already exist among
    // the target components, either directly or as DCs of an SCA.

    for (ManagedComponentIF component : targetComponents) {
      // A direct match removes the archive, and the DCs of that SCA are then not examined. Only
      // unmatched SCAs are searched DC by DC.
      if (map.containsKey(component.getVendor() + '/' + component.getName())) {
        getLogger().info(getClass(), "msg.j2ee.tools.comphandler.049",
                                     component.getVendor() + "/" + component.getName());
        map.remove(component.getVendor() + '/' + component.getName());
      } else {
        if (component instanceof SoftwareComponentIF) {
          SoftwareComponentIF sca = (SoftwareComponentIF) component;
          DevelopmentComponentIF[] devComponents = sca.getDevComponents();
          if (devComponents != null) {
            for (DevelopmentComponentIF sda : devComponents) {
              if (map.containsKey(sda.getVendor() + '/' + sda.getName())) {
                // The message names the containing SCA, not the DC that matched.
                getLogger().info(getClass(), "msg.j2ee.tools.comphandler.049",
                    component.getVendor() + "/" + component.getName());
                map.remove(sda.getVendor() + '/' + sda.getName());
              }
            }
          }
        }
      }
    }

    // The result follows HashMap order, not the input order. It is empty when every archive
    // already exists on the target.
    Set<String> compKeys = map.keySet();
      for (String key : compKeys) {
          list.add(map.get(key));
      }
    trc.exiting(getClass());
    return list;
  }

  /**
   * This method copies a given PAR in the portal inbox folder.<br>
   *
   * @param componentLocation
   *          path from where the component should be copied.
   * @param portalInbox
   *          path where the component should be copied.
   * @exception ComponentHandlerException
   *              is thrown if an error occurs during the execution.
   */
  public void copyToPortalInbox(File componentLocation, File portalInbox)
      throws ComponentHandlerException {
    trc.entering(getClass(), "copyToPortalInbox", new File[] {componentLocation, portalInbox});
    // Both files must be non-null. The message key itself is used as the exception message.
    if ((componentLocation == null) || (portalInbox == null)) {
      throw new IllegalArgumentException("msg.j2ee.tools.comphandler.001");
    }

    try {
      CopyOperation copy = new CopyOperation();
      copy.setLogger(getLogger());
      copy.setFromFile(componentLocation.getAbsolutePath());
      copy.setToDir(portalInbox.getAbsolutePath());
      // An existing file with the same name in the inbox is replaced.
      copy.setOverwrite(true);
      copy.execute();
    } catch (FsOperationException foe) {
      throw new ComponentHandlerException("msg.j2ee.tools.comphandler.002", new String[] {componentLocation.getAbsolutePath()}, foe);
    }

    trc.exiting(getClass());
  }


  /**
   * This method exports all the PARs deployed on the portal. <br>
   * Host name on which the portal is installed, http port, j2eeAdministrator,
   * j2eePassword, and absolute path to the directory where the PARs should be
   * exported are passed as parameters.<br>
   *
   * @param hostName
   *          name of the host where the portaladministration is done.
   * @param httpPort
   *          http port for accessing the Portal functionality.
   * @param j2eeAdministrator
   *          J2EE administrator user.
   * @param j2eePassword
   *          the password of the J2EE administrator.
   * @param parsDir
   *          absolute path to the directory were the PARs should be exported.
   * @exception ComponentHandlerException
   *              is thrown if an error occurs during the execution.
   */
  public void exportPortalApplications(String hostName, 
                                       String httpPort, 
                                       String j2eeAdministrator, 
                                       String j2eePassword, 
                                       String parsDir)
                                          throws ComponentHandlerException {
    trc.entering(getClass(), "exportPortalApplications", new String[] {hostName, httpPort});

    // A null host defaults to localhost, while a null port is rejected. Administrator, password
    // and target directory are passed on unchecked.
    if (hostName == null) {
      trc.info(getClass(), "The host name is null. Assuming that it is localhost.");
      hostName = "localhost";
    }
    if (httpPort == null) {
      throw new IllegalArgumentException("msg.j2ee.tools.comphandler.008");
    }

    try {
      PortalConnector connector =
        new PortalConnector(hostName, httpPort, j2eeAdministrator, j2eePassword, getLogger());

      // Only IOExceptions are wrapped. Other exceptions from the connector propagate as they are.
      connector.extractPortalComponents(parsDir);
    } catch (IOException ioe) {
      throw new ComponentHandlerException("msg.j2ee.tools.comphandler.007", null, ioe);
    }

    trc.exiting(getClass());
  }

  /**
   * This method uploads the given PAR to the portal. <br></br>
   * Host name on which the portal is installed, http port, j2eeAdministrator,
   * j2eePassword, and the PAR file to be uploaded are passed as parameters.<br>
   *
   * @param hostName
   *          name of the host where the portaladministration is done.
   * @param httpPort
   *          http port for accessing the Portal functionality.
   * @param j2eeAdministrator
   *          J2EE administrator user.
   * @param j2eePassword
   *          the password of the J2EE administrator.
   * @param parFile
   *          is the absolute path to the PAR which should be uploaded.
   * @exception ComponentHandlerException
   *              is thrown if an error occurs during the execution.
   */
  public void uploadPortalApplication(String hostName,
                                      String httpPort,
                                      String j2eeAdministrator,
                                      String j2eePassword,
                                      File parFile) throws ComponentHandlerException {
    trc.entering(getClass(), "uploadPortalApplication", new String[] {hostName, httpPort});

    if (hostName == null) {
      trc.info(getClass(), "The host name is null. Assuming that it is localhost.");
      hostName = "localhost";
    }
    if (httpPort == null) {
      throw new IllegalArgumentException("msg.j2ee.tools.comphandler.008");
    }

    try {
      // A new connector is created for every upload. No connection is reused between calls.
      PortalConnector connector =
        new PortalConnector(hostName, httpPort, j2eeAdministrator, j2eePassword, getLogger());
      connector.uploadPortalComponent(parFile);
    } catch (IOException ioe) {
      throw new ComponentHandlerException("msg.j2ee.tools.comphandler.007", null, ioe);
    }

    trc.exiting(getClass());
  }

  /**
   * This builds a HashMap with the portal inbox, the PARs folder and the
   * archive locations.
   *
   * @return
   *      a HashMap containing the given entries.
   * @param portalInbox
   *          the absolute path to the Portal inbox.
   * @param parsFromPcd
   *          is a File representing the path to the folder were the DCs from
   *          SCAs installed on the source system will be exported.
   * @param parsInSdm
   *          is a Set<String> containing the Archive locations for all
   *          SCAs and SDAs installed on the source system.
   */
  public static HashMap buildParams(File portalInbox, File parsFromPcd, Set parsInSdm) {
    // Readers must use exactly these three keys, including "pars.from.pcs" as spelled.
    HashMap params = new HashMap(3);

    params.put("portal.inbox", portalInbox);
    params.put("pars.from.pcs", parsFromPcd);
    params.put("pars.in.sdm", parsInSdm);

    return params;
  }

  /**
   * Retrieves from the SUP element the archive location.<br>
   * @return
   *      the archive location if it exists, otherwise null.
   * @param component
   *          the component from where the archive location is searched.
   */
  private File getArchiveLocation(ManagedTypeIF component) {
    String location;

    // The component must be non-null. Anything that is not a SoftwareComponentIF is cast to
    // DevelopmentComponentIF, so other types fail with a ClassCastException.
    SDT.check(component != null, "component != null");

    if (component instanceof SoftwareComponentIF) {
      location = ((SoftwareComponentIF) component).getCurrentSupportPackage().getArchiveLocation();
    } else {
      location =
        ((DevelopmentComponentIF) component).getCurrentDevCompPatch().getArchiveLocation();
    }

    // A null location yields null instead of a File built from null.
    return (location == null ? null : new File(location));
  }

  /**
   * Tests if the path represented by location exists.<br>
   *
   * @return
   *      true if the location exists, otherwise false.
   * @param location
   *          path to be tested.
   * @param fullComponentName
   *          the name of the component for which the location is looked for.
   * @param logger
   *          the logger to be used to log warnings.
   */
  private boolean checkLocationExistence(File location,
                                         String fullComponentName,
                                         LoggerIF logger) {
    // A null location is reported through the passed logger, a missing path through the handler's
    // own logger. Both cases return false.
    if (location == null) {
      logger.warning(getClass(), "msg.j2ee.tools.comphandler.013", fullComponentName);
      return false;
    } else if (!location.exists()) {
      getLogger().warning(getClass(), "msg.j2ee.tools.comphandler.009",
        new String[] {fullComponentName, location.getAbsolutePath()});
      return false;
    }

    return true;
  }
}
