package com.sap.sdt.j700.db;

import com.sap.sdt.j2ee.tools.db.AbstractDBFactory;
import com.sap.sdt.j2ee.tools.db.DBContentUndeployException;
import com.sap.sdt.j2ee.tools.db.DBContentUtil;
import com.sap.sdt.j700.secstore.SecStoreFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.secstore.SecStoreFactoryIF;

import java.io.File;

public class DBFactory extends AbstractDBFactory {

    // the SDT tracer
    private TracerIF trc = TracerAdmin.getTracer();

    /**
     *
     * @return the jar files required for the DMT execution
     */
    protected String[] getDMTJars() {
        // A new array is built on every call, so a caller may change the returned array without
        // affecting later calls.
        String[] jarFiles = new String[] { "jddi.jar", "opensqlsta.jar", "tc_sec_secstorefs.jar",
                "frame.jar", "exception.jar", "logging.jar", "jperflib.jar", "util.jar", "sap.com~tc~antlr~antlr.jar", "sap.com~tc~bl~cache_api~impl.jar" };
        return jarFiles;
    }

    /**
     * This method returns the additional JAR files required for a successful
     * execution of the DMT.
     *
     * @param secLibDir The directory with security library jars.
     * @return the additional jars for the DMT report.
     */
    protected File[] getAdditionalJarFiles(File secLibDir) throws SDTFileNotFoundException {
       // A null directory yields an empty array rather than null, so callers can iterate the
       // result without a null check.
       if (null == secLibDir) {
           // No security library directory given => return an empty array
           return new File[0];
        }

        SecStoreFactoryIF factory = new SecStoreFactory();
        return factory.getJarFiles(secLibDir.getAbsolutePath());
    }
    
    public DBContentUtil createDBContentUtil(LoggerIF log) throws DBContentUndeployException {
        // Always traces an error and throws. Callers of the 700 factory never get a DBContentUtil
        // and must handle DBContentUndeployException.
        trc.error(getClass(), "The 700 version of the method createDBContentUtil(...) is not implemented!");
        throw new DBContentUndeployException("Can't create DBContentUtil", new String[0]);
    }

}
