/*
 * Checks EventItem.groupByStatus and EventFilter.collectTypes on JSON events whose times are set
 * relative to the current clock, so each event lands in the same status whenever the tests run.
 * event() turns epoch times into the date and time strings the JSON carries, and laterToday()
 * gives a moment that is still inside today.
 */
package model;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class EventItemTest {
    /**
     * Both formats use the default time zone, which is also the zone Calendar.getInstance uses in
     * laterToday, so the formatted day is the local day the tests reason about.
     */
    private static final SimpleDateFormat DATE = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    private static final SimpleDateFormat TIME = new SimpleDateFormat("HH:mm:ss", Locale.US);

    /** An event starting at start and ending at end (epoch ms). */
    static JSONObject event(String title, String category, long start, long end) throws Exception {
        return new JSONObject().put("title", title).put("category", category)
                .put("date", DATE.format(start)).put("time", TIME.format(start))
                .put("endDate", DATE.format(end)).put("endTime", TIME.format(end));
    }

    static long laterToday() {
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        long now = System.currentTimeMillis();
        // This is halfway between now and the next local midnight. At 22:00 it gives 23:00, which
        // is after now but still today.
        return now + (midnight.getTimeInMillis() - now) / 2;
    }

    @Test
    public void groupsByStatusAtTheBoundaries() throws Exception {
        long now = System.currentTimeMillis();
        long hour = 3600_000L;
        JSONArray events = new JSONArray()
                .put(event("live", "Cricket", now - hour, now + hour))
                .put(event("ended", "Cricket", now - 3 * hour, now - 60_000))
                .put(event("today", "Football", laterToday(), laterToday() + hour))
                .put(event("tomorrow", "Football", now + 30 * hour, now + 32 * hour))
                .put(event("no date", "Football", 0, 0).put("date", "").put("time", ""));
        ArrayList<List<EventItem>> groups = EventItem.groupByStatus(events);

        // Group 0 holds all five events, including the one with no date. Groups 1 to 3 hold the
        // live event, the later-today event and the event 30 hours ahead, so the event that ended
        // a minute ago appears in none of them.
        assertEquals(5, groups.get(0).size());
        assertEquals(List.of("live"), titles(groups.get(1)));
        assertEquals(List.of("today"), titles(groups.get(2)));
        assertEquals(List.of("tomorrow"), titles(groups.get(3)));
    }

    @Test
    public void filtersCountEachCategoryAfterAll() throws Exception {
        long now = System.currentTimeMillis();
        JSONArray events = new JSONArray()
                .put(event("a", "Cricket", now - 1000, now + 3600_000))
                .put(event("b", " Football ", now + 30 * 3600_000L, now + 31 * 3600_000L))
                .put(event("c", "Football", now - 7200_000, now - 1000));
        List<EventFilter> filters = EventFilter.collectTypes(EventItem.groupByStatus(events).get(0));

        assertEquals("All", filters.get(0).name);
        assertEquals(3, filters.get(0).total);
        // " Football " (with spaces) and "Football" are counted under one name, so names are
        // trimmed before counting. Of these two events, b starts 30 hours ahead (upcoming) and c
        // has ended, so live is 0.
        assertEquals("Football", filters.get(2).name);
        assertEquals(2, filters.get(2).total);
        assertEquals(1, filters.get(2).upcoming);
        assertEquals(0, filters.get(2).live);
        assertEquals(1, filters.get(1).live);
    }

    private static List<String> titles(List<EventItem> items) {
        List<String> titles = new ArrayList<>();
        for (EventItem e : items) titles.add(e.title);
        return titles;
    }
}
