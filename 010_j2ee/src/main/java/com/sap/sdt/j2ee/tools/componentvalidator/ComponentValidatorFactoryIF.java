package com.sap.sdt.j2ee.tools.componentvalidator;

/**
 * Interface for the class which creates component validator
 */
public interface ComponentValidatorFactoryIF {

    /**
     * create and return a component validator for a software component
     * @param properties
     * @return ComponentValidatorIF
     * @throws ComponentValidatorCreationException
     */
    public ComponentValidatorIF createSoftwareComponentValidator (ComponentValidatorProperties properties) throws ComponentValidatorCreationException;
}
