package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTAboutBoxIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;

/**
 * <p>
 * Title: GuiAboutBox.java
 * </p>
 * <p>
 * Description: Implementation of an about box on the client side.
 * A background image is shown, with a scrollable info text, a copyright
 * line and a close button placed on top of it.
 * </p>
 * 
 */
public class GuiAboutBox extends GuiComponent implements SDTAboutBoxIF {

    //	 the Software Deliver Toolkit RCS version info
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiAboutBox.java#1 $";

	// copyright text
	public final static String COPYRIGHT_TEXT = "Copyright \u00a9 2008 Example Corp. All Rights Reserved.";

	private static final GuiSwingSettings settings = GuiSwingSettings.getInstance();

	private static final int buttonGap = settings.getInt("netweaver.button.gap");

	/* All panel objects */
	private final JPanel pn  = (JPanel)peer;

	private final GuiStyledText tx = new GuiStyledText();
	private final JScrollPane sc = new JScrollPane();

	private JLabel lbCopyright;


	//some test stuff
	private static JFrame m_fMain;

	/**
	 * Construct an Gui About Box.
	 */
	public GuiAboutBox() {
		// Field initializers such as pn run only after this super call, so they rely on peer being
		// set by it.
		super(new JPanel());
		createDefaultLayout();
	}

	private void createDefaultLayout() {
		// No layout manager: every child keeps the fixed pixel bounds set below.
		pn.setLayout(null);
		pn.setOpaque(false);
		createBackground();
		createForeground();
	}

	private void createBackground() {
		JLabel lbBackground = new JLabel(ImageHolder.ABOUT_BOX_IMAGE);
		lbBackground.setBounds(0, 0, lbBackground.getPreferredSize().width,
				lbBackground.getPreferredSize().height);
		// Index -1 appends at the end. Swing paints lower indices on top, so the background lies
		// beneath everything added at index 0.
		pn.add(lbBackground, -1);
		 // The panel takes the image size, so pack fits the frame to the image.
		 pn.setPreferredSize(lbBackground.getPreferredSize());

	}

	private void createForeground() {
		final JEditorPane txPeer = (JEditorPane) tx.getPeer();
		txPeer.setMargin(new Insets(0, 0, 0, 0));


		sc.setBorder(null);
		final JViewport viewport = sc.getViewport();
		viewport.setView(txPeer);
		viewport.setOpaque(true);
		viewport.setBackground(settings.getBackground("netweaver"));

		sc.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER); 
		sc.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED); 

		//scroll one text line per unit and don't catch the focus
		sc.getVerticalScrollBar().setUnitIncrement(
		  sc.getFontMetrics(GuiSwingSettings.getInstance().getFont(
													"text")).getHeight());
		sc.getVerticalScrollBar().setFocusable(false);
		
		sc.setBounds(20, 170, 464, 110);
		
		pn.add(sc, 0);
		
		lbCopyright = new JLabel();
		lbCopyright.setText(COPYRIGHT_TEXT);
		lbCopyright.setFont(new Font("sansserif", Font.PLAIN, 10));
		lbCopyright.setBounds(20, 301, lbCopyright.getPreferredSize().width,
				lbCopyright.getPreferredSize().height);
		pn.add(lbCopyright, 0);

	}
	 
	/** The setter method to set the information to show. */
	public void setAboutInfo(final String text) {
		// The hash code tells several about box instances apart in the log.
		log.info(getClass(),"aboutbox " + hashCode() + ": setAboutInfo() text=" + text);
		tx.setText(text);
	}

	/** Method to add the close button (ok,apply,cancel). */
	public void setCloseButton(final SDTButtonIF button) {
		// Only GuiButton instances are accepted; any other SDTButtonIF throws ClassCastException
		// here.
		JButton bn = (JButton) ((GuiButton) button).getPeer();
		// Fixed position and width; the height follows the button's preferred size.
		bn.setBounds(418, 341, 66, bn.getPreferredSize().height);
		pn.add(bn, 0);
	}

	/**
	 * @see com.sap.sdt.gui.core.swing.controls.GuiComponent#setEnabled(boolean)
	 */
	public void setEnabled(boolean isEnabled) {
		// empty
	}

	/**
	 * @see com.sap.sdt.gui.core.swing.controls.GuiComponent#validate()
	 */
	public boolean validate() {
		// Always valid, as the box has no input to check.
		return true;
	}

	/**
	 * Shows an about box with a sample text in a test frame.
	 */
	public static void test() {

		JFrame f = new JFrame("MessageBox Test");

		GuiAboutBox box = new GuiAboutBox();
		String text = "An error is occured that caused the installation to abort.";
		box.setAboutInfo(text);
		GuiButton bnOK = new GuiButton();
		bnOK.setCaption("OK", 'o');
		box.setCloseButton(bnOK);
		f.setContentPane(box.getPeer());

		f.pack();
		f.setLocation(100, 100);
		// Overrides the size just computed by pack.
		f.setSize(500, 200);
		f.show();
		m_fMain = f;
	}

	/**
	 * Starts the about box test.
	 * 
	 * @param args not used
	 */
	public static void main(String[] args) {

		GuiSwingSettings.getInstance();
		GuiAboutBox.test();
		// m_fMain is only set by test, so test must run first.
		m_fMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

}
