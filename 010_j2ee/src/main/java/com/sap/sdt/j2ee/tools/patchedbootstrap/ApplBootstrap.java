/*
 * Bootstraps the configuration of each application product that already exists, as listed by an
 * ApplUpgradeList loaded from the given file at construction. execute() and patch() each walk the
 * existing product codes, log one message per product, and delegate to the per-product step. For
 * execute() that step extracts the product's config files from the upgrade CD, and for patch() it
 * copies the product's patch config directory into the target config directory. configurePatched
 * is empty, so this class adds no per-product configure step.
 */
package com.sap.sdt.j2ee.tools.patchedbootstrap;

import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.tools.appl.ApplConfigLoadException;
import com.sap.sdt.j2ee.tools.appl.ApplUpgradeList;
import com.sap.sdt.tools.bootstrap.BootStrappingConfigurationException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.bootstrap.AbstractPatchedBootstrap;
import com.sap.sdt.ucp.bootstrap.BootStrapExecuteException;
import com.sap.sdt.ucp.patch.InvalidPatchFileSystemConfiguration;
import com.sap.sdt.ucp.patch.PatchFileSystemIF;
import com.sap.sdt.util.comp.ApplCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.vers.VersionFormatException;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

/**
 * This class bootstraps the config files of the existing applications.
 */
public class ApplBootstrap
    extends AbstractPatchedBootstrap
    implements MsgIdConstants 
{
  
  /**
   * Built once in the constructor, so execute() and patch() iterate the same product list.
   */
  protected ApplUpgradeList upgradeAppList = null;
  /**
   * Receives the error traces that are written before a failure is rethrown; progress messages go
   * to the inherited log instead.
   */
  TracerIF trc = TracerAdmin.getTracer();

/**
 * <BR>
 * @param fileSystem filesystem used for patch file management
 * @param applConfigFile file the application upgrade list is loaded from
 * @param products list of products
 * @param logger the logger to be used for logging activities of this class
 * @param logId the log id
 * @throws ApplConfigLoadException
 * @throws VersionFormatException
 */
    public ApplBootstrap(
        FileSystemIF fileSystem, 
        final File applConfigFile,
        ProductIF[] products,
        LoggerIF logger, 
        String logId) throws ApplConfigLoadException, VersionFormatException, InvalidPatchFileSystemConfiguration {
        super(fileSystem);
        super.setLogger(logger);
        super.setLogId(logId);
        // Loading can throw ApplConfigLoadException or VersionFormatException, so a bad config
        // file fails construction after the superclass setup has already run.
        upgradeAppList = new ApplUpgradeList(new SdtFile(applConfigFile), products, logger);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.bootstrap.AbstractPatchedBootstrap#configurePatched()
     */
    protected void configurePatched() throws BootStrappingConfigurationException {
    }
    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.bootstrap.AbstractPatchedBootstrap#execute()
     */
    protected void execute() throws BootStrapExecuteException {
        // The raw collection is cast element by element, so every entry must be an ApplCode.
        Collection existingProducts =  upgradeAppList.getExistingProductCodes();
        for (Iterator it = existingProducts.iterator(); it.hasNext();) {
            ApplCode appCode = (ApplCode)it.next();
            // MS001 is logged with the product's name and version before that product's files are
            // extracted.
            log.info(this.getClass(), MS001, appCode.getName(), appCode.getVersionString());
            this.execute(appCode);
        }
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.ucp.bootstrap.AbstractPatchedBootstrap#patch()
     */
    protected void patch() throws BootStrapExecuteException {
        Collection existingProducts =  upgradeAppList.getExistingProductCodes();
        for (Iterator it = existingProducts.iterator(); it.hasNext();) {
            ApplCode appCode = (ApplCode)it.next();
            log.info(this.getClass(), MS002, appCode.getName(), appCode.getVersionString());
            this.patchConfig(appCode);
        }
    }
    
    /**
     * Does nothing unless useUpgradeCD() is true; in that case it takes this product's config
     * files from the CD file system and extracts them into fileSystem. A DiagException is traced
     * and rethrown wrapped, which ends the loop in execute() at the first failing product.
     */
    protected void execute(
        ApplCode appCode) 
        throws BootStrapExecuteException 
    {
        try {
            if (useUpgradeCD())
            {   
               PatchFileSystemIF cd = getCDFileSystem();
               File[] appConfigFiles = cd.getConfigFiles(appCode);
               this.extract(appConfigFiles, fileSystem);
            }
        } catch (DiagException diagEx) { 
            trc.error(this.getClass(), "Exception while extracting files to config directory.", diagEx);
           throw new BootStrapExecuteException(diagEx);
        }
        
    };
    

        
    protected void patchConfig(
           ApplCode appCode)
        throws BootStrapExecuteException
    {
        
        // The product's directory in the patch file system is the source; its content is copied
        // into the target config directory.
        File dir = patchFileSystem.getConfigDir(appCode);
        SdtFile sdtFile = null;
        try {
            sdtFile = new SdtFile(dir);
            // Gives the copy the same logger as this bootstrap, so file activity shows up in its
            // log.
            sdtFile.setLogger(log);
            sdtFile.copyDirContent(fileSystem.getConfigDir());
        } catch (SdtFileException e) {
           // A copy failure is traced and rethrown wrapped, so the products after it in patch()
           // are not copied.
           trc.error(this.getClass(), "Exception while copying files to config directory.", e);            
           throw new BootStrapExecuteException(e);
        }
    }
}
