/*
 * Builds a Swing screen with a roadmap, a title, a description, a tab pane and a row of navigation
 * buttons, and lets callers add tool views as tabs with a progress panel for each. The first tab,
 * Monitor, is fixed and holds a scrollable column of progress panels; each added view gets a tab
 * and a panel in that column. Tabs map back to views through mapPeerToView, so a tab change sets
 * the active view in the perspective manager through ActivationListener. The layout fields must be
 * built by createDefaultLayout before the constructor body runs.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTExecutePerspectiveIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.engine.core.controls.roadmap.RoadMapModel;
import com.sap.sdt.engine.core.controls.roadmap.RoadMapStep;
import com.sap.sdt.gui.core.GuiSettings;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.swing.controls.roadmap.JRoadMap;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.JToolProgressPanel;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GuiExecutePerspective extends GuiPerspective implements SDTExecutePerspectiveIF{
	
	public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiExecutePerspective.java#1 $";
	
	/**
	 * Shared settings source for colors, fonts and the spacing values used throughout the layout.
	 */
	private static final GuiSwingSettings settings =  GuiSwingSettings.getInstance();
	
	private JRoadMap roadMap;
	private JLabel lbTitle;
	private GuiStyledText stDescription;
	private JPanel pnMonitorBorder;
	private JTabbedPane tabbedPane;
	private JPanel pnButtons;

	private JPanel pnMonitor;
								
	/**
	 * View that stands for the Monitor tab, so a view is still active when no tool tab is
	 * selected.
	 */
	private GuiNetWeaverView placeHolder;
	
	/**
	 * Progress panels keyed by view name, so tool names must be unique; setExecuteProgress and
	 * remove look panels up by name.
	 */
	private final Map<String, JToolProgressPanel> mapNameToProgress = new HashMap<String, JToolProgressPanel>();
	/**
	 * Maps each tab component back to its view; ActivationListener uses it to turn a selected tab
	 * into a view.
	 */
	private final Map<Component, GuiView> mapPeerToView = new HashMap<Component, GuiView>();
	private final ClaimFocusListener claimFocusListener = new ClaimFocusListener();
	private final ActivationListener activationListener = new ActivationListener();

	/**
	 * Constructor.
	 */
	public GuiExecutePerspective(){
		// The constructor uses pnMonitorBorder and tabbedPane, so createDefaultLayout must already
		// have built them, or these calls fail with a NullPointerException.
		placeHolder = new GuiNetWeaverView();
		placeHolder.setRoadMapVisible(1);
		placeHolder.setHeaderVisible(false);
		placeHolder.setName("Monitor");
		placeHolder.setStatus("");
		getPerspectiveManager().registerView(placeHolder);
		placeHolder.setParent(this);
				
		// Links the Monitor tab to the placeholder, so selecting tab 0 activates it.
		mapPeerToView.put(pnMonitorBorder, placeHolder);
		
					
		// The listener is attached after the Monitor tab is mapped, so the first selection event
		// already finds its view.
		tabbedPane.addChangeListener(activationListener);
	}
		
	
	/**
	 * Registers the view, adds it as a tab named after the view, and adds a progress panel with
	 * the same name to the Monitor column.
	 */
	public final void add(SDTControlIF control) {
		GuiView view = (GuiView) control;
		String name = view.getName();
		log.info(getClass(), "add() name=" + name);
		
		getPerspectiveManager().registerView(view);
		
		view.addActivationChangedListener(vaL);
		view.setParent(this);
		
		// The view's peer is the key that ActivationListener receives when this tab is selected.
		mapPeerToView.put(view.getPeer(), view);
		
		if(view instanceof GuiNetWeaverView) {
			((GuiNetWeaverView)view).setDialogTitleVisible(false);
			((GuiNetWeaverView)view).setNumberOfDescriptionLines(1);
		}
		
		tabbedPane.addTab(name, null, view.getPeer());
		
		// insert the progress panel and its strut before the trailing vertical glue
		final JToolProgressPanel pnProgress = new JToolProgressPanel();
		pnProgress.setToolName(name);
		// The strut is stored on the panel as a client property, so remove can take out both the
		// panel and its spacing.
		final Component strut = Box.createVerticalStrut(10);
		pnProgress.putClientProperty("STRUT", strut);
		// Index count-1 keeps the vertical glue from addTabbedPane last. With only the glue (count
		// 1), the panel goes to index 0; count is then 2 and the strut goes to index 1, ahead of
		// the glue now at index 2.
		pnMonitor.add(pnProgress, pnMonitor.getComponentCount() - 1);
		pnMonitor.add(strut, pnMonitor.getComponentCount() - 1);
		mapNameToProgress.put(name, pnProgress);
		
		
		pnMonitor.revalidate();
		pnMonitor.repaint();
	}
	
	/**
	 * Looks the progress panel up by view name. If no panel is found, the tab and the Monitor
	 * column are left as they are, but the view is still unmapped, detached and unregistered.
	 */
	public final void remove(SDTControlIF control) {
		GuiView view = (GuiView) control;
		final JToolProgressPanel pnProgress = mapNameToProgress.get(view.getName());
		if(pnProgress != null) {
			log.info(getClass(), "remove() name=" + view.getName());
			tabbedPane.remove(view.getPeer());
			final Component strut = (Component)pnProgress.getClientProperty("STRUT");
			pnMonitor.remove(pnProgress);
			pnMonitor.remove(strut);
			mapNameToProgress.remove(view.getName());
		}
		else {
			log.error(getClass(), "remove():  name=" + view.getName() + " not found");
		}
		
		mapPeerToView.remove(view.getPeer());
		control.setParent(null);
		view.removeActivationChangedListener(vaL);
		getPerspectiveManager().unregisterView(view);
	}
	
	/**
	 * Only a tab that is present and enabled is selected. A disabled tab is skipped without any
	 * log entry, and a missing one is logged as an error.
	 */
	public final void activate(SDTViewIF view){
		JComponent comp = ((GuiView) view).getPeer();
		int index = tabbedPane.indexOfComponent(comp);
		if(index != -1){
			if( tabbedPane.isEnabledAt(index)){
				log.info(getClass(), "activate() name=" + tabbedPane.getTitleAt(index));
			
				// Selecting the tab also fires ActivationListener when the selection changes, so
				// the perspective manager is told before super.activate runs.
				tabbedPane.setSelectedIndex(index);
				
				super.activate(view);
			}			
		}
		else{
			log.error(getClass(), "activate():  control=" + view.toString() + " not found");
		}
	}
	
	/**
	 * Returns at once for a view the perspective manager does not report as active. Otherwise it
	 * deactivates the view and goes back to the Monitor tab and its placeholder.
	 */
	public final void deactivate(SDTViewIF view){
		if(!getPerspectiveManager().isActive(view)){
			return;
		}
		
		JComponent comp = ((GuiView) view).getPeer();
		int index = tabbedPane.indexOfComponent(comp);
		if(index != -1){
			log.info(getClass(), "deactivate() name=" + tabbedPane.getTitleAt(index));
			
			super.deactivate(view);
			
			// Index 0 is always the Monitor tab, because addTabbedPane adds it before any tool
			// view is added.
			tabbedPane.setSelectedIndex(0);
			super.activate(placeHolder);
		}
		else{
			log.error(getClass(), "deactivate():  control=" + view.toString() + " not found");
		}
	}
		
	
	public final void setRoadMapModel(RoadMapModel model){
		roadMap.setModel(model);
	}
	
	public final void setSelectedRoadMapStep(String id){
		log.info(getClass(), "setSelectedRoadMapStep() id=" + id);
		roadMap.setSelectedStep(id);
	}
	
	public final void setDialogTitle(String text){
		log.info(getClass(), "setDialogTitle() text=" + text);
		lbTitle.setText(text);
	}
	
	public final void setDescription(String text){
		log.info(getClass(), "setDescription() text=" + text);
		stDescription.setText(text);
		stDescription.setTooltipText(text);
	}
		
	/**
	 * Each call appends the back button, a gap, the next button and a trailing glue, so it is
	 * meant to run once. The glue keeps both buttons at the left.
	 */
	public final void setNavigationButtons(SDTButtonIF backButton, SDTButtonIF nextButton){
		backButton.setParent(this);
		
		JButton bnBack = (JButton)((GuiButton)backButton).getPeer();
		// Icons and tuned margins are set only when accessibility mode is off; in accessibility
		// mode the buttons keep their plain look.
		if(!GuiSettings.isAccessible()) {
			bnBack.setIcon(ImageHolder.PREVIOUS_ICON);
		    bnBack.setDisabledIcon(ImageHolder.PREVIOUS_DISABLED_ICON);
		    bnBack.setMargin(new Insets(0, 0, 0, 3));
			bnBack.setIconTextGap(6);
		}
		bnBack.addPropertyChangeListener(claimFocusListener);
		pnButtons.add(bnBack);
		pnButtons.add(Box.createHorizontalStrut(settings.getInt("netweaver.button.gap")));
		
		nextButton.setParent(this);
		
		JButton bnNext = (JButton)((GuiButton)nextButton).getPeer();
		if(!GuiSettings.isAccessible()) {
			bnNext.setIcon(ImageHolder.NEXT_ICON);
			bnNext.setDisabledIcon(ImageHolder.NEXT_DISABLED_ICON);
			// Puts the text left of the icon, so the arrow of Next sits on the right.
			bnNext.setHorizontalTextPosition(SwingConstants.LEFT);
		    bnNext.setMargin(new Insets(0, 2, 0, 0));
		    bnNext.setIconTextGap(7);
		}
		bnNext.addPropertyChangeListener(claimFocusListener);
		pnButtons.add(bnNext);		
		pnButtons.add(Box.createHorizontalGlue());
	}
	
	
	/**
	 * The name must match a view name given to add. The maximum is set before the value, so the
	 * value is set against the new total, for example 70 of 100.
	 */
	public final void setExecuteProgress(String name, int processed, int total, String details, String status){
		log.info(getClass(), "setExecuteProgress() name=" + name + " progress=" + processed + "/" + total + " details=" + details + " status=" + status);
		final JToolProgressPanel pnProgress = mapNameToProgress.get(name);
		if(pnProgress != null) {
			pnProgress.setProgressMaxValue(total);
			pnProgress.setProgressValue(processed);
			pnProgress.setDetails(details);
			pnProgress.setStatus(status);
		}
		else {
			log.error(getClass(), "setExecuteProgress(): no tool progress panel found for name=" + name);
		}
	}
	
	/**
	 * The view must already be a tab, because the index comes from indexOfComponent. Enabling a
	 * tab also selects it, and disabling it selects the Monitor tab: enabling tab 2 selects 2,
	 * disabling it selects 0.
	 */
	public final void setToolViewEnabled(SDTControlIF control, boolean isEnabled){
		GuiView view = (GuiView) control;
		JComponent comp = view.getPeer();
		int index = tabbedPane.indexOfComponent(comp);
		tabbedPane.setEnabledAt(index, isEnabled);
		int selectIndex = (isEnabled) ? index : 0;
		tabbedPane.setSelectedIndex(selectIndex);
	}
	
	/*
	 * @see com.sap.sdt.gui.core.swing.controls.GuiPerspective#createDefaultLayout()
	 */
	protected void createDefaultLayout(){
		/***********/
		/* painter */
		/***********/
		pnPerspective.setLayout(new BorderLayout(0, 0));
		pnPerspective.setBackground(settings.getBackground("netweaver"));
		
		
		/**********/
		/* header */
		/**********/
		JPanel pnHeaderImage = createHeaderImagePanel();
		// Header image across the top; everything else sits in pnMain at the center.
		pnPerspective.add(pnHeaderImage, BorderLayout.NORTH);
		
		/********/
		/* main */
		/********/
		JPanel pnMain = new JPanel();
		pnMain.setLayout(new BorderLayout(0, settings.getInt("netweaver.description.form.gap")));
		pnMain.setBackground(settings.getBackground("netweaver"));
		pnMain.setBorder(BorderFactory.createEmptyBorder(
				settings.getInt("netweaver.content.space.top")	
				, settings.getInt("netweaver.content.space.side")
				, settings.getInt("netweaver.form.space.bottom")
				, settings.getInt("netweaver.content.space.side")));

		// Inside pnMain the header goes north, the tabs fill the center and the buttons go south.
		addHeader(pnMain);
		addTabbedPane(pnMain);
		addButtonPanel(pnMain);
		
		pnPerspective.add(pnMain, BorderLayout.CENTER);
	}
	
	/**
	 * Stacks roadmap, title and description top to bottom, each followed by its configured gap
	 * where one is added.
	 */
	private void addHeader(JPanel container) {
		JPanel pnHeader = new JPanel();
		pnHeader.setLayout(new BoxLayout(pnHeader, BoxLayout.Y_AXIS));
		pnHeader.setBackground(settings.getBackground("netweaver"));

		addRoadMap(pnHeader);
		addTitle(pnHeader);
		addDescription(pnHeader);
		
		container.add(pnHeader, BorderLayout.NORTH);
	}
	
	private void addRoadMap(JPanel container){
		roadMap = new JRoadMap();
		container.add(roadMap);
		container.add(Box.createVerticalStrut(settings.getInt("netweaver.roadmap.title.gap")));
	}
	
	private void addTitle(JPanel container){
		JPanel pnTitle = new JPanel();
		pnTitle.setLayout(new BorderLayout(0, 0));
		pnTitle.setAlignmentX(Component.LEFT_ALIGNMENT);
		pnTitle.setOpaque(false);		
		lbTitle = new JLabel();
		// A single space instead of empty text gives the label a real text height, so the fixed
		// panel height taken just below fits the title font.
		lbTitle.setText(" ");
		lbTitle.setHorizontalAlignment(SwingConstants.LEFT);
		lbTitle.setFont(settings.getFont("header.title.text"));
		lbTitle.setForeground(settings.getForeground("header.title.netweaver.text"));
		pnTitle.add(lbTitle);
		// Fixes the title row at its measured height, so changing the title text later does not
		// resize the header.
		SwingToolkit.setHeight(pnTitle, (int) pnTitle.getPreferredSize().getHeight());
		container.add(pnTitle);
		container.add(Box.createVerticalStrut(settings.getInt("netweaver.title.description.gap")));
	}
	
	private void addDescription(JPanel container){
		stDescription = new GuiStyledText();
		// Fixed 40-pixel height for the description, whatever its text length.
		SwingToolkit.setHeight(stDescription.getPeer(), 40);
		container.add(stDescription.getPeer());
	}
	
	private void addTabbedPane(JPanel container){
		tabbedPane = new JTabbedPane();
		tabbedPane.setFont(GuiSwingSettings.getInstance().getFont("label"));
				
		pnMonitorBorder = new JPanel();
		pnMonitorBorder.setLayout(new BorderLayout(0, settings.getInt("netweaver.description.form.gap")));
		pnMonitorBorder.setBackground(settings.getBackground("netweaver"));
		pnMonitorBorder.setBorder(BorderFactory.createEmptyBorder(
				settings.getInt("netweaver.content.space.top")	
				, settings.getInt("netweaver.content.space.side")
				, settings.getInt("netweaver.content.space.bottom")
				, settings.getInt("netweaver.content.space.side")));
		
		// Fixed one-line explanation shown above the progress column.
		final GuiStyledText st = new GuiStyledText();
		final String text = "The Monitor tab indicates the progress of the phases in the current roadmap step.";
		st.setText(text);
		st.setTooltipText(text);
		SwingToolkit.setHeight(st.getPeer(), 20);
		pnMonitorBorder.add(st.getPeer(), BorderLayout.NORTH);
		
		pnMonitor = new JPanel();
		pnMonitor.setLayout(new BoxLayout(pnMonitor, BoxLayout.Y_AXIS));
		// Copying the color makes it a plain Color rather than a look-and-feel resource, so a
		// look-and-feel update does not reset it.
		pnMonitor.setBackground(new Color(pnMonitor.getBackground().getRGB()));
		pnMonitor.setBorder(BorderFactory.createEmptyBorder(
				settings.getInt("netweaver.content.space.top")	
				, settings.getInt("netweaver.content.space.side")
				, settings.getInt("netweaver.content.space.bottom")
				, settings.getInt("netweaver.content.space.side")));

		
		JScrollPane sc = new JScrollPane(pnMonitor);
		sc.setAlignmentX(Component.LEFT_ALIGNMENT);
		sc.setBorder(null);
		// Only vertical scrolling; progress panels are fitted to the width of the view.
		sc.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		sc.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		pnMonitorBorder.add(sc, BorderLayout.CENTER);
		
		tabbedPane.addTab("Monitor", pnMonitorBorder);
		container.add(tabbedPane, BorderLayout.CENTER);
		
		// The trailing glue pushes the progress panels to the top; add always inserts in front of
		// it.
		pnMonitor.add(Box.createVerticalGlue());
	}
	
	private void addButtonPanel(JPanel container){
		pnButtons = new JPanel();
		pnButtons.setLayout(new BoxLayout(pnButtons, BoxLayout.X_AXIS));
		pnButtons.setBackground(settings.getBackground("netweaver"));
		container.add(pnButtons, BorderLayout.SOUTH);		
	}
	
	public static void test(){
		JFrame f = frameMain != null ? frameMain : new JFrame("GuiExecutePerspective Test");
		
		test(f);
	}
	
	/**
	 * Demo run that adds three tool views, removes one, moves activation between the others, then
	 * fills in roadmap, buttons and progress before showing the frame.
	 */
	public static void test(JFrame testFrame){
		GuiExecutePerspective perspective = new GuiExecutePerspective();
			
		perspective.setDialogTitle("Welcome to the SAP System Upgrade");
		perspective.setDescription("<html>Use <i>Next</i> <br>to navigate...</html>");
		
		GuiView viewAbap = createToolView("ABAP");
		perspective.add(viewAbap);
		
		GuiView viewJava = createToolView("Java");
		perspective.add(viewJava);
	
		GuiView viewTrex = createToolView("TREX");
		perspective.add(viewTrex);
		perspective.activate(viewTrex);
		perspective.remove(viewTrex);
		perspective.activate(viewJava);
		perspective.deactivate(viewJava);
		perspective.activate(viewAbap);
	
		perspective.setRoadMapModel(createRoadMapModel());
		GuiButton bnBack = new GuiButton();
		bnBack.setCaption("Back", 'b');
		bnBack.setEnabled(false);
		GuiButton bnNext = new GuiButton();
		bnNext.setCaption("Next", 'n');
		perspective.setNavigationButtons(bnBack, bnNext);

		perspective.setExecuteProgress("ABAP", 70, 100, "Some detailed information", "RUNNING");	
		
		perspective.setSelectedRoadMapStep("check");
		
		/****************/
		/* default test */
		/****************/
		testFrame.setContentPane(perspective.getPeer());
		testFrame.setSize(750, 745);
		testFrame.setVisible(true);
	}
	
	/**
	 * Set only by main, so test() reuses a frame that exits the program when closed.
	 */
	static private JFrame frameMain = null;
	
	public static void main(String[] args){
		frameMain = new JFrame("GuiMenu Test");
		frameMain.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	
		test();
	}
	
	/**
	 * Eight demo steps, with the first step selected.
	 */
	private static RoadMapModel createRoadMapModel(){
		final RoadMapModel model = new RoadMapModel();
		model.addStep(initRoadMapStep("initialize", "Initialization"));
		model.addStep(initRoadMapStep("extract", "Extraction"));
		model.addStep(initRoadMapStep("configure", "Configuration"));
		model.addStep(initRoadMapStep("check", "Checks"));
		model.addStep(initRoadMapStep("pre-execute", "Preprocessing"));
		model.addStep(initRoadMapStep("execute", "Downtime"));
		model.addStep(initRoadMapStep("post-execute", "Postprocessing"));
		model.addStep(initRoadMapStep("finalize", "Finalization"));
		model.setSelectedStep("initialize");
		return model;
	}
	
	/**
	 * The step id is the key's string form; the text is what the roadmap shows.
	 */
	private static RoadMapStep initRoadMapStep(Object key, String text){
		final RoadMapStep step = new RoadMapStep(key.toString());
		step.setText(text);
		return step;
	}
	
	/**
	 * Demo tool view with its dialog title hidden, a one-line description and one Continue button.
	 */
	private static GuiView createToolView(String name){
		final GuiNetWeaverView view = new GuiNetWeaverView();
		view.setName(name);
		view.setRoadMapVisible(1);
		view.setDialogTitleVisible(false);
		view.setDialogTitle("Title of " + name);
		view.setNumberOfDescriptionLines(1);
		view.setDescription("Description of the current " + name + "  dialog.");
		GuiButton bn = new GuiButton();
		bn.setCaption("Continue", 'c');
		view.addButton(bn);
			
		return view;
	}
		
	/**
	 * Activates the view belonging to the selected tab.
	 */
	private class ActivationListener implements ChangeListener {
		/**
		 * Fires on every tab selection change, including those made by activate, deactivate and
		 * setToolViewEnabled.
		 */
		public void stateChanged(ChangeEvent e){
			JTabbedPane tp = (JTabbedPane)e.getSource();
			log.info(getClass(), "activated name=" + tp.getTitleAt(tp.getSelectedIndex()));
			Component comp = tp.getSelectedComponent();
			getPerspectiveManager().activate(mapPeerToView.get(comp));
		}
	    
	 }
	
	/**
	 * Requests the focus for a button whenever one of its properties changes while it is enabled.
	 */
	private class ClaimFocusListener implements PropertyChangeListener {
	    /**
	     * Reacts to any property change, including a change to enabled, so a button that becomes
	     * enabled takes the focus.
	     */
	    public void propertyChange(PropertyChangeEvent evt){
	    	JButton bn = (JButton) evt.getSource();
	    	if(bn.isEnabled()) {
	    		bn.requestFocusInWindow();
	    	}
	    }
	 }
}
