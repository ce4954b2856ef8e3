/*
 * Builds a side panel that mirrors the columns of a GuiLogTable and shows the values of one log
 * item under their captions. The constructor registers the panel with the table, and the table's
 * selection listener then calls setDetails with the selected item. visualInit asks the table for
 * its column captions and creates one entry for each non-blank caption. The message caption gets a
 * caption label plus a scrollable text area, and every other caption gets a single label holding
 * caption and value. setDetails and clear walk the entries in creation order and map each entry's
 * key caption back to a field index through detailsMap, which picks the getter to use.
 */
package com.sap.sdt.gui.corext.swing.logs.controls;

import com.sap.sdt.engine.corext.logs.LogItemIF;
import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.resources.ResourceManager;
import com.sap.sdt.gui.core.swing.controls.AlignableLayout;
import com.sap.sdt.gui.core.swing.controls.GuiScrollableStyledText;
import com.sap.sdt.gui.core.swing.controls.GuiStyledText;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Panel showing the details of the selected log record
 *
 */
public class GuiLogDetailsArea extends JPanel implements ResourceConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/corext/swing/logs/controls/GuiLogDetailsArea.java#1 $";
    /**
     * Field indexes into detailsMap. DETAILS_LAST is both the array length and the loop bound, and
     * DETAILS_UNKNOWN is the result for a caption that matches no field.
     */
    private final static int DETAILS_UNKNOWN = -1;
    private final static int DETAILS_SEVERITY = 0;
    private final static int DETAILS_DATE = 1;
    private final static int DETAILS_MSG = 2;
    private final static int DETAILS_LOCATION = 3;
    private final static int DETAILS_LAST = 4;

    private GuiLogTable table;

    /**
     * Maps each field index to the localized caption the table uses for that column, so a caption
     * string can be turned back into an index; it uses the same resource keys as the table's
     * column captions.
     */
    private static final String[] detailsMap = new String[DETAILS_LAST];
    static{
        detailsMap[DETAILS_SEVERITY]=ResourceManager.getString("LogTable.Severity.Caption");
        detailsMap[DETAILS_DATE]=ResourceManager.getString("LogTable.DateTime.Caption");
        detailsMap[DETAILS_MSG]=ResourceManager.getString("LogTable.Message.Caption");
        detailsMap[DETAILS_LOCATION]=ResourceManager.getString("LogTable.Location.Caption");
    };

    
    /**
     * Holds the entries that receive values, in column order; the caption label above the message
     * area is not stored here because its text never changes.
     */
    private List<InfoEntry> infoEntries=new ArrayList<InfoEntry>();


    /**
     * The table must already have its columns, because visualInit reads them during construction.
     */
    public GuiLogDetailsArea(GuiLogTable table) {
        this.table = table;
        this.table.setDetailsArea(this);
        
        // set up the layout and the GUI components
        setLayout(new AlignableLayout());
        visualInit();
        setBorder(new EmptyBorder(5, 5, 5, 5));

    }
    
    
    
    private void visualInit() {
    	
        // heading
        GuiStyledText recordDetails = new GuiStyledText();
        recordDetails.setText("Record Details", true);
        add(recordDetails.getPeer());
    	
		// Only captions that are still non-blank after trimming produce entries, so a column with
		// an empty caption gets nothing in this panel.
		List<String> columns = table.getColumnNames();
		for (int i = 0; i < columns.size(); i++) {
			String field = columns.get(i);
			if (field.trim().length() > 0) {
				// The message is split into a fixed caption label and a scrolling area; only the
				// scrolling entry gets the key and is listed for updates.
				if (field.equals(ResourceManager.getString("LogTable.Message.Caption"))) {
					PlainInfoEntry entry = new PlainInfoEntry();
					entry.setCaption(field + ":");
					add(entry.getComp());

					ScrollableInfoEntry sentry = new ScrollableInfoEntry();
					sentry.setKey(field);
					// Gives the scrolling area a preferred size of 120 by 80 pixels, so it takes
					// up room before any text arrives.
					sentry.getComp().getPeer().setPreferredSize(new Dimension(120, 80));
					add(sentry.getComp().getPeer());
					infoEntries.add(sentry);
				} else {
					PlainInfoEntry entry = new PlainInfoEntry();
					entry.setCaption(field + ":");
					entry.setKey(field);
					add(entry.getComp());
					infoEntries.add(entry);
				}
			}
		}
		
        
        
    }
    
    

    /**
     * Searches detailsMap linearly and returns the first index whose caption equals the given one,
     * or DETAILS_UNKNOWN (-1) when none matches; for example, the message caption yields
     * DETAILS_MSG (2).
     */
    private int translateDetails(String caption){
    	int action=DETAILS_UNKNOWN;
    	for(int i=0;i<DETAILS_LAST;i++){
    		if(caption.equals(detailsMap[i])){
    			action=i;
    			break;
    		}
    	}
    	return action;
    }
    
    /**
     * Fills every entry from the given item: each key is translated to an index and getDetails
     * picks the matching getter, so an entry whose caption is not in detailsMap shows an empty
     * value.
     */
    public void setDetails(LogItemIF item){
		for (int i = 0; i < infoEntries.size(); i++) {
			InfoEntry entry = infoEntries.get(i);
			int dIndex = translateDetails(entry.getKey());

			String details=getDetails(dIndex,item);
			 
			entry.setDetailsData(details);

		}
    }

    
    /**
     * Resets every entry to an empty value; plain entries keep their caption, followed by a space.
     */
    public void clear(){

		for (int i = 0; i < infoEntries.size(); i++) {
			InfoEntry entry = infoEntries.get(i);
			translateDetails(entry.getKey());

			String details="";
			 
			entry.setDetailsData(details);

		}
    }
    
    
    
    /**
     * Severity, date and location are cast to String, so a value of another type there throws
     * ClassCastException; any index without a case, including -1, yields an empty string.
     */
    private String getDetails(int index,LogItemIF logItem){
    	
    	switch(index){
    	case DETAILS_SEVERITY:		return (String) logItem.getSeverity();
    	case DETAILS_DATE: 			return (String) logItem.getDateTime();
    	case DETAILS_MSG:			return logItem.getMessage();
    	case DETAILS_LOCATION:		return (String) logItem.getLocation();
    	default:
    		return "";
    	}
    	
    	
    }



    /**
     * Base of a displayed field; detailsKey holds the column caption that decides which item field
     * the entry shows.
     */
    private abstract class InfoEntry {
		protected String detailsKey;

    	abstract  protected void setDetailsData(String string);
    	public void setKey(String key){
    		this.detailsKey=key;
    	}
		public String getKey() {
			return detailsKey;
		}

    }

    /**
     * A single label that shows caption and value together; the caption is kept so that each
     * update can rebuild the whole text.
     */
    private class PlainInfoEntry extends InfoEntry {
		private String caption;
		private String text;

		private GuiStyledText comp;

    	
    	
		private PlainInfoEntry() {
    		comp = new GuiStyledText();
			
    	
    	}
    	
    	
    	
		public void setCaption(String caption) {
			this.caption = caption;
			comp.setText(caption+" ");;
		}

		/**
		 * Rebuilds the text from the stored caption, so a value such as "v" under caption "X:"
		 * shows as "X: v" and the previous value is replaced, not appended to.
		 */
		public void setDetailsData(String string) {
			setCaption(this.caption);
			comp.setText(caption+" "+string);
		}


		public JComponent getComp() {
			return comp.getPeer();
		}


		
	}
    
	//Entry shown in a scrollable text area
    private class ScrollableInfoEntry extends InfoEntry {
		private String text;
		private GuiScrollableStyledText comp;

		/**
		 * Shows only the value; its caption is the separate plain label that visualInit adds just
		 * before it.
		 */
		private ScrollableInfoEntry() {
			comp = new GuiScrollableStyledText();
    	}
    	
    	
		public void setDetailsData(String string) {
			comp.setText(string);
		}


		public GuiScrollableStyledText getComp() {
			return comp;
		}


	public void setComp(GuiScrollableStyledText comp) {
		this.comp = comp;
	}

	}

}
