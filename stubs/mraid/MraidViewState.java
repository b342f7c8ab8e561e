// Stand-in for the MRAID ad view's load state (BidMachine's iab library).
package mraid;

public enum MraidViewState {
    LOADING, READY;

    public boolean isReady() {
        return this == READY;
    }
}
