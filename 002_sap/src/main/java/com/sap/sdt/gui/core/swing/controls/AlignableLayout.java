package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.gui.core.GuiSettings;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * <p>
 * Title: AlignableLayout.java
 * </p>
 * <p>
 * Description: A layout manager with an horizontal divider
 * </p>
 * 
 */
public class AlignableLayout implements LayoutManager {

	// the Software Deliver Toolkit RCS version info
	public final static String RCSINFO =
		"$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/AlignableLayout.java#2 $";

	/**
	 * A flag which indicates that the subcontainer is alignable, i.e. a pair of
	 * GuiLabel and InputField is embedded into this component
	 */
	public final static String ALIGNABLE_CONTAINER_KEY = "alignable_container";

	/** The label */
	public final static String LEFT_COMPONENT_KEY = "left_component";

	/** The input component */
	public final static String RIGHT_COMPONENT_KEY = "right_component";

	/** The client property for the alignment */
	public final static String ALIGNMENT_KEY = "alignment";

	/** Specifies that this component should be resized if free space left */
	public final static String STRETCH_Y_KEY = "resizing";

	/** Alignment value: place the label at the top of its row */
	public final static String TOP = "top";

	/** divider position, horizontal & vertical gaps */
	protected int m_divider = -1, m_hGap = 5, m_vGap = 8;
	
	private Dimension prefSize = new Dimension(0, 0);

	private int nResizables = 0;

	/** internal flag **/
	private final static String ALIGNABLE_PAIR_KEY = "alignable_pair";

	//for testing purposes!
	private static JFrame frame1, frame2;

	/** Constructs a new AlignableLayout instance with the default gaps. */
	public AlignableLayout() {
	}

	/** Constructs a new AlignableLayout instance with the given gaps. */
	public AlignableLayout(int hGap, int vGap) {
		m_hGap = hGap;
		m_vGap = vGap;
	}

	/**
	 * Adds the specified component with the specified name to the layout. There's actually nothing
	 * to do at this point.
	 * 
	 * @param name the name of the component.
	 * @param comp the component to be added.
	 */
	public void addLayoutComponent(final String name, final Component comp) {
	}

	/**
	 * Removes the specified component from the layout. There's actually nothing to do.
	 * 
	 * @param comp the component to be removed.
	 */
	public void removeLayoutComponent(final Component comp) {
	}

	/**
	 * Calculates the preferred size dimensions for the specified panel given the components in the
	 * specified parent container.
	 * 
	 * @param target the component to be laid out
	 * @return The preferred dimension of target.
	 */
	public Dimension preferredLayoutSize(final Container target) {
		// Must run before getDivider. It replaces alignable containers by their label/input pairs
		// and flags the labels, which getDivider looks for. It also changes the children of
		// target.
		resolveAlignableContainer(target);
		int divider = getDivider(target);

		/*
		 * we search for all pairs and collect the max width + the whole height, and add the
		 * height of each comp not belonging to a pair
		 */
		new ArrayList<Component>();
		int w = 0, h = 0;
		JComponent leftComp;
		Component rightComp;
		Dimension dimLeftComp, dimRightComp, dim;

		for (int k = 0; k < target.getComponentCount(); k++) {
			// Every child must be a JComponent, otherwise this cast throws ClassCastException.
			leftComp = (JComponent) target.getComponent(k);

			// Identity check: only Boolean.TRUE itself marks a pair. A flagged label is always
			// directly followed by its input, as resolveAlignableContainer inserts them, and k++
			// consumes that input so it is not counted as a row of its own.
			if (leftComp.getClientProperty(ALIGNABLE_PAIR_KEY) == Boolean.TRUE) {
				k++;
				rightComp = target.getComponent(k);

				dimLeftComp = leftComp.getPreferredSize();
				dimRightComp = rightComp.getPreferredSize();

				// Only the input column is measured here; the label column is covered by the
				// divider.
				w = Math.max(w, dimRightComp.width);

				h += Math.max(dimLeftComp.height, dimRightComp.height) + m_vGap;
			}
			else {
				//take the height; a full-width component spans the divider too, so only its excess over it counts
				dim = leftComp.getPreferredSize();
				w = Math.max(w, dim.width - divider);
				h += dim.height + m_vGap;
			}

		}
		// Drops the gap added after the last row; with no children h ends at -m_vGap.
		h -= m_vGap;

		Insets insets = target.getInsets();
		// Example: widest label 80 and hGap 5 give divider 85; with widest input 120 and insets of
		// 10 left and right the width is 225.
		Dimension size =
			new Dimension(divider + w + insets.left + insets.right, h + insets.top + insets.bottom);

		// Kept for layoutContainer, which derives the spare height from it. Until this method has
		// run it is 0x0, so the whole container height counts as spare.
		prefSize = size;
		
		return size;

	}

	/**
	 * Calculates the minimum size for the specified container, which equals the preferred size.
	 * 
	 * @param target the component to be laid out.
	 * @return The minimum dimension of target.
	 */
	public Dimension minimumLayoutSize(final Container target) {
		return preferredLayoutSize(target);
	}

	/**
	 * Lays out the container in the specified panel.
	 * 
	 * @param target the component which needs to be laid out
	 */
	public void layoutContainer(final Container target) {
		resolveAlignableContainer(target);
		int divider = getDivider(target);

		//start the alignment

		Insets insets = target.getInsets();
		int width = target.getWidth() - insets.left - insets.right;
		int height = target.getHeight();
		// Height beyond the preferred size, never negative.
		int remainingHeight = Math.max(0, height - prefSize.height);

		JComponent leftComp;
		Component rightComp;
		Dimension dimLeftComp, dimRightComp;

		int x = insets.left;
		int y = insets.top;

		int h, heightLeftComp;
		for (int k = 0; k < target.getComponentCount(); k++) {
			leftComp = (JComponent) target.getComponent(k);

			if (leftComp.getClientProperty(ALIGNABLE_PAIR_KEY) == Boolean.TRUE) {
				k++;
				rightComp = target.getComponent(k);

				dimLeftComp = leftComp.getPreferredSize();
				dimRightComp = rightComp.getPreferredSize();

				h = Math.max(dimLeftComp.height, dimRightComp.height);

				// Identity comparison: the property must hold the TOP constant itself, not an
				// equal string built at runtime.
				if (leftComp.getClientProperty(ALIGNMENT_KEY) == TOP) {
					// The label ends m_hGap before the divider, which leaves the gap between the
					// two columns.
					leftComp.setBounds(x, y, divider - m_hGap, dimLeftComp.height);
				}
				else {
					leftComp.setBounds(x, y
						+ (h - dimLeftComp.height) / 2, divider - m_hGap, dimLeftComp.height);
				}

				// The input is centered vertically in the row and is never wider than its maximum
				// size or the space right of the divider. Example: row height 24 and input height
				// 20 give an offset of 2.
				rightComp.setBounds(x + divider, y
					+ (h - dimRightComp.height) / 2, Math.min(rightComp.getMaximumSize().width,
					width - divider), dimRightComp.height);

				y += h + m_vGap;
			}
			else {
				dimLeftComp = leftComp.getPreferredSize();
				heightLeftComp = dimLeftComp.height;

				if (leftComp.getClientProperty(STRETCH_Y_KEY) == Boolean.TRUE) {
					// Spare height is shared by integer division, so 50 pixels over 3 stretchable
					// components give 16 each and leave 2 unused. nResizables is counted by
					// resolveAlignableContainer.
					heightLeftComp += remainingHeight / nResizables;
				}

				leftComp.setBounds(x, y, width, heightLeftComp);
				y += heightLeftComp + m_vGap;
			}
		}
	}

	// -------------------------------------------------------------------------

	/** Sets the horizontal gap. */
	public void setHorizontalGap(final int hGap) {
		m_hGap = hGap;
	}

	/** Sets the vertical gap. */
	public void setVerticalGap(final int vGap) {
		m_vGap = vGap;
	}

	/** Returns the horizontal gap. */
	public int getHorizontalGap() {
		return m_hGap;
	}

	/** Returns the vertical gap. */
	public int getVerticalGap() {
		return m_vGap;
	}

	/**
	 * Sets the divider position to the given value. Values that are not positive are ignored; as
	 * long as no divider is set, it is computed at runtime from the maximum preferred label width.
	 */
	public void setDivider(final int divider) {
		// Non-positive values are ignored, so once a divider is set it cannot be switched back to
		// the computed one.
		if (divider > 0) {
			m_divider = divider;
		}
	}

	/** Returns the current divider. */
	public int getDivider() {
		return m_divider;
	}

	/**
	 * Return the string representation of the layout manager.
	 * 
	 * @return a stringified representation of this class.
	 */
	public String toString() {
		return this.getClass().getName() + "[hgap=" + m_hGap + ",vgap="
			+ m_vGap + ",divider=" + m_divider + "]";
	}

	// -------------------------------------------------------------------------

	/**
	 * Returns the divider to use for the given container.
	 * 
	 * @param target the container being laid out
	 * @return the set divider, or the widest label of all pairs plus the horizontal gap
	 */
	protected int getDivider(final Container target) {
		if (m_divider > 0) {
			return m_divider;
		}
		else {
			//divider was not set -> search divider at runtime
			int divider = 0;
			JComponent comp;
			Dimension dim;
			for (int k = 0; k < target.getComponentCount(); k++) {
				comp = (JComponent) target.getComponent(k);
				if (comp.getClientProperty(ALIGNABLE_PAIR_KEY) == Boolean.TRUE) {
					dim = comp.getPreferredSize();
					divider = Math.max(divider, dim.width);
				}
			}

			// The gap is added even when there is no pair, so the divider is then just m_hGap.
			divider += m_hGap;
			return divider;

		}
	}

	/**
	 * Replaces the alignable containers of the target by their label/input pairs, if there are at
	 * least two of them, and counts the resizable components.
	 */
	protected void resolveAlignableContainer(final Container target) {
		// Counted again on every call because layoutContainer divides the spare height by it.
		nResizables = 0;
		// First we search at least twice the flag ALIGNABLE_CONTAINER_KEY (alignable pair)
		int numAlignableControls = 0;
		JComponent comp; 
		for (int i = 0; i < target.getComponentCount(); i++) {
			comp = (JComponent) target.getComponent(i);
			if (comp.getClientProperty(ALIGNABLE_CONTAINER_KEY) == Boolean.TRUE) {
				numAlignableControls++;
			}
			else if (comp.getClientProperty(STRETCH_Y_KEY) == Boolean.TRUE) {
				nResizables++;
			}
		}
		
		// With fewer than two alignable containers nothing is resolved, and each container stays a
		// single full-width row. Once resolved, later calls find no alignable containers and only
		// count the stretchable components.
		if (numAlignableControls < 2) {
			return;
		}
		
		nResizables = 0;
		// Resolve all contained alignable containers.
		// Remove them from parent and add their components to parent.
		JComponent leftComp, rightComp;
		for (int k = 0; k < target.getComponentCount(); k++) {

			comp = (JComponent) target.getComponent(k);
			
			if (comp.getClientProperty(ALIGNABLE_CONTAINER_KEY) == Boolean.TRUE) {
				
				// The container itself is always dropped; if it lacks either component it is not
				// replaced.
				target.remove(k);
				
				leftComp = (JComponent) comp.getClientProperty(LEFT_COMPONENT_KEY);
				rightComp = (JComponent) comp.getClientProperty(RIGHT_COMPONENT_KEY);

				if (leftComp == null || rightComp == null) {
					// We can't handle this alignable as we have no pair!
					k--;
					continue;
				}
				
				// Flag this comp as pair
				leftComp.putClientProperty(ALIGNABLE_PAIR_KEY, Boolean.TRUE);

				// Inserting the input first and then the label at the same index leaves the label
				// at k and the input at k+1, the order both layout loops expect.
				target.add(rightComp, k);
				target.add(leftComp, k);
				// dont align the alignable components itself!
				k++;
			}
			else if (comp.getClientProperty(STRETCH_Y_KEY) == Boolean.TRUE) {
				nResizables++;
			}
			
		} 
	}

	/**
	 * Starts the layout test.
	 * 
	 * @param args not used
	 */
	public static void main(String[] args) {

		GuiSettings.setAccessible(false);
		GuiSwingSettings.getInstance();
		AlignableLayout.test();
		frame1.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame2.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	/**
	 * Shows the same test panel with this layout and with a vertical box layout.
	 */
	public static void test() {
		//test AlignableLayout
		JFrame fAligned = new JFrame("AlignableLayout Test");
		// Stored statically so main can set the close operation after test returns.
		frame1 = fAligned;
		JPanel pnAligned = createTestPanel();
		pnAligned.setLayout(new AlignableLayout());
		fAligned.setContentPane(pnAligned);
		fAligned.pack();
		fAligned.setLocation(100, 100);
		fAligned.show();
		fAligned.setSize(fAligned.getPreferredSize());
		fAligned.validate();
		fAligned.repaint();

		//test Box layout
		JFrame fBox = new JFrame("BoxLayout Y-Axis Test");
		frame2 = fBox;
		JPanel pnBox = createTestPanel();
		pnBox.setLayout(new BoxLayout(pnBox, BoxLayout.Y_AXIS));
		pnBox.add(Box.createVerticalStrut(32767));
		fBox.setContentPane(pnBox);
		fBox.pack();
		Point p = fAligned.getLocation();
		fBox.setLocation(p.x, p.y + fAligned.getHeight() + 10);
		fBox.show();
		fBox.setSize(fAligned.getPreferredSize());
		fBox.validate();
		fBox.repaint();

	}

	/**
	 * @return a panel filled with sample controls
	 */
	private static JPanel createTestPanel() {
		JPanel pn = new JPanel();
		pn.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		GuiTextField tf1 = new GuiTextField();
		tf1.setCaption("Textfield", 'd');
		tf1.setMaxLength(10);

		GuiTextField tf2 = new GuiTextField();
		tf2.setCaption("Textfield", 'F');
		tf2.setMaxLength(3);
		tf2.setText("default value");
		tf2.getPeer().setBorder(BorderFactory.createLineBorder(Color.red, 5));

		GuiTextField tf3 = new GuiTextField();
		tf3.setCaption("Anna's Textfield", 't');

		GuiTextField tf4 = new GuiTextField();
		tf4.setEnabled(false);
		tf4.setCaption("Textfield disabled", 'e');
		tf4.setText("Test");

		GuiStyledText st1 = new GuiStyledText();
		st1.setText("<html>Das ist ein <font size='+2'><i>HTML</i></font>"
			+ " label in <font color='#FF0000'>red</font>.</html>");

		GuiRadioButton rb1 = new GuiRadioButton();
		rb1.setCaption("NT", 'n');
		rb1.setSelected(true);

		GuiRadioButton rb2 = new GuiRadioButton();
		rb2.setCaption("Unix", 'u');

		GuiRadioBox rbox = new GuiRadioBox();
		rbox.setCaption("Choose OS type", 'O');
		rbox.add(rb1);
		rbox.add(rb2);

		GuiCheckBox cb1 = new GuiCheckBox();
		cb1.setCaption("CheckBox", 'x');

		GuiPasswordField psw = new GuiPasswordField();
		psw.setCaption("Input Password", 'p');

		pn.add(rbox.getPeer());
		pn.add(tf1.getPeer());
		pn.add(tf2.getPeer());
		pn.add(st1.getPeer());
		pn.getComponentCount();
		pn.add(tf3.getPeer());
		pn.add(cb1.getPeer());
		pn.add(tf4.getPeer());
		pn.add(psw.getPeer());
		return pn;
	}

}
