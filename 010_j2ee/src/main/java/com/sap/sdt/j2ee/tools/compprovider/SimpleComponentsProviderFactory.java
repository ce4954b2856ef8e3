/*
 * Creates SimpleComponentsProvider instances through one eagerly built singleton with a private
 * constructor. Any SimpleComponentsProviderProperties is accepted, including a
 * DeployedComponentsProviderProperties, which still yields a plain SimpleComponentsProvider
 * without detection. Any other type, and null, raise ComponentsProviderCreationException with
 * MSG002.
 */
package com.sap.sdt.j2ee.tools.compprovider;

public class SimpleComponentsProviderFactory implements ComponentsProviderFactoryIF, MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compprovider/SimpleComponentsProviderFactory.java#1 $";

    private static SimpleComponentsProviderFactory instance = new SimpleComponentsProviderFactory();

    /**
     * Constructor for SimpleComponentsProviderFactory.
     */
    private SimpleComponentsProviderFactory() {
        super();
    }
    
    /**
     * @return the component provider factory instance
     */
    public static ComponentsProviderFactoryIF getInstance() {
        return instance;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderFactoryIF#createComponentsProvider(com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderProperties)
     */
    public ComponentsProviderIF createComponentsProvider(ComponentsProviderProperties properties)
        throws ComponentsProviderCreationException {
            if (!(properties instanceof SimpleComponentsProviderProperties)) {
                throw new ComponentsProviderCreationException(properties, MSG002, null);
            }
            return new SimpleComponentsProvider((SimpleComponentsProviderProperties) properties);
    }

}
