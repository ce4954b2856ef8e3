/*
 * Lays out the classic NetWeaver view as one vertical column of roadmap, title, description and
 * form, with the navigation row at the bottom, and forwards roadmap calls to the JRoadMap built
 * there. layout() has to run before the other methods here, since it creates roadMap, roadMapGap,
 * pnTitle and titleGap. When the title panel is hidden, setDescription merges the title into the
 * description text. setDialogTitleVisible re-applies the stored description, so the merge follows
 * the title's visibility.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.roadmap.RoadMapModel;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.swing.controls.roadmap.JRoadMap;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class GuiNetWeaverView extends GuiAbstractNetWeaverView  {
	
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiNetWeaverView.java#1 $";

	 //- roadmap
	private JRoadMap roadMap;
	private Component roadMapGap; 
	
	private JPanel pnTitle;
	private Component titleGap;
	
	/**
	 * Raw description as last passed in, kept so it can be merged again when the title's
	 * visibility changes.
	 */
	private String descriptionText;

	// *******************************************************************************************************************
	// ROADMAP controlling methods
	// *******************************************************************************************************************
	
	public void setRoadMapVisible(int mode){
		switch(mode){
		case 0:
			mode = 0;
			break;
		case 1:
			mode = 1;
			break;
		case 2:
			mode = 2;
			break;
		}
		roadMap.setVisible(mode);
		// The gap below the roadmap is hidden only for mode 1; every other value keeps it visible.
		roadMapGap.setVisible(mode != 1);
	}
	
	public void setRoadMapEnabled(boolean enabled){
		roadMap.setEnabled(enabled);
	}
	
	public void setRoadMapModel(RoadMapModel model){
		roadMap.setModel(model);
	}
	
	public void setSelectedRoadMapStep(String id){
		roadMap.setSelectedStep(id);
	}
	
	public void setDescription(String text){
		descriptionText = text;
		// Example: with title Install and description Choose path and the title panel hidden, the
		// result is <html><body><b>Install</b>: Choose path</body></html>. A blank or null title
		// leaves the text unchanged.
		if(!pnTitle.isVisible()){
			// create html text from label's title and description
			String titleText = lbTitle.getText();
			if(titleText != null && titleText.trim().length() > 0){
				text = "<b>"+titleText+"</b>";
				if(descriptionText != null && descriptionText.length() > 0) text += ": " + descriptionText;
				text = "<html><body>"+text+"</body></html>";
			}
		}
		super.setDescription(text);
	}
	
	public void showSplash(){
		// Form content is discarded and replaced by the splash label, and the whole view is laid
		// out again and repainted so the change shows at once.
		pnForm.removeAll();
		pnForm.setScrollingEnabled(false);
		pnForm.add(splash);
		pn.invalidate();
		pn.validate();
		pn.repaint();
	}
	
	void setDialogTitleVisible(boolean visible){
		pnTitle.setVisible(visible);
		titleGap.setVisible(visible);
		// Rebuilds the description from the stored raw text, so the bold title appears in it only
		// while the title panel is hidden.
		setDescription(descriptionText);
	}
	
	// *******************************************************************************************************************
	// OVERWRITTEN BASE class methods
	// *******************************************************************************************************************
	
	public void setNumberOfDescriptionLines(int lines) {
		// Uses 20 pixels per line, so 3 lines give a height of 60; zero or negative counts leave
		// the height unchanged.
		if(lines > 0){
			SwingToolkit.setHeight(stDescription.getPeer(), lines * 20);
		}
	}
	
	protected void layout(){
		JPanel pnContent = new JPanel();
		pnContent.putClientProperty("Preview", Boolean.TRUE);
		pnContent.setLayout(new BoxLayout(pnContent, BoxLayout.Y_AXIS));
		pnContent.setMinimumSize(new Dimension(0, 0));
		pnContent.setBackground(settings.getBackground("netweaver"));
		pnContent.setBorder(BorderFactory.createEmptyBorder(settings.getInt("netweaver.content.space.top"), settings
				.getInt("netweaver.content.space.side"), 0, settings.getInt("netweaver.content.space.side")));

		roadMap = new JRoadMap();
		roadMapGap = Box.createVerticalStrut(settings.getInt("netweaver.roadmap.title.gap"));
		pnContent.add(roadMap);
		pnContent.add(roadMapGap);

		pnTitle = new JPanel();
		pnTitle.setLayout(new BorderLayout());
		pnTitle.setAlignmentX(Component.LEFT_ALIGNMENT);
		pnTitle.setOpaque(false);
		pnTitle.add(lbTitle);
		SwingToolkit.setHeight(pnTitle, pnTitle.getPreferredSize().height);
		pnContent.add(pnTitle);
		pnContent.add(titleGap = Box.createVerticalStrut(settings.getInt("netweaver.title.description.gap")));
		pnContent.add(stDescription.getPeer());
		pnContent.add(Box.createVerticalStrut(settings.getInt("netweaver.description.form.gap")));
		pnContent.add(scForm);
		pnContent.add(Box.createVerticalStrut(settings.getInt("netweaver.form.navigation.gap")));

		// Content goes in the center so it takes the spare space, and the navigation row sits at
		// the bottom.
		pn.add(pnContent, BorderLayout.CENTER);
		pn.add(pnNavigation, BorderLayout.SOUTH);
	}

	protected void configureSplash() {
		splash.setIcon(ImageHolder.WATER_ICON);
		splash.setHorizontalAlignment(SwingConstants.LEFT); // left align
		splash.setAlignmentX(Component.LEFT_ALIGNMENT);
		SwingToolkit.setWidth(splash, Short.MAX_VALUE);
	}
}
