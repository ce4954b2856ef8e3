package com.sap.sdt.util.progress;

/**
 * Classes that implement ProgressInfoIF are able to manage the amount of items that should be
 * processed and the processed items. ProgressInfoIF should be used for computations
 * that clearly may take a longer time to complete. For example, assume one has given
 * a list of N value pairs that should be summed up. We see that the upper bound of
 * the possible work items to process is N, so the total amount of work items equals N.
 * Now assume a method which adds the value pairs to the list until it reaches some
 * end criterion. Hence, the method performs the accumulation of items to a list of 
 * values up to N times and processes as much items as it has read so far. Now the 
 * implementation may call ProgressInfoIF.setProcessed(int value) to change the value
 * at every item it had accumulated. This information then may be used from other purposes.<p>
 * NOTE: Implementators must make sure that the amount of processed items is in the interval <br>
 * [0, total]. Moreover, there is no interest to have automatically cancelable operation such
 * that a method end for example after a first criterion has been found.
 * 
 */
public interface ProgressInfoIF
    extends Comparable
{
    /**
     * @return The amount of work items to process.
     */
    public int getTotal();
    
    /**
     * @return The amount of processed work items.
     * @see #setProcessed( int )
     */
    public int getProcessed();
    
    /**
     * Increments the amount of processed work items by one. <br>
     * NOTE: If the incremented amount of processed work items would 
     * be greater than the total amount of work items, then the amount of
     * work items is set to the total amount.    
     * @return True if the amount of increased processed work items has been changed.
     * @see #getProcessed()
     * @see #setProcessed( int )
     */
    public boolean incrementProcessed();
    
    /**
     * Increases the amount of processed work items by <code>progress</code>. <br>
     * NOTE: The resulting amount of processed work items is mapped to 0 if it
     * would be less than 0.<br>
     * NOTE: If the incremented amount of processed work items would 
     * be greater than the total amount of work items, then the amount of
     * work items is set to the total amount.   
     * @return True if the amount of processed work items has been changed.
     * @param progress The value to add to the current amount of processed items.
     * @see #getProcessed()
     * @see #setProcessed( int )
     */
    public boolean incrementProcessed( int progress );
    
    /**
     * Sets the amount of processed work items. The value of <code>processed</code>
     * will be mapped to 0 if it is less than 0 or to <code>getTotal()</code> if its value is
     * bigger than <code>getTotal()</code>.   
     * @param processed  The amount of work items this ProgressInfo has been seen so far.
     * @return True if the amount of processed work items has been changed.
     * @see #getProcessed()
     * @see #getTotal()
     */
    public boolean setProcessed( int processed );
    
    /**
     * Sets the processed amount of work items to complete progress.
     * @return The ProgressInfoIF which has been completed.
     * @see #getTotal()
     */
    public ProgressInfoIF complete();
    
    /**
     * Returns a readable text for the progress represented by the ProgressInfoIF.
     * NOTE: This method may or may not return absolute values of total work items
     * and work items seen so far. 
     */
    public String toString();
    
    /**
     * @return The progress of this ProgressInfoIF as percentage value in the bounds [0, 100].
     * @see #getProcessed()
     * @see #getTotal()
     */
    public int getPercentage();
    
    /**
     * @return True if the progress of this ProgressInfoIF has been completed. Otherwise, false.
     * @see #getProcessed()
     * @see #getTotal()
     */
    public boolean isComplete();
    
    /**
     * Sets the type of this ProgressInfo to be identified later.
     * @param operation The type of this ProgressInfo.
     */
    public void setOperation( String operation );
    
    /**
     * @return The type of this ProgressInfo.
     */
    public String getOperation();
}
