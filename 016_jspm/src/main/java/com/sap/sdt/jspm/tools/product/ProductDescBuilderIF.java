package com.sap.sdt.jspm.tools.product;

import com.sap.sdt.jspm.rapi.product.InstalledCompDesc;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Creates a product desctription for a given {@link InstalledCompDesc}.
 *  
 */
public interface ProductDescBuilderIF {
    
    // RCS constants --------------------------------------------------------------------------------------------------------
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/tools/product/ProductDescBuilderIF.java#1 $";

    // methods --------------------------------------------------------------------------------------------------------------
    /**
     * Create the product description xml
     * @param installedDesc installed product description
     * @param systemInfo system info object
     * @return the product description as xml content. Never null
     */
    public XMLElementIF createProductDescription(InstalledCompDesc installedDesc, SystemInfo systemInfo);
}
