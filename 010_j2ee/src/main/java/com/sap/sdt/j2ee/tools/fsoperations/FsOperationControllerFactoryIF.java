package com.sap.sdt.j2ee.tools.fsoperations;

/**
 * Interface for the implementation of controller factories.
 */
public interface FsOperationControllerFactoryIF {

    /**
     * Gets the filesystem operation that should be executed.
     *
     * @param fsOperationProperties The setup properties of the future operation
     *        which will be supported by the controller.
     * @return FsOperationControllerIF The controller for
     *      the specific filesystem operation.
     */
    FsOperationControllerIF getFsOperationController(
        FsOperationProperties fsOperationProperties);
        
}
