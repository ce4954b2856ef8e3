package com.sap.sdt.gui.core.swing.ui;

import com.sap.sdt.gui.core.swing.util.JGuiEscapeDialog;

import java.awt.event.KeyEvent;

import javax.swing.JFrame;

/**
 * Base of the input dialogs. ENTER and closing the window must be handled by the subclass;
 * ESCAPE hides the dialog unless the subclass does more.
 */
public abstract class AbstractDialog extends JGuiEscapeDialog
{
    /**
     * @param frame owner of the dialog
     * @param title title of the dialog
     * @param modal <code>true</code> for a modal dialog
     */
    public AbstractDialog(JFrame frame, String title, boolean modal)
    {
        super(frame, title, modal);
    }

    /**
     * Implementation for ENTER in the dialog.
     */
    protected abstract void performEnterAction(KeyEvent e);

    /**
     * Implementation for closing the dialog window.
     */
    protected abstract void performWindowClosingAction();
}
