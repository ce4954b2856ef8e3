/*
 * Lays out the wizard-style NetWeaver view: a list of step labels on the left, the title,
 * description and form on the right, and a navigation row below. It also replaces the window's
 * close handling with an exit confirmation. setRoadMapModel builds one label per step, and
 * setSelectedRoadMapStep then marks each label by its position relative to the selected step, so
 * the model must be set first. setButtonBar adds a Cancel button in front of the base buttons.
 * addButton gives Prev and Next arrow icons and gives the other buttons a common width.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.engine.core.controls.roadmap.RoadMapModel;
import com.sap.sdt.engine.core.controls.roadmap.RoadMapStep;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.gui.core.GuiSettings;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.JGuiDialog;
import com.sap.sdt.gui.core.swing.util.JGuiFrame;
import com.sap.sdt.gui.core.swing.util.JZoomImage;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class GuiNetWeaverWizardView extends GuiAbstractNetWeaverView {

	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiNetWeaverWizardView.java#1 $";

	/**
	 * Widest preferred width among the buttons without arrow icons; those buttons are all set to
	 * this width.
	 */
	private int maxWidth = 0;

	private JPanel pnStepList;

	private JScrollPane scStepList;

	private RoadMapModel roadMapModel;

	/**
	 * Labels in the same order as the model's steps, so index i belongs to the i-th step.
	 */
	private JLabel[] roadMapStepLabel;

	private JPanel pnRoadMapContainer;

	// *******************************************************************************************************************
	// OVERWRITTEN BASE class methods
	// *******************************************************************************************************************

	protected void configureSplash() {
		// nothing to do
	}
	
	public void setRoadMapVisible(int visible) {
		// currently no visualization of roadmap steps necessary
	}

	public void setRoadMapEnabled(boolean enabled) {
	}

	public void setRoadMapModel(RoadMapModel model) {
		roadMapModel = model;
		// The array is sized from getStepCount but filled from getSteps, so both must describe the
		// same steps.
		roadMapStepLabel = new JLabel[model.getStepCount()];
		pnStepList.removeAll();
		int i = 0;
		for(RoadMapStep step : roadMapModel.getSteps()){
			roadMapStepLabel[i] = addStep(pnStepList, step.getText());
			// One scroll unit equals one label height, so each arrow click moves about one step.
			scStepList.getVerticalScrollBar().setUnitIncrement(roadMapStepLabel[i].getPreferredSize().height);
			i++;
		}
		// Minimum width equals the preferred width, so the split pane keeps the step list wide
		// enough for its labels while allowing any height.
		pnRoadMapContainer.setMinimumSize(new Dimension(pnRoadMapContainer.getPreferredSize().width, 0));
	}

	public void setSelectedRoadMapStep(String id) {
		// initial turns true at the selected step, so earlier steps show completed, the selected
		// one running and later ones initial. Example: steps A, B, C with B selected give
		// completed, running, initial; an id that matches no step marks every step completed.
		boolean initial = false;
		int i = 0;
		for(RoadMapStep step:roadMapModel.getSteps()){
			if(step.getID().equals(id)){
				initial = true;
				roadMapStepLabel[i].setIcon(ImageHolder.STATE_RUNNING_ICON);
			} else {
				roadMapStepLabel[i].setIcon(initial? ImageHolder.STATE_INITIAL_ICON:ImageHolder.STATE_COMPLETED_ICON);
			}
			i++;
		}
	}
	
	public void setButtonBar(SDTButtonIF[] buttons){
		// Cancel is inserted at index 0 after the base class has added its buttons, so it sits
		// first in the navigation row.
		super.setButtonBar(buttons);
		// add button cancel
		GuiButton cancelButton = new GuiButton();
		cancelButton.setCaption("Cancel", 'C');
		JButton bnCancel = (JButton)cancelButton.getPeer();
		bnCancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Sends a window-closing event to the root window instead of closing it directly,
				// so the window's own close handling decides what happens.
				java.awt.Window w = (java.awt.Window)javax.swing.SwingUtilities.getRoot(pn);
				w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING));
			}
		});
		pnNavigation.add(bnCancel, 0);	
	}
	
	public void addButton(SDTButtonIF button) {
		button.setParent(this);
		JButton bn = (JButton)((GuiButton)button).getPeer();
		// Prev and Next get arrow icons and keep their natural width. In accessibility mode they
		// are treated like any other button.
		if(!GuiSettings.isAccessible() && bn.getActionCommand().equals("ACTION_PREV")) {
			bn.setIcon(ImageHolder.PREVIOUS_ICON);
			bn.setDisabledIcon(ImageHolder.PREVIOUS_DISABLED_ICON);
			bn.setMargin(new Insets(0,0,0,3));
			bn.setIconTextGap(6);
		} else if(!GuiSettings.isAccessible() && bn.getActionCommand().equals("ACTION_NEXT")) {
			bn.setIcon(ImageHolder.NEXT_ICON);
			bn.setDisabledIcon(ImageHolder.NEXT_DISABLED_ICON);
			bn.setHorizontalTextPosition(SwingConstants.LEFT);
			bn.setMargin(new Insets(0,2,0,0));
			bn.setIconTextGap(7);
		}
		else {
			int width = bn.getPreferredSize().width;
			if(width > maxWidth){
				maxWidth = width;
				// Only buttons without an icon are widened, so the arrow buttons keep their own
				// size. Example: widths 60 then 80 widen the first button to 80.
				int n = pnNavigation.getComponentCount();
				for(int i = 0; i < n; i++){
					JComponent comp = (JComponent)pnNavigation.getComponent(i);
					if(comp instanceof JButton && ((JButton)comp).getIcon() == null){
						comp.setPreferredSize(new Dimension(maxWidth,comp.getPreferredSize().height));
					}
				}
			}
			bn.setPreferredSize(new Dimension(maxWidth,bn.getPreferredSize().height));
		}
		// Both inserts use the same index, so the strut ends up just before the button at the end
		// of the row.
		int indexToAdd = pnNavigation.getComponentCount();
		Component strut = Box.createHorizontalStrut(settings.getInt("netweaver.button.gap"));
		// The strut is stored on the button so it can be found from the button later.
		bn.putClientProperty("STRUT", strut);
		pnNavigation.add(bn, indexToAdd);
		pnNavigation.add(strut, indexToAdd);
		pnNavigation.validate();
	}

    public void showSplash() {
        // no splash in wizard view mode
    }

	protected void layout() {
		JPanel pnTitle = new JPanel();
		pnTitle.setLayout(new BorderLayout());
		pnTitle.setAlignmentX(Component.LEFT_ALIGNMENT);
		pnTitle.setOpaque(false);
		pnTitle.add(lbTitle);
		SwingToolkit.setHeight(pnTitle, pnTitle.getPreferredSize().height);
		JPanel pnContent = new JPanel();
		pnContent.putClientProperty("Preview", Boolean.TRUE);
		pnContent.setLayout(new BoxLayout(pnContent, BoxLayout.Y_AXIS));
		pnContent.setMinimumSize(new Dimension(50, 0));
		pnContent.setBackground(settings.getBackground("netweaver"));
		pnContent.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		pnContent.add(pnTitle);
		pnContent.add(Box.createVerticalStrut(settings.getInt("netweaver.title.description.gap")));
		pnContent.add(stDescription.getPeer());
		pnContent.add(Box.createVerticalStrut(settings.getInt("netweaver.description.form.gap")));
		pnContent.add(scForm);

		pnStepList = new JPanel();
		pnStepList.setLayout(new BoxLayout(pnStepList, BoxLayout.Y_AXIS));
		pnStepList.setOpaque(false);
		scStepList = new JScrollPane(pnStepList);
		scStepList.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scStepList.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scStepList.setViewportBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		scStepList.setBorder(GuiSwingSettings.isFrogLookAndFeel() ? null : BorderFactory.createLineBorder(UIManager
				.getColor("ScrollPane.foreground")));
		scStepList.getHorizontalScrollBar().setUnitIncrement(5);

		pnRoadMapContainer = new JPanel();
		pnRoadMapContainer.setLayout(new BorderLayout());
		pnRoadMapContainer.setBackground(settings.getBackground("netweaver"));
		pnRoadMapContainer.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
		pnRoadMapContainer.add(scStepList, BorderLayout.CENTER);

		JSplitPane pnHorizontal = new JSplitPane();
		pnHorizontal.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		pnHorizontal.setContinuousLayout(true);
		pnHorizontal.setAlignmentX(Component.LEFT_ALIGNMENT);
		// With no divider and a resize weight of 0, all extra width goes to the content on the
		// right and the step list keeps its preferred width.
		pnHorizontal.setDividerSize(0);
		pnHorizontal.setOneTouchExpandable(false);
		pnHorizontal.setResizeWeight(0.0);
		pnHorizontal.setLeftComponent(pnRoadMapContainer);
		pnHorizontal.setRightComponent(pnContent);
		pnHorizontal.setBorder(null);

		pn.setLayout(new BorderLayout(0, settings.getInt("netweaver.form.navigation.gap")));
		// In accessibility mode the 3D line image below the content is left out.
		if (GuiSettings.isAccessible()) {
			pn.add(pnHorizontal, BorderLayout.CENTER);
		} else {
			JZoomImage line = new JZoomImage(ImageHolder.LINE3D_ICON);
			int space = settings.getInt("netweaver.content.space.side");
			line.setHorizontalMargin(space);
			JPanel pnCenter = new JPanel();
			pnCenter.setLayout(new BorderLayout());
			pnCenter.setBackground(settings.getBackground("netweaver"));
			pnCenter.add(pnHorizontal, BorderLayout.CENTER);
			pnCenter.add(line, BorderLayout.SOUTH);
			pn.add(pnCenter, BorderLayout.CENTER);
		}
		pn.add(pnNavigation, BorderLayout.SOUTH);
	}

	// *******************************************************************************************************************
	// INTERNAL METHODS
	// *******************************************************************************************************************

	private JLabel addStep(JPanel pnSteps, String stepName) {
		JLabel lb = new JLabel();
		lb.setFont(settings.getFont("label"));
		lb.setIcon(ImageHolder.STATE_INITIAL_ICON);
		lb.setText(stepName);
		lb.setBorder(BorderFactory.createEmptyBorder(4, 2, 6, 2));
		pnSteps.add(lb);
		return lb;
	}

	protected void registerListeners(){
		super.registerListeners();
		pn.addComponentListener(new ComponentAdapter(){
			public void componentResized(ComponentEvent e){
				// The listener removes itself on the first resize, so the close listener is set
				// only once. This happens when the panel already sits inside its frame and getRoot
				// can return it; the cast expects that frame to be a JGuiFrame.
				e.getComponent().removeComponentListener(this);
				// do only if component is realized
				JGuiFrame frame = (JGuiFrame)javax.swing.SwingUtilities.getRoot(pn);
				frame.setCloseListener(new CloseListener());
			}
		});		
	}

	/**
	 * On a window close request, shows a modal question dialog: OK exits the program, and Cancel
	 * closes only the dialog.
	 */
	private class CloseListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			String title = "Exit Dialog";
			String text = "<html><body>Are you sure you want to exit?</body></html>";
			Action exitAction = new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					// The backend exit event is sent only if a listener is registered; the JVM
					// exits with status 0 either way.
					if (actionListener != null) {
						SDTActionEvent exitEvent = new SDTActionEvent(GuiNetWeaverWizardView.this,
								"ACTION_EXIT_BACKEND");
						actionListener.actionPerformed(exitEvent);
					}
					System.exit(0);
				}
			};
			Action cancelAction = new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					// The source may be a window or a component inside one; both resolve to the
					// window that is hidden and disposed.
					Component source = (Component) e.getSource();
					Window w = (source instanceof Window) ? (Window) source : javax.swing.SwingUtilities
							.windowForComponent(source);
					w.setVisible(false);
					w.dispose();
				}
			};
			GuiMessageBox mB = new GuiMessageBox();
			mB.setMessageType(SDTMessageBoxIF.MessageType.QUESTION);
			GuiButton buttonOK = new GuiButton(exitAction);
			buttonOK.setCaption("OK", 'o');
			GuiButton buttonCancel = new GuiButton(cancelAction);
			buttonCancel.setCaption("Cancel", 'c');

			mB.setMessageText(text);
			mB.addButton(buttonOK);
			mB.addButton(buttonCancel);
			Frame frame = (Frame) javax.swing.SwingUtilities.getRoot(pn);
			JGuiDialog dialog = new JGuiDialog(frame, title, true);
			dialog.setContentPane(mB.getPeer());
			dialog.setDefaultButton((JButton) buttonOK.getPeer());
			// Closing the dialog window also runs cancelAction, so only OK leads to exit.
			dialog.setCloseListener(cancelAction);
			dialog.activateEscapeKeyToClose(); // allow ESC key to trigger cancel
			dialog.pack();
			com.sap.sdt.gui.core.swing.util.SwingToolkit.setLocationRelativeTo(dialog, frame);
			dialog.setVisible(true);
		}
	}
}
