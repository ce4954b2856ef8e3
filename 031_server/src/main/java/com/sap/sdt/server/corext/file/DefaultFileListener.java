package com.sap.sdt.server.corext.file;

import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.server.core.controls.SDTRootContainer;
import com.sap.sdt.server.core.resources.PropertyAdminIF;
import com.sap.sdt.server.corext.file.resources.FileResourceConstants;

/**
 * Listener that FileManager uses when none is given. On OK it opens the picked file through the
 * manager's viewer, and it reports failures in a modal dialog on the given root container.
 */
class DefaultFileListener extends FileListener implements FileResourceConstants {
    
    // RCS revision
    public static final String RCSINFO = 
            "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/file/DefaultFileListener.java#1 $";
    
    private SDTRootContainer rootContainer;
    
    /**
     * Constructs a default file listener.
     * 
     * @param rootContainer                 <code>SDTRootContainer</code> shown in
     *                                      case an error occurs while showing the
     *                                      file that has been picked
     */
    DefaultFileListener(SDTRootContainer rootContainer) {
        /*
         * Remember the parameters' values.
         */
        this.rootContainer = rootContainer;
    }
    
    /**
     * {@inheritDoc}
     * 
     * <p>
     * It shows the given file using the file manager.
     * </p>
     * 
     * @see com.sap.sdt.server.corext.file.FileListener#processFile(java.lang.String)
     */
    protected void processFile(String file) {
        /*
         * Invoke the file manager to show the file. If something goes wrong
         * an exception is caught and the corresponding error message has to be
         * shown.
         */
        try {
            // manager is set by FileManager before the chooser is wired up. If the service is
            // stopped, showFile shows its own notice and returns without throwing, so no error
            // dialog appears here.
            manager.showFile(file);
        }
        catch (FileServiceException fsE) {
            showErrorInfo(file, fsE);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * <p>
     * It does nothing.
     * </p>
     * 
     * @see com.sap.sdt.server.corext.file.FileListener#actionCanceled()
     */
    protected void actionCanceled() {
    }

    /**
     * 
     * <p>
     * It builds the error message along with its corresponding parameter, and shows
     * this message on an error information dialog.
     * </p>
     * 
     * @param file                      file name
     * @param fsE                       <code>FileServiceException</code>
     *                                  describing the error
     */
    private void showErrorInfo(String file, FileServiceException fsE) {
        /*
         * Build the format parameter and format the message.
         */
        PropertyAdminIF pA = manager.getPropertyAdmin();
        // The message pattern receives the file name as its first parameter and the exception
        // message as its second.
        String[] params = {file, fsE.getMessage()};
        String errorText = pA.get("Error.MESSAGE", params);
        /*
         * Assemble the dialog from a message box, which contains the error
         * message text plus a close button, and the dialog which uses this
         * message box as content and the close button as default button.
         */
        SDTMessageBox mB = new SDTMessageBox();
        mB.setMessageText(errorText);
        mB.setMessageType(SDTMessageBoxIF.MessageType.ERROR);
        
        SDTButton button = new SDTButton();
        // The message box has this single button. Registering it as default button and as close
        // action source is what lets it dismiss the dialog.
        button.setCaption(pA.getCaption("Error.BTN_CLOSE"), pA.getMnemonic("Error.BTN_CLOSE"));
        mB.addButton(button);
        
        SDTDialog dialog = new SDTDialog();
        dialog.setTitle(pA.get("Error.TITLE"));
        // Modal, so the user has to acknowledge the error before going on.
        dialog.setModal(true);
        dialog.setContent(mB);
        dialog.setDefaultButton(button);
        dialog.addCloseActionSource(button);
        /*
         * Show the dialog.
         */
        rootContainer.showDialog(dialog);
    }
}
