/*
 * Builds a perspective that replaces the parent's layout with a test-specific header image strip
 * and a content pane split into regions. The top area holds a styled header text, the center holds
 * views and the bottom holds a yes/no button pair. The parent constructor calls the overridden
 * createDefaultLayout, so pnMain, pnTop and pnBottom exist before any add or setter call.
 * setHeaderText depends on setHeaderGroup having been called first, because it writes through the
 * stored styledText.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveTestIF;
import com.sap.sdt.engine.core.controls.SDTStyledTextIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GuiPerspectiveTest extends GuiPerspective implements SDTPerspectiveTestIF {

	private static final GuiSwingSettings settings = GuiSwingSettings.getInstance();
	/**
	 * These three panels are assigned inside createDefaultLayout while the superclass constructor
	 * runs. They have no initializers, because an initializer would run afterwards and reset them
	 * to null.
	 */
	private JPanel pnMain;
	private JPanel pnTop;
	private JPanel pnBottom;
	
	private SDTStyledTextIF styledText;
	
	/**
	 * Same registration steps as the parent, but the view goes into pnMain instead of pnForm, and
	 * no revalidate or repaint follows.
	 */
	public void add(SDTControlIF control) {
		GuiView view = (GuiView) control;
		this.getPerspectiveManager().registerView(view);
		view.addActivationChangedListener(vaL);
		control.setParent(this);
		addCenterContent(view);
    }

	/**
	 * Mirrors add by removing the peer from pnMain, the same panel addCenterContent put it into.
	 */
	public void remove(SDTControlIF control) {
		GuiView view = (GuiView) control;
		pnMain.remove(view.getPeer());
		control.setParent(null);
		view.removeActivationChangedListener(vaL);
		this.getPerspectiveManager().unregisterView(view);
	}
	
	/**
	 * The control must be a GuiStyledText whose peer is a JEditorPane, or a cast fails. Each call
	 * adds another editor pane to the centred flow in pnTop, and the reference kept is the last
	 * one.
	 */
	public void setHeaderGroup(SDTStyledTextIF styledText) {
		this.styledText = styledText;
		styledText.setParent(this);
		JEditorPane stText = (JEditorPane) ((GuiStyledText) styledText).getPeer();
		pnTop.add(stText);
	}

	/**
	 * styledText stays null until setHeaderGroup has run, so calling this first throws a
	 * NullPointerException.
	 */
	public void setHeaderText(String text) {
		styledText.setText(text, true);
	}

	/**
	 * Both buttons must be GuiButton instances with JButton peers. They sit side by side in a
	 * left-aligned flow with a 10-pixel gap, framed above and below by 10-pixel struts in the
	 * vertical pnBottom.
	 */
	public void setButtonsGroup(SDTButtonIF buttonYes, SDTButtonIF buttonNo) {
		buttonYes.setParent(this);
		JButton buttonY = (JButton) ((GuiButton) buttonYes).getPeer();
		buttonNo.setParent(this);
		JButton buttonN = (JButton) ((GuiButton) buttonNo).getPeer();
		
		buttonN.setMargin(new Insets(0, 8, 0, 8));
		
		JPanel buttonHolder = new JPanel();
		buttonHolder.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
		buttonHolder.add(buttonY);
		buttonHolder.add(buttonN);
		
		pnBottom.add(Box.createVerticalStrut(10));
		pnBottom.add(buttonHolder);
		pnBottom.add(Box.createVerticalStrut(10));	
	}
	
	public SDTStyledTextIF getStyledText() {
		return styledText;
	}
	
	protected JPanel getPerspectiveContentPane() {
		return pnMain;
	}

	@Override
	protected void createDefaultLayout () {
		
		// Uses pnPerspective rather than peer() and takes its background from the test_background
		// setting instead of the parent's netweaver setting.
		pnPerspective.setLayout(new BorderLayout());
		pnPerspective.setBackground(settings.getBackground("test_background"));

		JPanel headerImage = createHeaderImagePanel();
		pnPerspective.add(headerImage, BorderLayout.NORTH);
		
		// Create content pane with BorderLayout and add it to the perspective
		pnMain = new JPanel(new BorderLayout());
		// pnMain is placed in CENTER, so it takes all space below the header. Its own NORTH,
		// CENTER and SOUTH regions later hold the text, the view and the buttons.
		pnPerspective.add(pnMain, BorderLayout.CENTER);

		addTopContent();
		addBottomContent();
	}

	@Override
	protected JPanel createHeaderImagePanel() {
		JPanel containerHeader = new JPanel(new BorderLayout());
		containerHeader.add(new JLabel(ImageHolder.TEST_HEADER_LEFT_IMG), BorderLayout.WEST);
		JPanel containerCenter = new JPanel(new BorderLayout());
		containerCenter.add(new JLabel(ImageHolder.TEST_HEADER_LEFT_CENTER_IMG), BorderLayout.WEST);
		containerCenter.add(new JLabel(ImageHolder.TEST_HEADER_RIGHT_CENTER_IMG), BorderLayout.EAST);
		containerHeader.add(containerCenter, BorderLayout.CENTER);
		containerHeader.add(new JLabel(ImageHolder.TEST_HEADER_RIGHT_IMG), BorderLayout.EAST);
		return containerHeader;
	}

	private void addTopContent() {
		// Create the top pane and add it to the content pane
        pnTop = new JPanel();
        pnTop.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));
        getPerspectiveContentPane().add(pnTop, BorderLayout.NORTH);
	}
		
	/**
	 * Added without a constraint, so the view lands in pnMain's CENTER, between the top and bottom
	 * panels.
	 */
	private void addCenterContent(SDTViewIF view) {
		getPerspectiveContentPane().add(((GuiView) view).getPeer());
	}
	
	private void addBottomContent() {

		pnBottom = new JPanel();
        pnBottom.setLayout(new BoxLayout(pnBottom, BoxLayout.Y_AXIS));
		getPerspectiveContentPane().add(pnBottom, BorderLayout.SOUTH);
	}
}
