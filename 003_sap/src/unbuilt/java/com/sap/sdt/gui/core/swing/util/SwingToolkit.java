package com.sap.sdt.gui.core.swing.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicHTML;

public class SwingToolkit
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/util/SwingToolkit.java#2 $";

    /**
     * Expects a markup text (HTML text) and returns the text inside the surrounding html tags. If
     * given string is not recognized as HTML string the given string is returned un-changed.
     */
    public static String getPlainText( String markupText )
    {
        // null in, null out.
        if (markupText==null)
            return null;

        // remove trailing and leading whitespaces
        markupText = markupText.trim();

        // The string is trimmed before the check, so leading whitespace does not hide "<html>".
        // Non-HTML input also comes back trimmed.
        if ( !BasicHTML.isHTMLString(markupText) )
            return markupText;

        // extract text between the leading "<html>" and an optional "</html>"
        // NOTE: This is a very simple implementation - expects very formal HTML strings!
        int endPos = markupText.toLowerCase().indexOf("</html>",6);
        String plainText;

        // 6 is the length of "<html>", and the search starts after it. "<html>Hello</html>" gives
        // "Hello", and "<HTML>Hi" gives "Hi". Inner tags such as "<b>" stay in the result.
        if ( endPos == -1 )
            plainText = markupText.substring(6);
        else
            plainText = markupText.substring(6,endPos);

        return plainText;
    }

    public static void setMinWidth( JComponent comp, int width )
    {
        // Only the width changes. The current minimum height is read and set explicitly, so a
        // height computed by the UI delegate becomes fixed from now on.
        comp.setMinimumSize( new Dimension(width,comp.getMinimumSize().height) );
    }

    public static void setPrefWidth( JComponent comp, int width )
    {
        comp.setPreferredSize( new Dimension(width,comp.getPreferredSize().height) );
    }

    public static void setMaxWidth( JComponent comp, int width )
    {
        comp.setMaximumSize( new Dimension(width,comp.getMaximumSize().height) );
    }

    /**
     * Fixes the size of the given component to the given width. <code>Maximum, preferred and minimum</code>
     * widths are set to the same value.
     */
    public static void setWidth( JComponent comp, int width )
    {
        // Setting all three sizes stops layouts that honour minimum and maximum from stretching or
        // shrinking the width. The heights are pinned at their current values as a side effect.
        setMinWidth(comp,width);
        setPrefWidth(comp,width);
        setMaxWidth(comp,width);
    }

    /**
     * Fixes the size of the given component according to its preferred size. <code>Maximum, prefered and minimum</code>
     * widths are set to the same value.
     */
    public static void fixWidth( JComponent comp )
    {
        // The preferred width is read before setWidth overwrites it.
        setWidth(comp,comp.getPreferredSize().width);
    }

    /************************************************************************************************************/

    public static void setMinHeight( JComponent comp, int height )
    {
        comp.setMinimumSize( new Dimension(comp.getMinimumSize().width,height) );
    }

    public static void setPrefHeight( JComponent comp, int height )
    {
        comp.setPreferredSize( new Dimension(comp.getPreferredSize().width,height) );
    }

    public static void setMaxHeight( JComponent comp, int height )
    {
        comp.setMaximumSize( new Dimension(comp.getMaximumSize().width,height) );
    }

    /**
     * Fixes the size of the given component to the given height. <code>Maximum, preferred and minimum</code>
     * heights are set to the same value.
     */
    public static void setHeight( JComponent comp, int height )
    {
        // Same as setWidth, but for heights; widths are pinned at their current values.
        setMinHeight(comp,height);
        setPrefHeight(comp,height);
        setMaxHeight(comp,height);
    }

    /**
     * Fixes the size of the given component according to its preferred size. <code>Maximum, prefered and minimum</code>
     * heights are set to the same value.
     */
    public static void fixHeight( JComponent comp )
    {
        setHeight(comp,comp.getPreferredSize().height);
    }

    /************************************************************************************************************/
    
    private static final Border border = BorderFactory.createCompoundBorder(
                                                        BorderFactory.createLineBorder(Color.red),
                                                        BorderFactory.createEmptyBorder(1,1,1,1));

    /**
     * Changes the border of the given component to a red border - this is performed for supporting troubleshooting.
     */
    public static void setHighlightBorder(JComponent comp)
    {
        Border existingBorder = comp.getBorder();
        comp.putClientProperty("originalBorder", existingBorder);
        comp.setBorder(border);
    }

    /**
     * Removes an optional red (highlighting) border of the given component. Original border is restored.
     * Red border is identified by private static field <code>border</code>.
     * 
     * @see #setHighlightBorder(JComponent)
     */
    public static void removeHighlightBorder(JComponent comp)
    {
        Border currentBorder = comp.getBorder();

        // Identity comparison with the shared highlight border. If the border has been replaced
        // since highlighting, it is left untouched.
        if ( currentBorder == border )
            comp.setBorder( (Border)comp.getClientProperty("originalBorder") );
    }

    /**
     * Positions the given component according to Swing rules. Positions the component at the center of the given
     * invoker component or at the center of the screen if given invoker component is <code>null</code>.
     */
    public static void setLocationRelativeTo(Component c, Component invoker)
	{
	   	// Centers on the screen. For example, a 400x300 component on a 1920x1080 screen goes to
	   	// (760, 390).
	   	if ( invoker == null )
	   	{
			Dimension paneSize = c.getSize();
			Dimension screenSize = c.getToolkit().getScreenSize();
			c.setLocation((screenSize.width - paneSize.width) / 2,(screenSize.height - paneSize.height) / 2);
			return;
	   	}

		Container root = (Container)SwingUtilities.getRoot(invoker);
	
		Dimension invokerSize = invoker.getSize();
		Point invokerScreenLocation = new Point(0, 0);
	
		// Adds up the locations of the invoker and all its ancestors up to the top-level window to
		// get the invoker's screen position.
		for ( Component tc = invoker; tc != null; tc = tc.getParent() )
		{
			Point tcl = tc.getLocation();
			invokerScreenLocation.x += tcl.x;
			invokerScreenLocation.y += tcl.y;
	
			if ( tc == root )
				break;
		}
	
		Rectangle dialogBounds = c.getBounds();
	
		// ">> 1" halves the size difference to center over the invoker. An invoker at x=100 and
		// width 600 with a 200-wide dialog gives dx = 100 + 200 = 300.
		int dx = invokerScreenLocation.x + ((invokerSize.width - dialogBounds.width) >> 1);
		int dy = invokerScreenLocation.y + ((invokerSize.height - dialogBounds.height) >> 1);
	
		Dimension ss = c.getToolkit().getScreenSize();
	
		// If the bottom edge would leave the screen, the dialog is pinned to the screen bottom and
		// moved beside the invoker: to its right if the invoker starts in the left half of the
		// screen, otherwise to its left.
		if ( dy + dialogBounds.height > ss.height )
		{
			dy = ss.height - dialogBounds.height;
			dx = invokerScreenLocation.x < ss.width >> 1 ? invokerScreenLocation.x + invokerSize.width : invokerScreenLocation.x -
					dialogBounds.width;
		}
	
		if ( dx + dialogBounds.width > ss.width )
			dx = ss.width - dialogBounds.width;
	
		// The left and top clamps come last, so a dialog larger than the screen shows its top-left
		// corner.
		if ( dx < 0 )
			dx = 0;
	
		if ( dy < 0 )
			dy = 0;
	
		c.setLocation(dx, dy);
	}

    /**
     * Writes the most important information about the given component to the console.
     */
    public static void print( Component comp )
    {
        // Diagnostic output to standard out; null prints a marker instead of throwing.
        if ( comp == null )
        {
            System.out.println("component = null");
            return;
        }

        System.out.println("class name="+comp.getClass().getName());
        System.out.println("min size : width="+comp.getMinimumSize().width+"   height="+comp.getMinimumSize().height);
        System.out.println("pref size: width="+comp.getPreferredSize().width+"   height="+comp.getPreferredSize().height);
        System.out.println("max size : width="+comp.getMaximumSize().width+"   height="+comp.getMaximumSize().height);
        System.out.println("real size : width="+comp.getSize().width+"   height="+comp.getSize().height);

        if ( comp instanceof JComponent )
        {
            JComponent jcomp = (JComponent)comp;
            if ( jcomp.getComponentCount() > 0 )
                System.out.println("children="+jcomp.getComponentCount());
        }
    }
}
