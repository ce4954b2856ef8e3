package com.sap.sdt.util.progress;

/**
 * A ProgressInfo is a light weight utility class to encapsulate the state of computations
 * which may take a long time. Its state is defined via its total number of work items
 * and how many items have already been processed. <p>
 * NOTE: The amount of processed work items is in the interval [0, total].
 * 
 */
public class ProgressInfo
    implements ProgressInfoIF
{
    /** 
     * Creates a very simple process whose amount of progress is in the
     * interval [0, 1]. When [0, 1] has been fully traversed, the progress
     * is complete. 
     */
    public ProgressInfo()
    {
        // With a total of 1, a single incrementProcessed or complete finishes the progress.
        this( 1 );
    }
    
    /**
     * Creates a process whose amount of progress is in the
     * interval [0, <code>total</code>]. When [0, <code>total</code>] has been fully traversed, 
     * the progress is complete. 
     * <p>
     * NOTE: the <code>total</code> will be mapped to 0 if it is less than 0.
     * @param total The amount of work items. 
     */
    public ProgressInfo( int total )
    {
        this( total, 0 );
    }
    
    /**
     * Creates a process whose amount of progress is in the
     * interval [0, <code>total</code>]. When [0, <code>total</code>] has been fully traversed, 
     * the progress is complete. The amount of items that have already been processed is 
     * set to <code>processed</code>.
     * <p>
     * NOTE: the <code>total</code> will be mapped to 0 if it is less than 0. The <code>processed</code>
     * will be mapped to 0 if it is less than 0 or to <code>total</code> if its value is
     * bigger than <code>total</code>.
     * @param total The amount of work items. 
     * @param processed The amount of processed work items so far.
     */
    public ProgressInfo( int total, int processed )
    {
        setTotal( total );
        // The total must be set first because setProcessed clamps against it; in the reverse
        // order, ProgressInfo(10, 5) would clamp 5 against a total of 0.
        setProcessed( processed );
    }
    
    /**
     * Creates a new ProgressInfo by copying the state of <code>other</code>.
     * @param other The other ProgressInfoIF.
     * @see ProgressInfoIF
     */
    public ProgressInfo( ProgressInfoIF other )
    {
        this( other.getTotal(), other.getProcessed() );
    }
        
    /**
     * Sets the amount of work items; values less than 0 are mapped to 0.
     * @param total The amount of work items.
     */
    protected final void setTotal( int total )
    {
        this.total = ( total < 0 ) ? ( 0 ): ( total );
    }
    
    /** {@inheritDoc} */
    public final int getTotal()
    {
        return this.total;
    }
    
    /** {@inheritDoc} */
    public final int getProcessed()
    {
        return processed;
    }
    
    /** {@inheritDoc} */
    public final boolean incrementProcessed()
    {
        return setProcessed( this.processed + 1 );
    }
    
    /** {@inheritDoc} */
    public final boolean incrementProcessed( int progress )
    {
        // A negative progress lowers the count, down to 0. A sum that overflows int wraps negative
        // and is therefore clamped to 0.
        return setProcessed( this.processed + progress ); 
    }

    /** {@inheritDoc} */
    public final boolean setProcessed( int processed )
    {
        int previous = this.processed;
        
        // Clamped to [0, total]: with a total of 10, -3 becomes 0 and 12 becomes 10.
        this.processed = ( processed < 0 ) ? ( 0 ) : ( processed >= total ) ? ( total ) : ( processed );
        
        // Returns false when clamping left the value unchanged, e.g. when incrementing at the
        // total.
        return ( this.processed != previous );
    }
    
    /** {@inheritDoc} */
    public final ProgressInfoIF complete()
    {
        // Sets the count directly without clamping and returns this, so calls can be chained.
        this.processed = this.total; return this;
    }
    
    /** 
     * Simply prints the current progress of this ProgressInfo. This method does not print
     * percentages, but absolute information about the processed items of the total amount
     * of work items.
     * @return The current progress.
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return "" + this.processed + " of " + this.total + " work items processed";
    }

    /** 
     * Compares the current progress state of this ProgressInfo with the 
     * progress state of another ProgressInfo.  
     * @see ProgressInfoIF#getPercentage()
     * @see java.lang.Comparable#compareTo(Object)
     */
    public int compareTo( Object o )
    {
        ProgressInfoIF inf = ( ProgressInfoIF )o;
        // Compares rounded percentages, so 1 of 3 and 33 of 100 compare equal. An argument that is
        // not a ProgressInfoIF throws ClassCastException.
        return this.getPercentage() - inf.getPercentage();
    }

    /** {@inheritDoc} */
    public int getPercentage()
    {
        // A total of 0 counts as 100 percent. Otherwise the result is rounded to the nearest
        // integer: 1 of 3 gives 33 and 2 of 3 gives 67.
        return ( this.total == 0 ) ? ( 100 ) : ( ( int )Math.round( ( 100 * ( double )this.processed ) / ( double )this.total ) );
    }

    /** {@inheritDoc} */
    public boolean isComplete()
    {
        // A total of 0 is complete from the start.
        return ( this.processed == this.total );
    }

    /** {@inheritDoc} */
    public void setOperation( String operation )
    {
        this.operation = operation;
    }

    /** {@inheritDoc} */
    public String getOperation()
    {
        return this.operation;
    }
    
    private int total = 0;
    private int processed = 0;
    private String operation = "";
}
