/*
 * Builds Swing views that show a file through a renderer chosen by type from RendererRegister. The
 * constructor creates a borderless menu bar and a fixed, etched toolbar, then calls the subclass
 * hook initContent. Only after that does it create the listener list and register an internal
 * listener that turns ENABLE_USER_INPUT events into enableUserInput calls. Listeners are kept
 * locally and passed on to the current renderer's capability, either at once when a renderer
 * exists or later when setRenderer installs one.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTFileViewerIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.mgmt.ToolBarEntry;
import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.engine.corext.logs.LogConstants;
import com.sap.sdt.engine.corext.logs.SDTFileRendererIF;
import com.sap.sdt.gui.core.swing.util.RendererRegister;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;

public abstract class AbstractGuiFileViewer extends GuiView implements SDTFileViewerIF, LogConstants {

    /**
     * $Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/AbstractGuiFileViewer.java#1 $
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/AbstractGuiFileViewer.java#1 $";

    public AbstractGuiFileViewer() {
        menuBar = new JMenuBar();
        menuBar.setBorderPainted(false);

        toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.setBorder(new EtchedBorder());

        // initContent runs before internalListeners is created, so an override must not call
        // addInternalListener.
        initContent();

        internalListeners = new ArrayList();
        ivListener = new InternalViewerListener();
        addInternalListener(ivListener);

    }

    /**
     * This returns null until setRenderer has been called.
     */
    public SDTFileRendererIF getRenderer() {
        return renderer;
    }

    public void setMenuBarVisible(boolean isVisible) {
        menuBar.setVisible(isVisible);
    }

    /**
     * The renderer area is updated and capabilities are set before the stored listeners,
     * ivListener included, are handed to the new renderer.
     */
    public void setRenderer(int type) {
        renderer = RendererRegister.getRenderer(type);
        updateRendererArea();
        setRendererCapabilities(renderer);

        for (int i = 0; i < internalListeners.size(); i++)
            renderer.getRendererCapability().addRemoteInternalListener(((SDTInternalListenerIF) internalListeners.get(i)));
    }

    public void setToolBarVisible(boolean isVisible) {
        toolBar.setVisible(isVisible);
    }

    public void addInternalListener(SDTInternalListenerIF listener) {
        internalListeners.add(listener);
        // With no renderer yet, the listener is only stored, and setRenderer passes it on later.
        if (renderer != null)
            renderer.getRendererCapability().addRemoteInternalListener(listener);
    }

    /**
     * This removes the listener from the local list only, so later setRenderer calls stop passing
     * it on; the current renderer's capability is not touched.
     */
    public void removeInternalListener(SDTInternalListenerIF listener) {
        internalListeners.remove(listener);
    }

    protected abstract void initContent();

    protected abstract void updateRendererArea();

    protected abstract void setRendererCapabilities(SDTFileRendererIF rendererToSet);

    protected abstract void enableUserInput(boolean enabled);

    /**
     * This requires that setRenderer has already run, since the key is passed on to the renderer.
     */
    protected void performKeyPressed(KeyEvent e) {
        super.performKeyPressed(e);
        getRenderer().performKeyPressed(e);
    }

    protected void addToolBarButtonGroup(ToolBarEntry entry) {
        List group = entry.getToolBar();

        // The separator goes only between groups, never before the first one.
        if (toolBar.getComponentCount() > 0)
            toolBar.addSeparator();

        for (int j = 0; j < group.size(); j++) {
            Object o =  group.get(j);
            if (o instanceof SDTButtonIF) {
                SDTButtonIF b =  (SDTButtonIF) o;
                // This cast expects every SDTButtonIF entry to be a GuiButton whose peer is a
                // JButton.
                JButton but = (JButton)((GuiButton) b).getPeer();
                // Buttons that have an icon lose their text, so they show the icon only.
                if (but.getIcon() != null)
                    but.setText("");
                toolBar.add(but);
            }
            else if (o instanceof JComponent)
                toolBar.add((JComponent) o);
        }
        toolBar.repaint();
        toolBar.validate();
    }

    private class InternalViewerListener implements SDTInternalListenerIF {

        public void setTarget(Object target) {}

        public void eventPerformed(SDTInternalEvent event) {
            String cmd = event.getActionCommand();

            if (cmd.equals("ENABLE_USER_INPUT")) {
                 // The event parameter must be a Boolean.
                 boolean input = ((Boolean) event.getParameter()).booleanValue();
                 enableUserInput(input);
            }
        }
    }

    /**
     * Field initializers run after GuiView's constructor and before this constructor's body, so
     * peer is already set and initContent can use content.
     */
    protected JPanel content = (JPanel) peer;
    protected JMenuBar menuBar;
    protected JToolBar toolBar;
    protected SDTFileRendererIF renderer;

    protected List internalListeners;
    protected InternalViewerListener ivListener;
}
