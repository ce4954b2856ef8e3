package com.sap.sdt.util.prop;

/**
 * This interface must be implemented by all factories that
 * support properties to configure the factory.
 */
public interface FactoryPropertiesCapableIF {

    /**
     * Identifies the class version.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/prop/FactoryPropertiesCapableIF.java#2 $";

    /**
     * Returns the {@link FactoryPropertiesIF} that provide the
     * configuration properties for the factory.
     *
     * @return The properties used to configure the factory
     */
     public FactoryPropertiesIF getFactoryProperties();

     /**
      * Sets the {@link FactoryPropertiesIF} that provide the
      * configuration properties for the factory.
      *
      * @param factoryProperties new properties configuring the factory
      */
     public void setFactoryProperties(FactoryPropertiesIF factoryProperties);

}
