package callbacks;

/** The phone player's link-list listener: a link click plays through host (a PlayerActivity). */
public final class ActivityCallback {
    public final Object host;

    public ActivityCallback(Object host) {
        this.host = host;
    }
}
