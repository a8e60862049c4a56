/*
 * A mutable holder for one calendar entry: title, subtitle, body, location, start and end times in
 * milliseconds, and a full-day flag.
 */
package org.dratalia.mobile.sigmacore.calendar;

/**
 * An event to hand to the system calendar; times are in milliseconds.
 */
public class CalendarEvent {

    private String title;
    /**
     * The subtitle has a getter but no setter in this class, so it stays null for events built
     * through these setters.
     */
    private String subtitle;
    private String body;
    private String location;
    /**
     * Start and end are not checked against each other; an end before the start is kept as given.
     */
    private long startTime;
    private long endTime;
    /**
     * This flag also has no setter here, so isFullDay returns false for events built through these
     * setters.
     */
    private boolean fullDay;

    public String getBody() {
        return body;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLocation() {
        return location;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFullDay() {
        return fullDay;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // The subtitle and body are left out of this text.
        return "CalendarEvent{title='" + title + "', startTime=" + startTime + ", endTime=" + endTime
                + ", fullDay=" + fullDay + ", location='" + location + "'}";
    }
}
