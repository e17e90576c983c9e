package unnamed;

import android.app.Application;

/**
 * Stand-in for ProApplication's base class, whose own code is not part of this project: a plain
 * Application. The int is the kind a minifier added to the constructor.
 */
public class TheInvisibleMaan extends Application {
    public TheInvisibleMaan(int kind) {
    }
}
