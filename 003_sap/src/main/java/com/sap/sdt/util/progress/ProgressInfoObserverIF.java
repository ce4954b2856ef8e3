package com.sap.sdt.util.progress;

/**
 * Applications should implement progress indication according to the following protocol:
 * <ol>
 * <li>Initialize state before the first work item with {@link #initalize(int)}.</li>
 * <li>Indicate completion of the processing of one or several work items with either method {@link #increment()} or
 * {@link #update(int)}.</li>
 * <li>Indicate termination after processing the last work item using method {@link #complete()}.</li>
 * </ol>
 * <p>
 * Derived interfaces or implementing classes might extend the above protocol as required. For example, they might allow for
 * indicating that an error has occured.
 * 
 */
public interface ProgressInfoObserverIF {
  /**
   * Initializes progress info with a given number of work items.
   * 
   * @param total total number of work items to be processed.
   */
  void initalize(int total);

  /**
   * Marks one additional work item as processed (completed).
   */
  void increment();

  /**
   * Sets number of completed work items to given value.
   * 
   * @param processed number of completed work items.
   */
  void update(int processed);

  /**
   * Marks all completed.
   */
  void complete();
}
