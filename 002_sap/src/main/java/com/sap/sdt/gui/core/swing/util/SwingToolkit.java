package com.sap.sdt.gui.core.swing.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicHTML;

/**
 * Some common frequently used methods regarding GUI components.
 * 
 */
public class SwingToolkit {

	/**
	 * Revision marker string; nothing in this class reads it.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/SwingToolkit.java#1 $";

	/**
	 * Convert a markup string to a format without markups, checking first if
	 * the string is in markup format. If the string argument is considered to be in
	 * markup format, then the markup commands enclosed by the &lt; '&gt; characters
	 * are removed. The resulting text is also stripped from leading or trailing
	 * white space characters.
	 * 
	 * @param markupText markup text
	 * @return the text without markup if markup text, the text if it wasn't markup.
	 */
	public static String getPlainText(String markupText) {
		// A null argument gives null back rather than an empty string.
		if (markupText != null) {
			// Trimming first means leading white space cannot hide the markup prefix from the
			// check below.
			markupText = markupText.trim();
			
			if (BasicHTML.isHTMLString(markupText)) {
				// Everything from a '<' up to the next '>' is dropped, and character entities are
				// kept as written. For example, "<html><b>Hi</b> there" becomes "Hi there". If a
				// '<' is never closed, the rest of the text is dropped.
				StringBuffer plainText = new StringBuffer(markupText.length()); 
				boolean isTag = false;
				
				for (int i = 0, n = markupText.length(); i < n; ++i) {				
					char c = markupText.charAt(i);
					
					if (!isTag) {
						if (c == '<') {
							isTag = true;
						} else {
							plainText.append(c);
						}
					} else {
						if (c == '>') {
							isTag = false;
						}					
					}
				}
				
				return plainText.toString();
			} else {
				return markupText;
			}
		} else {
			return null;
		}						
	}		
	
	/**
	 * Set the minimal width of a component. Modifies the components minimal size
	 * settings. 
	 * 
	 * @param comp the JComponent
	 * @param width the desired minimal width
	 */
	public static void setMinWidth(JComponent comp, int width) {
		// The current minimum height is read back and kept, so only the width changes. The height
		// read here may be a computed value, and from then on it is a fixed value.
		comp.setMinimumSize(new Dimension(width, comp.getMinimumSize().height));
	}
	
	/**
	 * Set the preferred width of a component. Modifies the components preferred
	 * size setting.
	 * 
	 * @param comp the JComponent
	 * @param width the desired preferred width 
	 */
	public static void setPrefWidth(JComponent comp, int width) {
		comp.setPreferredSize(new Dimension(width, comp.getPreferredSize().height));
	}	
	
	/**
	 * Set the maximum width of a component. Modifies the components maximum
	 * size settings. 
	 * 
	 * @param comp the JComponent
	 * @param width the desired maximum width
	 */
	public static void setMaxWidth(JComponent comp, int width) {
		comp.setMaximumSize(new Dimension(width, comp.getMaximumSize().height));
	}
	
	/**
	 * Set the width of a component to an exact given value. Adjusts minimal, maximal and
	 * preferred size.
	 * @param comp the JComponent whose size will be set
	 * @param width the exact width
	 */
	public static void setWidth(JComponent comp, int width) {
		// All three sizes are set so that a layout manager honouring minimum, preferred or maximum
		// size keeps exactly this width.
		setMinWidth(comp, width);
		setPrefWidth(comp, width);
		setMaxWidth(comp, width);
	}
	
	/**
	 * Fix the width of a component to its currently preferred value.
	 * @param comp the JComponent whose size will be set
	 */
	public static void fixWidth(JComponent comp) {
		// The width is taken at the time of the call; later content changes do not widen the
		// component.
		setWidth(comp, comp.getPreferredSize().width);
	}
	
	/**
	 * Set the minimal height of a component.
	 * @param comp the component 
	 * @param height the desired minimal height
	 */
	public static void setMinHeight(JComponent comp, int height) {
		// The current minimum width is kept, so only the height changes.
		comp.setMinimumSize(new Dimension(comp.getMinimumSize().width, height ));
	}
	
	/**
	 * Set the preferred height of a component.
	 * @param comp the component 
	 * @param height the desired preferred height
	 */
	public static void setPrefHeight(JComponent comp, int height) {
		comp.setPreferredSize(new Dimension(comp.getPreferredSize().width, height ));
	}	
	
	/**
	 * Set the maximum height of a component.
	 * @param comp the component 
	 * @param height the desired maximum height
	 */
	public static void setMaxHeight(JComponent comp, int height) {
		comp.setMaximumSize(new Dimension(comp.getMaximumSize().width, height ));
	}

	/**
	 * Set a fixed height of a component.
	 * @param comp the component 
	 * @param height the desired fixed height
	 */	
	public static void setHeight(JComponent comp, int height) {
		setMinHeight(comp, height);
		setPrefHeight(comp, height);
		setMaxHeight(comp, height);
	}
	
	/**
	 * Fix the height of a component to its currently preferred value.
	 * @param comp the component
	 */
	public static void fixHeight(JComponent comp) {
		// The height is taken at the time of the call, as in fixWidth.
		setHeight(comp, comp.getPreferredSize().height);
	}
	
	/**
	 * One shared instance. setHighlightBorderEnabled recognises the highlight by identity, so this
	 * must not be replaced by a fresh border per call.
	 */
	private static final Border highlightBorder = BorderFactory.createCompoundBorder(
		BorderFactory.createLineBorder(Color.red), 
		BorderFactory.createEmptyBorder(1,1,1,1));	
	
	/**
	 * This method modifies the border of a JComponent to encapsulate  a rectangle. 
	 * This method can be used to highlight components or to hide highlighting
	 * again.
	 * @param comp component to be highlighted. 
	 * @param highlight if true, it highlights the component, otherwise it removes the highlighting.
	 */
	public static void setHighlightBorderEnabled(JComponent comp, boolean highlight) {
		Border currentBorder;
		
		if (highlight) {
			currentBorder = comp.getBorder();
			
			// add the highlighting border only if it is not set yet, remembering the original border.
			if (currentBorder != highlightBorder) {
				// Stored only when the highlight is not already set, so a repeated highlight call
				// does not overwrite the real original border. A null original border is stored
				// and later restored as null.
				comp.putClientProperty("originalBorder", currentBorder);
				comp.setBorder(highlightBorder);
			}
		} else {
			currentBorder = comp.getBorder(); 

			// remove the highlighting border. In case it differs, we suppose
			// that something else than the highlighting changed the border, so don't touch it.
			if (currentBorder == highlightBorder) {
				// Only the highlight border is undone. Any other border set in the meantime is
				// left in place.
				comp.setBorder((Border)comp.getClientProperty("originalBorder"));				
			}
		} 
	}

	/**
	 * Set the location of a window relative to a parent window.
	 * @param w the window that must be positioned
	 * @param parent parent window or null if w must be positioned relative to the screen
	 */
	public static void setLocationRelativeTo(Window w, Window parent) {
		Toolkit tk = w.getToolkit();
		GraphicsConfiguration gc = w.getGraphicsConfiguration();
		Insets screenInsets = tk.getScreenInsets(gc);
		Dimension screenSize = gc.getBounds().getSize();
		// The usable area excludes screen insets such as a task bar.
		int screenWidth  = screenSize.width - screenInsets.left - screenInsets.right;
		int screenHeight = screenSize.height - screenInsets.top - screenInsets.bottom;
		Dimension wSize = w.getSize();

		if (parent == null) {
			// '>>' binds more loosely than '-', so this halves the difference. Example: a usable
			// width of 1280, a left inset of 0 and a window width of 400 give x = 440.
			w.setLocation((screenWidth - wSize.width >> 1) + screenInsets.left, 
						  (screenHeight - wSize.height >> 1) + screenInsets.top);
			return;
		}
		Dimension parentSize = parent.getSize();
		Point parentLocation = parent.getLocation();
	   
		// Centres on the parent. For example, a parent at x 100 and 800 wide with a window 400
		// wide gives x 300.
		int wLocationX = parentLocation.x + (parentSize.width - wSize.width >> 1);
		int wLocationY = parentLocation.y + (parentSize.height - wSize.height >> 1);

		// Only negative coordinates are clamped. Unlike the screen case, insets and the right or
		// bottom edges are not considered here.
		if (wLocationX < 0) wLocationX = 0;
		if (wLocationY < 0) wLocationY = 0;

		w.setLocation(wLocationX, wLocationY);
	}

	/**
	 * Set the size of a window relative to the available screen size.  
	 * @param w the window that must be resized
	 * @param prefWidth the preferred width of the window
	 * @param prefHeight the preferred height of the window
	 */
	public static void setMaxPossibleWindowSize(Window w, int prefWidth, int prefHeight) {
		Toolkit tk = w.getToolkit();
		GraphicsConfiguration gc = w.getGraphicsConfiguration();
		Dimension screenSize = gc.getBounds().getSize();
		Insets screenInsets = tk.getScreenInsets(gc);
		int maxWidth  = screenSize.width - screenInsets.left - screenInsets.right;
		int maxHeight = screenSize.height - screenInsets.top - screenInsets.bottom;
		
		// Example: a preference of 1600x1200 on a 1280x1024 screen with a 40 pixel bottom inset
		// gives 1280x984. The window location is not changed.
		maxWidth = Math.min(prefWidth, maxWidth);
		maxHeight = Math.min(prefHeight, maxHeight);
		w.setSize(maxWidth, maxHeight);
	}
   
	/**
	 * print useful sizing information for a given component to stdout
	 * @param comp the component 
	 */
	public static void print(Component comp) {
		// Diagnostic output to stdout only; nothing in it affects layout.
		if (comp == null) {
			System.out.println("component = null");
			return;
		}
		
		System.out.println("class name="+comp.getClass().getName());
		System.out.println("min size : width="+comp.getMinimumSize().width +"   height="+comp.getMinimumSize().height);
		System.out.println("pref size: width="+comp.getPreferredSize().width+"   height="+comp.getPreferredSize().height);
		System.out.println("max size : width="+comp.getMaximumSize().width  +"   height="+comp.getMaximumSize().height);
		System.out.println("real size : width="+comp.getSize().width  +"   height="+comp.getSize().height);
		if (comp instanceof JComponent) {
			JComponent jcomp = (JComponent)comp;
			if (jcomp.getComponentCount() > 0 ) {
				System.out.println("children=" + jcomp.getComponentCount());
			}
		}
	}
}
