/*
 * Wraps a view in a component with a title bar across its top and recolours that bar as the view
 * gains or loses activation. The superclass puts the view in the centre and registers this object
 * as the view's activation listener. The constructor then adds the bar at the top. Pressing the
 * mouse on the bar asks the parent's perspective manager to activate the view. That manager's
 * decision then comes back through activationChanged, which swaps the bar and label colours.
 */
package com.sap.sdt.gui.core.swing.ui.decorator;

import com.sap.sdt.gui.core.swing.controls.GuiView;
import com.sap.sdt.gui.core.swing.ui.event.ActivationEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * This class adds a title bar to a view.
 */
public class TitleViewDecorator extends ViewDecorator
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/ui/decorator/TitleViewDecorator.java#2 $";

    private GradientToolBar toolBar;
    private JLabel title;

    /**
     * Colours restored on deactivation; the foreground is captured from the label's default colour
     * when the bar is built.
     */
    private Color toolBar_bg;
    private Color toolBar_fg;

    /**
     * The bar must be built before it is added, and the super call has already placed the view in
     * the centre, so the bar takes the top edge above it.
     */
    public TitleViewDecorator( GuiView view, String title )
    {
        super(view);
        initToolBar(title);
        add(toolBar, BorderLayout.PAGE_START);
    }

    private void initToolBar( String _title )
    {
        toolBar = new GradientToolBar();
        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        title = new JLabel(_title);
        title.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
        toolBar.add(title, BorderLayout.WEST);
        toolBar.setBackground(toolBar_bg);
        toolBar_fg = title.getForeground();
        toolBar.setBorder(new LineBorder(Color.gray, 1, false));
        // Only the press handler does anything; the other four methods exist because MouseListener
        // is implemented directly rather than through an adapter.
        toolBar.addMouseListener(new MouseListener()
        {
            public void mouseClicked(MouseEvent e)
            {
            }

            // Reacting on press rather than click means activation happens even if the mouse is
            // dragged off the bar before release.
            public void mousePressed(MouseEvent e)
            {
            	// activate view when user clicks tool bar
                view.getParent().getPerspectiveManager().activate(view);
            }

            public void mouseReleased(MouseEvent e)
            {
            }

			public void mouseEntered(MouseEvent e)
            {
            }

			public void mouseExited(MouseEvent e)
            {
            }
        });
    }

    public void activationChanged( ActivationEvent event )
    {
    	// Event types other than the two constants leave the colours unchanged.
    	if( event.getType() == ActivationEvent.VIEW_ACTIVATED )
        {
            toolBar.setBackground( Color.decode("#172972") );
            title.setForeground(Color.WHITE);
        }
        else if( event.getType() == ActivationEvent.VIEW_DEACTIVATED )
        {
            toolBar.setBackground( toolBar_bg );
            title.setForeground(toolBar_fg);
        }
    }

    /**
     * A toolbar that paints over its normal background with a left-to-right gradient from its
     * background colour to the look-and-feel "control" colour, so changing the background colour
     * alone changes the visible bar.
     */
    private static class GradientToolBar extends JToolBar
    {
        public void paintComponent(Graphics g)
        {
            super.paintComponent(g);
            Color control = UIManager.getColor("control");
            int width = getWidth();
            int height = getHeight();
            Graphics2D g2 = (Graphics2D)g;
            Paint storedPaint = g2.getPaint();
            // Example: at width 200, x=0 shows the background colour, x=100 an even mix, and x=200
            // the control colour.
            g2.setPaint(new GradientPaint(0,0,getBackground(),width,0,control));
            g2.fillRect(0 ,0 ,width ,height);
            // Puts the previous paint back so later painting through the same Graphics is not
            // drawn with the gradient.
            g2.setPaint(storedPaint);
        }
    }
}
