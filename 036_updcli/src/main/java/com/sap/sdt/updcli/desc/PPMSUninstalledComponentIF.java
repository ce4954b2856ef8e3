package com.sap.sdt.updcli.desc;

/**
 * Describes a version of a component which isn't installed identified by a
 * PPMS number.
 * 
 */
public interface PPMSUninstalledComponentIF extends PPMSComponentIF {

    /**
     * Returns the update strategy.
     * 
     * @return
     */
    UpdateStrategy getUpdateStrategy();

    /**
     * Sets the update strategy.
     * 
     * @param strategy
     */
    void setUpdateStrategy(UpdateStrategy strategy);

    /**
     * Adds a component characteristic (determined by os/db combination)
     * 
     * @param characteristic
     */
    void addCharacteristic(ComponentCharacteristic characteristic);

    /**
     * Returns the component characteristics.
     * 
     * @return
     */
    ComponentCharacteristic[] getCharacteristics();

}
