/*
 * Creates DeployedComponentsProvider instances through one eagerly built singleton, because the
 * constructor is private. Only DeployedComponentsProviderProperties are accepted. Any other
 * properties type, and null (since instanceof is false for null), raise
 * ComponentsProviderCreationException with MSG002.
 */
package com.sap.sdt.j2ee.tools.compprovider;

public class DeployedComponentsProviderFactory implements ComponentsProviderFactoryIF, MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compprovider/DeployedComponentsProviderFactory.java#1 $";

    /**
     * Created when the class initialises, so getInstance needs no locking and always returns this
     * same object.
     */
    private static DeployedComponentsProviderFactory instance = new DeployedComponentsProviderFactory();

    /**
     * Constructor for DeployedComponentsProviderFactory.
     */
    private DeployedComponentsProviderFactory() {
        super();
    }
    
    /**
     * @return the component provider factory instance
     */
    public static ComponentsProviderFactoryIF getInstance() {
        return instance;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderFactoryIF#createComponentsProvider(com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderProperties)
     */
    public ComponentsProviderIF createComponentsProvider(ComponentsProviderProperties properties)
        throws ComponentsProviderCreationException {
            if (!(properties instanceof DeployedComponentsProviderProperties)) {
                throw new ComponentsProviderCreationException(properties, MSG002, null);
            }
            return new DeployedComponentsProvider((DeployedComponentsProviderProperties) properties);
    }
}
