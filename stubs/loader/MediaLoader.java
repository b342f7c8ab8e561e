// Stand-in for a media player's sequenceable loader (buffer positions, continue loading), as the
// composite loader of app.ui2.WrapperHolder drives an array of them.
package loader;

public interface MediaLoader {
    void reevaluateBuffer(long positionUs);

    boolean isLoading();

    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    boolean continueLoading(long positionUs);
}
