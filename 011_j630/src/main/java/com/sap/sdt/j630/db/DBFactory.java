/*
 * Supplies the jar lists that this AbstractDBFactory subclass needs. One is a fixed set of tool
 * jar file names; the other, when a security library directory is given, is the set of jars a
 * SecStoreFactory reports for that directory.
 */
package com.sap.sdt.j630.db;

import com.sap.sdt.j2ee.tools.db.AbstractDBFactory;
import com.sap.sdt.j2ee.tools.db.DBContentUndeployException;
import com.sap.sdt.j2ee.tools.db.DBContentUtil;
import com.sap.sdt.j630.secstore.SecStoreFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.secstore.SecStoreFactoryIF;

import java.io.File;

/**
 * Factory class for constructing and retrieving SDT DB tools for NW 630.
 */

public class DBFactory extends AbstractDBFactory {
    
    private TracerIF trc = TracerAdmin.getTracer();
    
    /**
     * Builds a new array on every call, so changing the returned array does not affect later
     * calls; the entries are bare file names with no directory part.
     */
    protected String[] getDMTJars() {
        return new String[]{
                "jddi.jar",
                "opensqlsta.jar",
                "tc_sec_secstorefs.jar",
                "frame.jar",  
                "exception.jar",  
                "logging.jar",  
                "jperflib.jar",  
                "util.jar",  
                "sap.com~tc~antlr~antlr.jar",
                "sap.com~tc~bl~cache_api~impl.jar"
                };
    }
    
    protected File[] getAdditionalJarFiles(final File secLibDir) throws SDTFileNotFoundException {
        // A null directory yields an empty array rather than null, so callers can iterate the
        // result without a null check.
        if (secLibDir == null) {
            return new File[0];
        }

        // Uses a fresh SecStoreFactory and passes it the absolute path; any
        // SDTFileNotFoundException it raises propagates to the caller.
        final SecStoreFactoryIF factory = new SecStoreFactory();
        return factory.getJarFiles(secLibDir.getAbsolutePath());
    }
    
    
    public DBContentUtil createDBContentUtil(final LoggerIF log)
        throws DBContentUndeployException {
        trc.error(this.getClass(), "The 630 version of the method createDBContentUtil(...) is not implemented!");
        throw new DBContentUndeployException("Can't create DBContentUtil", new String[0]);
    }
}
