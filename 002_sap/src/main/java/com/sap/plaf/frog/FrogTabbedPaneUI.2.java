package com.sap.plaf.frog;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.ThemeData;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.io.Serializable;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

public class FrogTabbedPaneUI extends MetalTabbedPaneUI implements LayoutManager,
		ChangeListener, Serializable,
		SwingConstants {
	private static boolean mMacVendor = false;

	protected JButton mRghtScrlButton;

	protected JButton mLeftScrlButton;

	protected JComboBox mTabListButton;

	/**
	 * This offset is shared by all instances. paint subtracts it from the pane's tab count.
	 */
	protected static int mTabOffset = 0;

	protected int m_visibleTabsStart = 0;

	/**
	 * The value -1 means no layout has run yet, so the paint loop past the first tab does nothing.
	 */
	protected int m_visibleTabsEnd = -1;

	protected JTabbedPane mTabbedPane;

	protected Color m_tabAreaBackground;

	protected static Color m_primaryTabBackground;

	protected static Color m_secondaryTabBackground;

	protected int m_upperOffsetX = 9;

	protected int m_buttonPosY = 0;

	/**
	 * This stays null until the layout fills it. paint reads indexes 0 to 2 whenever a stack
	 * exists.
	 */
	protected int[] m_buttonPosX = null;

	// listeners
	protected MouseListener m_mouseGetter;

	protected FocusListener m_focusGetter;

	protected ChangeListener m_tabChangeListener;

	protected ContainerHandler mContainerListener;

	protected ActionListener m_actionListener;

	// Button control for the Tab Scrolling
	class ActionGetter implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			Object lSource = e.getSource();

			String selectedComboItem = (String) mTabListButton.getSelectedItem();

			if (lSource == mLeftScrlButton) {
				scrollLeft();
			} else if (lSource == mRghtScrlButton) {
				scrollRight();
			}
			
			// The layout is recomputed after a scroll so that the enabled state follows the new
			// visible range. A combo selection matches neither branch but still triggers this.
			calculateLayoutInfo(mTabbedPane);

			controlButtonEnabling();
		}
	}

	protected void installListeners(JComponent c) {

		// propertyChangeListener and tabPane come from the Basic UI. tabPane is the same pane as c
		// during installUI.
		if ((propertyChangeListener = createPropertyChangeListener()) != null) {
			tabPane.addPropertyChangeListener(propertyChangeListener);
		}

		if ((m_mouseGetter = createMouseListener(c)) != null) {
			c.addMouseListener(m_mouseGetter);
		}

		if ((m_focusGetter = createFocusListener(c)) != null) {
			c.addFocusListener(m_focusGetter);
		}

		// The cast requires c to be a JTabbedPane.
		if ((m_tabChangeListener = createChangeListener(c)) != null) {
			((JTabbedPane) c).addChangeListener(m_tabChangeListener);
		}

		if ((mContainerListener = createContainerListener(c)) != null) {
			tabPane.addContainerListener(mContainerListener);
		}

		// The scroll buttons and the tab list combo must already exist here. One listener serves
		// all three.
		if ((m_actionListener = createActionListener()) != null) {
			mRghtScrlButton.addActionListener(m_actionListener);
			mLeftScrlButton.addActionListener(m_actionListener);
			mTabListButton.addActionListener(m_actionListener);
		}
	}

	protected void uninstallListeners(JComponent c) {
		if (m_mouseGetter != null) {
			c.removeMouseListener(m_mouseGetter);
			m_mouseGetter = null;
		}

		if (m_focusGetter != null) {
			c.removeFocusListener(m_focusGetter);
			m_focusGetter = null;
		}

		if (m_tabChangeListener != null) {
			((JTabbedPane) c).removeChangeListener(m_tabChangeListener);
		}

		if (mContainerListener != null) {
			tabPane.removeContainerListener(mContainerListener);
		}
	}

	protected MouseListener createMouseListener(JComponent c) {
		return new MouseGetter();
	}

	protected FocusListener createFocusListener(JComponent c) {
		return new FocusGetter();
	}

	protected ChangeListener createChangeListener(JComponent c) {
		// The UI itself listens for selection changes, since it implements ChangeListener.
		return this;
	}

	protected ActionListener createActionListener() {
		return new ActionGetter();
	}

	protected ContainerHandler createContainerListener(JComponent c) {
		return new ContainerHandler();
	}

	@Override
	public void update(Graphics g, JComponent c) {
		// Opaque panes get their background filled first, because paint draws only the tabs and
		// content border.
		if (c.isOpaque()) {
			g.setColor(c.getBackground());
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
		}

		paint(g, c);
	}

	@Override
	public void paint(Graphics g, JComponent c) {

		// Button enabling is refreshed on every paint, before the layout is recalculated below.
		controlButtonEnabling();

		m_tabAreaBackground = Color.yellow;
		// These colours are static and are reloaded from whichever pane paints, so all instances
		// share the values of the most recent one.
		m_primaryTabBackground = SystemHueShift.getColor(c, "TabbedPane.primaryTabBackground");
		m_secondaryTabBackground = SystemHueShift.getColor(c, "TabbedPane.secondaryTabBackground");

		JTabbedPane pane = (JTabbedPane) c;
		int selectedIndex = pane.getSelectedIndex();
		int tabPlacement = pane.getTabPlacement();
		// mTabOffset is static, so every pane using this UI subtracts the same count. No tab is
		// painted unless the result is above zero.
		int tabCount = pane.getTabCount() - mTabOffset;

		// The layout must be current before painting, because the visible range and m_buttonPosX
		// read below come from it.
		calculateLayoutInfo(pane);

		this.paintContentBorder(g, pane);

		if (tabCount > 0) {

			Rectangle iconRect = new Rectangle(), textRect = new Rectangle();
			Rectangle tabAreaRect;

			// The tab strip is hidden only when "tabAreaVisible" is Boolean.FALSE. If the property
			// is absent the strip is painted. Any non-Boolean value throws ClassCastException.
			if ((mTabbedPane.getClientProperty("tabAreaVisible") != null)
					&& ((Boolean) mTabbedPane.getClientProperty("tabAreaVisible")).booleanValue() == false) {
				tabAreaRect = new Rectangle(0, 0);
			} else {

				Rectangle clipRect = g.getClipBounds();

				// The first visible tab uses its own secondary painter. It may sit next to a stack
				// of hidden tabs.
				if (m_visibleTabsStart == selectedIndex) {
					paintPrimaryTab(tabPlacement, g, pane, m_visibleTabsStart, iconRect, textRect);
				} else {
					paintFirstSecondaryTab(tabPlacement, g, pane, m_visibleTabsStart, iconRect, textRect);
				}

				// The range is inclusive of m_visibleTabsEnd. While it stays at -1, only the first
				// tab is painted.
				for (int i = m_visibleTabsStart + 1; i <= m_visibleTabsEnd; i++) {
					if (i == selectedIndex) {
						paintPrimaryTab(tabPlacement, g, pane, i, iconRect, textRect);
					} else {
						paintSecondaryTab(g, pane, i, iconRect, textRect);
					}
				}
				if (hasLeftStack(pane)) {
					paintLeftStack(g, pane, m_visibleTabsStart);
				}

				if (hasRightStack(pane)) {
					paintRightStack(g, pane, m_visibleTabsEnd);
				}

				// The buttons appear only when tabs are stacked off either side. m_buttonPosX must
				// then hold at least three entries: list, right, left.
				if (hasRightStack(pane) || hasLeftStack(pane)) {
					paintTabListButton(g, pane, m_buttonPosX[0], m_buttonPosY);
					paintRightButton(g, pane, m_buttonPosX[1], m_buttonPosY);
					paintLeftButton(g, pane, m_buttonPosX[2], m_buttonPosY);
				}
				

			}

		}

	}

	protected void paintPrimTabBottom(int tabPlacement, Graphics g, JTabbedPane pane, int tabIndex, Rectangle iconRect,
			Rectangle textRect) {

		Rectangle tabRect = getTabBounds(pane, tabIndex);
		// The tab is stretched down over the strip border, less one shared pixel. Every later
		// height, including the slant size, uses this enlarged rectangle.
		tabRect.height += ThemeData.getImageData(pane, "TabStripCtl.Bord.UB").getHeight() -1 ;
		// Each step draws one row of the slanted left edge, so the slant is as many pixels wide as
		// it is high. With a tab height of 23 and corner heights of 5 and 5, this gives 23 - 5 - 5
		// + 1 = 14 rows.
		int l_imageWidth = tabRect.height
				- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getHeight()
				- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight() + 1;
		// This is how far the slant reaches left of the tab bounds. The translate below moves the
		// origin left by this amount, then right by m_upperOffsetX.
		int l_shiftX = l_imageWidth + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth();
		int l_shiftX2 = m_upperOffsetX;

		int selectedIndex = pane.getSelectedIndex();
		boolean isSelected = selectedIndex == tabIndex;
		g.translate(tabRect.x - l_shiftX + l_shiftX2, tabRect.y);

		g.setColor(SystemHueShift.getColor(pane, "TabbedPane.primaryStripBackground"));

		int l_cornerWidth = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth();

		int l_startY = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight();
		int l_startX = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth() - 1;

		int l_startY2 = l_startY + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getHeight();
		int l_startX2 = l_startX + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getWidth();

		// fill background color for complete left side
		g.fillRect(ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth() - 1, 0, l_imageWidth
				+ l_cornerWidth, ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight());

		// draw bottom left corner
		g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.LBC")), 0, 0, ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.LBC").getWidth(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC")
				.getHeight(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getLeft(),
				ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getBottom(), ThemeData.getImageData(pane,
						"TabStripCtl.PrimTab.LBC").getRight(), ThemeData.getImageData(pane,
						"TabStripCtl.PrimTab.LBC").getTop(), null);

		// Staircase loop: each pass fills one row, draws the edge piece, then moves every start
		// coordinate down and right by one pixel, so the edge rises at 45 degrees.
		for (int i = l_imageWidth; i > 0; i--) {

			// The row shrinks by one pixel per pass because the slant eats into it. With
			// l_imageWidth 14, corner 5 and LB width 2, the first row is 14 + 5 - 0 - 2 = 17
			// pixels wide.
			g.fillRect(l_startX2, l_startY2 - 1, l_imageWidth + l_cornerWidth
					- (l_imageWidth - i)
					- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getWidth(), 1);

			// With mMacVendor set, the cropped image from SystemHueShift is drawn from its own
			// origin 0,0 instead of the theme's source rectangle.
			if (mMacVendor) {			
			
				g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
						"TabStripCtl.PrimTab.LB")), l_startX, l_startY2, l_startX2, l_startY, 0, 0,  
						ThemeData.getImageData(pane,
						"TabStripCtl.PrimTab.LB").getWidth(), ThemeData.getImageData(pane,
								"TabStripCtl.PrimTab.LB").getHeight(),Color.green, null);

			}
			else
			g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
					"TabStripCtl.PrimTab.LB")), l_startX, l_startY2, l_startX2, l_startY,
					ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getLeft(), ThemeData.getImageData(pane,
							"TabStripCtl.PrimTab.LB").getBottom(), ThemeData.getImageData(pane,
							"TabStripCtl.PrimTab.LB").getRight(), ThemeData.getImageData(pane,
							"TabStripCtl.PrimTab.LB").getTop(), Color.green, null);

			l_startY++;
			l_startX++;
			l_startY2++;
			l_startX2++;
		}

		// This closes the slant with one last row the width of the corner, at the position the
		// loop left behind.
		g.fillRect(l_startX2, l_startY2, l_cornerWidth, 1);

		// This must undo exactly the translate above, so the next translate starts from the
		// original origin.
		g.translate(-tabRect.x + l_shiftX - l_shiftX2, -tabRect.y);

		// draw up
		g.translate(tabRect.x, tabRect.y);

		int l_xShiftLeftOffset = 2;
		int l_xShiftRightOffset = 0;
		int l_yShiftBottomOffset = 0;
		int l_yShiftTopOffset = -4;

		// fill background between two corners
		g.fillRect(l_shiftX2 - 1 - l_xShiftLeftOffset + ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.LUC").getWidth(), ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.UB").getHeight()
				- l_xShiftRightOffset, tabRect.width
				- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth() - l_shiftX2 - 1
				+ l_xShiftLeftOffset, tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight()
				+ l_yShiftBottomOffset);

		// draw left corner for up
		g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.LUC")), l_shiftX2 - 2, tabRect.height
				- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getHeight(), l_shiftX2 - 3 + ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.LUC").getWidth(), tabRect.height, ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.LUC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC")
				.getBottom(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getRight(),
				ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getTop(), null);

		g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.RUC")), tabRect.width - ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.RUC").getWidth(), 0, tabRect.width, ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.RUC").getHeight(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC")
				.getLeft(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getTop(), ThemeData.getImageData(
				pane, "TabStripCtl.PrimTab.RUC").getRight(), ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.RUC").getBottom(), null);

		// draw right corner
		g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.RBC")), tabRect.width - ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.RBC").getWidth(), tabRect.height
				- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(), tabRect.width, tabRect.height,
				ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getLeft(), ThemeData.getImageData(pane,
						"TabStripCtl.PrimTab.RBC").getTop(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC")
						.getRight(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getBottom(), null);

		if (mMacVendor) {

			//draw up
			
			g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
					"TabStripCtl.PrimTab.UB")),
					l_shiftX2 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(), 0,
					tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getWidth() + 2,
					ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(), 0, 0, ThemeData.getImageData(
							pane, "TabStripCtl.PrimTab.UB").getWidth(),
					ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(), null);

			//draw right
			
			g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
					"TabStripCtl.PrimTab.RB")),
					tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getWidth(),
					ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getHeight(), tabRect.width, tabRect.height
							- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(), 0, 0, ThemeData
							.getImageData(pane, "TabStripCtl.PrimTab.RB").getWidth(), ThemeData.getImageData(pane,
							"TabStripCtl.PrimTab.RB").getHeight(), null);

			
		}
		else
		{		// fill background between two corners

			g.setColor(SystemHueShift.getColor(pane, "TabbedPane.primaryStripBackground"));
	
			g.fillRect(l_shiftX2 - 1 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(), 0, tabRect.width
					- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getWidth() + 1
					- (l_shiftX2 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth()), ThemeData
					.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight());
	
			// Streamline and Tradeshow draw the bottom border one pixel lower
			if (!SystemHueShift.getDisplayedTheme(pane).getRootThemeName().equals("Streamline")
					&& !SystemHueShift.getDisplayedTheme(pane).getRootThemeName().equals("Tradeshow")) {
				g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
						"TabStripCtl.Bord.BB")), l_shiftX2 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC")
						.getWidth()
						+ l_yShiftTopOffset, tabRect.height
						- ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getHeight(), tabRect.width
						- ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getWidth(), tabRect.height, ThemeData
						.getImageData(pane, "TabStripCtl.Bord.BB").getLeft(), ThemeData.getImageData(pane,
						"TabStripCtl.Bord.BB").getTop(), ThemeData.getImageData(pane, "TabStripCtl.Bord.BB")
						.getRight(), ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getBottom(), null);
			} else {
				g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
						"TabStripCtl.Bord.BB")), l_shiftX2 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC")
						.getWidth()
						+ l_yShiftTopOffset, tabRect.height
						- ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getHeight() + 1, tabRect.width
						- ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getWidth(), tabRect.height, ThemeData
						.getImageData(pane, "TabStripCtl.Bord.BB").getLeft(), ThemeData.getImageData(pane,
						"TabStripCtl.Bord.BB").getTop() + 1, ThemeData.getImageData(pane, "TabStripCtl.Bord.BB")
						.getRight(), ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getBottom(), null);
	
			}
	
			// draw right
			g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
					"TabStripCtl.PrimTab.RB")), tabRect.width - ThemeData.getImageData(pane,
					"TabStripCtl.PrimTab.RB").getWidth(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC")
					.getHeight(), tabRect.width, tabRect.height
					- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(), ThemeData.getImageData(pane,
					"TabStripCtl.PrimTab.RB").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB")
					.getTop(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getRight(), ThemeData.getImageData(
					pane, "TabStripCtl.PrimTab.RB").getBottom(), null);
	
			// draw right bottom corner of the border
			g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
					"TabStripCtl.Bord.RBC")), tabRect.width - ThemeData.getImageData(pane,
					"TabStripCtl.Bord.RBC").getWidth(), tabRect.height
					- ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getHeight() + 1, tabRect.width, tabRect.height,
					ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getLeft(), ThemeData.getImageData(pane,
							"TabStripCtl.Bord.RBC").getTop() + 1, ThemeData.getImageData(pane,
							"TabStripCtl.Bord.RBC").getRight(), ThemeData.getImageData(pane,
							"TabStripCtl.Bord.RBC").getBottom(), null);
		}

		// The translation is undone before the label is laid out, since tabRect is in pane
		// coordinates.
		g.translate(-tabRect.x, -tabRect.y);

		// Text is drawn only for a real tab index. The shapes above are drawn regardless.
		if (tabIndex >= 0 && tabIndex < pane.getTabCount()) {

			// paint the text

			String title = pane.getTitleAt(tabIndex);
			Font font = pane.getFont();
			FontMetrics metrics = g.getFontMetrics(font);
			// This shift is a quarter of the width of 'm'. For example, an 'm' 12 pixels wide
			// moves icon and text 3 pixels right.
			int l_letterWidthHalf = metrics.charWidth('m') / 4;
			Icon icon = getIconForTab(pane, tabIndex);

			layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect, textRect, isSelected);
			iconRect.x += l_letterWidthHalf;
			textRect.x += l_letterWidthHalf;

			// "Primary" selects the text style for the selected tab.
			paintText(g, pane, font, metrics, tabIndex, title, textRect, "Primary");
			paintIcon(g, pane, icon, iconRect);
			paintFocusIndicator(g, pane, tabIndex, textRect);
		}
	}  
}
