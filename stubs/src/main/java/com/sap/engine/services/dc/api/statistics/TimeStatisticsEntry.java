// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.statistics.TimeStatisticsEntry), written from its
// callers in 013_j710 and 014_j710. How long a step of a deployment took, with its sub steps.
package com.sap.engine.services.dc.api.statistics;

public class TimeStatisticsEntry {

    private final int entryType;
    private final long startTime;
    private final long finishTime;
    private final TimeStatisticsEntry[] entries;

    public TimeStatisticsEntry(int entryType, long startTime, long finishTime, TimeStatisticsEntry[] entries) {
        this.entryType = entryType;
        this.startTime = startTime;
        this.finishTime = finishTime;
        this.entries = entries;
    }

    public int getEntryType() {
        return entryType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public long getDuration() {
        return finishTime - startTime;
    }

    public TimeStatisticsEntry[] getTimeStatisticEntries() {
        return entries;
    }
}
