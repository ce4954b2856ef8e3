/*
 * Builds a Swing page with an image header, a column holding a title, a description and a
 * swappable form area, and a bottom bar of navigation buttons, all inside a scroll pane placed in
 * the view's peer panel. The constructor builds this layout once. Callers then set the title and
 * description, swap forms in with add, fill the bar through addButton and removeButtons, and call
 * refresh to move focus into the form. A nested Scrollable panel lets each form choose whether the
 * page scrolls or stretches to fit the viewport. Log browsers and file choosers appear in dialogs
 * created on first use, and setWaitCursor shows a busy cursor while saving and restoring keyboard
 * focus.
 */
package com.sap.sdt.gui.core.services.tool.views;

import com.sap.sdt.gui.core.swing.controls.GuiRootPane;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTFileChooserIF;
import com.sap.sdt.engine.core.services.tool.views.SDTNetWeaverViewIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstLogBrowserIF;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.controls.GuiButton;
import com.sap.sdt.gui.core.swing.controls.GuiControl;
import com.sap.sdt.gui.core.swing.controls.GuiFileChooser;
import com.sap.sdt.gui.core.swing.controls.GuiStyledText;
import com.sap.sdt.gui.core.swing.controls.GuiView;
import com.sap.sdt.gui.core.swing.help.GuiHelp;
import com.sap.sdt.gui.core.swing.ui.Gui;
import com.sap.sdt.gui.core.swing.ui.GuiDialog;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;
import com.sap.sdt.gui.ext.sapinst.swing.controls.SAPinstLogBrowser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * NetWeaver view implementation
 * 
 */
public class GuiNetWeaverView extends GuiView implements SDTNetWeaverViewIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/services/tool/views/GuiNetWeaverView.java#2 $";

	/**
	 * Client property read from a form's peer in add; only an explicit Boolean.FALSE turns
	 * scrolling off, so a form without the property keeps scrolling on.
	 */
	public static final String SCROLLABLE_KEY = "scrollable_form";
	/**
	 * Client property on pnForm that holds the JButton whose caption is "next" (case ignored);
	 * removeButtons resets it to null.
	 */
	public static final String NEXT_BUTTON_KEY = "next_button_key";

	private static final GuiSettings settings = GuiSettings.getInstance();
	/**
	 * Read once when the class loads; addButton adds this many pixels on each side of every
	 * button.
	 */
	private static final int buttonSpace = settings.getInt("netweaver.button.space.side");

	/**
	 * The view's own peer panel; it holds only the scroll pane.
	 */
	private JPanel pnHelp;
	private JScrollPane sc;
	/**
	 * Root of the page, using BorderLayout with the image north, the content center and the
	 * navigation bar south.
	 */
	private JScrollablePanel pn;

	/**
	 * Peer of the control last passed to add; while it is null, setFocus does nothing.
	 */
	private JComponent form;
	private JLabel lbTitle;
	private GuiStyledText stDescription;

	private JPanel pnForm;
	private JPanel pnNavigation;
	private JPanel pnStatus;
	// status
	private JLabel lbStatus;

	/**
	 * Widest button width seen so far, side spacing included; it only grows, and removeButtons
	 * does not reset it, so later buttons are at least this wide.
	 */
	private int maxWidth = 0;
	/**
	 * Focus owner saved when the wait cursor turns on; refresh clears it.
	 */
	private Component lastFocusComp;

	/**
	 * Current cursor state; setWaitCursor returns at once when asked for the state it already has.
	 */
	private boolean isWaiting = false;
	private JDialog dialog = null;
	/**
	 * Created on first use and reused afterwards.
	 */
	private JDialog logDialog = null;
	private JDialog fileDialog = null;

	/**
	 * Constructor of this class
	 * 
	 */
	public GuiNetWeaverView() {
		// Must be assigned before createDefaultLayout, which installs the scroll pane into this
		// panel.
		pnHelp = peer();

		createDefaultLayout();
	}

	/**
	 * Panel that can switch between scrolling and tracking the viewport height.
	 */
	private static class JScrollablePanel extends JPanel implements Scrollable {

		/**
		 * Scrolling enabled flag.
		 */
		private boolean scrolling = true;

		/**
		 * @param enabled
		 */
		public void setScrollingEnabled(boolean enabled) {
			this.scrolling = enabled;
		}

		/**
		 * @return ...
		 * @see javax.swing.Scrollable#getScrollableTracksViewportHeight()
		 */
		public boolean getScrollableTracksViewportHeight() {
			// Tracking the height stretches the panel to the viewport and hides the vertical
			// scroll bar; outside a viewport the result is false.
			boolean tracking = false;

			if (this.getParent() instanceof JViewport) {
				if (scrolling) {
					// With scrolling on, the panel stretches only when the viewport is taller than
					// its preferred height, e.g. a 500 px viewport and 420 px preferred gives
					// true, while a 300 px viewport gives false and a scroll bar.
					tracking = ((JViewport) this.getParent()).getHeight() > getPreferredSize().height;
				} else {
					// With scrolling off the panel always fills the viewport, so a tall form is
					// squeezed instead of scrolled.
					tracking = true;
				}
			}
			return tracking;
		}

		/**
		 * @return ...
		 * @see javax.swing.Scrollable#getScrollableTracksViewportWidth()
		 */
		public boolean getScrollableTracksViewportWidth() {
			// Always matching the viewport width means there is never a horizontal scroll bar.
			return true;
		}

		/**
		 * @param visibleRect
		 * @param orientation
		 * @param direction
		 * @return ...
		 * @see javax.swing.Scrollable#getScrollableUnitIncrement()
		 */
		public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
			switch (orientation) {
			case SwingConstants.VERTICAL:
				// One unit is a tenth of the visible extent by integer division, e.g. a 355 px
				// high view scrolls 35 px per step.
				return visibleRect.height / 10;
			case SwingConstants.HORIZONTAL:
				return visibleRect.width / 10;
			default:
				throw new IllegalArgumentException(
					"Invalid orientation: " + orientation);
			}
		}

		/**
		 * @param visibleRect
		 * @param orientation
		 * @param direction
		 * @return ...
		 * @see javax.swing.Scrollable#getScrollableBlockIncrement()
		 */
		public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
			switch (orientation) {
			case SwingConstants.VERTICAL:
				// One block is a full visible page.
				return visibleRect.height;
			case SwingConstants.HORIZONTAL:
				return visibleRect.width;
			default:
				throw new IllegalArgumentException(
					"Invalid orientation: " + orientation);
			}
		}

		/**
		 * @return ...
		 * @see javax.swing.Scrollable#getPreferredScrollableViewportSize()
		 */
		public Dimension getPreferredScrollableViewportSize() {
			// The scroll pane asks for enough room to show the whole panel at its preferred size.
			Dimension dim = super.getPreferredSize();

			return dim;
		}

	}

	/**
	 * Creates a default, empty layout for this view.
	 */
	private void createDefaultLayout() {
		// 1. scrollable panel
		pn = new JScrollablePanel();
		pn.setLayout(new BorderLayout());
		pn.setBackground(settings.getBackground("netweaver"));

		// 2. add content
		addImage();
		addLine();
		addContent();
		addNavigation();

		// 3. add scroll pane
		sc = new JScrollPane(pn);
		// Without a border the scroll pane blends into the surrounding frame.
		sc.setBorder(null);

		pnHelp.setLayout(new BorderLayout());
		pnHelp.add(sc);
	}

	/**
	 * Adds the NetWeaver image at the top.
	 */
	private void addImage() {
		JLabel lb = new JLabel(ImageHolder.NETWEAVER_IMAGE);
		lb.setHorizontalAlignment(JLabel.LEFT);
		lb.setAlignmentX(0.0f);
		// 32767 is the largest short value; it lets the image row stretch across any width.
		SwingToolkit.setWidth(lb, 32767);
		pn.add(lb, BorderLayout.NORTH);
	}

	/**
	 * Adds nothing.
	 */
	private void addLine() {
	}

	/**
	 * Adds title, description and form area.
	 */
	private void addContent() {

		JPanel pnContent = new JPanel();
		pnContent.putClientProperty("Preview", Boolean.TRUE);
		pnContent.setLayout(new BoxLayout(pnContent, BoxLayout.Y_AXIS));
		pnContent.setBackground(settings.getBackground("netweaver"));
		// Only the top and sides get spacing here; the navigation bar supplies the bottom spacing.
		pnContent.setBorder(BorderFactory.createEmptyBorder(
			settings.getInt("netweaver.content.space.top"),
			settings.getInt("netweaver.content.space.side"),
			0,
			settings.getInt("netweaver.content.space.side")));

		lbTitle = new JLabel();
		lbTitle.setAlignmentX(0.0f);
		lbTitle.setFont(settings.getFont("header.title.text"));
		lbTitle.setForeground(settings.getForeground("header.title.netweaver.text"));
		lbTitle.setForeground(settings.getForeground("header.title.netweaver.text"));
		pnContent.add(lbTitle);
		
		pnContent.add(Box.createVerticalStrut(settings.getInt("netweaver.title.description.gap")));
		
		stDescription = new GuiStyledText();
		stDescription.getPeer().setAlignmentX(0f);
		// Fixes the description area at 40 px high, so the form starts at the same place whatever
		// the text length.
		SwingToolkit.setHeight(stDescription.getPeer(), 40);
		pnContent.add(stDescription.getPeer());
				
		pnContent.add(Box.createVerticalStrut(settings.getInt("netweaver.description.form.gap")));
		
		pnForm = new JPanel();
		pnForm.setLayout(new BorderLayout());
		pnForm.setAlignmentX(Component.LEFT_ALIGNMENT);
		// The panel does not paint its own background; the matte border paints the margins around
		// the form in the "form" color instead.
		pnForm.setOpaque(false);
		pnForm.setBackground(settings.getBackground("form.netweaver"));

		pnForm.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(),
			BorderFactory.createMatteBorder(
				settings.getInt("netweaver.form.space.top"),
				settings.getInt("netweaver.form.space.side"),
				settings.getInt("netweaver.form.space.bottom"),
				settings.getInt("netweaver.form.space.side"),
				settings.getBackground("form"))));

		pnContent.add(pnForm);

		pn.add(pnContent, BorderLayout.CENTER);
	}

	/**
	 * Adds the navigation bar; its height is fixed using a temporary button.
	 */
	private void addNavigation() {
		pnNavigation = new JPanel();
		pnNavigation.setLayout(new BoxLayout(pnNavigation, BoxLayout.X_AXIS));
		pnNavigation.setBackground(settings.getBackground("netweaver"));
		pnNavigation.setBorder(BorderFactory.createEmptyBorder(
			settings.getInt("netweaver.form.navigation.gap"),
			settings.getInt("netweaver.content.space.side"),
			settings.getInt("netweaver.content.space.bottom"),
			settings.getInt("netweaver.content.space.side")));

		pnNavigation.add(Box.createHorizontalGlue());

		JButton bn;

		// A temporary button is present while fixHeight measures the bar, so the measured height
		// includes a button even though the bar starts empty and buttons come and go later.
		pnNavigation.add(bn = new JButton("OK"));
		SwingToolkit.fixHeight(pnNavigation);
		pnNavigation.remove(bn);

		pn.add(pnNavigation, BorderLayout.SOUTH);
	}

	/**
	 * @param text
	 */
	public void setTitle(String text) {
		// The label shows the text only after it passes through SwingToolkit.getPlainText.
		lbTitle.setText(SwingToolkit.getPlainText(text));
	}

	/**
	 * @param text
	 */
	public void setDescription(String text) {
		stDescription.setText(text);
	}

	/**
	 * @param button
	 */
	public void addButton(SDTButtonIF button) {

		// Only GuiButton implementations are accepted; any other SDTButtonIF fails this cast with
		// a ClassCastException.
		JButton bn = (JButton) ((GuiButton) button).getPeer();
		// Mouse clicks on the button do not take focus away from the form.
		bn.setRequestFocusEnabled(false);

		// A null caption would throw here.
		if (button.getCaption().equalsIgnoreCase("next")) {
			pnForm.putClientProperty(NEXT_BUTTON_KEY, bn);
		}

		// all buttons share the widest preferred width plus side spacing
		int width = bn.getPreferredSize().width + (buttonSpace * 2);

		// Example with buttonSpace 10: a 60 px button gets width 80, then a 90 px button raises
		// maxWidth to 110 and the first button is widened to 110 too.
		if (width > maxWidth) {
			maxWidth = width;
			int n = pnNavigation.getComponentCount();
			// Only JButtons are resized; the glue and the struts between buttons keep their size.
			for (int i = 0; i < n; i++) {
				JComponent comp = (JComponent) pnNavigation.getComponent(i);
				if (comp instanceof JButton) {
					comp.setPreferredSize(new Dimension(maxWidth, comp.getPreferredSize().height));
				}
			}
		}

		// A narrower new button is still widened to maxWidth, so all buttons match.
		bn.setPreferredSize(new Dimension(maxWidth, bn.getPreferredSize().height));

		// A strut goes before every button, including the first, and the glue added earlier pushes
		// the whole row to the right.
		pnNavigation.add(Box.createHorizontalStrut(settings.getInt("netweaver.button.gap")));
		pnNavigation.add(bn);
		if (button.isDefault())
			setDefaultButton(bn);
		// Lays the bar out again so the new sizes take effect.
		pnNavigation.validate();
	}

	/**
	 * Removes all navigation buttons.
	 */
	public void removeButtons() {
		pnNavigation.removeAll();
		// The glue is added again so buttons added later are still pushed to the right.
		pnNavigation.add(Box.createHorizontalGlue());
		pnNavigation.validate();
		
		// clear NEXT button link in form
		pnForm.putClientProperty(NEXT_BUTTON_KEY, null);
	}

	/**
	 * @param content
	 */
	public void add(SDTControlIF content) {
		// Each new form starts with an empty status line.
		setStatus((String) null);

		GuiHelp.getInstance().hideHelp();

		form = ((GuiControl) content).getPeer();

		// Lets the form grow vertically without limit inside the BoxLayout column.
		SwingToolkit.setMaxHeight(form, 32767);

		// see, if scrolling is activated for this form
		boolean scrolling = (form.getClientProperty(SCROLLABLE_KEY) != Boolean.FALSE);
		pn.setScrollingEnabled(scrolling);

		// Only one form is shown at a time; the previous one is removed.
		pnForm.removeAll();
		pnForm.add(form, BorderLayout.CENTER);

		pnForm.validate();
	}

	/**
	 * Refocuses the form and revalidates the view.
	 */
	public void refresh() {
		// Clearing the saved focus makes setFocus pick the form's default component.
		lastFocusComp = null;

		setFocus();

		// Invalidating first forces the whole page to lay out again after a form or button change.
		pnHelp.invalidate();
		pnHelp.validate();
		pnHelp.repaint();
	}

	/**
	 * Gives the focus to the default component of the current form.
	 */
	private void setFocus() {
		if (form == null)
			return;

		KeyboardFocusManager kbdFocusMngr = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		FocusTraversalPolicy focusTraversalPolicy = kbdFocusMngr.getDefaultFocusTraversalPolicy();
		// Uses the default traversal policy with the form as its root; the result is null when the
		// form has no focusable component.
		final Component compFocus = focusTraversalPolicy.getDefaultComponent(form);
		if (compFocus != null) {
			// requestFocusInWindow moves focus without raising the window.
			compFocus.requestFocusInWindow();
		}
	}

	/**
	 * @param logBrowser
	 */
	public void showLogBrowser(SAPinstLogBrowserIF logBrowser) {
		SAPinstLogBrowser lB = (SAPinstLogBrowser) logBrowser;

		if (null == logDialog) {
			JFrame frame = ((Gui) parent.getParent()).getPeer();

			// The title, close action and size are set only when the dialog is created, so the
			// first log browser's close action stays in use.
			logDialog = new GuiDialog(frame, "Log Browser", lB.getCloseAction());
			logDialog.setSize(506, 578);
		}
		JComponent peer = lB.getPeer();
		// The content pane and menu bar are replaced on each call, so one dialog can show
		// different log browsers.
		logDialog.setContentPane(peer);
		logDialog.setJMenuBar(lB.getMenuBar());
		logDialog.setVisible(true);
	}

	/**
	 * Close logBrowser
	 */
	public void hideLogBrowser() {
		if (null != logDialog) {
			logDialog.setVisible(false);
		}
	}

	/**
	 * @param fileChooser
	 */
	public void showFileChooser(SDTFileChooserIF fileChooser) {
		if (null == fileDialog) {
			JFrame frame = ((Gui) parent.getParent()).getPeer();
			fileDialog = new JDialog(frame, "File Chooser");
			// Closing the window does nothing; only hideFileChooser hides it.
			fileDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			fileDialog.setSize(400, 500);
			SwingToolkit.setLocationRelativeTo(fileDialog, frame);
		}

		JComponent peer = ((GuiFileChooser) fileChooser).getPeer();
		fileDialog.setContentPane(peer);
		fileDialog.setVisible(true);
		// The chooser is refreshed only after its dialog is visible.
		fileChooser.refresh();
	}

	/**
	 * Hides the file chooser dialog, if any.
	 */
	public void hideFileChooser() {
		if (null != fileDialog) {
			fileDialog.setVisible(false);
		}
	}

	/**
	 * Switches the busy cursor on or off and saves/restores the focus.
	 */
	public void setWaitCursor(boolean isWaitCursor) {
		if (isWaiting == isWaitCursor) {
			return;
		}
		isWaiting = isWaitCursor;
		// change cursor in toplevel glass pane (JFrame).
		JFrame frame = (JFrame) ((GuiRootPane)getParent().getParent()).getWindow();
		// do we want busy cursor?
		if (isWaitCursor) {
			// remember whom had the focus before
			this.lastFocusComp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			// Clearing the focus owner keeps key presses from reaching the form while busy.
			KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
			// activate the busy cursor
			frame.getGlassPane().setVisible(true);
			// The wait cursor is shown over the whole frame through its glass pane.
			frame.getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		} else { // we want normal cursor
			// finally - deactivate the busy cursor
			frame.getGlassPane().setVisible(false);
			// has somebody the focus?
			if (lastFocusComp!= null) {
			    // a "Browse..." button passes the focus to its previous component
			    if (lastFocusComp instanceof JButton) {
			        JButton bn = (JButton)this.lastFocusComp;
			        if (bn.getText().equalsIgnoreCase("Browse...")) {
			            // For a button captioned "Browse..." focus moves to the component before
			            // it instead of the button itself.
			            KeyboardFocusManager.getCurrentKeyboardFocusManager().focusPreviousComponent(this.lastFocusComp);
			            return;
			        }
			    }
			    // give the focus back to the retrieved component
			    lastFocusComp.requestFocusInWindow();
			    // The saved component is used once only.
			    lastFocusComp = null;
			}
			// give focus back to current control
			else this.setFocus();
		}
	}

	/**
	 * Frame opened by test; main uses it afterwards.
	 */
	private static JFrame m_fMain;

	/**
	 * Shows the view alone in a frame with sample title, description and status, with no form or
	 * buttons.
	 */
	public static void test() {
		JFrame f = new JFrame("Netweaver View");
		GuiNetWeaverView view = new GuiNetWeaverView();
		view.setTitle("Define the SAP System Parameters");
		view.setDescription("Please enter the SAP system's ID and database name.");
		view.setStatus("Connected");

		f.setContentPane(view.getPeer());
		f.setLocation(300, 100);
		f.setSize(510, 460);
		f.show();
		m_fMain = f;
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		// The settings singleton exists before any view is built.
		GuiSettings.getInstance();

		test();

		// Closing this standalone frame ends the program.
		m_fMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
