package com.sap.sdt.util.stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * put only collects details. They show up in the iterators, in get and in isEmpty only after
 * align.
 */
class RecordDetailTimeLine {

	private Map<Long,RecordDetail> timeLine = new TreeMap<Long,RecordDetail>();  // sorted
	private List<RecordDetail> rdList = new ArrayList<RecordDetail>();


	/**
	 * Constructor
	 */
	public RecordDetailTimeLine() {
	}

	
	/**
	 * Get list with time keys
	 * @return iterator
	 */
	public Iterator<Long> timeIterator() {
		return timeLine.keySet().iterator();
	}


	/**
	 * Get list with detail records
	 * @return iterator
	 */
	public Iterator<RecordDetail> recordDetailIterator() {
		return timeLine.values().iterator();
	}


	/**
	 * Add RecordDetail to the list to be aligned
	 * @param rd
	 */
	public void put(RecordDetail rd) {
		rdList.add(rd);
	}


	/**
	 * Align order of records by start time, merging overlaps and filling gaps
	 * @param startTimeInMillis
	 * @param stopTimeInMillis
	 */
	public void align(long startTimeInMillis, long stopTimeInMillis) {
		// A zero-length anchor at the span start, so that a gap before the first detail gets
		// filled.
		RecordDetail previous = new RecordDetail(startTimeInMillis, 0);
		List<RecordDetail> list = new ArrayList<RecordDetail>();
		
		Collections.sort(rdList);

		Iterator<RecordDetail> it = rdList.iterator();
		while (it.hasNext()) {
			RecordDetail rd = it.next();
			
			// Gaps from an earlier alignment are dropped and rebuilt from the current details.
			if (rd instanceof TimeGap) {
				continue;
			}
			
			if (previous.getStopTimeInMillis() < rd.getStartTimeInMillis()) {
				closeGap(list, previous.getStopTimeInMillis(), rd.getStartTimeInMillis());
			}
			else if (previous.getStopTimeInMillis() > rd.getStartTimeInMillis()) {
				list.remove(previous);
				rd = previous.getMerged(rd);
			}
			list.add(rd);
			previous = rd;
		}
				
		// Fills the span up to its end. Nothing is added if the last detail reaches or passes it.
		closeGap(list, previous.getStopTimeInMillis(), stopTimeInMillis);

		timeLine.clear();
		for (int i = 0; i < list.size(); ++i) {
			RecordDetail rd = list.get(i);
			// Keyed by start time, so a later entry with the same start replaces an earlier one.
			timeLine.put(new Long(rd.getStartTimeInMillis()), rd);
		}
	}



	/**
	 * Add timegap record (defined by start/stop time in ms)
	 * @param stopTimeInMillis
	 * @param startTimeInMillis
	 */
	private void closeGap(List<RecordDetail> list, long stopTimeInMillis, long startTimeInMillis) {
		// The first time argument is where the gap begins and the second is where it ends. Only
		// gaps of positive length are added.
		if (stopTimeInMillis < startTimeInMillis) {
			TimeGap gap = new TimeGap(stopTimeInMillis, startTimeInMillis - stopTimeInMillis);
			list.add(gap);
		}
	}


	/**
	 * Get detail record with given start time
	 * @param startTimeInMillis
	 * @return RecordDetail
	 */
	public RecordDetail get(long startTimeInMillis) {
		return timeLine.get(new Long(startTimeInMillis));
	}



	/**
	 * Is the list empty
	 * @return empty?
	 */
	public boolean isEmpty() {
		return timeLine.isEmpty();
	}
	
	
	
	
	public String toHtmlTable() {
		StringBuffer b = new StringBuffer();
		
		b.append("<table border=1>");
		
		Iterator<Long> it = timeIterator();
		while (it.hasNext()) {
			RecordDetail rd = get(it.next().longValue());
			// Entries under one whole second are left out, gaps included.
			if (rd.getRuntimeSeconds() > 0) { // omit unimportant
				b.append(rd.toHtmlTableRow());
			}
		}
		
		b.append("</table>");
		return b.toString();
	}

	
	
	
	
	/**
	 * Marks filler entries so that align can tell them apart and rebuild them.
	 */
	private static class TimeGap extends RecordDetail {

		public TimeGap(long startTimeInMillis, long durationMillis) {
			super(startTimeInMillis, durationMillis);
		}
	}


}
