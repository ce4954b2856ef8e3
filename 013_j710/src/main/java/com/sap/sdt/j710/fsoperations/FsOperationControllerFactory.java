package com.sap.sdt.j710.fsoperations;

import com.sap.sdt.j2ee.tools.fsoperations.FsOperationControllerFactoryIF;
import com.sap.sdt.j2ee.tools.fsoperations.FsOperationControllerIF;
import com.sap.sdt.j2ee.tools.fsoperations.FsOperationProperties;

/**
 * Factory for {@link FsOperationController}.
 * 
 *
 */
public class FsOperationControllerFactory implements FsOperationControllerFactoryIF {

    /**
     * Creates a file system operation controller.
     * 
     * @param fsProps
     *                  Specifics of the action to be implemented by the controller, including the source and the target.
     * @return A controller working on the given properties.
     * 
     * @see FsOperationController
     */
    public FsOperationControllerIF getFsOperationController(
        FsOperationProperties fsProps) {
        
        // Builds a new controller on every call. It keeps the given properties object itself, so
        // changes made to it before execution are seen.
        return new FsOperationController(fsProps);
    }
    
}
