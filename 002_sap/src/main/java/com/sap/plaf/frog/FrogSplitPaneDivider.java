package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * <code>FrogSplitPaneDivider</code>
 */

public class FrogSplitPaneDivider extends BasicSplitPaneDivider {

    /**
     * Upper bound on a one-touch button's short side; it also fixes the spacing between the two
     * buttons.
     */
    protected static final int ONE_TOUCH_SIZE = 8;
    protected static final int MIN_DIVIDER_SIZE = 4;
    protected static final int MIN_ONE_TOUCH_SIZE = 2;
    
    protected boolean mMouseEntered;

    /**
     * Creates a new <code>FrogSplitPaneDivider</code> instance with the given
     * BasicSplitPaneUI.
     *
     * @param ui BasicSplitPaneUI to use with this divider
     */
    public FrogSplitPaneDivider(BasicSplitPaneUI ui) {
        super(ui);
        // Replaces the base layout so the one-touch buttons get the sizes and positions computed
        // in FrogDividerLayout.
        setLayout(new FrogDividerLayout());
    }

    /**
     * Does nothing while a mouse button is still pressed during a drag.
     *
     * @param e MouseEvent
     */
    protected void continueDrag(MouseEvent e) {
    }

    /**
     * Order matters: the fill must come before super.paint or it would cover the buttons, and the
     * handle is drawn last so it stays on top.
     */
    public void paint(Graphics g) {
        // Rollover takes precedence over focus, and focus over the plain background.
        if (mMouseEntered) {
            g.setColor(SystemHueShift.getColor(splitPane, "SplitPane.rolloverBackground"));
        } else if (splitPane.hasFocus()) {
            // The value under focusEnabledText must be a ColorUIResource, or this cast throws.
            g.setColor((ColorUIResource) UIManager.get("focusEnabledText"));
        } else {
            g.setColor(SystemHueShift.getColor(splitPane, "SplitPane.background"));
        }
        
        g.fillRect(0, 0,                  // x, y
                   getWidth(),
                   getHeight());
        
        super.paint(g);

        FrogUtils.drawSplitPaneDividerHandle(g, splitPane, splitPane.getOrientation(), getBounds());
    }

    /**
     * Creates and returns an instance of JButton that can be used to collapse
     * the left component in the split pane.
     *
     * @return an instance of <code>JButton</code> used as left one touch component
     */
    protected JButton createLeftOneTouchButton() {
        JButton b = new LeftOneTouchButton();
        b.setUI(new LeftOneTouchButtonUI());
        return b;
    }

    /**
     * The divider itself is the listener, so it also hears property changes from the right button.
     */
    protected void oneTouchExpandableChanged() {
        super.oneTouchExpandableChanged();

        // also add a property change listener to the right button
        if(rightButton != null) {
            rightButton.addPropertyChangeListener(this);
        }
    }
    
    /**
     * Creates and returns an instance of JButton that can be used to collapse
     * the right component in the split pane.
     *
     * @return an instance of <code>JButton</code> used as right one touch component
     */
    protected JButton createRightOneTouchButton() {
        final JButton b = new RightOneTouchButton();
        b.setUI(new RightOneTouchButtonUI());
        return b;
    }
     
    /**
     * Set by FrogSplitPaneUI on mouse enter and exit; paint reads it on the next repaint.
     */
    public void setMouseEntered(boolean entered) {
        mMouseEntered = entered;
    }
    
    // ---------- inner classes ----------

    /**
     * Divider layout manager.
     */
    protected class FrogDividerLayout implements LayoutManager {

        /**
         * Lays out the splitpane divider component.
         *
         * @param c The container to lay out
         */
        public void layoutContainer(Container c) {
            // Only this divider is laid out, and only once both one-touch buttons exist.
            if(leftButton != null && rightButton != null && c == FrogSplitPaneDivider.this) {
                if(splitPane.isOneTouchExpandable()) {
                    Insets insets = getInsets();

                    if(orientation == JSplitPane.VERTICAL_SPLIT) {
                        int extraX = (insets != null) ? insets.left : 0;
                        int blockSize = getDividerSize();

                        if(insets != null) {
                            blockSize -= (insets.top + insets.bottom);
                        }
                        // Example: divider size 10 with zero insets gives min(10, 8) = 8, so y =
                        // (10 - 8) / 2 = 1 and each button is 16 by 8.
                        blockSize = Math.min(blockSize, ONE_TOUCH_SIZE);
                        int y = (c.getSize().height - blockSize) / 2;
                        leftButton.setBounds(extraX + 2,   y, blockSize * 2, blockSize);
                        // The offset uses ONE_TOUCH_SIZE * 2 rather than blockSize * 2, so the
                        // right button always starts 16 pixels after the left one, even when
                        // blockSize is smaller.
                        rightButton.setBounds(extraX + 2 + ONE_TOUCH_SIZE * 2, y, blockSize * 2, blockSize);
                    } else {
                        int extraY = (insets != null) ? insets.top : 0;
                        int blockSize = getDividerSize();

                        if(insets != null) {
                            blockSize -= (insets.left + insets.right);
                        }
                        blockSize = Math.min(blockSize, ONE_TOUCH_SIZE);
                        int x = (c.getSize().width - blockSize) / 2;
                        leftButton.setBounds(x,   extraY + 2, blockSize, blockSize * 2);
                        rightButton.setBounds(x, extraY + 2 + ONE_TOUCH_SIZE * 2, blockSize, blockSize * 2);
                    }

                } else {
                    // With one-touch off, the buttons stay in the divider but are moved off-screen
                    // at 1 by 1 pixels, so they are neither seen nor clicked.
                    leftButton.setBounds(-5, -5, 1, 1);
                    rightButton.setBounds(-5, -5, 1, 1);
                }
            }
        }

        /**
         * The layout reports no size of its own; buttons are placed only by the absolute bounds
         * set in layoutContainer.
         */
        public Dimension minimumLayoutSize(Container c) {
            return new Dimension(0, 0);
        }

        public Dimension preferredLayoutSize(Container c) {
            return new Dimension(0, 0);
        }

        public void removeLayoutComponent(Component c) {}

        public void addLayoutComponent(String string, Component c) {}
    }
    
    public class LeftOneTouchButtonUI extends FrogButtonUI {

        int[][] buffer;
        int dividerWidth;
        int triangleheight;
        int hypotenuse;
        
        /**
         * Configures the specified component appropriate for the look and feel.
         * This method is invoked when the <code>ComponentUI</code> instance is being installed
         * as the UI delegate on the specified component.  This method should
         * completes the following tasks:
         * <ol>
         * <li>Sets opaqueness of the associated component.
         * <li>Installs default properties such as
         *      font, foreground, and background.
         * <li>Installs a <code>LayoutManager</code> on the JComponent if necessary.
         * <li>Creates/Adds
         *   any components required to render the JComponent.
         * </ol>
         *
         * It is strongly recommended that all custom look and feels invoke this
         * method.
         *
         * @param c the component where this UI delegate is being installed
         * @see #uninstallUI
         * @see JComponent#setOpaque
         * @see JComponent#setBorder
         * @see JComponent#setForeground
         * @see JComponent#setBackground
         * @see JComponent#setFont
         * @see JComponent#setLayout
         * @see JComponent#add
         */
        public void installUI(JComponent c) {
            super.installUI(c);
            JButton b = (JButton)c;
            // Not opaque, so the divider fill shows around the triangle; paint draws only non-zero
            // cells.
            b.setOpaque(false);
            
        }
        
        /**
         * Builds a triangle with its apex in row 0 and a full-width base in the last row. Cell
         * values index the colors array in paint: 0 is skipped, 1 is fill, 2 is edge, 3 is base.
         * Example: divider size 10 gives dividerWidth 10, 8 rows and 15 columns. Row 0 marks
         * columns 6 and 7 as edge, row 6 has an edge at column 0 and fill through column 13, and
         * row 7 is base in columns 1 to 14.
         */
        private void calcBuffer() {
            dividerWidth = (Math.min(ONE_TOUCH_SIZE + 2, getDividerSize()));
            triangleheight = dividerWidth - 2;
            hypotenuse = ((dividerWidth - 4) * 2 + 2) + 1;
            
            buffer = new int[triangleheight][(hypotenuse)];
            for (int i = (triangleheight) - 1; i >= 0; --i) {
                for (int j = 0; j < hypotenuse; ++j) {
                    if (i == (triangleheight) - 1) {
                        if (j == 0) {
                            buffer[i][j] = 0;
                        } else {
                            buffer[i][j] = 3;
                        }
                    } else {
                        if (j == (triangleheight) - 2 - i && i == 0) {
                            buffer[i][j] = 2;
                            buffer[i][j+1] = 2;
                            break;
                        } else if (j == (triangleheight) - 2 - i && i < (triangleheight) - 1) {
                            buffer[i][j] = 2;
                        } else if (j > (triangleheight) - 2 - i && j <= ((hypotenuse - 1) - ((triangleheight) - 1 - i)) && i < (triangleheight) - 1) {
                            buffer[i][j] =  1;
                        } else {
                            buffer[i][j] = 0;
                        }
                    }
                }
            }
        }
        
        /**
         * Paints the specified component appropriately for the look and feel.
         * This method is invoked from the <code>ComponentUI.update</code> method when
         * the specified component is being painted. Subclasses should override
         * this method and use the specified <code>Graphics</code> object to
         * render the content of the component.
         *
         * @param g the <code>Graphics</code> context in which to paint
         * @param c the component being painted
         * @see ComponentUI#update
         */
        public void paint(Graphics g, JComponent c) {
            // Rebuilt on every paint, so the triangle follows the current divider size.
            calcBuffer();
            JSplitPane splitPane = FrogSplitPaneDivider.this.getSplitPaneFromSuper();
            if (splitPane != null ){
                int orientation = FrogSplitPaneDivider.this.getOrientationFromSuper();
                int blockSize = triangleheight + 1;
                Color[] colors = {c.getBackground(), FrogLookAndFeel.getPrimaryControlDarkShadow(), FrogLookAndFeel.getPrimaryControlInfo(), FrogLookAndFeel.getPrimaryControlHighlight()};
                JButton b = (JButton) c;
                if (b.getModel().isPressed()) {
                    // While pressed, the fill uses the edge color.
                    colors[1] = colors[2];
                }
                if (orientation == JSplitPane.VERTICAL_SPLIT) {
                    for (int i = 1; i <= buffer[0].length; i++) {
                        for (int j = 1; j < blockSize; j++) {
                            if (buffer[j-1][i-1] != 0) {
                                g.setColor(colors[buffer[j-1][i-1]]);
                                // The buffer column becomes x (offset by 1 more pixel) and the
                                // buffer row becomes y; the horizontal branch swaps the axes, so
                                // the triangle is drawn rotated.
                                g.drawLine(i + 1, j, i + 1, j);
                            }
                        }
                    }
                    
                } else {
                    for (int i = 1; i <= buffer[0].length; i++) {
                        for (int j = 1; j < blockSize; j++) {
                            if (buffer[j-1][i-1] != 0) {
                                g.setColor(colors[buffer[j-1][i-1]]);
                                g.drawLine(j, i + 1, j, i + 1);
                            }
                        }
                    }
                }
            }
        }
    }
    
    public class RightOneTouchButtonUI extends FrogButtonUI {
        int dividerWidth;
        int triangleheight;
        int hypotenuse;
        int[][] buffer;
        
        /**
         * Configures the specified component appropriate for the look and feel.
         * This method is invoked when the <code>ComponentUI</code> instance is being installed
         * as the UI delegate on the specified component.  This method should
         * completes the following tasks:
         * <ol>
         * <li>Sets opaqueness of the associated component.
         * <li>Installs default properties such as
         *      font, foreground, and background.
         * <li>Installs a <code>LayoutManager</code> on the JComponent if necessary.
         * <li>Creates/Adds
         *   any components required to render the JComponent.
         * </ol>
         *
         * It is strongly recommended that all custom look and feels invoke this
         * method.
         *
         * @param c the component where this UI delegate is being installed
         * @see #uninstallUI
         * @see JComponent#setOpaque
         * @see JComponent#setBorder
         * @see JComponent#setForeground
         * @see JComponent#setBackground
         * @see JComponent#setFont
         * @see JComponent#setLayout
         * @see JComponent#add
         */
        public void installUI(JComponent c) {
            super.installUI(c);
            JButton b = (JButton)c;
            b.setOpaque(false);
            
        }
        
        /**
         * Builds the opposite triangle: a full edge row at row 0 and the apex at the bottom, with
         * value 3 on the right slope. Example: divider size 10 gives 8 rows and 14 columns. Row 1
         * is fill in columns 1 to 12 with 3 at column 13, and row 7 has only column 7 set, to 3.
         */
        private void calcBuffer() {
            dividerWidth = (Math.min(ONE_TOUCH_SIZE + 2, getDividerSize()));
            triangleheight = dividerWidth - 2;
            hypotenuse = ((dividerWidth - 4) * 2 + 2);
            
            buffer = new int[triangleheight][hypotenuse];
            for (int i = 0; i < triangleheight; ++i) {
                for (int j = 0; j < hypotenuse; ++j) {
                    if (i == 0) {
                        buffer[0][j] = 2;
                    } else {
                        int value = 0;
                        if (j < i) {
                            value = 0;
                        } else if (j == (hypotenuse) - 1 - (i - 1) && i > 0) {
                            value = 3;
                        } else if (j > (hypotenuse) - 1 - (i - 1) && i > 1 ) {
                            value = 0;
                        } else {
                            value = 1;
                        }
                        buffer[i][j] = value;
                    }
                }
            }
        }
        
        /**
         * Notifies this UI delegate to repaint the specified component.
         * This method paints the component background, then calls
         * the {@link #paint(Graphics,JComponent)} method.
         *
         * <p>In general, this method does not need to be overridden by subclasses.
         * All Look and Feel rendering code should reside in the {@code paint} method.
         *
         * @param g the <code>Graphics</code> context in which to paint
         * @param c the component being painted
         * @see #paint
         * @see ComponentUI#update
         */
        public void update(Graphics g, JComponent c) {
            // Goes straight to paint, so nothing is painted before the triangle cells.
            paint(g, c);
        }
        
        /**
         * Paints the specified component appropriately for the look and feel.
         * This method is invoked from the <code>ComponentUI.update</code> method when
         * the specified component is being painted. Subclasses should override
         * this method and use the specified <code>Graphics</code> object to
         * render the content of the component.
         *
         * @param g the <code>Graphics</code> context in which to paint
         * @param c the component being painted
         * @see ComponentUI#update
         */
        public void paint(Graphics g, JComponent c) {
            calcBuffer();
            JSplitPane splitPane = FrogSplitPaneDivider.this.getSplitPaneFromSuper();
            if (splitPane != null ){
                int orientation = FrogSplitPaneDivider.this.getOrientationFromSuper();
                int blockSize = triangleheight + 1;
                Color[] colors = {c.getBackground(), FrogLookAndFeel.getPrimaryControlDarkShadow(), FrogLookAndFeel.getPrimaryControlInfo(), FrogLookAndFeel.getPrimaryControlHighlight()};
                JButton b = (JButton) c;
                
                if (b.getModel().isPressed()) {
                    colors[1] = colors[2];
                }
                if (orientation == JSplitPane.VERTICAL_SPLIT) {
                    for (int i = 1; i <= buffer[0].length; i++) {
                        for (int j = 1; j < blockSize; j++) {
                            if (buffer[j-1][i-1] != 0) {
                                g.setColor(colors[buffer[j-1][i-1]]);
                                g.drawLine(i + 1, j, i + 1, j);
                            }
                        }
                    }
                    
                } else {
                    for (int i = 1; i <= buffer[0].length; i++) {
                        for (int j = 1; j < blockSize; j++) {
                            if (buffer[j-1][i-1] != 0) {
                                g.setColor(colors[buffer[j-1][i-1]]);
                                g.drawLine(j, i + 1, j, i + 1);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Package access to base-class fields, used by the one-touch UIs and by FrogSplitPaneUI.
     */
    int getOrientationFromSuper() {
        return orientation;
    }
    
    JSplitPane getSplitPaneFromSuper() {
        return splitPane;
    }
    
    public JButton getLeftButtonFromSuper() {
        return leftButton;
    }
    
    public JButton getRightButtonFromSuper() {
        return rightButton;
    }
    
    public class LeftOneTouchButton extends JButton {
        /**
         * Reinstalls this look on every updateUI, so a look-and-feel refresh keeps the triangle
         * painting.
         */
        public void updateUI() {
            setUI(new LeftOneTouchButtonUI());
        }
    }

    public class RightOneTouchButton extends JButton {
        public void updateUI() {
            setUI(new RightOneTouchButtonUI());
        }
    }
}
