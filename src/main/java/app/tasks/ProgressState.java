/*
 * Mutable countdown state whose elapsed value ActionRunnable's tick advances toward duration.
 */
package app.tasks;

public final class ProgressState {
    public float ratio;
    public long elapsed;
    public long lastTime;
    public long duration;
    public long offset;
    public boolean started;
}
