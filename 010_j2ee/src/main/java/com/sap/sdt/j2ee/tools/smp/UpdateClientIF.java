/*
 * Declares the contract for a client that lists successor versions of a named product, checks a
 * selected product for updates, and downloads chosen update items into a target directory while
 * reporting progress to an observer.
 */
package com.sap.sdt.j2ee.tools.smp;

import com.sap.sdt.updcli.DownloadException;
import com.sap.sdt.updcli.ProductDescriptionException;
import com.sap.sdt.updcli.SMPInfoException;
import com.sap.sdt.updcli.desc.ProductUpdateCheckResultIF;
import com.sap.sdt.updcli.desc.ProductVersionInfoIF;
import com.sap.sdt.updcli.desc.UpdateItemIF;
import com.sap.sdt.updcli.progress.DownloadResultIF;
import com.sap.sdt.updcli.progress.ProgressObserverIF;

import java.io.File;
import java.util.List;

public interface UpdateClientIF {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/smp/UpdateClientIF.java#1 $";
    
    List<ProductVersionInfoIF> getSuccessorProductVersions(String productName)
        throws SMPInfoException;

    ProductUpdateCheckResultIF checkForProductUpdates(
        String selectedProductName,
        boolean retriveFromSMP) throws SMPInfoException, ProductDescriptionException;
        
    /**
     * The items are written under targetDirectory, a failure surfaces as DownloadException, and
     * the outcome is returned as a DownloadResultIF.
     */
    DownloadResultIF downloadUpdates(File targetDirectory, 
        UpdateItemIF[] itemsToDownload,
        ProgressObserverIF progressObserver) throws DownloadException;

}
