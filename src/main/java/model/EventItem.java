package model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import util.TimeUtils;

/** One event of the events list (app.json "events"); dates are "dd/MM/yyyy", times "HH:mm:ss". */
public class EventItem {
    public String id;
    public String title;
    public String type;
    public String label;
    public String category;
    public String league;
    public String teamA;
    public String teamB;
    public String teamALogo;
    public String teamBLogo;
    public String logoUrl;
    public String links;
    public String date;
    public String time;
    public String endDate;
    public String endTime;

    public static EventItem fromJson(JSONObject o) {
        EventItem e = new EventItem();
        e.id = o.optString("id");
        e.title = o.optString("title");
        e.category = o.optString("category");
        e.type = o.optString("type", e.category);
        e.label = o.optString("label");
        e.league = o.optString("league");
        e.teamA = o.optString("teamA");
        e.teamB = o.optString("teamB");
        e.teamALogo = o.optString("teamALogo");
        e.teamBLogo = o.optString("teamBLogo");
        e.logoUrl = o.optString("logoUrl");
        Object links = o.opt("links");
        e.links = links == null ? "" : links.toString();
        e.date = o.optString("date");
        e.time = o.optString("time");
        e.endDate = o.optString("endDate", e.date);
        e.endTime = o.optString("endTime");
        return e;
    }

    /** "teamA vs teamB", or teamA alone when there is no teamB. */
    public String matchName() {
        return teamA + (TextUtils.isEmpty(teamB) ? "" : " vs " + teamB);
    }

    /**
     * Parses the events and groups them by status: [all, live, recent, upcoming]. Live events have
     * started and not ended; recent ones start later today; upcoming ones start after today. Ended
     * events are only in all.
     */
    public static ArrayList<List<EventItem>> groupByStatus(JSONArray events) {
        List<EventItem> all = new ArrayList<>();
        List<EventItem> live = new ArrayList<>();
        List<EventItem> recent = new ArrayList<>();
        List<EventItem> upcoming = new ArrayList<>();
        for (int i = 0; events != null && i < events.length(); i++) {
            JSONObject o = events.optJSONObject(i);
            if (o == null) continue;
            EventItem e = fromJson(o);
            all.add(e);
            if (TimeUtils.hasEnded(e.endDate, e.endTime)) continue;
            if (TimeUtils.isOngoing(e.date, e.time)) {
                live.add(e);
            } else if (TimeUtils.isToday(e.date)) {
                recent.add(e);
            } else if (TimeUtils.startMillis(e.date, e.time) > System.currentTimeMillis()) {
                upcoming.add(e);
            }
        }
        ArrayList<List<EventItem>> groups = new ArrayList<>();
        groups.add(all);
        groups.add(live);
        groups.add(recent);
        groups.add(upcoming);
        return groups;
    }
}
