/*
 * Keeps a State next to the JCheckBox selection and reconciles the two. setState and setSelected
 * drive both, while getState corrects the stored State when a click has toggled the button model
 * directly. paintComponent reads getState and draws a star over the box icon for UNDECIDED.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.util.value.SelectableTreeNodeValue.State;

import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * Check box with a third state: besides checked and not selected, a node of a selectable tree
 * can be UNDECIDED, when only some of its descendants are checked. An undecided box is drawn
 * unchecked with a star on it.
 */
public class GuiTristateCheckBox extends JCheckBox {

    private static final long serialVersionUID = 1L;

    private State state;

    /**
     * @param state initial state; null counts as NOT_SELECTED
     */
    public GuiTristateCheckBox(State state) {
        setOpaque(false);
        setState(state);
    }

    public State getState() {
        // A click changes only the button model, so a stale State is corrected here. A box that is
        // selected but UNDECIDED becomes CHECKED, one that is unselected but CHECKED becomes
        // NOT_SELECTED, and an unselected UNDECIDED box is kept.
        if (isSelected() != (state == State.CHECKED)) {
            state = isSelected() ? State.CHECKED : State.NOT_SELECTED;
        }
        return state;
    }

    public void setState(State state) {
        this.state = (state == null) ? State.NOT_SELECTED : state;
        // Calls super.setSelected, because the override below calls setState and would recurse.
        super.setSelected(this.state == State.CHECKED);
        repaint();
    }

    /**
     * Selecting checks the box, deselecting clears it; either way it is no longer undecided.
     */
    public void setSelected(boolean isSelected) {
        setState(isSelected ? State.CHECKED : State.NOT_SELECTED);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (getState() == State.UNDECIDED) {
            // the star sits in the middle of the box icon, which is drawn at the leading edge
            int iconWidth = getIcon() != null ? getIcon().getIconWidth()
                    : UIManager.getIcon("CheckBox.icon").getIconWidth();
            FontMetrics fm = g.getFontMetrics(getFont());
            int x = getInsets().left + (iconWidth - fm.charWidth('*')) / 2;
            // This baseline centres the text vertically: height 20, font height 16 and ascent 12
            // give y = 2 + 12 = 14.
            int y = (getHeight() - fm.getHeight()) / 2 + fm.getAscent();
            g.setColor(getForeground());
            g.drawString("*", x, y);
        }
    }
}
