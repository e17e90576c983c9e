package model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import util.TimeUtils;

/** A sport (event category) tile with its counts per status. */
public class EventFilter {
    public String name;
    public String iconUrl;
    public int count;
    public int total;
    public int live;
    public int recent;
    public int upcoming;

    /** One filter per category in order of first appearance, after an "All" filter over every event. */
    public static ArrayList<EventFilter> collectTypes(List events) {
        Map<String, EventFilter> byName = new LinkedHashMap<>();
        EventFilter all = new EventFilter();
        all.name = "All";
        byName.put("all", all);
        for (Object o : events) {
            EventItem e = (EventItem) o;
            EventFilter f = byName.get(e.category.trim());
            if (f == null) {
                f = new EventFilter();
                f.name = e.category.trim();
                f.iconUrl = e.logoUrl;
                byName.put(f.name, f);
            }
            all.add(e);
            f.add(e);
        }
        return new ArrayList<>(byName.values());
    }

    /** Counts by EventItem.groupByStatus' rule, so a tile's counts are the sizes of the lists it shows. */
    private void add(EventItem e) {
        count = ++total;
        if (TimeUtils.hasEnded(e.endDate, e.endTime)) return;
        if (TimeUtils.isOngoing(e.date, e.time)) live++;
        else if (TimeUtils.isToday(e.date)) recent++;
        else if (TimeUtils.startMillis(e.date, e.time) > System.currentTimeMillis()) upcoming++;
    }
}
