/*
 * Supplies the release-specific parts that the abstract database factory needs: a fixed list of
 * jar file names, extra jar files found through a secure-store factory, and the object that
 * removes database content. The base class decides when each hook is called; this class only
 * returns values and holds no state.
 */
package com.sap.sdt.j710.db;

import com.sap.sdt.j2ee.tools.db.AbstractDBFactory;
import com.sap.sdt.j2ee.tools.db.DBContentUndeployException;
import com.sap.sdt.j2ee.tools.db.DBContentUtil;
import com.sap.sdt.j710.secstore.SecStoreFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.secstore.SecStoreFactoryIF;

import java.io.File;

public class DBFactory extends AbstractDBFactory {
  
  /*
   * (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.db.AbstractDBFactory#getDMTJars()
   */
  protected String[] getDMTJars() {

    // A new array is built on every call, so a caller that changes the result does not affect
    // later calls.
    return new String[] { "sap.com~tc~dd~db~dictionarydatabase~implDictionaryDatabase.jar",
      "sap.com~tc~bl~opensql~implStandalone.jar",
      "sap.com~tc~sec~secstorefs~java~core.jar",
      "sap.com~tc~bl~jkernel_dummy~frame_dummy.jar",
      "sap.com~tc~exception~impl.jar",
      "sap.com~tc~logging~java~impl.jar",
      "jperflib.jar",
      "sap.com~tc~bl~jkernel_util.jar",
      "sap.com~tc~antlr~antlr.jar",
      "sap.com~tc~bl~cache_api~impl.jar"
    };

  }
  
  /*
   * (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.db.AbstractDBFactory#getAdditionalJarFiles(java.io.File)
   */
  protected File[] getAdditionalJarFiles(File secLibDir) throws SDTFileNotFoundException 
  {
    // A null directory yields an empty array rather than an error, so callers always get an array
    // back.
    if (secLibDir == null) return new File[0];
    // A fresh secure-store factory is created per call and asked for jars under the directory's
    // absolute path.
    SecStoreFactoryIF factory = new SecStoreFactory();
    return factory.getJarFiles(secLibDir.getAbsolutePath());
  }
  
  /*
   * (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.db.AbstractDBFactory#createDBContentUtil(com.sap.sdt.trace.LoggerIF)
   */
  public DBContentUtil createDBContentUtil(LoggerIF log) throws DBContentUndeployException {
    // Each call creates a new instance bound to the given logger, which it uses to report each
    // undeploy step.
    return new DBContentUtilImpl(log);
  }

}
