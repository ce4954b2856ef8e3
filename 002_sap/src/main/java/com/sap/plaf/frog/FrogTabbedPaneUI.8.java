package com.sap.plaf.frog;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.ThemeData;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.Serializable;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

public class FrogTabbedPaneUI extends MetalTabbedPaneUI implements
		LayoutManager, ChangeListener, Serializable, SwingConstants {

	// When set, the content border edges are drawn from cropped, hue-shifted images
	private static boolean mMacVendor = false;
	protected JButton mLeftScrlButton;

	/**
	 * Static, so the same offset applies to every tabbed pane using this UI.
	 */
	protected static int mTabOffset = 0;
	protected int m_visibleTabsStart = 0;
	/**
	 * -1 marks the end index as not yet computed.
	 */
	protected int m_visibleTabsEnd = -1;
	protected JTabbedPane mTabbedPane;
	protected boolean mTabSelected = false;
	protected int m_maxTabHeight;

	// Size of the Scroll Buttons
	protected static int m_buttonWidth = 18;
	// Actual Width Of Each Tab while Scrolling
	protected int[] m_tabWidth = null;


	/**
	 * Draws the left scroll button at (x, y); the translation must be undone at the end or later
	 * painting is shifted.
	 */
	protected void paintLeftButton(Graphics g, JTabbedPane tabPane, int x, int y) {
		FrogImageData imageData = null;
		g.translate(x, y);

		// In right-to-left orientation the left button scrolls the other way, so it is enabled by
		// the right stack.
		boolean left = mTabbedPane.getComponentOrientation().isLeftToRight();
		boolean leftEnabled = left ? tabPane.isEnabled() && hasLeftStack(tabPane) : tabPane.isEnabled()
				&& hasRightStack(tabPane);
		boolean leftModelIsPressed = mLeftScrlButton.getModel().isPressed();

		if (leftEnabled && leftModelIsPressed) {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.LeftScrl.PS");
			paintFroggyStyle(g, imageData, tabPane);
		} else if (leftEnabled) {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.LeftScrl");
			paintFroggyStyle(g, imageData, tabPane);
		} else if (leftModelIsPressed) {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.LeftScrl.PS");
			paintFroggyStyle(g, imageData, tabPane);
		} else {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.LeftScrl.DS");
			paintFroggyStyle(g, imageData, tabPane);
		}
		g.translate(-x, -y);
	}

	/**
	 * Draws the tab list button at (x, y); enabled and disabled states both use the TabList image.
	 */
	protected void paintTabListButton(Graphics g, JTabbedPane tabPane, int x, int y) {
		FrogImageData imageData = null;
		g.translate(x, y);

		boolean rightEnabled = tabPane.isEnabled();

		boolean rightModelIsPressed = false;
		if (rightEnabled && rightModelIsPressed) {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.RightScrl.PS");
			paintFroggyStyle(g, imageData, tabPane);
		} else if (rightEnabled) {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.TabList");
			paintFroggyStyle(g, imageData, tabPane);
		} else if (rightModelIsPressed) {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.RightScrl.PS");
			paintFroggyStyle(g, imageData, tabPane);
		} else {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.TabList");
			paintFroggyStyle(g, imageData, tabPane);
		}
		g.translate(-x, -y);
	}

	/**
	 * The image is scaled into an m_buttonWidth square at the current origin, so callers translate
	 * first.
	 */
	private void paintFroggyStyle(Graphics g, FrogImageData img, JComponent c) {
		int left = m_buttonWidth;
		int right = m_buttonWidth;

		g.drawImage(FrogLookAndFeel.getImageFromData(c, img), 0, 0, left, right,
				img.getLeft(), img.getTop(), img.getRight(), img.getBottom(),
				null);
	}

	protected void paintFocusIndicator(Graphics g, JTabbedPane tabPane,
			int tabIndex, Rectangle textRect) {
		// The focus rectangle extends 2 pixels left and 3 pixels right of the text.
		if (tabPane.hasFocus()) {
			FrogBorders.FocusBorder.drawFocusRect(g, tabPane, textRect.x - 2,
					textRect.y, textRect.width + 5, textRect.height);
		}
	}

	protected void paintContentBorder(Graphics g, JTabbedPane tabPane) {
		FrogImageData imageData = null;
		Rectangle tarea = tabPane.getBounds();
		Insets insets = tabPane.getInsets();

		int tabPlacement = tabPane.getTabPlacement();
		// h leaves out the tab row, so it is the height of the content area only; with a height of
		// 300, insets 2 and 2 and m_maxTabHeight 24, h is 272.
		int h = tarea.height - insets.top - insets.bottom - m_maxTabHeight;
		int w = tarea.width - insets.left - insets.right;

		int x, y;
		x = insets.left;
		y = 0;
		// Only BOTTOM placement puts the content at the top inset; every other placement starts
		// the content below the tab row.
		switch (tabPlacement) {
		case BOTTOM:
			y = insets.top;
			break;
		case LEFT:
		case RIGHT:
		case TOP:
		default:
			y = insets.top + m_maxTabHeight;
			break;
		}
		// content Border
		g.translate(x, y);

		// retrieve tab artifacts
		int topLeftContentWidth;
		int leftTopContentHeight;
		int bottomLeftContentWidth;
		int leftBottomContentHeight;
		int topRightContentWidth;
		int rightTopContentHeight;
		int bottomRightContentWidth;
		int rightBottomContentHeigh;

		// retrieve border image sizes
		int topBorderHeight;
		int bottomBorderHeight;

		int leftBorderWidth;
		int rightBorderWidth;

		//top content left corner
		imageData = ThemeData.getImageData(tabPane,
				"TabStripCtl.Bord.LUC");
		topLeftContentWidth = imageData.getWidth();
		leftTopContentHeight = imageData.getHeight();
		g.drawImage(FrogLookAndFeel.getImageFromData(tabPane, imageData),
				0, 0, topLeftContentWidth, leftTopContentHeight, imageData
						.getLeft(), imageData.getTop(), imageData
						.getRight(), imageData.getBottom(), null);

		//top content right corner
		imageData = ThemeData.getImageData(tabPane,
				"TabStripCtl.Bord.RUC");
		topRightContentWidth = imageData.getWidth();
		rightTopContentHeight = imageData.getHeight();
		g.drawImage(FrogLookAndFeel.getImageFromData(tabPane, imageData),
				w - topRightContentWidth, 0, w, rightTopContentHeight,
				imageData.getLeft(), imageData.getTop(),
				imageData.getRight(), imageData.getBottom(), null);

		//bottom content left corner
		imageData = ThemeData.getImageData(tabPane,
				"TabStripCtl.Bord.LBC");
		bottomLeftContentWidth = imageData.getWidth();
		leftBottomContentHeight = imageData.getHeight();
		g.drawImage(FrogLookAndFeel.getImageFromData(tabPane, imageData),
				0, h - leftBottomContentHeight, bottomLeftContentWidth, h,
				imageData.getLeft(), imageData.getTop(), imageData
						.getRight(), imageData.getBottom(), null);

		//bottom content right corner
		imageData = ThemeData.getImageData(tabPane,
				"TabStripCtl.Bord.RBC");
		bottomRightContentWidth = imageData.getWidth();
		rightBottomContentHeigh = imageData.getHeight();
		g.drawImage(FrogLookAndFeel.getImageFromData(tabPane, imageData), w
				- bottomRightContentWidth, h - rightBottomContentHeigh, w,
				h, imageData.getLeft(), imageData.getTop(), imageData.getRight(), imageData
						.getBottom(), null);

		//top contents UP
		if (mMacVendor) {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.Bord.UB");
			topBorderHeight = imageData.getHeight();
			g.drawImage(SystemHueShift.getCropImage(tabPane, imageData),
					topLeftContentWidth,
					0,
					w - topRightContentWidth + 2,
					topBorderHeight,
					0, 0, imageData
							.getWidth(), imageData.getHeight(), null);

			//bottom contents DOWN
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.Bord.BB");
			bottomBorderHeight = imageData.getHeight();
			g.drawImage(SystemHueShift.getCropImage(tabPane, imageData),
					bottomLeftContentWidth, h - bottomBorderHeight, w
							- bottomRightContentWidth, h,
					0, 0, imageData
							.getWidth(), imageData
							.getHeight(), null);

			//left contents right side
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.Bord.LB");
			leftBorderWidth = imageData.getWidth();
			g.drawImage(SystemHueShift.getCropImage(tabPane, imageData),
					0,
					leftTopContentHeight,
					leftBorderWidth, h
							- leftBottomContentHeight, 0, 0, imageData
							.getWidth(), imageData
							.getHeight(), null);

			//Right contents left side
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.Bord.RB");
			rightBorderWidth = imageData.getWidth();
			g.drawImage(SystemHueShift.getCropImage(tabPane, imageData), w
					- rightBorderWidth, rightTopContentHeight, w, h
					- leftTopContentHeight, 0, 0, imageData.getWidth(),
					imageData.getHeight(), null);
		} else {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.Bord.UB");
			topBorderHeight = imageData.getHeight();
			g.drawImage(FrogLookAndFeel.getImageFromData(tabPane, imageData),
					topLeftContentWidth,
					0,
					w - topRightContentWidth,
					topBorderHeight, imageData.getLeft(),
					imageData.getTop(), imageData.getRight(), imageData
							.getBottom(), null);

			//bottom contents DOWN
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.Bord.BB");
			bottomBorderHeight = imageData.getHeight();
			g.drawImage(FrogLookAndFeel.getImageFromData(tabPane, imageData),
					bottomLeftContentWidth, h - bottomBorderHeight, w
							- bottomRightContentWidth, h, imageData.getLeft(),
					imageData.getTop(), imageData.getRight(), imageData
							.getBottom(), null);

			//left contents right side
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.Bord.LB");
			leftBorderWidth = imageData.getWidth();
			g.drawImage(FrogLookAndFeel.getImageFromData(tabPane, imageData),
					0, leftTopContentHeight, leftBorderWidth, h
							- leftBottomContentHeight, imageData.getLeft(),
					imageData.getTop(), imageData.getRight(), imageData
							.getBottom(), null);

			//Right contents left side
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.Bord.RB");
			rightBorderWidth = imageData.getWidth();
			g.drawImage(FrogLookAndFeel.getImageFromData(tabPane, imageData), w
					- rightBorderWidth, rightTopContentHeight, w, h
					- leftTopContentHeight, imageData.getLeft(),
					imageData.getTop(), imageData.getRight(), imageData
							.getBottom(), null);
		}

		//fill the intermediate spaces between content border and content
		g
				.setColor(SystemHueShift.getColor(tabPane,
						"TabbedPane.primaryStripBackground"));

		Insets contentInsets = getContentBorderInsets(tabPane);
		int height = 0;
		int width = 0;
		//top space between border and content
		height = contentInsets.top - topBorderHeight;
		width = w - rightBorderWidth - leftBorderWidth;
		// Nothing is drawn when the border image already covers the inset.
		if (height > 0) {
			g.fillRect(leftBorderWidth, topBorderHeight, width, height);
		}

		//bottom space between border and content
		height = contentInsets.bottom - bottomBorderHeight;
		width = w - rightBorderWidth - leftBorderWidth;
		if (height > 0) {
			g.fillRect(leftBorderWidth, h - contentInsets.bottom, width, height);
		}

		//left space between border and content
		height = h - topBorderHeight - bottomBorderHeight;
		width = contentInsets.left - leftBorderWidth;
		if (width > 0) {
			g.fillRect(leftBorderWidth, topBorderHeight, width, height);
		}

		//right space between border and content
		height = h - topBorderHeight - bottomBorderHeight;
		width = contentInsets.right - rightBorderWidth;
		if (width > 0) {
			g.fillRect(w - contentInsets.right, topBorderHeight, width, height);
		}

		g.translate(-x, -y);
	}

	public int getPrefWidthOfAllTabs(JTabbedPane tabPane) {
		int retValue = 0;
		Font font = tabPane.getFont();
		FontMetrics metrics = Toolkit.getDefaultToolkit()
				.getFontMetrics(font);
		// The last mTabOffset tabs are left out of the sum; mTabOffset must not exceed the tab
		// count, or the array size is negative and creating it throws.
		int tabCount = tabPane.getTabCount() - mTabOffset;
		// local array; the field of the same name is left untouched
		int[] m_tabWidth = new int[tabCount];
		int maxTabWidth = -10;
		int tabWidth = -1;
		for (int i = 0; i < tabCount; i++) {
			m_tabWidth[i] = tabWidth(tabPane, i, metrics);
			retValue += m_tabWidth[i];
		}
		return retValue;
	}

	/**
	 * Size is the largest child size plus the content border insets, the tab row height and the
	 * pane insets; only JComponent children count.
	 */
	protected Dimension calculateSize(JTabbedPane tabPane, boolean
			minimum) {
		Insets insets = tabPane.getInsets();
		Insets borderInsets = getContentBorderInsets(tabPane);
		Dimension zeroSize = new Dimension(0, 0);

		int height = borderInsets.top + borderInsets.bottom;
		int width = borderInsets.left + borderInsets.right;
		int cWidth = 0;
		int cHeight = 0;
		for (int i = 0; i < tabPane.getTabCount() - mTabOffset; i++) {
			Component component = tabPane.getComponentAt(i);
			Dimension size = zeroSize;
			if ((component != null) && (component instanceof JComponent)) {
				// A child with no font is given the pane's font so it can report a size.
				if (component.getFont() == null) {
					component.setFont(tabPane.getFont());
				}
				size = minimum ? component.getMinimumSize() : component
						.getPreferredSize();
				if (size != null) {
					cHeight = Math.max(size.height, cHeight);
					cWidth = Math.max(size.width, cWidth);
				}
			}
		}
		width += cWidth;
		height += cHeight;
		int tabExtent = 0;
		tabExtent = preferredTotalTabHeight(tabPane, tabPane.getFont(), width);
		height += tabExtent;
		return new Dimension(width + insets.left + insets.right, height
				+ insets.bottom + insets.top);
	}

	// Methods of LayoutManager, layout calculations.
	public Dimension preferredLayoutSize(Container parent) {
		// The preferred layout size follows whatever size the pane already has.
		return new Dimension(parent.getBounds().width, parent.getBounds().height);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return new Dimension(0, 0);
	}

	public Dimension getMinimumSize(JComponent c) {
		JTabbedPane jtp = (JTabbedPane) c;
		return calculateSize(jtp, true);
	}

	public Dimension getPreferredSize(JComponent c) {
		JTabbedPane jtp = (JTabbedPane) c;
		Dimension size = calculateSize(jtp, false);
		// Preferred width is at least the summed tab widths, so all tabs can fit in one row.
		int widthOfAllTabs = getPrefWidthOfAllTabs(jtp);
		return new Dimension(Math.max(size.width, widthOfAllTabs),
				size.height);
	}

	public Dimension getMaximumSize(JComponent c) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	/**
	 * Two passes: the end index is reset and the tabs laid out, then, if tabs are hidden on the
	 * left but none on the right, the start index is reset too and the tabs laid out again.
	 */
	public void layoutContainer(Container parent) {
		JTabbedPane tabPane = (JTabbedPane) parent;
		if (tabPane.getTabCount() > 0) {
			// Tracing is keyed on the installed pane's client property, not on the parent
			// argument.
			if (mTabbedPane.getClientProperty("Trace") != null) {
				System.err
						.println("FrogTabbedPaneUI.layoutContainer m_visibleTabsStart:"
								+ m_visibleTabsStart
								+ " m_visibleTabsEnd:"
								+ m_visibleTabsEnd);
			}
			if (mTabbedPane.getClientProperty("Trace") != null) {
				System.err
						.println("FrogTabbedPaneUI.layoutContainer setVisibleTabsEnd(-1)");
			}
			setVisibleTabsEnd(-1);
			layoutTabbedPane(tabPane);
			if (hasLeftStack(tabPane) && !hasRightStack(tabPane)) {
				setVisibleTabsStart(-1);
				layoutTabbedPane(tabPane);
			}
			mTabSelected = false;
		} else {
			// An empty pane starts its visible range at zero again.
			setVisibleTabsStart(0);
		}
	}

	protected int getMinimumTabSize(JTabbedPane tabPane) {
		// A client property on the pane overrides the UIManager default; either must hold an
		// Integer, or the cast throws.
		if (tabPane.getClientProperty("minimumTabWidth") != null) {
			return ((Integer) tabPane.getClientProperty("minimumTabWidth"))
					.intValue();
		} else if (UIManager.get("TabbedPane.minimumTabWidth") != null) {
			return ((Integer) UIManager.get("TabbedPane.minimumTabWidth"))
					.intValue();
		}
		// -1 when neither source gives a minimum width.
		return -1;
	}
}
