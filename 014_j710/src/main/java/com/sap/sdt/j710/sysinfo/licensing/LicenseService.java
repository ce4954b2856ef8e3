/*
 * Reads the system number from a licensing MBean on an application server and asks that MBean
 * whether a product is licensed, over a JMX connection that uses the P4 protocol. Each public
 * method first calls getMBeanServerConnection. That call opens a new connection with the JNDI
 * properties built in the constructor and stores the MBean's object name in licensingObjectName.
 * The attribute reads and invocations that follow depend on that stored name. Failures surface as
 * LicenseServiceException, or as OperationNotSupportedException when the MBean lacks the needed
 * operation or attribute.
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

public class LicenseService extends AbstractLoggingEnabled implements LicenseServiceIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/sysinfo/licensing/LicenseService.java#1 $";

    private static final String LICENSING_OBJECT_NAME_PATTERN = "*:*,cimclass=SAP_ITSAMJ2eeLicensingManagementService";
    private static final String ATTRIBUTE_SYSTEM_NUMBER = "SystemNumber";
    private static final String CHECK_METHOD = "checkLicense";
    private static final String STORAGE_VENDOR_ID = "SapStorageVendorId";

    /**
     * Holds the thread's context class loader between storeOriginalContextClassLoader and
     * restoreOriginalContextClassLoader.
     */
    private ClassLoader originalContextClassLoader;
    private Properties props;
    /**
     * Null until getMBeanServerConnection stores the first name that matches
     * LICENSING_OBJECT_NAME_PATTERN; each connection overwrites it.
     */
    private ObjectName licensingObjectName;

    private TracerIF tracer = TracerAdmin.getTracer();

    private String host = null;
    private String p4Port = null;
    private String j2eeUser = null;

    /**
     * Package-private, so callers get instances through LicenseServiceFactory. The password is
     * kept only as the JNDI credentials property in props. The provider URL joins host and port
     * with a colon, so host "myhost" and port "1234" give "myhost:1234".
     */
    LicenseService(LoggerIF logger, String host, String p4Port, String j2eeUser, String j2eePassword) {
	super(logger);
	this.host = host;
	this.p4Port = p4Port;
	this.j2eeUser = j2eeUser;
	this.props = new Properties();
	props.setProperty("java.naming.factory.initial",
			  "com.sap.engine.services.jndi.InitialContextFactoryImpl");
	props.setProperty("java.naming.provider.url", host + ":" + p4Port);
	props.setProperty("java.naming.security.principal", j2eeUser);
	props.setProperty("java.naming.security.credentials", j2eePassword);
    }

    public String getSystemNumber() throws LicenseServiceException {
	// Let LicenseServiceException propagate to the caller
	MBeanServerConnection mBeanServerConnection = getMBeanServerConnection();

	Object systemNumber = null;
	tracer.info(this.getClass(),
		    "Requesting MBeanServerConnection for system number with object name {0}...",
		    licensingObjectName);
	try {
	    systemNumber = mBeanServerConnection.getAttribute(licensingObjectName, ATTRIBUTE_SYSTEM_NUMBER);
	} catch (Exception e) {
	    throw new LicenseServiceException("msg.j2ee.tools.sysInfo.licensing.001",
					      new String[] { ATTRIBUTE_SYSTEM_NUMBER }, e);
	}
	// getAttribute can return null without throwing; this case uses the same message key as a
	// failed read but has no cause.
	if (systemNumber == null) {
	    throw new LicenseServiceException("msg.j2ee.tools.sysInfo.licensing.001",
					      new String[] { ATTRIBUTE_SYSTEM_NUMBER });
	}

	getLogger().info(this.getClass(), "msg.j2ee.tools.sysInfo.licensing.006", systemNumber, ATTRIBUTE_SYSTEM_NUMBER);
	return systemNumber.toString();
    }

    /**
     * getMBeanServerConnection runs inside this try, so its LicenseServiceException reaches the
     * catch-all below and is wrapped again with key 009.
     */
    public boolean checkLicense(String product) throws LicenseServiceException {
	try {
	    MBeanServerConnection mBeanServerConnection = getMBeanServerConnection();

	    // check the checkMethod is in any of the operations...
	    if (!checkMethodSupported(mBeanServerConnection.getMBeanInfo(licensingObjectName),
				      CHECK_METHOD)) {
		throw new OperationNotSupportedException("msg.j2ee.tools.sysInfo.licensing.007");
	    }

	    // We need to get the storage vendor and add it to product name to obtain the full
	    // product name
	    String svId = (String)mBeanServerConnection.getAttribute(licensingObjectName, STORAGE_VENDOR_ID);
	    // For example, product "X" and vendor id "Y" give "X_Y".
	    String swProductname = product + "_" + svId;

	    getLogger().info(this.getClass(), "msg.j2ee.tools.sysInfo.licensing.010", swProductname);

	    // The signature names java.lang.String, the class of the only argument.
	    Object result = mBeanServerConnection.invoke(licensingObjectName,
							 CHECK_METHOD,
							 new Object[] { swProductname },
							 new String[] { swProductname.getClass().getName() });
	    tracer.debug(this.getClass(), "Ivoke of {0}({1}) on {2} returned {3}",
			 new Object[] { CHECK_METHOD, swProductname, licensingObjectName, result });
	    // A result that is not a Boolean raises ClassCastException, which the catch-all wraps with
	    // key 009.
	    return ((Boolean)result).booleanValue();
	} catch (AttributeNotFoundException e) {
	    // Only the read of the storage vendor attribute throws this here; it is reported as an
	    // unsupported operation, not as a failed check.
	    throw new OperationNotSupportedException("msg.j2ee.tools.sysInfo.licensing.008",
						     new String[] { STORAGE_VENDOR_ID },
						     e);
	} catch (OperationNotSupportedException e) {
	    // Rethrown unchanged so the catch-all that follows does not wrap the missing-operation
	    // case as a LicenseServiceException.
	    throw e;
	} catch (Exception e) {
	    throw new LicenseServiceException("msg.j2ee.tools.sysInfo.licensing.009",
					      new String[] { product }, e);
	}
    }

    /**
     * Compares operation names only and ignores parameter types; if the MBean lists no operations,
     * the result is false.
     */
    private boolean checkMethodSupported(MBeanInfo info, String method) {
	MBeanOperationInfo[] opInfo = info.getOperations();
	for (int i = 0; i < opInfo.length; ++i) {
	    if (opInfo[i].getName().equals(method)) {
		return true;
	    }
	}

	return false;
    }

    private MBeanServerConnection getMBeanServerConnection() throws LicenseServiceException {
	/*
	 * get a connection to MBeanServer
	 */
	tracer.info(this.getClass(), "Obtaining MBeanServerConnection...");
	// Sets this class's loader as the thread's context loader while the connector is created. The
	// finally block puts the caller's loader back whether or not connecting succeeds.
	storeOriginalContextClassLoader();
	MBeanServerConnection mBeanServerConnection;
	try {
	    mBeanServerConnection =
		JmxConnectionFactory.getMBeanServerConnection("service:jmx:com.sap.engine.services.jmx.connector.p4:",
							      props);
	    getLogger().info(this.getClass(),
			     "msg.j2ee.tools.sysInfo.licensing.003",
			     new Object[] { this.host, this.p4Port, this.j2eeUser });
	} catch (Exception e) {
	    throw new LicenseServiceException("msg.j2ee.tools.sysInfo.licensing.002",
					      new String[] { this.host, this.p4Port, this.j2eeUser },
					      e);
	} finally {
	    restoreOriginalContextClassLoader();
	}

	/*
	 * get the object name of the mbean implementing the licensing service
	 */
	tracer.info(this.getClass(), "Obtaining SAP_ITSAMJ2eeLicensingManagementService object name...");
	try {
	    ObjectName namePattern = new ObjectName(LICENSING_OBJECT_NAME_PATTERN);
	    // A null query means only the name pattern filters the results.
	    Set set = mBeanServerConnection.queryNames(namePattern, null);
	    tracer.debug(this.getClass(), "queryNames({0}) returned {1}", LICENSING_OBJECT_NAME_PATTERN, set);
	    // Takes the first name the set's iterator returns. An empty set throws
	    // NoSuchElementException, which is reported with key 004 and leaves licensingObjectName
	    // unchanged.
	    licensingObjectName = (ObjectName)set.iterator().next();
	    getLogger().info(this.getClass(),
			     "msg.j2ee.tools.sysInfo.licensing.005",
			     LICENSING_OBJECT_NAME_PATTERN);
	    
	    return mBeanServerConnection;
	} catch (Exception e) {
	    throw new LicenseServiceException("msg.j2ee.tools.sysInfo.licensing.004",
					      new String[] { LICENSING_OBJECT_NAME_PATTERN },
					      e);
	}
    }

    private void storeOriginalContextClassLoader() {
	originalContextClassLoader = Thread.currentThread().getContextClassLoader();
	Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
    }    

    private void restoreOriginalContextClassLoader() {
	Thread.currentThread().setContextClassLoader(originalContextClassLoader);
    }

}
