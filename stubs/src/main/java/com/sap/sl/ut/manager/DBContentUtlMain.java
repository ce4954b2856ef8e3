// Stand-in for the usage types library on usage type database content archives
// (com.sap.sl.ut.manager.DBContentUtlMain), written from its callers 012_j700 and 014_j710
// usagetypeslibrary.MainInfo: reads the definitions (entries ending with "usagetypes.xml", format in
// UtModel) of the content archives (SDAs, or the XML files themselves). Given the system's logon data,
// the activation of the usage types and the recorded PPMS data are those of the system (see UtlMain).
// Changes go to the system.
package com.sap.sl.ut.manager;

import com.sap.sl.ut.infoprovider.exceptions.MethodNotSupportedException;
import com.sap.sl.ut.infoprovider.exceptions.UTInfoException;
import com.sap.sl.ut.infoprovider.info.ProductIF;
import com.sap.sl.ut.infoprovider.info.SystemIF;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

public class DBContentUtlMain implements UtlMainInfoIF {

    private final List<String> paths;
    private final boolean withSystem;
    private UtModel model = null;

    public DBContentUtlMain(String path) throws UTInfoException {
        this(Collections.singletonList(path), false);
    }

    public DBContentUtlMain(List<String> paths) throws UTInfoException {
        this(paths, false);
    }

    /**
     * This stub ignores the system's logon arguments and only notes that a system was given.
     * Activation and recorded PPMS data then come from, and changes go to, the file-based system
     * of UtlMain, whereas the library class works on the system these arguments name.
     */
    public DBContentUtlMain(List<String> paths, String sid, String dataSourceName, String secStoreProps,
                            String secStoreKey, String secStoreKeyPhrase) throws UTInfoException {
        this(paths, true);
    }

    private DBContentUtlMain(List<String> paths, boolean withSystem) {
        this.paths = new ArrayList<String>(paths);
        this.withSystem = withSystem;
    }

    public void constuctSystemInfo() throws UTInfoException {
        UtModel m = new UtModel();
        for (String p : paths) {
            try {
                if (p.toLowerCase().endsWith(".xml")) {
                    InputStream in = new FileInputStream(p);
                    try {
                        m.read(in, p);
                    } finally {
                        in.close();
                    }
                } else {
                    UtlMain.readArchive(m, new ZipFile(p), p);
                }
            } catch (IOException e) {
                throw new UTInfoException("Cannot read the usage type content " + p + ": " + e.getMessage(), e);
            }
        }
        if (withSystem) {
            UtModel system = UtlMain.readSystem();
            for (ProductIF product : m.getProductList()) {
                for (UtModel.Part part : ((UtModel.Product) product).parts) {
                    UtModel.Part installed = system.findPart(product.getCode(), part.name, part.vendor);
                    part.active = installed != null && installed.active;
                }
            }
            m.installedProducts.addAll(system.installedProducts);
            m.installedInstances.addAll(system.installedInstances);
        }
        model = m;
    }

    private UtModel model() throws UTInfoException {
        if (model == null) {
            constuctSystemInfo();
        }
        return model;
    }

    public SystemIF getSystemInfo() throws UTInfoException {
        final UtModel m = model();
        if (withSystem) {
            return m;
        }
        return new SystemIF() {
            public ProductIF[] getProductList() { return m.getProductList(); }
            public ProductIF getProductByName(String name) { return m.getProductByName(name); }
            public List getInstalledProducts() throws UTInfoException {
                throw new MethodNotSupportedException("Content archives record no installed products");
            }
            public List getInstalledInstances() throws UTInfoException {
                throw new MethodNotSupportedException("Content archives record no installed instances");
            }
        };
    }

    public boolean checkIfComponentInUsage(String name, String vendor) throws UTInfoException {
        return model().isComponentInActiveUsage(name, vendor);
    }

    public void activateUsageType(String productCode, String name, String vendor) throws UTInfoException {
        system().activateUsageType(productCode, name, vendor);
        model = null;
    }

    public void deActivateUsageType(String productCode, String name, String vendor) throws UTInfoException {
        system().deActivateUsageType(productCode, name, vendor);
        model = null;
    }

    public void cleanContent(boolean toClear) throws UTInfoException {
        system().cleanContent(toClear);
    }

    public void cleanPPMSContent() throws UTInfoException {
        system().cleanPPMSContent();
    }

    private UtlMain system() throws UTInfoException {
        if (!withSystem) {
            throw new MethodNotSupportedException("No system given to change");
        }
        return new UtlMain(null, null, null, null, null);
    }
}
