/*
 * Server-side progress panel that combines a task list, a main progress bar, an inferior sub-task
 * bar and an upper-left area showing either text or an image. It starts in sync mode, where only
 * the list and index are sent. The first call to setMinimum, setMaximum or setCurrent turns
 * syncProgressWithList off for good, and updateDelegate then also sends min, max, current and
 * inferior value. The upper-left area is one Object field, part, holding a String from setText or
 * image bytes from setImage. A SlideShowTask thread keeps replacing part with slides until
 * stopSlideShow, setText or a new slide show cancels it.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTProgressPanelIF;
import com.sap.sdt.server.core.services.resources.ResourcePool;
import com.sap.sdt.server.core.services.slides.SlideShow;

/**
 * This panel shall inform the user about the operation and its progress.</br>
 * <strong>The panel shall display:</strong></br>
 * &nbsp;&nbsp;&nbsp;&nbsp;
 * -&nbsp;&nbsp;&nbsp;&nbsp;A list of tasks, where the user will be informed of
 * the task being currently performed. Thereby this list shall give the user
 * a feeling of how many single sub-tasks have to be handled while performing
 * the overall task. A better feeling for the fact that the progress is
 * non-linear can be achieved. This can be done by calling
 * {@link #setProgressList}. As soon as the set of tasks is
 * preliminarily fixed the item list can be changed with method
 * {@link #setProgressList}.</br>
 * &nbsp;&nbsp;&nbsp;&nbsp;
 * -&nbsp;&nbsp;&nbsp;&nbsp;A percentage and eventually a text describing
 * the progress of the current task. By calling {@link #setMinimum},
 * {@link #setMaximum} and {@link #setCurrent} the
 * percentage is set.</br>
 * </br>
 * As soon as one of the {@link #setMinimum}, {@link #setMaximum} or
 * {@link #setCurrent} methods is called the semantic of the progress
 * panel changes and all implicitly passed progress values are ignored.
 * Calling {@link #done} sets the current value beyond the maximum.
 *
 */
public final class SDTProgressPanel
    extends SDTComponent
{

  /**
   * Version string for software components and patches identification.
   */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTProgressPanel.java#1 $";

  /**
   * ID to addressed default image.
   */
  private static final String DEFAULT_IMAGE_ID = "gui.progress.DefaultImage";

  /**
   * Constructor.
   *
   * @param pool resource pool for reading default image
   */
  public SDTProgressPanel(ResourcePool pool)
  {
    super(33);
    // this is a 'growable component'
    // => it will receive all remaining space of its container
    setStretchableHeight(true);
    // Read only by updateDelegate, to look up the default image when part is still empty.
    this.resourcePool = pool;
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#updateControl
   */
  public void
  updateControl()
  {
    // no i/o operations here => nothing to do
  }

  /**
   * Sets the minimum of the current progress bar.<br />
   * Changes the semantic of the progress panel as described at the class
   * doc.
   */
  public void setMinimum(int value)
  {
    // No method here sets syncProgressWithList back to true, so once any of the three bar setters
    // runs, the panel stays in min/max/current mode.
    syncProgressWithList = false;
    minValue = value;
    ((SDTProgressPanelIF)getDelegate()).setMinimum(minValue);
  }

  /**
   * Sets the maximum of the current progress bar.<br />
   * Changes the semantic of the progress panel as described at the class
   * doc.
   */
  public void setMaximum(int value)
  {
    syncProgressWithList = false;
    maxValue = value;
    ((SDTProgressPanelIF)getDelegate()).setMaximum(maxValue);
  }

  /**
   * Sets the current value of the progress bar.<br />
   * Changes the semantic of the progress panel as described at the class
   * doc.
   */
  public void setCurrent(int value)
  {
    syncProgressWithList = false;
    // An equal value is ignored, so repeating setCurrent with the same number sends nothing and
    // leaves the inferior value alone.
    if (currentValue != value) {
      currentValue = value;
      ((SDTProgressPanelIF)getDelegate()).setCurrent(currentValue);
      // A current value past the maximum counts as finished and fills the inferior bar to 100; any
      // other value resets it to 0. For example, with maxValue 10, setCurrent(11) gives 100 and
      // setCurrent(10) gives 0.
      if (currentValue > maxValue) {
        setInferiorProgressValue(100);
      } else {
        setInferiorProgressValue(0);
      }
    }
  }

  /**
   * Tells the progress panel if the inferior (sub-task) progress bar shall be
   * enabled/visible or disabled/invisible.
   *
   * @param visible true if inferior progress bar shall be visible
   */
  public void
  setInferiorProgressVisible(boolean visible)
  {
    inferiorProgressVisible = visible;
    delegate().setInferiorProgressVisible(inferiorProgressVisible);
  }

  /**
   * The progress value that shall be represented by the inferior progress bar.
   *
   * @param value progress value between 0..100 or -1 for indeterminate progress
   */
  public void setInferiorProgressValue(int value)
  {
    // Stored so updateDelegate can resend it, which happens only in min/max/current mode.
    inferiorValue = value;
    ((SDTProgressPanelIF)getDelegate()).setInferiorProgressValue(inferiorValue);
  }

  /**
   * Sets the item list.
   *
   * @param itemList The items that show the progress of several operations
   *          each represents a clear text describing the operation as soon
   *          as they are being finished a "Done" gets appended.
   */
  public void setProgressList(String[] itemList)
  {
    // The array reference is kept as given, not copied, and updateDelegate resends the same array.
    this.itemList = itemList;
    delegate().setProgressList(itemList);
  }

  /**
   * Get item list.
   *
   * @return item list
   */
  public String[] getProgressList()
  {
    // Returns the very array passed to setProgressList, or null if it was never called.
    return itemList;
  }

  /**
   * Set current progress operation. This selects the operation in the
   * status list.
   *
   * @param index progress operation of item list
   */
  public void setProgressListIndex(int index)
  {
    // currentIndex starts at -1, and updateDelegate sends it in both modes.
    this.currentIndex = index;
    delegate().setProgressListIndex(index);
  }

  /**
   * Sets the progress to its 'done' status by setting the current value
   * to one above the maximum.
   */
  public void done()
  {
    // Relies on the rule in setCurrent: maxValue + 1 is above maxValue, so the inferior bar goes
    // to 100 and the panel leaves sync mode. With maxValue 0, current becomes 1. If current
    // already equals maxValue + 1, setCurrent changes nothing.
    setCurrent(maxValue + 1);
  }

  /**
   * Shows a simple text part displayed in the upper left of the progress
   * panel which can be used to tell the user what kind of operation is being
   * performed. Stops any running slide show.
   *
   * @param text text to display in the upper left of the progress panel
   */
  public void setText(String text)
  {
    // The slide show is stopped first so that its loop does not keep replacing the text with
    // slides.
    stopSlideShow();
    this.part = text;
    delegate().setPart(part);
  }

  /**
   * Set new slide show. Ignored if the slide show has no slides.
   *
   * @param slideShow slide show information
   */
  public void setSlideShow(SlideShow slideShow)
  {
    // A show without slides is ignored completely, leaving any running show and the current part
    // as they are.
    if (slideShow.hasSlides()) {
      // The previous task is cancelled before the new one is created, and the constructor of the
      // new task starts its thread at once.
      stopSlideShow();
      slideShowTask = new SlideShowTask(slideShow);
    }
  }

  /**
   * Stop any running slide show.
   */
  public void stopSlideShow()
  {
    if (slideShowTask != null) {
      // cancel only sets a flag; the thread leaves its loop the next time it checks that flag,
      // after its current sleep.
      slideShowTask.cancel();
      slideShowTask = null;
    }
  }

  /**
   * Expands the slide show pane.
   */
  public void
  expandSlideShowPane()
  {
    // Kept as a flag because updateDelegate repeats the expand call for each client delegate; no
    // method here collapses the pane again.
    expandSlideShowPane = true;
    delegate().expandSlideShowPane();
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#getInterface
   */
  protected Class
  getInterface()
  {
    return SDTProgressPanelIF.class;
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#createDelegate
   */
  protected SDTBaseIF
  createDelegate(ClientID cid)
  {
    return getFactory(cid).createProgressPanel();
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#updateDelegate
   */
  protected void
  updateDelegate(ClientID cid)
  {
    // all information has to be synced
    delegate(cid).setInferiorProgressVisible(inferiorProgressVisible);
    // Visibility and expansion go first, then the list and index, which are sent in either mode.
    if (expandSlideShowPane) {
      delegate(cid).expandSlideShowPane();
    }
    delegate(cid).setProgressList(itemList);
    delegate(cid).setProgressListIndex(currentIndex);
    // The stored bar values are sent only once the panel has left sync mode; in sync mode none of
    // the four is sent.
    if (!syncProgressWithList) {
      delegate(cid).setMinimum(minValue);
      delegate(cid).setMaximum(maxValue);
      delegate(cid).setCurrent(currentValue);
      delegate(cid).setInferiorProgressValue(inferiorValue);
    }
    // When part is empty, the default image is used. The resource pool is asked for
    // DEFAULT_IMAGE_ID, with DefaultImage.DATA as the fallback on null. setImage stores the image
    // in part and pushes it to the shared delegate, so later updates find part set and skip this
    // lookup.
    if (part == null) {
      byte[] imageData = resourcePool.resolveImageID(DEFAULT_IMAGE_ID);
      if (imageData == null){
        imageData = DefaultImage.DATA;
      }
      setImage(imageData);
    }
    // part may be a String from setText or a byte array from setImage or a slide; the same setPart
    // call carries either kind.
    delegate(cid).setPart(part);
    super.updateDelegate(cid);
  }

  /**
   * Get server part of the progress panel.
   *
   * @return progress panel
   */
  private final SDTProgressPanelIF
  delegate()
  {
    return (SDTProgressPanelIF)getDelegate();
  }

  /**
   * Get client delegate of the progress panel.
   *
   * @param cid client ID of delegate
   * @return progress panel
   */
  private final SDTProgressPanelIF
  delegate(ClientID cid)
  {
    DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
    return (SDTProgressPanelIF)cntr.get(cid);
  }

  /**
   * Set new image to display.
   *
   * @param imageData image data
   */
  private void setImage(byte[] imageData)
  {
    // Both the default image and every slide come through here, and each replaces any text set by
    // setText.
    part = imageData;
    delegate().setPart(part);
  }

  /**
   * Runnable which shows slide show.
   */
  private class SlideShowTask
      implements Runnable
  {
    /**
     * Slide show information.
     */
    private final SlideShow slideShow;
    /**
     * How long one slide shall be displayed.
     */
    private final int delay;
    /**
     * Cancel flag.
     */
    private boolean cancel = false;

    /**
     * Constructor. Starts the slide show thread.
     *
     * @param slideShow slide show information
     */
    public SlideShowTask(SlideShow slideShow)
    {
      this.slideShow = slideShow;
      // getDelay is multiplied by 1000 to give milliseconds, so a delay of 5 sleeps 5000 ms
      // between slides.
      this.delay = slideShow.getDelay() * 1000;
      // The thread starts inside the constructor, so the first slide is set right after
      // setSlideShow creates the task.
      new Thread(this).start();
    }

    /**
     * @see java.lang.Runnable#run
     */
    public void run()
    {
      // Each round sets one slide and then sleeps for delay. An interrupt only shortens the sleep,
      // and the loop goes on until cancel is set.
      while(!cancel){
        byte[] slide = slideShow.getNextSlide();
        setImage(slide);
        try{
          Thread.sleep(delay);
        } catch(InterruptedException ie) {
          // ignore interruption
        }
      }
    }

    /**
     * Cancel slide show.
     */
    public void cancel()
    {
      cancel = true;
    }
  }

  /**
   * If this is true progress list and progress bar are in sync mode, in
   * which the panel will indicate the overall progress.</br>
   * If it is false the panel is running in the min/max/current mode,
   * which allows to set the bar value explicitly. This flag is initially
   * true.
   */
  private boolean syncProgressWithList = true;
  /**
   * Minimum progress value.
   */
  private int minValue = 0;
  /**
   * Maximum progress value.
   */
  private int maxValue = 0;
  /**
   * Current progress value.
   */
  private int currentValue = 0;
  /**
   * Inferior progress value.
   */
  private int inferiorValue = 0;
  /**
   * List with all items.
   */
  private String[] itemList;
  /**
   * Current index.
   */
  private int currentIndex = -1;
  /**
   * A substitution for the left upper image/text area of the progress panel.
   */
  private Object part;
  /**
   * This is initiated in the
   * {@link #setSlideShow} method to run the set of
   * slides shown currently till one of the
   * {@link #stopSlideShow} or {@link #setText} methods stop the running
   * slide show.
   */
  private SlideShowTask slideShowTask;
  /**
   * Resource pool for image transport.
   */
  private final ResourcePool resourcePool;
  /**
   * Flag if pane for slide show shall be explicitly expanded.
   */
  private boolean expandSlideShowPane = false;
  /**
   * Flag if inferior progress bar shall be visible.
   */
  private boolean inferiorProgressVisible = false;
}
