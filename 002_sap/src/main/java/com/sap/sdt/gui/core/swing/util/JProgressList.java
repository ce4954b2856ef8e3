package com.sap.sdt.gui.core.swing.util;

import com.sap.sdt.gui.core.images.ImageHolder;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * The instances of JProgressList maintain a state in which some of items 
 * in the list are complete, and one item is running, others are in initial state (uncompleted).
 * The icon of each item denotes its state: completed, running or initial.
 *
 */
public class JProgressList extends JScrollPane{

  /** Rcs version number */
  public  static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/JProgressList.java#1 $";
  
  /**
   * An instance of JList to hold the list items
   */
  private final JList<String> ls;
  
  /**
   * Index of current running list item
   */
  private int currentIndex = -1;
  
  /**
   * Constructor
   */
  public JProgressList(){
    ls = new JList<String>();
    setViewportView(ls);
    init();
  }
  
  /**
   * Constructor
   * 
   * @param items
   */
  public JProgressList(String[] items){
    // this() runs first so the list and its renderer exist before data is set.
    this();
    setListData(items);
  }
  
  /**
   * Initialize
   */
  private void init(){
    setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    // Display-only list: it takes no focus and lets the scroll pane background show through.
    ls.setFocusable(false);
    ls.setOpaque(false);
    ls.setFont(GuiSwingSettings.getInstance().getFont("label"));
    ls.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    ls.setCellRenderer(new CheckCellRenderer());
  }
  
  /**
   * Sets the items to be displayed in the list.
   * 
   * @param items string array as items to be displayed in the list
   */
  public void setListData(String[] items){
    ls.setListData(items);
  }
  
  /**
   * Set the current index of the item being processed.
   * 
   * Items alues between 0 - currentIndex - 1 list items are marked As completed,
   * the item with currentIndex is currently running,
   * rest of items are set to uncompleted
   * 
   * @param index List item index
   */
  public void setCurrentIndex(int index){
    // Skips the repaint when the index is unchanged.
    if(currentIndex == index){
      return;
    }
    // With 5 items and index 2, items 0 and 1 show completed, 2 running, and 3 and 4 initial. An
    // index of 5 marks all items completed.
    currentIndex = index;
    ls.repaint();
    ls.ensureIndexIsVisible(index);
  }
  
  /**
   * Get number of items
   * 
   * @return int number of items
   */
  public int getLength(){
    return ls.getModel().getSize();
  }
  
  /**
   * Cell Renderer to set the icon of the list item according to the list item state
   * the three list item states: completed, running, initial
   */
  private class CheckCellRenderer extends DefaultListCellRenderer{
    
    /**
     * @see javax.swing.ListCellRenderer#getListCellRendererComponent
     **/
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      Icon icon = ImageHolder.STATE_INITIAL_ICON;
      if(index < currentIndex){
        icon = ImageHolder.STATE_COMPLETED_ICON;
      }else if (index == currentIndex){
        icon = ImageHolder.STATE_RUNNING_ICON;
      }
      setIcon(icon);
      // Only the selected row paints its background; others stay transparent like the list.
      setOpaque(isSelected);
      // Items must be non-null, since the tooltip calls toString on each value.
      setToolTipText(value.toString());
      return this;
    }
    
  }

}
