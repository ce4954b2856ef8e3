package com.sap.sdt.jspm.tools.product;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Singleton object to create ProductDescBuilderIF objects
 */
public class ProductDescBuilderFactory implements MsgIdConstants 
{
    // RCS constants --------------------------------------------------------------------------------------------------------
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/tools/product/ProductDescBuilderFactory.java#1 $";


    // static attributes ----------------------------------------------------------------------------------------------------   
    private static ProductDescBuilderFactory instance = new ProductDescBuilderFactory();

    // instance attributes --------------------------------------------------------------------------------------------------
    private SortedMap builderMap;
    /**
     * Instance field initializers run before the constructor body, so the tracer exists before the
     * comparator below can use it.
     */
    private TracerIF tracer = TracerAdmin.getTracer();
    
    // ---------------------------------------------------------------------------------------------------------------------
    /**
     *  Private constructor.
     */
    private ProductDescBuilderFactory() 
    {
        // the builder map is ordered by version
        Comparator comparator = new Comparator() 
        { 
            // Comparator.compare cannot throw checked exceptions. An incomparable pair is
            // therefore traced and rethrown as ClassCastException, which TreeMap passes out of get
            // and put.
            public int compare(Object o1, Object o2) 
            { 
                VersionIF v1 = (VersionIF)o1; 
                VersionIF v2 = (VersionIF)o2; 
                
                try 
                { 
                    return v1.compare(v2); 
                } 
                catch (VersionNotComparableException e) 
                { 
                    tracer.error(getClass(), e);
                    
                    throw new ClassCastException(e.getMessage()); 
                } 
            } 
        }; 

        // Keys are VersionIF objects and values are builder classes. Lookups match through the
        // comparator, not through equals.
        builderMap = new TreeMap(comparator);
 
        // Add here other builder!    
        builderMap.put(VersionFactory.createVersion(ProductDescBuilder100.VERSION), ProductDescBuilder100.class);
    }

    // ---------------------------------------------------------------------------------------------------------------------
    /**
     *  Get the only instance of this singleton
     *  
     * @return instance the only instance
     */
    public static ProductDescBuilderFactory getInstance() 
    {
        return instance;
    }

    /**
     * Returns whether the product description build supports this product description version or not
     *  
     * @return true, if the product description build supports this product description version, otherwise false
     */
    public boolean isProductDescVersionSupported(String version) 
    {
        // Only an exact registered version matches. For example, "1.1" yields null even though
        // "1.0" is present; there is no fallback to the nearest version.
        Class builderClass = (Class)builderMap.get(VersionFactory.createVersion(version));
        
        return builderClass != null;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    /**
     * Creates the product description builder by a given version.
     * @param version  product description version
     * @return builder with the given product description version
     * @throws ProductDescBuilderException if an error occurs
     * @see #isProductDescVersionSupported
     */
    public ProductDescBuilderIF createDescBuilder(String version) throws ProductDescBuilderException 
    {
        Class builderClass = (Class)builderMap.get(VersionFactory.createVersion(version));
        
        if (builderClass == null) 
        {
            tracer.error(getClass(), "Product description version {0} is not supported.", version);
            
            // The unsupported version is passed as message parameter {0}.
            throw new ProductDescBuilderException(MSG_001, new String[] {version});
        }
        
        tracer.info(getClass(), "Builder for for product description version {0} is {1}", version, builderClass);
        
        try 
        {
            // Each call creates a new builder. The package-private constructor is reachable
            // because this factory is in the same package.
            return (ProductDescBuilderIF)builderClass.newInstance();
        } 
        catch (Exception e) 
        {   
            // Any instantiation failure is wrapped with the class name and the requested version
            // as message parameters.
            throw new ProductDescBuilderException(MSG_002, new String[] {builderClass.getName(), version}, new JavaException(e));
        }
    }
}
