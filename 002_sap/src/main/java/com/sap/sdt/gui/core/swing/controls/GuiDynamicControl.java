/*
 * Shows a fixed static part alongside an optional dynamic part in one Swing split pane, with a
 * hide button above the dynamic part and the divider hidden whenever that part is. setStaticPart
 * and setDynamicPart put other controls' Swing peers into the two sides, and setDynamicPartContent
 * swaps the center of the dynamic panel. showAction and hideAction share dividerFromBottom, so a
 * part that is hidden and shown again comes back at the same distance from the far edge. The
 * constructor leaves the dynamic part hidden, so callers must call showDynamicPart to reveal it.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTDynamicControlIF;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.basic.BasicSplitPaneDivider;

/**
 * Implementation of the dynamic control for the Swing GUI
 */
public class GuiDynamicControl extends GuiComponent implements SDTDynamicControlIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiDynamicControl.java#1 $";
    private JSplitPane pane;
    private int orientation;
    private SDTControlIF dynamicPart;
    /**
     * Panel on the dynamic side of the pane: the hide toolbar at the north and dContent in the
     * center; it stays the same object when content changes.
     */
    private JPanel dPart;
    /**
     * Current center of dPart, kept so setDynamicPartContent can remove it before adding the
     * replacement.
     */
    private JComponent dContent;
    /**
     * Distance in pixels from the pane's bottom (or, side by side, right) edge to the divider, kept
     * so the divider comes back at the same distance from that edge after a resize. The starting -1 always fails the
     * range check in showAction, so the first show splits at 50%.
     */
    private int dividerFromBottom = -1;
    /**
     * Divider child of the split pane; it is hidden and shown with dPart so a hidden part leaves
     * no divider behind.
     */
    private BasicSplitPaneDivider divider;
    private JToolBar toolBar;

    public GuiDynamicControl() {
        super(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT));
        pane = (JSplitPane) peer;

        JPanel staticPart = new JPanel();
        staticPart.setMinimumSize(new Dimension(0, 0));
        // Builds toolBar and dContent as side effects, which setDynamicPartContent later depends
        // on.
        dPart = initDynamicPart();

        pane.setContinuousLayout(true);
        pane.setTopComponent(staticPart);
        pane.setBottomComponent(dPart);
        pane.setDividerSize(13);
        // A weight of 1 gives all extra space from a resize to the static side, so the dynamic
        // side keeps its size.
        pane.setResizeWeight(1d);
        pane.setOneTouchExpandable(true);
        pane.putClientProperty("resizing", Boolean.TRUE);
        pane.setFocusable(true);

        // The look and feel adds the divider as a component of the pane; if there are several, the
        // last match wins.
        for (int i = 0; i < pane.getComponentCount(); i++) {
            Component c = pane.getComponent(i);
            if (c instanceof BasicSplitPaneDivider) {
                divider = (BasicSplitPaneDivider) c;
            }
        }

        //Initially the bottom component is invisible
        hideDynamicPart();
    }

    public SDTControlIF getDynamicPart() {
        return dynamicPart;
    }

    /**
     * Casts to GuiControl to reach its peer, so other SDTControlIF implementations fail here; the
     * part stays hidden until showDynamicPart.
     */
    public void setDynamicPart(SDTControlIF dynamic) {
        dynamicPart = dynamic;
        setDynamicPartContent(((GuiControl) dynamic).getPeer());

        // 1 is JSplitPane.HORIZONTAL_SPLIT, the side-by-side layout; in JSplitPane the right and
        // bottom setters fill the same slot.
        if (orientation == 1) {
            pane.setRightComponent(dPart);
        } else {
            pane.setBottomComponent(dPart);
        }
    }

    /**
     * Builds the dynamic panel with a non-floating toolbar whose one button calls hideAction, plus
     * an empty placeholder content.
     */
    private JPanel initDynamicPart() {
        JPanel dPanel = new JPanel();
        dPanel.setLayout(new BorderLayout());

        toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        toolBar.setLayout(new BorderLayout());
        JButton hideButton = new JButton();
        hideButton.setToolTipText("Hide Details");
        hideButton.setIcon(ImageHolder.NEXT_ROW_ICON);
        hideButton.setEnabled(true);
        hideButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ev) {
                hideAction();
            }
        });
        hideButton.putClientProperty("buttontype", "AppToolbar");
        toolBar.putClientProperty("toolbarType", new Integer(JToolBar.RIGHT));
        toolBar.add(hideButton, BorderLayout.EAST);
        dPanel.add(toolBar, BorderLayout.NORTH);

        dContent = new JPanel();
        dPanel.add(dContent, BorderLayout.CENTER);
        dPanel.setBorder(new EtchedBorder());

        return dPanel;

    }

    /**
     * The panel is made visible and laid out before the divider is placed, so the divider position
     * is computed over a visible layout.
     */
    private void showAction() {
        divider.setVisible(true);
        dPart.setVisible(true);
        dPart.revalidate();
        dPart.repaint();
        pane.revalidate();
        pane.repaint();
        // Example: a pane 400 wide with dividerFromBottom 150 gives 250; 250 + 13 < 400, so the
        // divider goes to 250.
        int dividerLocation = paneLength() - dividerFromBottom;

        // With the starting -1 the location is the pane length plus 1, which always fails the
        // second test.
        if ((dividerLocation > 0) && ((dividerLocation + pane.getDividerSize()) < paneLength())) {
            //There is enough space for the divider
            pane.setDividerLocation(dividerLocation);
        } else {
            //Not enough space for the divider => set the divider location 50%
            pane.setDividerLocation(0.5d);
        }

        // Stores the distance again, since the 50% branch or Swing's clamping can move the divider
        // away from the requested spot.
        dividerFromBottom = paneLength() - pane.getDividerLocation();
    }

    private void hideAction() {
        // Saves the distance before hiding, because a hidden part's divider position no longer
        // reflects what the user saw.
        dividerFromBottom = paneLength() - pane.getDividerLocation();
        dPart.setVisible(false);
        divider.setVisible(false);
    }

    /**
     * Length along the split axis: width when side by side, height when stacked.
     */
    private int paneLength() {
        return pane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT ? pane.getWidth() : pane.getHeight();
    }

    private void setDynamicPartContent(JComponent component) {
        // Saves the distance only while shown; when hidden, the value hideAction saved is kept.
        if (divider.isVisible()) {
            dividerFromBottom = paneLength() - pane.getDividerLocation();
        }

        dPart.remove(dContent);
        dContent = component;
        dPart.add(component, BorderLayout.CENTER);
        dPart.setMinimumSize(new Dimension(0, 0));
        // Example: content preferred 200x120, toolbar 25 high, insets 2 and 2 give a preferred
        // size of 200x149.
        dPart.setPreferredSize(new Dimension(dContent.getPreferredSize().width,
                dContent.getPreferredSize().height + toolBar.getPreferredSize().height + dPart.getInsets().top + dPart.getInsets().bottom));
    }

    public void setEnabled(boolean enabled) {
        //intentionally does nothing
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        pane.setOrientation(orientation);
    }

    /**
     * Casts to GuiControl like setDynamicPart; a zero minimum size lets the divider move all the
     * way over the static side.
     */
    public void setStaticPart(SDTControlIF staticPart) {
        JComponent comp = ((GuiControl) staticPart).getPeer();
        comp.setMinimumSize(new Dimension(0, 0));

        if (orientation == 1) {
            pane.setLeftComponent(comp);
        } else {
            pane.setTopComponent(comp);
        }
    }

    public void showDynamicPart() {
        showAction();
    }

    public void hideDynamicPart() {
        hideAction();
    }

    /**
     * Demo frame with a button that shows the dynamic part again after it was hidden.
     */
    public static void test() {
        GuiSwingSettings.getInstance();
        JFrame f = new JFrame();
        GuiPerspective perspective = new GuiPerspective();
        perspective.add(GuiInlineTable.createTable());
        GuiButton but = new GuiButton();
        but.setCaption("Test", 't');
        GuiDynamicControl dynamicControl = new GuiDynamicControl();

        GuiPanel staticPanel = new GuiPanel();
        staticPanel.add(but);
        staticPanel.add(GuiInlineTable.createTable());
        dynamicControl.setStaticPart(staticPanel);
        dynamicControl.setDynamicPart(GuiInlineTable.createTable());
        JButton but_peer = (JButton) but.getPeer();
        but_peer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent eve) {
                dynamicControl.showAction();
            }
        });

        perspective.add(dynamicControl);
        f.setSize(300, 400);
        
        
        f.getContentPane().add(perspective.getPeer());
        f.setVisible(true);

    }

    /**
     * Reports the control as valid without checking anything.
     */
    public boolean validate() {
        return true;
    }
}
