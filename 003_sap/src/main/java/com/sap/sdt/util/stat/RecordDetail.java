/*
 * A timed statistics detail that carries a record name and its own timeline of sub-details, used
 * to build nested HTML timing tables. getMerged combines two details: it keeps the longer one's
 * name, spans both intervals, and lets the timeline sort the sub-details, merge overlaps and fill
 * gaps. Details sort by start time, then by stop time.
 */
package com.sap.sdt.util.stat;

import java.util.Iterator;

class RecordDetail extends BasicStatisticDetails implements Comparable {

	private String recordName;
	private RecordDetailTimeLine timeLine;


	/**
	 * Constructor
	 * @param startTimeInMillis
	 * @param durationMillis
	 */
	public RecordDetail(long startTimeInMillis, long durationMillis) {
		// An unnamed detail from start to start plus duration. For example, start 1000 with
		// duration 500 covers 1000 to 1500.
		this("",new BasicStatisticDetails(startTimeInMillis, startTimeInMillis + durationMillis));
	}

    
	/**
	 * Copy constructor
	 * @param other
	 */
	public RecordDetail(RecordDetail other) {
		this(other.recordName, other);
	}
	
	
	/**
	 * Copy constructor
	 * @param recordName
	 * @param details
	 */
	public RecordDetail(String recordName, BasicStatisticDetailsIF details) {
		super(details);
		this.recordName = recordName;
		// Each new detail starts with an empty timeline, so a copy does not carry over the
		// source's sub-details.
		timeLine = new RecordDetailTimeLine();
	}



	/**
	 * record name
	 * @return value
	 */
	public String getRecordName() {
		return recordName;
	}



	/**
	 * @see com.sap.sdt.util.stat.BasicStatisticDetails#toString()
	 */
	@Override
	public String toString() {
		return format(getRuntimeSeconds()) + " " + recordName;
	}


	public String toHtmlTableCell(int rowSpan) {
		String span = (rowSpan > 1) ? " rowspan=\"" + rowSpan + "\"" : "";
		String text = toString();
		String content;
		// Without sub-details the cell holds only the runtime and the name. Otherwise it nests a
		// table with that text above the timeline table.
		if (timeLine.isEmpty()) {
			content = text;
		}
		else {
			StringBuffer b = new StringBuffer();
			b.append("<table>");
			b.append("<tr><td>" + text + "</td></tr>");
			b.append("<tr><td>" + timeLine.toHtmlTable() + "</td></tr>");
			b.append("</table>");
			content = b.toString();
		}

		return "<td" + span + ">" + content + "</td>";
	}



	public String toHtmlTableRow() {
		StringBuffer b = new StringBuffer();
		b.append("<tr>");
		b.append("<td align=\"right\">" + format(getRuntimeSeconds()) + "</td>");
		// An empty name is shown as &nbsp;.
		b.append("<td>" + ((recordName.length() > 0) ? recordName : "&nbsp;") + "</td>");
		b.append("</tr>");
		return b.toString();		
	}



	public RecordDetail getMerged(RecordDetail other) {
		String recordName;
		RecordDetail parent;
		RecordDetail child;
		// The detail with the longer runtime becomes the parent and supplies the name. When the
		// runtimes are equal, other wins.
		if (getRuntimeMillis() > other.getRuntimeMillis()) {
			recordName = getRecordName();
			parent = this;
			child = other;
		}
		else {
			recordName = other.getRecordName();
			parent = other;
			child = this;
		}

		long startTimeInMillis = ((getStartTimeInMillis() < other.getStartTimeInMillis()) ? getStartTimeInMillis() : other.getStartTimeInMillis());
		long stopTimeInMillis = ((getStopTimeInMillis() > other.getStopTimeInMillis()) ? getStopTimeInMillis() : other.getStopTimeInMillis());

		boolean failed = (hasFailed() || other.hasFailed());

		RecordDetail rd = new RecordDetail(
				recordName,
				new BasicStatisticDetails(startTimeInMillis, stopTimeInMillis, failed));

		// The result's timeline gets the parent's existing sub-details plus the child itself.
		// align then sorts them and fills gaps up to the merged span.
		Iterator<RecordDetail> it = parent.timeLine.recordDetailIterator();
		while (it.hasNext()) {
			rd.timeLine.put(it.next());	
		}
		rd.timeLine.put(child);
		rd.timeLine.align(startTimeInMillis, stopTimeInMillis);
		
		return rd;
	}

	
	
	/**
	 * Format time in the forms:
	 * mm:ss
	 * hh:mm:ss
	 * with leading days if any
	 * @param seconds
	 * @return formatted time
	 */
	private String format(long seconds) {
		final int SECONDS_PER_MINUTE = 60;
		final int SECONDS_PER_HOUR = 60 * SECONDS_PER_MINUTE;
		final int SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;
		
		// For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second, printed as "1 day
		// 1:01:01". 75 seconds gives "1:15", because minutes are zero-padded only when hours are
		// shown.
		long days = (seconds / SECONDS_PER_DAY);
		long hours = (seconds - days * SECONDS_PER_DAY) / (SECONDS_PER_HOUR);
		long minutes = (seconds - days * SECONDS_PER_DAY - hours * SECONDS_PER_HOUR) / (SECONDS_PER_MINUTE);
		long remainder = seconds % SECONDS_PER_MINUTE;

		StringBuffer b = new StringBuffer();

		if (days > 0) {
			b.append(days + ((days > 1) ? " days " : " day "));
		}
		if (hours > 0) {
			b.append(hours  + ":");
		}
		
		b.append(((hours > 0 && minutes < 10) ? "0" : "") + minutes + ":");
		
		b.append(((remainder < 10) ? "0" : "") + remainder);

		return b.toString();
	}

	
	/**
	 * For sorting of records
	 */
	public int compareTo(Object o) {
		
		RecordDetail other = (RecordDetail)o;
	
		// Sorts by start time and breaks ties by stop time. Differences are mapped to -1, 0 or 1
		// rather than cast, so large long differences are not truncated to int.
		long diff = (getStartTimeInMillis() - other.getStartTimeInMillis());
		
		int result;
		if (diff == 0) {
			diff = (getStopTimeInMillis() - other.getStopTimeInMillis());
			if (diff == 0) {
				result = 0;
			}
			else {
				result = (diff > 0) ? 1 : -1;
			}
		}
		else {
			result = (diff > 0) ? 1 : -1;
		}

		return result;
	}


}
