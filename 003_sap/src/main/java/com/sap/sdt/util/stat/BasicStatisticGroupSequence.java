package com.sap.sdt.util.stat;

import com.sap.sdt.util.misc.TimeStamp;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Basic statistic grouping of all executions for a minimum of one request.
 * Executions are arranged per group along a common timeline, which is used
 * to print the sequence as an HTML table.
 * 
 */
public class BasicStatisticGroupSequence implements
		BasicStatisticGroupSequenceIF {

	/**
	 * Runs of 1000 ms or less are left out of the table, e.g. 1000 ms is dropped and 1001 ms is
	 * kept.
	 */
	private static final long EPSILON = 1000L;

	/**
	 * These bounds cover whole records, including runs later skipped as too short.
	 */
	private long minStartTimeInMillis = TimeStamp.MAX_VALUE.getTime();
	private long maxStopTimeInMillis = TimeStamp.MIN_VALUE.getTime();
	/**
	 * Group id mapped to its kept runs from all records. A group id shared by several records
	 * becomes one column.
	 */
	private Map<String, List<RecordDetail>> sequence = new HashMap<String, List<RecordDetail>>();
	private Set<String> groupIds = new HashSet<String>();
	/**
	 * Distinct start and stop times of all kept runs, sorted ascending by initTimeLine.
	 */
	private List<Long> timeLine;
	private Map<String, RecordDetailTimeLine> groupTimeLines = new HashMap<String, RecordDetailTimeLine>();

	/**
	 * Creates a new instance of a {@link BasicStatisticGroupSequence}. The
	 * records to compute were to be made available later by calling
	 * {@link #addRecords(Collection)}.
	 * 
	 */
	public BasicStatisticGroupSequence() {
		this.timeLine = new ArrayList<Long>();
	}

	/**
	 * Creates a new instance of a {@link BasicStatisticGroupSequence}.
	 * 
	 * @param records
	 *            to compute for all containing {@link BasicStatisticGroupIF}.
	 */
	public BasicStatisticGroupSequence(Collection<BasicStatisticRecordIF> records) {
		this();
		addRecords(records);
	}

	/**
	 * {@inheritDoc}
	 */
	public long getStartTimeInMillis() {
		return minStartTimeInMillis;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getStopTimeInMillis() {
		return maxStopTimeInMillis;
	}

	/**
	 * Adds all {@link BasicStatisticRecordIF}s to compute the timed group
	 * sequence. Executions not longer than {@link #EPSILON} milliseconds are
	 * skipped.
	 * 
	 * @param records
	 *            to compute for all containing {@link BasicStatisticGroupIF}s.
	 */
	public void addRecords(Collection<BasicStatisticRecordIF> records) {

		BasicStatisticRecordIF record;
		// Can be called repeatedly. Data accumulates, and group timelines are rebuilt from
		// everything collected so far.
		for (Iterator<BasicStatisticRecordIF> recordIt = records.iterator(); recordIt
				.hasNext();) {
			record = recordIt.next();

			if (minStartTimeInMillis > record.getStartTimeInMillis()) {
				minStartTimeInMillis = record.getStartTimeInMillis();
			}

			if (maxStopTimeInMillis < record.getStopTimeInMillis()) {
				maxStopTimeInMillis = record.getStopTimeInMillis();
			}

			BasicStatisticGroupIF group;
			for (Iterator<BasicStatisticGroupIF> groupIt = record.iterator(); groupIt
					.hasNext();) {
				group = groupIt.next();
				String groupId = group.getId();

				BasicStatisticDetailsIF details;
				for (Iterator<BasicStatisticDetailsIF> detailsIt = group
						.iterator(); detailsIt.hasNext();) {
					details = detailsIt.next();
					if (details.getRuntimeMillis() > EPSILON) {
						RecordDetail rd = new RecordDetail(record.getName(),
								details);

						List<RecordDetail> list;
						if (sequence.containsKey(groupId)) {
							list = sequence.get(groupId);
						} else {
							list = new ArrayList<RecordDetail>();
						}
						list.add(rd);
						sequence.put(groupId, list);

						if (!groupIds.contains(groupId)) {
							groupIds.add(groupId);
						}
					}
				}
			}
		}

		initGroupTimeLines();
	}

	/**
	 * Returns a set of all group IDs.
	 * 
	 * @return the set of the group IDs
	 */
	public Set<String> getGroupIds() {
		// Returns the live set, not a copy.
		return groupIds;
	}

	public List<Long> getTimeLine() {
		return timeLine;
	}

	/**
	 * Returns the recorded detail for a specific group ID at a specific time.
	 * The specified time should relate to the result from
	 * {@link #getTimeLine()}.
	 * 
	 * @param groupId
	 *            the group ID to identify the detailed information
	 * 
	 * @param startTimeInMillis
	 *            the timestamp (timeline) of the searched detail
	 * 
	 * @return the recorded data or <code>null</code> in case of unknown group
	 *         ID
	 */
	public RecordDetail getRecordDetail(String groupId, long startTimeInMillis) {
		if (groupTimeLines.containsKey(groupId)) {
			RecordDetailTimeLine groupTimeLine = groupTimeLines
					.get(groupId);
			return groupTimeLine.get(startTimeInMillis);
		}
		return null;
	}

	public void printHtmlTable(PrintStream out) {

		out.println("<table border=1>");

		// init columnHeader
		String[] columnHeaders = new String[groupIds.size()];
		int index = 0;
		String groupId;

		// out columnHeader
		out.println("<tr>");
		out.println("<th>&nbsp;</th>");
		for (Iterator<String> groupIt = groupIds.iterator(); groupIt.hasNext();) {
			groupId = groupIt.next();
			out.println("<th>" + groupId + "</th>");
			columnHeaders[index++] = groupId;
		}
		out.println("</tr>");

		// out timeLine
		List<String> printedTimeLine = new ArrayList<String>();
		for (int i = 0; i < timeLine.size(); i++) {
			String tableTime = TimeStamp.toString(timeLine.get(i)
					.longValue());
			if (!printedTimeLine.contains(tableTime)) {
				printedTimeLine.add(tableTime);
			}
		}

		// out body
		for (int i = 0; i < printedTimeLine.size(); i++) {
			String time = printedTimeLine.get(i);

			// get table cells to out
			out.println();
			out.println("<tr>");
			out.println("<td>" + time + "</td>");

			RecordDetail rd;
			for (int j = 0; j < columnHeaders.length; j++) {
				rd = getRecordDetail(columnHeaders[j], time);
				// No cell is written where no run starts in this row. Rows covered by an earlier
				// span need none.
				if (rd != null) {
					out.println(rd.toHtmlTableCell(getRowSpan(printedTimeLine,
							rd)));
				}
			}
			out.println("</tr>");
		}

		out.println("</table>");
	}

	//
	// Private methods
	//

	private RecordDetail getRecordDetail(String groupId, String printedTime) {

		// Every group id in groupIds has a timeline, so the lookup below finds one for each column
		// header.
		RecordDetail result = null;
		RecordDetailTimeLine groupTimeLine = groupTimeLines
				.get(groupId);

		for (Iterator<Long> it = groupTimeLine.timeIterator(); it.hasNext();) {
			Long groupTime = it.next();

			if (printedTime.equals(TimeStamp.toString(groupTime.longValue()))) {
				RecordDetail rd = groupTimeLine.get(groupTime);
				// Several runs of one group on the same printed time are merged into a single
				// cell.
				if (result == null) {
					result = rd;
				} else {
					result = result.getMerged(rd);
				}
			}
		}

		return result;
	}
	
	private int getRowSpan(List<String> printedTimeLine, RecordDetail rd ) {
		
		// The span is the number of rows from start to stop, e.g. start on row 2 and stop on row 5
		// give 3. It throws if either time is not a printed row.
		int fromIndex = printedTimeLine.indexOf(TimeStamp.toString(rd
				.getStartTimeInMillis()));
		int toIndex = printedTimeLine.indexOf(TimeStamp.toString(rd
				.getStartTimeInMillis() + rd.getRuntimeMillis()));

		if (fromIndex < 0 || toIndex < 0) {
			throw new IllegalArgumentException("fromIndex=" + fromIndex
					+ ", toIndex=" + toIndex);
		}

		return (toIndex - fromIndex);
	}

	private void initGroupTimeLines() {

		long startTimeInMillis = getStartTimeInMillis();
		long stopTimeInMillis = getStopTimeInMillis();

		// Cleared so groups from an earlier call are fully rebuilt, not appended to.
		groupTimeLines.clear();

		for (Iterator<String> it = sequence.keySet().iterator(); it.hasNext();) {

			String groupId = it.next();
			List<RecordDetail> list = sequence.get(groupId);
			RecordDetailTimeLine groupTimeLine = new RecordDetailTimeLine();

			for (int i = 0; i < list.size(); i++) {
				RecordDetail rd = list.get(i);
				groupTimeLine.put(rd);
			}

			groupTimeLine.align(startTimeInMillis, stopTimeInMillis);

			groupTimeLines.put(groupId, groupTimeLine);
		}

		// Must run after the group timelines are built, because it reads its times from them.
		initTimeLine();
	}

	private void initTimeLine() {

		timeLine.clear();

		for (Iterator<String> groupIt = groupIds.iterator(); groupIt.hasNext();) {
			String groupId = groupIt.next();
			RecordDetailTimeLine groupTimeLine = groupTimeLines
					.get(groupId);

			Iterator<RecordDetail> it = groupTimeLine.recordDetailIterator();
			while (it.hasNext()) {
				RecordDetail rd = it.next();

				// Times are taken from the aligned group timelines, not from the raw details, and
				// duplicates are skipped.
				Long time = new Long(rd.getStartTimeInMillis());
				if (!timeLine.contains(time)) {
					timeLine.add(time);
				}
				time = new Long(rd.getStopTimeInMillis());
				if (!timeLine.contains(time)) {
					timeLine.add(time);
				}
			}
		}

		// printHtmlTable and getRowSpan depend on ascending order.
		Collections.sort(timeLine);
	}

}
