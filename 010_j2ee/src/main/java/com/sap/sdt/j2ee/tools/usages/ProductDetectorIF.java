package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Detects products of the source system.
 */
public interface ProductDetectorIF {
    
    /** RCSINFO. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/ProductDetectorIF.java#1 $";  

    /** Trace for this class. */
    public static TracerIF trc = TracerAdmin.getTracer();
    
    /** Trace template constant. */
    public static final String TRC_CURRENT_COMPONENT = "Current component has name \'{0}\', vendor \'{1}\' and version \'{2}\'";

    /** Trace template constant. */
    public static final String TRC_CANT_PARSE_INVERSE_FLAG = "Cannot parse the inverse flag. The error message was: {0}";

    /** Info message. */
    public static final String TRC_LOADING_SOURCE_PRODUCT = "Loading source product with name \'{0}\', vendor \'{1}\' and version";

    
    /**
     * Active source products.
     * 
     * @return array of products of source system.
     * 
     * @throws DetectProductException when is impossible to detect the product.
     */
    public ProductIF[] getActiveSourseProducts() throws DetectProductException;
    
}
