/*
 * Supplies the Swing look-and-feel delegate for a JSplitPane: it installs a FrogSplitPaneDivider,
 * fills the pane's background, draws a dashed focus rectangle around the divider and draws a
 * textured outline during non-continuous drags. The delegate registers itself as container, mouse,
 * property and focus listener. Container events track the two children and shrink the divider to
 * size 0 when either is missing. Mouse enter and exit on the divider or its buttons toggle the
 * divider's rollover flag, and focus changes toggle the focus rectangle. When the client property
 * "avoidSwingBug" is set, each paint checks the children's spacing and may drag the divider to the
 * first child's preferred size.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;

import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * <code>FrogSplitPaneUI</code>
 */
public class FrogSplitPaneUI
    extends BasicSplitPaneUI
    implements ContainerListener, MouseListener, PropertyChangeListener,
                FocusListener {

    /**
     * Children as last read by componentAdded; componentRemoved clears whichever one matches the
     * removed child, and avoidBug acts only when both are set.
     */
    protected Component mLeftComponent = null;
    protected Component mRightComponent = null;
    /**
     * Copied into the divider through setMouseEntered so that the divider's paint picks the
     * rollover colour.
     */
    private boolean mMouseEntered = false;
    private boolean mFocusGained = false;
    /**
     * A 2x2 checkerboard texture built in installUI and set as the paint before the drag outline
     * is drawn.
     */
    private TexturePaint mDragDivider;
    
    /**
     * Creates a new <code>FrogSplitPaneUI</code> instance.
     */
    public FrogSplitPaneUI() {
        super();
    }

    /**
     * Creates the UI for the specified component.
     *
     * @param x The component to create the UI for.
     * @return The newly-created UI object.
     */
    public static ComponentUI createUI(JComponent x) {
        // A new delegate is returned per pane because the fields above hold state for one pane.
        return new FrogSplitPaneUI();
    }

    public void installUI(final JComponent c) {
        // Must run first, so that divider and splitPane are set before the code below uses them.
        super.installUI(c);

        c.addContainerListener(this);

        if (divider != null) {
            // The divider's child components, the one-touch buttons, also get the listener, so
            // hovering a button still counts as being over the divider.
            divider.addMouseListener(this);

            for (int i = 0; i < divider.getComponentCount(); i++) {
                ((JComponent) divider.getComponent(i)).addMouseListener(this);
            }
        }
        if (splitPane.getLeftComponent() == null && splitPane.getRightComponent() == null) {
            divider.setSize(0, 0);
        }
        // Opaque black at (0,0) and (1,1), with the other two pixels transparent, gives a
        // checkerboard when tiled from a 2x2 anchor rectangle.
        BufferedImage dragImage = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
        Graphics2D big = dragImage.createGraphics();
        big.setColor(Color.black);
        big.fillRect(0,0, 1, 1);
        big.fillRect(1, 1, 1, 1);
        Rectangle r = new Rectangle(0, 0, 2, 2);
        mDragDivider = new TexturePaint(dragImage, r);
        
        // Frog is Opaque !
        c.setOpaque(true);
    }

    protected void installListeners() {
        super.installListeners();
        
        // Added alongside the Basic handlers; propertyChange here reacts only to
        // oneTouchExpandable and oneTouchFocusable.
        splitPane.addPropertyChangeListener(this);
        splitPane.addFocusListener(this);
    }
    
    protected void uninstallListeners() {
        super.uninstallListeners();

        splitPane.removePropertyChangeListener(this);
        splitPane.removeFocusListener(this);
    }
    
    public void uninstallUI(JComponent c) {
        // Mouse listeners are taken off while the divider is still installed, before
        // super.uninstallUI runs.
        if (divider != null) {
            divider.removeMouseListener(this);

            for (int i = 0; i < divider.getComponentCount(); i++) {
                ((JComponent) divider.getComponent(i)).removeMouseListener(this);
                Component comp = divider.getComponent(i);
                comp = null;
            }
        }

        super.uninstallUI(c);

        if (c != null) {
            c.removeContainerListener(this);
        }
    }

    protected void installDividerCompListener() {
        if (divider != null) {

            for (int i = 0; i < divider.getComponentCount(); i++) {
                ((JComponent) divider.getComponent(i)).addMouseListener(this);
            }
        }
    }

    protected void uninstallDividerCompListener() {
        if (divider != null) {

            for (int i = 0; i < divider.getComponentCount(); i++) {
                ((JComponent) divider.getComponent(i)).removeMouseListener(this);
            }
        }
    }

    public BasicSplitPaneDivider createDefaultDivider() {
        return new FrogSplitPaneDivider(this);
    }

    /**
     * Fills a bar one pixel thinner than dividerSize across the whole pane, but only during a
     * non-continuous drag (last drag location not -1); for a 300-high horizontal pane with
     * dividerSize 8 it fills 7 by 299.
     */
    protected Component createDefaultNonContinuousLayoutDivider() {
        return new Canvas() {
            public void paint(Graphics g) {
                if (!isContinuousLayout() &&
                    getLastDragLocation() != -1) {
                    Dimension size = splitPane.getSize();

                    if (getOrientation() == JSplitPane.HORIZONTAL_SPLIT) {
                        g.fillRect(0, 0, dividerSize - 1, size.height - 1);
                    }
                    else {
                        g.fillRect(0, 0, size.width - 1, dividerSize - 1);
                    }
                }
            }
        };
    }

    /**
     * Draws the outline only for non-continuous drags that are not heavyweight (!draggingHW);
     * horizontal splits place the bar at x = last drag location, vertical ones at y.
     */
    public void finishedPaintingChildren(JSplitPane jc, Graphics g) {
        if (jc == splitPane && getLastDragLocation() != -1 &&
            !isContinuousLayout() && !draggingHW) {
            Dimension size = splitPane.getSize();
            Graphics2D g2 = (Graphics2D) g;
            g2.setPaint(mDragDivider);
            if (getOrientation() == JSplitPane.HORIZONTAL_SPLIT) {
                FrogUtils.drawDraggedDivider(g, new Rectangle(getLastDragLocation(), 0, dividerSize - 1, size.height - 1));
            }
            else {
                Rectangle2D r = new Rectangle2D.Double(0, getLastDragLocation(),
                                                       size.width - 1, dividerSize - 1);
                g2.setPaint(mDragDivider);
                FrogUtils.drawDraggedDivider(g, new Rectangle((int)r.getX(),
                                                              (int)r.getY(),
                                                              (int)r.getWidth(),
                                                              (int)r.getHeight()));
            }
        }
    }

    /**
     * The fill comes before paint because installUI makes the pane opaque, so every pixel must be
     * covered.
     */
    public void update(Graphics g, JComponent c) {
        g.setColor(SystemHueShift.getColor(c, "SplitPane.background")); 
        
        g.fillRect(0, 0,                  // x, y
                   c.getWidth(),
                   c.getHeight());
        
        paint(g, c);
    }        
    
    public void paint(Graphics g, JComponent jc) {
        super.paint(g, jc);

	// Any non-null value works as the flag, and the layout check then runs on every paint.
	if (jc.getClientProperty("avoidSwingBug") != null) {
	    avoidBug();
	}
        
        // Drawn after super.paint so it lies on top of the divider; the stroke and colour are put
        // back afterwards for later painting with g.
        if (mFocusGained) {
            Graphics2D g2 = (Graphics2D) g;
            Stroke origStroke = g2.getStroke();
            Color origColor = g.getColor();
            // The dash pattern {1,1} gives one pixel drawn and one pixel skipped.
            Stroke stroke = new BasicStroke(1f,                      // Width
                                            BasicStroke.CAP_BUTT,      // End cap
                                            BasicStroke.JOIN_ROUND,    // Join style
                                            1f,                     // Miter limit
                                            new float[] {1,1},         // Dash pattern
                                            0);                        // Dash phase
            g2.setStroke(stroke);
            Rectangle r = divider.getBounds();
            g.setColor(Color.black);
            // Width and height minus 1 keep the line inside the divider; a divider at
            // (100,0,8,300) is outlined from x 100 to 107.
            g2.drawRect(r.x, r.y, r.width - 1, r.height - 1);
            g2.setColor(origColor);
            g2.setStroke(origStroke);
        }
    }

    public void componentAdded(ContainerEvent evt) {
        // Both fields are read from the pane rather than the event, so any add refreshes them; the
        // divider gets the pane's size back only once both exist.
        mLeftComponent = this.getSplitPane().getLeftComponent();
        mRightComponent = this.getSplitPane().getRightComponent();

        if (mLeftComponent != null && mRightComponent != null) {
            divider.setDividerSize(splitPane.getDividerSize());
        }
    }
    
    public void componentRemoved(ContainerEvent evt) {
        // A field is cleared only if the removed child is the recorded one; with either side
        // missing the divider size drops to 0, for example after the right child of a full pane is
        // removed.
        if (evt.getChild() == mLeftComponent) {
            mLeftComponent = null;
        } else if (evt.getChild() == mRightComponent) {
            mRightComponent = null;
        }
        
        if (mLeftComponent == null || mRightComponent == null) {
            divider.setDividerSize(0);
        }
    }

    /**
     * Moves the divider to the first child's preferred extent: the top component's height for
     * vertical splits, otherwise the left component's width. It runs Basic's start, drag and
     * finish sequence, then revalidates and repaints. Nothing happens if c is not a JSplitPane or
     * that child is null.
     */
    public void bugRemove(JComponent c) {
	int finishedPoint = 0;
	
	if (c instanceof JSplitPane ) {
	    Component splitcomp = null;
	    
	    if (c instanceof JSplitPane ) {
		if (((JSplitPane)c).getOrientation() == JSplitPane.VERTICAL_SPLIT) {
		    splitcomp = ((JSplitPane)c).getTopComponent();
		    if (splitcomp != null) {
		        // Called through super because this class overrides startDragging to do nothing.
		        super.startDragging();
			finishedPoint = (int)(splitcomp.getPreferredSize().getHeight());
			dragDividerTo(finishedPoint);
		    }
		} else {
		    splitcomp = ((JSplitPane)c).getLeftComponent();
		    if (splitcomp != null) {
		        super.startDragging();
			finishedPoint = (int)(splitcomp.getPreferredSize().getWidth());
			dragDividerTo(finishedPoint);
		    }
		}
		// Final Dragging
		if (splitcomp != null) {
		    // This commits the location; a left child that prefers a width of 200 ends with the
		    // divider at 200.
		    super.finishDraggingTo(finishedPoint);
		    c.revalidate();
		    c.repaint();
		}
	    }
	}
    }

    /**
     * The second child must start exactly dividerSize past the end of the first. With the left
     * child at x 0, width 150 and dividerSize 8, the right child must be at x 158; any other value
     * triggers bugRemove.
     */
    protected void avoidBug() {	 // Check for DividerLocation
	int dividerSize = getSplitPane().getDividerSize();
	boolean removeBug = false;
	if (mLeftComponent != null && mRightComponent != null) {
	    if (getSplitPane().getOrientation() == JSplitPane.VERTICAL_SPLIT) {
		if ((mLeftComponent.getBounds().y + mLeftComponent.getBounds().height + dividerSize) != mRightComponent.getBounds().y) {
		    removeBug = true;
		}
	    } else {// Horizontal
		if ((mLeftComponent.getBounds().x + mLeftComponent.getBounds().width + dividerSize) != mRightComponent.getBounds().x) {
		    removeBug = true;
		}
	    }
	}
	if (removeBug == true) {
	    bugRemove(getSplitPane());
	}
    }

    // --------- MouseListener Implementation----------------

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    // This fires for the divider and for each of its buttons, so moving from the divider onto a
    // button gives an exit followed by an enter.
    mMouseEntered = true;
    if (divider instanceof FrogSplitPaneDivider) {
        ((FrogSplitPaneDivider)divider).setMouseEntered(mMouseEntered);
    }
    divider.repaint();
    }

    public void mouseExited(MouseEvent e) {
        mMouseEntered = false;
        if (divider instanceof FrogSplitPaneDivider) {
            ((FrogSplitPaneDivider)divider).setMouseEntered(mMouseEntered);
        }
        divider.repaint();
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }
    
    // ------------------- Splitpane Related ----------
    protected void startDragging() {
    }

    // PropertyChangeListener Interface
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName() == "oneTouchExpandable") {
            // The new value is unboxed as a Boolean; true adds mouse listeners to the divider's
            // children and false removes them.
            if(((Boolean) evt.getNewValue()).booleanValue()) {
                // use one touch
                installDividerCompListener();
            } else {
                // don't use one touch
                uninstallDividerCompListener();
            }
        }
        // Casts divider, so it must be the FrogSplitPaneDivider from createDefaultDivider; both
        // one-touch buttons get the focus border or lose it.
        if ("oneTouchFocusable".equals(evt.getPropertyName())) {
            if (Boolean.TRUE.equals(evt.getNewValue())) {
                ((FrogSplitPaneDivider)divider).getLeftButtonFromSuper().setBorder( new FrogBorders.LabelFocusBorder());
                ((FrogSplitPaneDivider)divider).getRightButtonFromSuper().setBorder( new FrogBorders.LabelFocusBorder());
            } else {
                ((FrogSplitPaneDivider)divider).getLeftButtonFromSuper().setBorder(null);
                ((FrogSplitPaneDivider)divider).getRightButtonFromSuper().setBorder(null);
            }
        }
    }
    

    public void focusGained(FocusEvent e) {
        // The whole pane is repainted so that paint adds or removes the focus rectangle.
        mFocusGained = true;
        splitPane.repaint();
    }

    public void focusLost(FocusEvent e) {
        mFocusGained = false;
        splitPane.repaint();
    }
}
