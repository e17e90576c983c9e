/*
 * Callback receiving a string result and a flag telling whether it succeeded.
 */
package app.tasks;

public interface ResultCallback {
    void onResult(String value, boolean success);
}
