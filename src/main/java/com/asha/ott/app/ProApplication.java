/*
 * Holds state shared by the app's activities and services: channel and event lists, score URLs,
 * the web player URL, the playback service and the current player activities. Its onCreate
 * initializes Firebase for the whole process.
 */
package com.asha.ott.app;

import com.google.firebase.FirebaseApp;

import com.asha.ott.PlayerActivity;
import com.asha.ott.tv.TvPlayerActivity;

import core.PlaybackService;

import java.util.ArrayList;
import java.util.List;

import unnamed.TheInvisibleMaan;

public class ProApplication extends TheInvisibleMaan {

    public List shownEvents;
    public ArrayList recentItems;
    public ArrayList cachedChannels;
    /**
     * TvActivity sets this to the sports or favourites grid's channel list and clears it for the
     * events and categories screens.
     */
    public ArrayList shownChannels;
    public String footballScoreUrl;
    public String webPlayerUrl;
    public PlaybackService playbackService;
    public String cricketScoreUrl;
    public PlayerActivity playerActivity;
    public TvPlayerActivity tvPlayerActivity;

    public ProApplication() {
        super(0);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so Firebase messaging calls elsewhere in the app find a
        // default FirebaseApp.
        FirebaseApp.initializeApp(getApplicationContext());
    }
}
