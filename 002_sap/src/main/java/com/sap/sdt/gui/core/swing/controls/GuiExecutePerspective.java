/*
 * Lays out the execution-phase screen: a header with a road map, title and description; a tabbed
 * pane whose first tab, Monitor, lists one progress panel per tool view; and a row of Back and
 * Next buttons. createDefaultLayout builds the widgets, so the constructor and all later calls
 * rely on them already existing. add gives each view a tab and a progress panel keyed by the
 * view's name, while mapPeerToView turns the selected tab's component back into its view.
 * ActivationListener reports tab changes to the perspective manager. deactivate returns to the
 * Monitor tab and its placeholder view. setExecuteProgress updates a view's progress panel by that
 * name.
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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Implementation of the perspective for the Execution-Phase for the Swing GUI
 */
public class GuiExecutePerspective extends GuiPerspective implements SDTExecutePerspectiveIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiExecutePerspective.java#1 $";
    private static final GuiSwingSettings settings = GuiSwingSettings.getInstance();
    private JRoadMap roadMap;
    private JLabel lbTitle;
    private GuiStyledText stDescription;
    private JPanel pnMonitorBorder;
    private JTabbedPane pnTab;
    private JPanel pnNavigation;
    private JPanel pnMonitor;
    private GuiView placeHolder;
    /**
     * View name to its progress panel in the Monitor tab; a second view with the same name
     * replaces the entry, so only the newer panel is reached by name.
     */
    private final HashMap<String, JToolProgressPanel> mapNameToProgress = new HashMap<>();
    /**
     * Tab component to its view, used by ActivationListener; the Monitor tab's panel maps to
     * placeHolder.
     */
    private final HashMap<Component, GuiView> mapPeerToView = new HashMap<>();
    private final ClaimFocusListener claimFocusListener = new ClaimFocusListener();
    private final ActivationListener activationListener = new ActivationListener();

    /**
     * pnTab and pnMonitorBorder come from createDefaultLayout and must exist before this body
     * runs.
     */
    public GuiExecutePerspective() {
        placeHolder = new GuiView();
        placeHolder.setName("Monitor");
        placeHolder.setStatus("");
        getPerspectiveManager().registerView(placeHolder);
        placeHolder.setParent(this);
        // Lets selection of the Monitor tab activate placeHolder like any other view.
        mapPeerToView.put(pnMonitorBorder, placeHolder);
        pnTab.addChangeListener(activationListener);
    }

    /**
     * Casts to GuiView, so only GuiView controls can be added.
     */
    @Override
    public final void add(SDTControlIF control) {
        GuiView view = (GuiView) control;
        String name = view.getName();
        log.info(getClass(), "add()" + " name=" + name);

        getPerspectiveManager().registerView(view);

        view.addActivationChangedListener(vaL);
        control.setParent(this);
        mapPeerToView.put(view.getPeer(), view);

        if (view instanceof GuiNetWeaverView) {
            ((GuiNetWeaverView) view).setDialogTitleVisible(false);
            ((GuiNetWeaverView) view).setNumberOfDescriptionLines(1);
        }

        // Tabs are appended, so Monitor stays at index 0, which deactivate relies on.
        pnTab.addTab(name, null, view.getPeer());

        JToolProgressPanel pnProgress = new JToolProgressPanel();
        pnProgress.setToolName(name);

        // The strut's spacing is stored on the panel as a client property so remove can find and
        // delete the matching gap.
        Component strut = Box.createVerticalStrut(10);
        pnProgress.putClientProperty("STRUT", strut);

        // Inserts before the last child, the glue, keeping panels stacked at the top. Example:
        // [glue] becomes [ABAP, strut, glue], then [ABAP, strut, Java, strut, glue].
        pnMonitor.add(pnProgress, pnMonitor.getComponentCount() - 1);
        pnMonitor.add(strut, pnMonitor.getComponentCount() - 1);
        mapNameToProgress.put(name, pnProgress);
        pnMonitor.revalidate();
        pnMonitor.repaint();
    }

    /**
     * The view is found by name; when no panel exists the tab is left alone, but the view is still
     * unmapped, detached and unregistered.
     */
    @Override
    public final void remove(SDTControlIF control) {
        GuiView view = (GuiView) control;
        JToolProgressPanel pnProgress = mapNameToProgress.get(view.getName());

        if (pnProgress != null) {
            log.info(getClass(), "remove()" + " name=" + view.getName());
            pnTab.remove(view.getPeer());
            Component strut = (Component) pnProgress.getClientProperty("STRUT");
            pnMonitor.remove(pnProgress);
            pnMonitor.remove(strut);
            mapNameToProgress.remove(view.getName());
        } else {
            log.error(getClass(), "remove(): " + " name=" + view.getName() + " not found");
        }

        mapPeerToView.remove(view.getPeer());
        control.setParent(null);
        view.removeActivationChangedListener(vaL);
        getPerspectiveManager().unregisterView(view);
    }

    /**
     * Selecting a different tab also fires ActivationListener, which activates the view through
     * the perspective manager as well.
     */
    @Override
    public final void activate(SDTViewIF view) {
        JComponent comp = ((GuiView) view).getPeer();
        int index = pnTab.indexOfComponent(comp);

        if (index != -1) {
            log.info(getClass(), "activate()" + " name=" + pnTab.getTitleAt(index));
            pnTab.setSelectedIndex(index);
            super.activate(view);
        } else {
            log.error(getClass(), "activate(): " + " control=" + view.toString() + " not found");
        }
    }

    /**
     * Does nothing for a view that is not active; otherwise it switches to the Monitor tab and
     * activates placeHolder in place of the view.
     */
    @Override
    public final void deactivate(SDTViewIF view) {
        if (getPerspectiveManager().isActive(view)) {
            JComponent comp = ((GuiView) view).getPeer();
            int index = pnTab.indexOfComponent(comp);

            if (index != -1) {
                log.info(getClass(), "deactivate()" + " name=" + pnTab.getTitleAt(index));
                super.deactivate(view);
                pnTab.setSelectedIndex(0);
                super.activate(placeHolder);
            } else {
                log.error(getClass(), "deactivate(): " + " control=" + view.toString() + " not found");
            }
        }
    }

    public final void setRoadMapModel(RoadMapModel model) {
        roadMap.setModel(model);
    }

    public final void setSelectedRoadMapStep(String id) {
        log.info(getClass(), "setSelectedRoadMapStep()" + " id=" + id);
        roadMap.setSelectedStep(id);
    }

    public final void setDialogTitle(String text) {
        log.info(getClass(), "setDialogTitle()" + " text=" + text);
        lbTitle.setText(text);
    }

    public final void setDescription(String text) {
        log.info(getClass(), "setDescription()" + " text=" + text);
        stDescription.setText(text);
        stDescription.setTooltipText(text);
    }

    /**
     * Each call appends to pnNavigation: Back, a gap from the settings, Next, then glue that
     * pushes the buttons to the left.
     */
    public final void setNavigationButtons(SDTButtonIF backButton, SDTButtonIF nextButton) {
        backButton.setParent(this);
        JButton bnBack = (JButton) ((GuiButton) backButton).getPeer();

        // In accessible mode the buttons keep only their text; otherwise they get arrow icons,
        // with Next showing its text left of the icon.
        if (!GuiSettings.isAccessible()) {
            bnBack.setIcon(ImageHolder.PREVIOUS_ICON);
            bnBack.setDisabledIcon(ImageHolder.PREVIOUS_DISABLED_ICON);
            bnBack.setMargin(new Insets(0, 0, 0, 3));
            bnBack.setIconTextGap(6);
        }

        // Makes an enabled button take focus when its properties change, such as on being enabled.
        bnBack.addPropertyChangeListener(claimFocusListener);
        pnNavigation.add(bnBack);
        pnNavigation.add(Box.createHorizontalStrut(settings.getInt("netweaver.button.gap")));
        nextButton.setParent(this);

        JButton bnNext = (JButton) ((GuiButton) nextButton).getPeer();

        if (!GuiSettings.isAccessible()) {
            bnNext.setIcon(ImageHolder.NEXT_ICON);
            bnNext.setDisabledIcon(ImageHolder.NEXT_DISABLED_ICON);
            bnNext.setHorizontalTextPosition(SwingConstants.LEFT);
            bnNext.setMargin(new Insets(0, 2, 0, 0));
            bnNext.setIconTextGap(7);
        }

        bnNext.addPropertyChangeListener(claimFocusListener);
        pnNavigation.add(bnNext);
        pnNavigation.add(Box.createHorizontalGlue());
    }

    /**
     * name must match the view name given to add; otherwise only an error is logged.
     */
    public final void setExecuteProgress(String name, int processed, int total, String details, String status) {
        log.info(getClass(), "setExecuteProgress()" + " name=" + name + " progress=" + processed + "/" + total + " details=" + details + " status=" + status);
        JToolProgressPanel pnProgress = mapNameToProgress.get(name);

        if (pnProgress != null) {
            pnProgress.setProgressMaxValue(total);
            pnProgress.setProgressValue(processed);
            pnProgress.setDetails(details);
            pnProgress.setStatus(status);
        } else {
            log.error(getClass(), "setExecuteProgress(): no tool progress panel found for name=" + name);
        }
    }

    /**
     * Order matters: the header, tabs and buttons fill the north, center and south of pnMain, and
     * these calls create the fields the constructor uses.
     */
    @Override
    protected void createDefaultLayout() {
        pnPerspective.setLayout(new BorderLayout(0, 0));
        pnPerspective.setBackground(settings.getBackground("netweaver"));
        JPanel pnHeaderImage = createHeaderImagePanel();
        pnPerspective.add(pnHeaderImage, BorderLayout.NORTH);
        JPanel pnMain = new JPanel();
        pnMain.setLayout(new BorderLayout(0, settings.getInt("netweaver.description.form.gap")));
        pnMain.setBackground(settings.getBackground("netweaver"));
        pnMain.setBorder(BorderFactory.createEmptyBorder(settings.getInt("netweaver.content.space.top"), settings.getInt("netweaver.content.space.side"), settings.getInt("netweaver.form.space.bottom"), settings.getInt("netweaver.content.space.side")));
        addHeader(pnMain);
        addTabbedPane(pnMain);
        addButtonPanel(pnMain);
        pnPerspective.add(pnMain, BorderLayout.CENTER);
    }

    private void addHeader(JPanel container) {
        JPanel pnHeader = new JPanel();
        pnHeader.setLayout(new BoxLayout(pnHeader, BoxLayout.Y_AXIS));
        pnHeader.setBackground(settings.getBackground("netweaver"));
        addRoadMap(pnHeader);
        addTitle(pnHeader);
        addDescription(pnHeader);
        container.add(pnHeader, BorderLayout.NORTH);
    }

    private void addRoadMap(JPanel container) {
        roadMap = new JRoadMap();
        container.add(roadMap);
        container.add(Box.createVerticalStrut(settings.getInt("netweaver.roadmap.title.gap")));
    }

    private void addTitle(JPanel container) {
        JPanel pnTitle = new JPanel();
        pnTitle.setLayout(new BorderLayout(0, 0));
        pnTitle.setAlignmentX(0.0F);
        pnTitle.setOpaque(false);
        lbTitle = new JLabel();
        lbTitle.setHorizontalAlignment(SwingConstants.LEFT);
        lbTitle.setFont(settings.getFont("header.title.text"));
        lbTitle.setForeground(settings.getForeground("header.title.netweaver.text"));
        pnTitle.add(lbTitle);
        SwingToolkit.setHeight(pnTitle, pnTitle.getPreferredSize().height);
        container.add(pnTitle);
        container.add(Box.createVerticalStrut(settings.getInt("netweaver.title.description.gap")));
    }

    private void addDescription(JPanel container) {
        stDescription = new GuiStyledText();
        SwingToolkit.setHeight(stDescription.getPeer(), 40);
        container.add(stDescription.getPeer());
    }

    /**
     * Builds the Monitor tab: a fixed hint line above a vertically scrolling column of progress
     * panels.
     */
    private void addTabbedPane(JPanel container) {
        pnTab = new JTabbedPane();
        pnTab.setFont(GuiSwingSettings.getInstance().getFont("label"));
        pnMonitorBorder = new JPanel();
        pnMonitorBorder.setLayout(new BorderLayout(0, settings.getInt("netweaver.description.form.gap")));
        pnMonitorBorder.setBackground(settings.getBackground("netweaver"));
        pnMonitorBorder.setBorder(BorderFactory.createEmptyBorder(settings.getInt("netweaver.content.space.top"), settings.getInt("netweaver.content.space.side"), settings.getInt("netweaver.content.space.bottom"), settings.getInt("netweaver.content.space.side")));
        GuiStyledText st = new GuiStyledText();
        String text = "The Monitor tab indicates the progress of the phases in the current roadmap step.";
        st.setText(text);
        st.setTooltipText(text);
        SwingToolkit.setHeight(st.getPeer(), 20);
        pnMonitorBorder.add(st.getPeer(), BorderLayout.NORTH);
        pnMonitor = new JPanel();
        pnMonitor.setLayout(new BoxLayout(pnMonitor, BoxLayout.Y_AXIS));
        // Copies the current color into a plain Color so a look-and-feel update does not replace
        // it as a UI default.
        pnMonitor.setBackground(new Color(pnMonitor.getBackground().getRGB()));
        pnMonitor.setBorder(BorderFactory.createEmptyBorder(settings.getInt("netweaver.content.space.top"), settings.getInt("netweaver.content.space.side"), settings.getInt("netweaver.content.space.bottom"), settings.getInt("netweaver.content.space.side")));
        JScrollPane sc = new JScrollPane(pnMonitor);
        sc.setAlignmentX(0.0F);
        sc.setBorder(null);
        sc.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        sc.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        pnMonitorBorder.add(sc, BorderLayout.CENTER);
        pnTab.addTab("Monitor", pnMonitorBorder);
        container.add(pnTab, BorderLayout.CENTER);
        // The glue must be pnMonitor's last child, because add inserts each panel and strut just
        // before it.
        pnMonitor.add(Box.createVerticalGlue());
    }

    private void addButtonPanel(JPanel container) {
        pnNavigation = new JPanel();
        pnNavigation.setLayout(new BoxLayout(pnNavigation, BoxLayout.X_AXIS));
        pnNavigation.setBackground(settings.getBackground("netweaver"));
        container.add(pnNavigation, BorderLayout.SOUTH);
    }

    /**
     * Demo frame with two tool views, a road map, navigation buttons and one progress update.
     */
    public static void main(String[] args) {
        JFrame f = new JFrame();
        f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        GuiExecutePerspective perspective = new GuiExecutePerspective();
        perspective.setDialogTitle("Welcome to the Example System Upgrade");
        perspective.setDescription("<html>Use <i>Next</i> <br>to navigate...</html>");
        perspective.add(createToolView("ABAP"));
        GuiView view = createToolView("Java");
        perspective.add(view);
        perspective.setRoadMapModel(createRoadMapModel());
        GuiButton bnBack = new GuiButton();
        bnBack.setCaption("Back", 'b');
        bnBack.setEnabled(false);
        GuiButton bnNext = new GuiButton();
        bnNext.setCaption("Next", 'n');
        perspective.setNavigationButtons(bnBack, bnNext);
        perspective.setExecuteProgress("ABAP", 70, 100, "Some detailed information", "RUNNING");
        f.setContentPane(perspective.getPeer());
        f.setSize(750, 745);
        f.setVisible(true);
    }

    /**
     * Eight demo steps, with the first one selected.
     */
    private static RoadMapModel createRoadMapModel() {
        RoadMapModel model = new RoadMapModel();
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
     * The first argument becomes the step identifier and the second, named id, becomes the shown
     * text.
     */
    private static RoadMapStep initRoadMapStep(Object o, String id) {
        RoadMapStep step = new RoadMapStep(o.toString());
        step.setText(id);
        return step;
    }

    /**
     * Builds a demo view with a title, a one-line description and a Continue button.
     */
    private static GuiView createToolView(String name) {
        GuiNetWeaverView view = new GuiNetWeaverView();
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

    private class ActivationListener
            implements ChangeListener {

        /**
         * Tab selection activates the view mapped to the selected component; for Monitor this is
         * placeHolder.
         */
        public void stateChanged(ChangeEvent e) {
            JTabbedPane tp = (JTabbedPane) e.getSource();
            log.info(getClass(), "activated name=" + tp.getTitleAt(tp.getSelectedIndex()));
            Component comp = tp.getSelectedComponent();
            getPerspectiveManager().activate((SDTViewIF) mapPeerToView.get(comp));
        }

        private ActivationListener() {
        }
    }

    private class ClaimFocusListener
            implements PropertyChangeListener {

        /**
         * Reacts to any property change of an enabled button, not just the enabled flag.
         */
        public void propertyChange(PropertyChangeEvent evt) {
            JButton bn = (JButton) evt.getSource();

            if (bn.isEnabled()) {
                bn.requestFocusInWindow();
            }
        }

        private ClaimFocusListener() {
        }
    }
}
