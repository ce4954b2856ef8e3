/*
 * A server-side progress panel that keeps its own copy of range, current value, step list, step
 * index, text and image, and passes each change on to the delegate whenever one exists;
 * createDelegate then replays the stored state to a new delegate. Text and image IDs are resolved
 * through the resource pool. With a positive delay, the first ID is shown at once and starts a
 * timer task, later IDs wait in a FIFO, and the timer thread shows one per interval. Each FIFO's
 * monitor guards its queue and pending task, which callers and the timer thread share.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTProgressPanelIF;
import com.sap.sdt.server.core.resources.ResourceItem;
import com.sap.sdt.server.core.resources.ResourcePool;
import com.sap.sdt.server.ext.sapinst.controls.SAPinstConstants;
import com.sap.sdt.util.misc.Fifo;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class is the server-side implementation of a progress panel.
 * 
 */

public class SDTProgressPanel extends SDTComponent implements SAPinstConstants {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTProgressPanel.java#4 $";

    /**
     * The constructor registers these IDs and the text below in the pool only when the pool does
     * not already hold them.
     */
    private static final String DEFAULT_TEXT_ID = "gui.progress.DefaultText";
    private static final String DEFAULT_IMAGE_ID = "gui.progress.DefaultImage";
    private static final String DEFAULT_TEXT = "The phase is in progress.";

    /**
     * Returns an unique value, describing the type of control.
     * 
     * @return an unique value, describing the type of control
     */
    public int getType() {
        return 33;
    }

    /**
     * Creates the panel and registers the default text and image in the pool
     * if they are missing.
     */
    public SDTProgressPanel(ResourcePool pool) {
        resourcePool = pool;

        // The default is selected only when this constructor adds it, so with an existing entry,
        // text stays null until setText is called.
        if (!resourcePool.containsID(DEFAULT_TEXT_ID)) {
            ResourceItem item = new ResourceItem(DEFAULT_TEXT_ID, "text");
            item.setContent(DEFAULT_TEXT);
            resourcePool.addData(Arrays.asList(new ResourceItem[] { item }));
            setTextImpl(DEFAULT_TEXT_ID);
        }

        if (!resourcePool.containsID(DEFAULT_IMAGE_ID)) {
            ResourceItem item = new ResourceItem(DEFAULT_IMAGE_ID, "image");
            item.setContent(DefaultImage.DATA);
            resourcePool.addData(Arrays.asList(new ResourceItem[] { item }));
            setImageImpl(DEFAULT_IMAGE_ID);
        }
    }

    /**
     * Creates the delegate for this control.
     */
    protected void createDelegate() {
        SDTControlFactoryIF factory = Configuration.getControlFactory();
        delegate = factory.createProgressPanel();
        // The flag starts true and is cleared by setMinimum, setMaximum and setCurrent, so
        // minimum, maximum and current are sent only after one of those was called.
        if (!syncProgressWithList) {
            delegate().setMinimum(minValue);
            delegate().setMaximum(maxValue);
            delegate().setCurrent(currentValue);
        }
        // List, index, text and image are sent even if never set, in which case the stored null or
        // zero values go out.
        delegate().setProgressList(itemList);
        delegate().setProgressListIndex(currentIndex);
        delegate().setText(text);
        delegate().setImage(imageData);
    }

    /**
     * Deletes the delegate for this control.
     */
    protected void deleteDelegate() {
        SDTControlFactoryIF factory = Configuration.getControlFactory();
        factory.delete(delegate);
    }

    public void updateControl() {
    }

    public void setMinimum(int v) {
        minValue = v;
        syncProgressWithList = false;
        if (delegate != null)
            delegate().setMinimum(minValue);
    }

    public void setMaximum(int v) {
        maxValue = v;
        syncProgressWithList = false;
        if (delegate != null)
            delegate().setMaximum(maxValue);
    }

    public void setCurrent(int v) {
        syncProgressWithList = false;
        currentValue = v;
        if (delegate != null)
            delegate().setCurrent(currentValue);
    }

    public void setProgressList(String[] list) {
        itemList = list;
        if (delegate != null)
            delegate().setProgressList(itemList);
    }

    public void setProgressListIndex(int index) {
        currentIndex = index;
        if (delegate != null)
            delegate().setProgressListIndex(index);
    }

    public void done() {
        // Sets the value one past the maximum, for example 11 when the maximum is 10, and through
        // setCurrent also stops list-driven progress.
        setCurrent(maxValue + 1);
    }

    public void setText(String textID) {
        // Null or empty IDs are ignored and leave text, queue and lastTextID unchanged.
        if (textID != null && textID.length() > 0) {
            if (textDelay > 0) {
                synchronized (textFifo) {
                    // A pending task means an interval is running, so the ID waits. Example with
                    // delay 500: A shows at once; B and C queue; B shows at 500, C at 1000; at
                    // 1500 the queue is empty and the task slot clears.
                    if (textTimeoutTask != null) {
                        // Set for queued IDs too, so getText reports the newest request rather
                        // than the text on screen.
                        lastTextID = textID;
                        textFifo.put(textID);
                    } else {
                        lastTextID = textID;
                        // The timer starts only when the ID resolves, so an unknown ID does not
                        // delay the next one.
                        if (setTextImpl(textID)) {
                            textTimeoutTask = new TextTimeoutTask();
                            timer.schedule(textTimeoutTask, textDelay);
                        }
                    }
                }
            } else {
                lastTextID = textID;
                setTextImpl(textID);
            }
        }
    }

    /**
     * Stores the ID even when it does not resolve; then it returns false and the previous text
     * stays on the delegate.
     */
    private boolean setTextImpl(String textID) {
        this.textID = textID;
        String _text = resourcePool.resolveTextID(this.textID);
        if (_text != null) {
            text = _text;
            if (delegate != null)
                delegate().setText(text);
            return true;
        }
        return false;
    }

    public String getText() {
        return lastTextID;
    }

    public void setTextDelay(long delay) {
        textDelay = delay;
    }

    /**
     * Runs on the timer's background thread, so the text reaches the delegate outside the caller's
     * thread.
     */
    private class TextTimeoutTask extends TimerTask {
        public void run() {
            synchronized (textFifo) {
                // Cleared before the queue check so that, with nothing queued, the next setText
                // shows its text at once instead of queuing.
                textTimeoutTask = null;
                if (!textFifo.isEmpty()) {
                    String textID = (String) textFifo.get();
                    // A queued ID that fails to resolve still restarts the timer, so it holds the
                    // next one back.
                    setTextImpl(textID);
                    textTimeoutTask = new TextTimeoutTask();
                    timer.schedule(textTimeoutTask, textDelay);
                }
            }
        }
    }

    /**
     * Follows the same queuing and resolution rules as setText, using the image delay, FIFO and
     * task.
     */
    public void setImage(String imageID) {
        if (imageID != null && imageID.length() > 0) {
            if (imageDelay > 0) {
                synchronized (imageFifo) {
                    if (imageTimeoutTask != null) {
                        lastImageID = imageID;
                        imageFifo.put(imageID);
                    } else {
                        lastImageID = imageID;
                        if (setImageImpl(imageID)) {
                            imageTimeoutTask = new ImageTimeoutTask();
                            timer.schedule(imageTimeoutTask, imageDelay);
                        }
                    }
                }
            } else {
                lastImageID = imageID;
                setImageImpl(imageID);
            }
        }
    }

    /**
     * On a null result from resolveImageID, the ID is stored but the previous bytes stay on the
     * delegate and false is returned.
     */
    private boolean setImageImpl(String imageID) {
        this.imageID = imageID;
        byte[] data = resourcePool.resolveImageID(this.imageID);
        if (data != null) {
            imageData = data;
            if (delegate != null)
                delegate().setImage(imageData);
            return true;
        }
        return false;
    }

    public String getImage() {
        return lastImageID;
    }

    public void setImageDelay(long delay) {
        imageDelay = delay;
    }

    private class ImageTimeoutTask extends TimerTask {
        public void run() {
            synchronized (imageFifo) {
                imageTimeoutTask = null;
                if (!imageFifo.isEmpty()) {
                    String imageID = (String) imageFifo.get();
                    setImageImpl(imageID);
                    imageTimeoutTask = new ImageTimeoutTask();
                    timer.schedule(imageTimeoutTask, imageDelay);
                }
            }
        }
    }

    /**
     * The delegate for this control as a SDTProgressPanelIF.
     */
    private final SDTProgressPanelIF delegate() {
        return (SDTProgressPanelIF) delegate;
    }

    private final ResourcePool resourcePool;
    /**
     * True means no explicit range or value has been set.
     */
    private boolean syncProgressWithList = true;
    private int minValue = 0;
    private int maxValue = 0;
    private int currentValue = 0;
    private String[] itemList;
    private int currentIndex = 0;
    private boolean done = false;
    private String textID;
    private String text;
    private String imageID;
    private byte[] imageData;

    private long textDelay = 0;
    private long imageDelay = 0;

    private Fifo textFifo = new Fifo();
    private Fifo imageFifo = new Fifo();
    /**
     * One timer serves both text and image tasks, so their runs happen one after another on its
     * single thread.
     */
    private Timer timer = new Timer();
    /**
     * Non-null while an interval is pending; read and written only while holding textFifo.
     */
    private TimerTask textTimeoutTask;
    private TimerTask imageTimeoutTask;
    private String lastImageID;
    private String lastTextID;
}
