/*
 * Holds the app's config values and carries them between screens as a Parcelable. fromJson builds
 * it from the config JSON. The Parcel constructor and writeToParcel move the same twelve fields in
 * one fixed order, and CREATOR is what Android uses to rebuild an instance from a Parcel.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/** The app config that the splash screen loads and hands to TvActivity. */
public class AppDetail implements Parcelable {
    public String eventList;
    public String categoryList;
    public String eventSource;
    public String eventOptions;
    public String eventExtras;
    public String whatsapp;
    public String cricketScoreUrl;
    public String footballScoreUrl;
    public String sportsApi;
    public String updateUrl;
    public String primaryUrl;
    public String secondaryUrl;

    public AppDetail() {
    }

    /** The config JSON: events and categories are arrays, the rest are strings. */
    public static AppDetail fromJson(JSONObject o) {
        AppDetail d = new AppDetail();
        // String.valueOf turns the array into its JSON text; if the key is missing or not an
        // array, optJSONArray gives null and the field becomes the text "null", not a null
        // reference.
        d.eventList = String.valueOf(o.optJSONArray("events"));
        d.categoryList = String.valueOf(o.optJSONArray("categories"));
        // These three fields are null when their key is absent, so readers must check for null.
        d.eventSource = o.optString("event_source", null);
        d.eventOptions = o.optString("event_options", null);
        d.eventExtras = o.optString("event_extras", null);
        // A missing whatsapp key gives the text "no"; the addresses below default to an empty
        // string.
        d.whatsapp = o.optString("whatsapp", "no");
        d.cricketScoreUrl = o.optString("cricket_score", "");
        d.footballScoreUrl = o.optString("football_score", "");
        d.sportsApi = o.optString("sports_api", "");
        d.updateUrl = o.optString("update_url", "");
        d.primaryUrl = o.optString("primary_url", "");
        d.secondaryUrl = o.optString("secondary_url", "");
        return d;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding, removing or
     * moving a field on only one side shifts every later value.
     */
    protected AppDetail(Parcel in) {
        eventList = in.readString();
        categoryList = in.readString();
        eventSource = in.readString();
        eventOptions = in.readString();
        eventExtras = in.readString();
        whatsapp = in.readString();
        cricketScoreUrl = in.readString();
        footballScoreUrl = in.readString();
        sportsApi = in.readString();
        updateUrl = in.readString();
        primaryUrl = in.readString();
        secondaryUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(eventList);
        out.writeString(categoryList);
        out.writeString(eventSource);
        out.writeString(eventOptions);
        out.writeString(eventExtras);
        out.writeString(whatsapp);
        out.writeString(cricketScoreUrl);
        out.writeString(footballScoreUrl);
        out.writeString(sportsApi);
        out.writeString(updateUrl);
        out.writeString(primaryUrl);
        out.writeString(secondaryUrl);
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so no content flags are set.
        return 0;
    }

    /**
     * Android calls this to rebuild an AppDetail from a Parcel, for example when it is read back
     * from an Intent extra.
     */
    public static final Creator<AppDetail> CREATOR = new Creator<AppDetail>() {
        @Override
        public AppDetail createFromParcel(Parcel in) {
            return new AppDetail(in);
        }

        @Override
        public AppDetail[] newArray(int size) {
            return new AppDetail[size];
        }
    };
}
