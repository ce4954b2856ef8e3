/*
 * Shows read-only text in a scrollable text area and supplies the menus, toolbar buttons and
 * keyboard shortcuts that act on it. The constructor builds one shared set of actions, and all of
 * them report to a single handler that dispatches on the action command string. getControl builds
 * the widgets and must run before any text method, action or shortcut touches textEditor or panel.
 * The refresh command goes to every listener registered through the capability object, with user
 * input blocked around the call. The find dialog is created lazily on first use and then reused.
 */
package com.sap.sdt.gui.corext.swing.logs;

import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.engine.corext.logs.SDTFileRendererIF;
import com.sap.sdt.engine.corext.logs.SDTRendererCapabilityIF;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.swing.controls.GuiButton;
import com.sap.sdt.gui.core.swing.controls.GuiMenu;
import com.sap.sdt.gui.core.swing.controls.GuiMenuItem;
import com.sap.sdt.gui.core.swing.controls.GuiPanel;
import com.sap.sdt.gui.core.swing.util.GuiAction;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.JGuiFindDialog;
import com.sap.sdt.gui.core.swing.util.ParentWindowGetter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Implements a file viewer, which can be used to display information from a text file.
 */
public class GuiFileViewerRenderer implements SDTFileRendererIF {
    /**
     * RCS Information.
     */
    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/corext/swing/logs/GuiFileViewerRenderer.java#1 $";

    private SDTRendererCapabilityIF capability;
    
    /**
     * Receives every toolbar and menu action, so it must exist before FileViewerCapability builds
     * those actions.
     */
    private ActionHandler actionHandler;
    private GuiAction copyAction;
    private GuiAction selectAllAction;
    private GuiAction autoScrollAction;
    private GuiAction findAction;
    private GuiAction refreshAction;
    private GuiAction toggleLineWrappingAction;

    private JTextArea textEditor;
    private JScrollPane textScroll;
    private JGuiFindDialog findDialog;

    private GuiPanel panel;
    /**
     * Stays null until the find dialog is first prepared, and is then reused to position the
     * dialog.
     */
    private Frame parentFrame = null;
    
 // is the listener for remote actions
    private List internalListeners = new ArrayList();

    /**
     * Constructor for GuiFileViewerRenderer.
     */
    public GuiFileViewerRenderer() {
        super();
        // This assignment must come before the capability is created, because its constructor
        // passes actionHandler to every GuiAction it builds.
        actionHandler = new ActionHandler();
        capability = new FileViewerCapability();
    }


    /**
     * Returns the SDTControl(s) which are supplied with this renderer.
     * @return SDTControlIF
     */
    public SDTControlIF getControl() {
        // Each call makes a new panel and text area and overwrites the fields, so later text calls
        // and actions work on the most recently built widgets.
        panel = new GuiPanel();
        panel.getPeer().setLayout(new BorderLayout());

        textEditor = new JTextArea();
        textEditor.setLineWrap(false);
        // Word-boundary wrapping only takes effect once the toggle action turns line wrapping on.
        textEditor.setWrapStyleWord(true);
        textEditor.setAutoscrolls(true);
        textEditor.setEditable(false);
        textEditor.setFocusable(true);
        textEditor.setBorder(null);
        textEditor.setOpaque(false);

        textScroll = new JScrollPane(textEditor);
        textScroll.putClientProperty("scrollable_form", Boolean.FALSE);
        textScroll.setFocusable(true);
        textScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        textScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // One scroll-arrow click moves by one line height of the "text" font, so the view scrolls
        // line by line.
        textScroll.getVerticalScrollBar().setUnitIncrement(
            textScroll.getFontMetrics(GuiSwingSettings.getInstance().getFont("text")).getHeight());
        textScroll.setBackground(GuiSwingSettings.getInstance().getBackground("form"));
        textScroll.setPreferredSize(new Dimension(750, 415));

        panel.getPeer().add(textScroll, BorderLayout.CENTER);

        return panel;
    }

    /**
     * Sets to one text.
     * @param text
     */
    public void setText(String text) {
        textEditor.setText(text);
        // Moving the caret to the document length puts it after the last character, so the view
        // follows the newest text.
        textEditor.setCaretPosition(
            textEditor.getDocument().getLength());
    }

    /**
     * Appends additional text.
     * @param text
     */
    public void addText(String text) {
        textEditor.append(text);
        textEditor.setCaretPosition(
            textEditor.getDocument().getLength());
    }

    /**
     * Clears the text.
     */
    public void clearText() {
        // Passing null clears the text area's content; the caret is left where the now-empty
        // document puts it.
        textEditor.setText(null);
    }

    /**
     * Returns the capabilities this renderer supports.
     * @return SDTRendererCapabilityIF
     */
    public SDTRendererCapabilityIF getRendererCapability() {
        return capability;
    }

    public void printAction(){
    }

    /**
     * Implements a customized capability object for the file viewer.
     */
    private class FileViewerCapability
        implements SDTRendererCapabilityIF, ResourceConstants {
        
        /**
         * Constructor for FileViewerCapability. Initializes the actions which are used later.
         */
        public FileViewerCapability() {
            initActions();
        }

        /**
         * Returns a set of menus that are displayed on the main form.
         * All menu items of the renderer are displayed
         * @return List
         */
        public List getMenus() {
            
            // A new menu is built on each call, but its items share the same action objects as the
            // toolbar, so an action's enabled state applies in both places.
            GuiMenu menuEdit = new GuiMenu();
            menuEdit.setCaption("Edit", 'e');

            GuiMenuItem copyItem = new GuiMenuItem();
            ((JMenuItem)copyItem.getPeer()).setAction(copyAction);
            menuEdit.addMenuItem(copyItem);

            GuiMenuItem selectAllItem = new GuiMenuItem();
            ((JMenuItem)selectAllItem.getPeer()).setAction(selectAllAction);
            menuEdit.addMenuItem(selectAllItem);

            List menus = new ArrayList();
            menus.add(menuEdit);
            return menus;
        }

        /**
         * Returns a list of actions to be used on the main customizable toolbar.
         * @return List
         */
        public List getToolBarActionsGroups() {

            GuiButton copy = new GuiButton();
            ((JButton)copy.getPeer()).setAction(copyAction);

            GuiButton autoScroll = new GuiButton();
            ((JButton)autoScroll.getPeer()).setAction(autoScrollAction);

            GuiButton selectAll = new GuiButton();
            ((JButton)selectAll.getPeer()).setAction(selectAllAction);

            GuiButton refresh = new GuiButton();
            ((JButton)refresh.getPeer()).setAction(refreshAction);

            GuiButton toggleLineWrapping = new GuiButton();
            ((JButton)toggleLineWrapping.getPeer()).setAction(toggleLineWrappingAction);

            List copySelectGroup = new ArrayList();
            copySelectGroup.add(copy);
            copySelectGroup.add(selectAll);

            GuiButton find = new GuiButton();
            ((JButton)find.getPeer()).setAction(findAction);
            List findG = new ArrayList();
            findG.add(find);

            // The outer list holds one inner list per button group, in the order they are added:
            // copy and select all, then find, then line wrapping, then refresh. The order in which
            // groups are created does not matter.
            List group = new ArrayList();
            group.add(copySelectGroup);
            
            List refreshG = new ArrayList();
            refreshG.add(refresh);
            group.add(findG);
            
            List toggleLineWrappingG = new ArrayList();
            toggleLineWrappingG.add(toggleLineWrapping);
            group.add(toggleLineWrappingG);
            group.add(refreshG);

            return group;
        }

        /**
         * The command strings given here must match the ones ActionHandler.actionPerformed
         * compares against; a command with no match is silently ignored.
         */
        private void initActions(){
            copyAction = new GuiAction(actionHandler, "COPY", ImageHolder.COPY_ICON);
            selectAllAction = new GuiAction(actionHandler, "SELECT_ALL", ImageHolder.SELECT_ALL_ICON);
            autoScrollAction = new GuiAction(actionHandler, "AUTO_SCROLL", ImageHolder.AUTO_SCROLL_ICON);
            findAction = new GuiAction(actionHandler, "FIND", ImageHolder.SEARCH_ICON);
            refreshAction = new GuiAction(actionHandler, "REFRESH_LOG", ImageHolder.REFRESH_LOG_ICON);
            toggleLineWrappingAction = new GuiAction(actionHandler,"TOGGLE_LINEWRAPPING",ImageHolder.TOGGLE_LINEWRAPPING_ICON);
        }

        /* (non-Javadoc)
         * @see com.sap.sdt.engine.corext.logs.SDTRendererCapabilityIF#addRemoteInternalListener(com.sap.sdt.engine.core.controls.SDTInternalListenerIF)
         */
        public void addRemoteInternalListener(SDTInternalListenerIF listener) {
            internalListeners.add(listener);
        }
    }

    private class ActionHandler
        implements ActionListener, ResourceConstants {

        public void actionPerformed(ActionEvent e) {
            String cmd = e.getActionCommand();
            // Command strings are compared exactly and case-sensitively.
            if (cmd.equals("COPY"))
                copyAction(e);
            else if (cmd.equals("SELECT_ALL"))
                selectAllAction(e);
            else if (cmd.equals("AUTO_SCROLL"))
                autoscrollAction(e);
            else if (cmd.equals("FIND"))
                findAction();
            else if (cmd.equals("REFRESH_LOG"))
                refreshAction();
            else if (cmd.equals("TOGGLE_LINEWRAPPING"))
                toggleLineWrappingAction();
        }

        private void copyAction(ActionEvent event) {
            textEditor.copy();
        }

        private void selectAllAction(ActionEvent event) {
            // The text area is focused before selecting, so the whole-document selection is
            // visible to the user.
            textEditor.requestFocus();
            textEditor.selectAll();
        }

        private void autoscrollAction(ActionEvent event) {
            textEditor.setAutoscrolls(true);
            autoScrollAction.setEnabled(true);
        }
        private void refreshAction() {
            performRemoteAction("REFRESH_LOG");
        }

        private void toggleLineWrappingAction() {
            // Flips wrapping each time it is called; while wrapping is on, the horizontal scroll
            // bar is not needed.
            textEditor.setLineWrap(!textEditor.getLineWrap());
        }

        private void performRemoteAction(String cmd) {
                // With no registered listeners the loop does nothing.
                for ( int i=0; i<internalListeners.size(); i++ ) {
                SDTInternalListenerIF internalListener = (SDTInternalListenerIF) internalListeners.get(i);
                // Each listener first receives an ENABLE_USER_INPUT event carrying false, then the
                // command event with an empty payload.
                enableUserInput(internalListener, false);
                SDTInternalEvent evt = new SDTInternalEvent(null, cmd, "");
                                        internalListener.eventPerformed(evt);

                PerformRemoteAction action = new PerformRemoteAction(internalListener, evt);
                // Input is re-enabled through invokeLater, so it happens after the event queue has
                // handled whatever is already pending, not right after eventPerformed returns.
                SwingUtilities.invokeLater(action);
            }
        }

        private void enableUserInput(SDTInternalListenerIF internalListener, boolean enable) {
            SDTInternalEvent evt = new SDTInternalEvent(null, "ENABLE_USER_INPUT", new Boolean(enable));
            internalListener.eventPerformed(evt);
        }

        /**
         * Only the listener is used by run; it sends ENABLE_USER_INPUT with true to undo the
         * earlier block.
         */
        private class PerformRemoteAction implements Runnable {
            SDTInternalListenerIF internalListener;
            SDTInternalEvent event;
            public PerformRemoteAction(SDTInternalListenerIF internalListener, SDTInternalEvent event) {
                this.internalListener = internalListener;
                this.event = event;
            }

            public void run() {
                enableUserInput(internalListener, true);
            }
        }
    }

    private void findNext() {
        prepareFindDialog();
        // The direction is set on every call because the same dialog object serves both forward
        // and backward searches.
        findDialog.setSearchDown(true);
        findDialog.processFindNext(); 
    }

    private void findPrevious() {
        prepareFindDialog();
        findDialog.setSearchUp(true);
        findDialog.processFindNext(); 
    }
    
    private void findAction() {
        prepareFindDialog();
        findDialog.setLocationRelativeTo(parentFrame);
        findDialog.show();
    }

    private void prepareFindDialog() {
        // The dialog is built once and tied to the text area that exists at that moment.
        if ( findDialog == null ) {
            // Finds the window that contains the panel and takes its owner as the frame, so the
            // panel must already be shown inside a window whose owner is a Frame.
            parentFrame = (Frame) ParentWindowGetter.getParent(panel.getPeer()).getOwner();
            findDialog = new JGuiFindDialog(parentFrame, textEditor);
        }
    }

    /**
     * Ctrl+F opens the find dialog, F3 finds the next and Shift+F3 the previous match.
     */
    public void performKeyPressed(KeyEvent evt) {
        boolean isCtrl = evt.isControlDown();
        boolean isShift = evt.isShiftDown();
        int keyCode = evt.getKeyCode();
        if ( isCtrl ) {
            if ( keyCode == KeyEvent.VK_F ) {
                findAction();
            }
        }
        // Shift+F3 (with or without Ctrl) searches backward and returns early, so the plain F3
        // branch below does not also run.
        if ( isShift ) {
            if ( keyCode == KeyEvent.VK_F3 ) {
                findPrevious();
                return;
            }
        }
        // Ctrl+F never reaches a search here, because its key code is not F3.
        if ( keyCode == KeyEvent.VK_F3 ) {
            findNext();
            return;
        }
    }

    public void performMouseClicked(MouseEvent e) {
    }

}
