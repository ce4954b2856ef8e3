/*
 * Answers licensing queries against a remote J2EE engine over JMX. The constructor turns host, P4
 * port and credentials into JNDI properties. Each public call first runs getMBeanServerConnection,
 * which opens a new connection with this class's loader set as the thread's context class loader,
 * then finds the licensing MBean and stores its name in licensingObjectName. The caller then reads
 * attributes or invokes operations on that name, and most failures are wrapped in
 * LicenseServiceException under a message key. Both instance fields that change are overwritten on
 * every call.
 */
package com.sap.sdt.j710.sysinfo.licensing;

import com.sap.jmx.remote.JmxConnectionFactory;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceException;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceIF;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.OperationNotSupportedException;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.util.Properties;
import java.util.Set;

import javax.management.AttributeNotFoundException;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * J710 implementation of the J2EE licensing service.
 *
 */
public class LicenseService
  extends AbstractLoggingEnabled
  implements LicenseServiceIF {

  public static final String RCSINFO 
    = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/sysinfo/licensing/LicenseService.java#1 $";

  /**
   * Pattern for queryNames: any domain and any other key properties, as long as the cimclass key
   * has this value.
   */
  private static final String LICENSING_OBJECT_NAME_PATTERN
    = "*:*,cimclass=SAP_ITSAMJ2eeLicensingManagementService";
  private static final String ATTRIBUTE_SYSTEM_NUMBER
    = "SystemNumber";
  private static final String CHECK_METHOD
    = "checkLicense";
  private static final String STORAGE_VENDOR_ID
    = "SapStorageVendorId";

  /**
   * Set by storeOriginalContextClassLoader and read back by restoreOriginalContextClassLoader
   * within one getMBeanServerConnection call.
   */
  private ClassLoader originalContextClassLoader;
  private Properties props;
  private TracerIF tracer = TracerAdmin.getTracer();
  private String host;
  private String p4Port;
  private String j2eeUser;
  /**
   * Null until getMBeanServerConnection succeeds; each public method relies on that call having
   * assigned it just before use.
   */
  private ObjectName licensingObjectName;

  /**
   * Constructor.
   *
   * @param logger A logger.
   * @param host J2EE engine host.
   * @param p4Port J2EE engine P4 port.
   * @param j2eeUser J2EE user.
   * @param j2eePassword J2EE password.
   */
  LicenseService (LoggerIF logger, String host, String p4Port, String j2eeUser, String j2eePassword) {
    super(logger);
    this.host = host;
    this.p4Port = p4Port;
    this.j2eeUser = j2eeUser;
    props = new Properties();
    props.setProperty("java.naming.factory.initial", "com.sap.engine.services.jndi.InitialContextFactoryImpl");
    // Provider URL is host and port joined by a colon, e.g. host "h1" and port "50004" give
    // "h1:50004".
    props.setProperty("java.naming.provider.url", host + ":" + p4Port);
    props.setProperty("java.naming.security.principal", j2eeUser);
    props.setProperty("java.naming.security.credentials", j2eePassword);     
  }


  /**
   * Implements LicenseServiceIF.getSystemNumber().
   *
   */
  public String getSystemNumber () throws LicenseServiceException
  {
    // Must come first, since it also assigns licensingObjectName used in the attribute read below.
    MBeanServerConnection mBeanServerConnection = getMBeanServerConnection();
    Object systemNumber = null;
    tracer.info(getClass(), "Requesting MBeanServerConnection for system number with object name {0}...",
      licensingObjectName);
    try {
      // Any failure here, such as a missing attribute, maps to the same message key as a null
      // result below.
      systemNumber = mBeanServerConnection.getAttribute(licensingObjectName, ATTRIBUTE_SYSTEM_NUMBER);
    } catch (Exception e) {
      throw new LicenseServiceException("msg.j2ee.tools.sysInfo.licensing.001", 
        new String[] {ATTRIBUTE_SYSTEM_NUMBER}, e);
    }
    if (systemNumber == null) {
      throw new LicenseServiceException("msg.j2ee.tools.sysInfo.licensing.001",
        new String[] {ATTRIBUTE_SYSTEM_NUMBER});
    } else {
      getLogger().info(getClass(), "msg.j2ee.tools.sysInfo.licensing.006", systemNumber, ATTRIBUTE_SYSTEM_NUMBER);
      // The attribute may be of any type; only its string form is returned.
      return systemNumber.toString();
    }
  }


  /**
   * Implements LicenseServiceIF.checkLicense(String).
   *
   */
  public boolean checkLicense (String product) throws LicenseServiceException
  {
    try {
      MBeanServerConnection mBeanServerConnection = getMBeanServerConnection();
      // Checked before any attribute read, so an engine lacking the operation yields
      // OperationNotSupportedException instead of a failed invoke.
      if (!checkMethodSupported(mBeanServerConnection.getMBeanInfo(licensingObjectName), CHECK_METHOD)) {
        throw new OperationNotSupportedException("msg.j2ee.tools.sysInfo.licensing.007");
      }
      String svId = (String) mBeanServerConnection.getAttribute(licensingObjectName, STORAGE_VENDOR_ID);
      // E.g. product "P1" and vendor id "V2" give "P1_V2"; a null vendor id would give "P1_null".
      String swProductname = product + "_" + svId;
      getLogger().info(getClass(), "msg.j2ee.tools.sysInfo.licensing.010", swProductname);
      Object result = mBeanServerConnection.invoke(licensingObjectName, CHECK_METHOD, new Object[] {swProductname},
        new String[] {swProductname.getClass().getName()});
      tracer.debug(getClass(), "Ivoke of {0}({1}) on {2} returned {3}",
        new Object[] {CHECK_METHOD, swProductname, licensingObjectName, result});
      // A null or non-Boolean result throws here and falls into the generic catch, becoming
      // message 009.
      return ((Boolean) result).booleanValue();
    } catch (AttributeNotFoundException e) {
      throw new OperationNotSupportedException("msg.j2ee.tools.sysInfo.licensing.008", 
        new String[] {STORAGE_VENDOR_ID}, e);
    } catch (OperationNotSupportedException e) {
      // Without this clause the generic catch below would wrap the unsupported-operation exception
      // thrown above; it must precede that catch.
      throw e;
    } catch (Exception e) {
      throw new LicenseServiceException("msg.j2ee.tools.sysInfo.licensing.009", new String[] {product}, e);
    }
  }


  /**
   * Check if given \c checkMethod is supported on MBean with given \c mBeanInfo.
   *
   */
  private boolean checkMethodSupported (MBeanInfo mBeanInfo, String checkMethod)
  {
    MBeanOperationInfo[] opInfo = mBeanInfo.getOperations();
    for (int i = 0; i < opInfo.length; i ++) {
      // Matches on operation name only, ignoring parameter types.
      if (opInfo[i].getName().equals(checkMethod)) {
        return true;
      }
    }
    return false;
  }


  /**
   * Obtains MBeanServerConnection (to be used by SAP_ITSAMJ2eeLicensingManagementService) and
   * determines the object name of the SAP_ITSAMJ2eeLicensingManagementService MBean.
   *
   * @return MBeanServerConnection (to be use by SAP_ITSAMJ2eeLicensingManagementService).
   * @throws LicenseServiceException
   */
  private MBeanServerConnection getMBeanServerConnection ()
    throws LicenseServiceException
  {
    tracer.info(getClass(), "Obtaining MBeanServerConnection...");
    // The swap must precede the connector lookup; the finally block restores the loader whether or
    // not connecting succeeds.
    storeOriginalContextClassLoader();
    MBeanServerConnection mBeanServerConnection;
    try {
      mBeanServerConnection
        = JmxConnectionFactory.getMBeanServerConnection("service:jmx:com.sap.engine.services.jmx.connector.p4:", props);
      getLogger().info(getClass(), "msg.j2ee.tools.sysInfo.licensing.003", new Object[] {host, p4Port, j2eeUser});
    } catch (Exception e) {
      throw new LicenseServiceException("msg.j2ee.tools.sysInfo.licensing.002", new String[] {host, p4Port, j2eeUser}, e);
    } finally {
      restoreOriginalContextClassLoader();
    }

    tracer.info(getClass(), "Obtaining SAP_ITSAMJ2eeLicensingManagementService object name...");
    try {
      ObjectName namePattern = new ObjectName(LICENSING_OBJECT_NAME_PATTERN);
      Set<ObjectName> set = mBeanServerConnection.queryNames(namePattern, null);
      tracer.debug(getClass(), "queryNames({0}) returned {1}", LICENSING_OBJECT_NAME_PATTERN, set);
      // Takes the first match in the set's iteration order; an empty set throws here and is
      // reported as message 004.
      licensingObjectName = set.iterator().next();
      getLogger().info(getClass(), "msg.j2ee.tools.sysInfo.licensing.005", LICENSING_OBJECT_NAME_PATTERN);
    } catch (Exception e) {
      throw new LicenseServiceException("msg.j2ee.tools.sysInfo.licensing.004", new String[] {LICENSING_OBJECT_NAME_PATTERN}, e);
    }

    return mBeanServerConnection;
  }


  private void storeOriginalContextClassLoader ()
  {
    // Saves the current loader before replacing it, so restore can put it back.
    originalContextClassLoader = Thread.currentThread().getContextClassLoader();
    Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
  }


  private void restoreOriginalContextClassLoader ()
  {
    Thread.currentThread().setContextClassLoader(originalContextClassLoader);
  }

}
