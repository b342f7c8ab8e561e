// Stand-in for the PAG animation view of the animation library the app uses (libpag's renderer,
// native, can't run here): an ImageView that keeps the animation's path and repeat count and
// shows no frames.
package com.monti.lib.pag;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class PagAnimationImageView extends AppCompatImageView {
    private String path;
    private int repeatCount;
    private boolean playing;

    public PagAnimationImageView(Context context) {
        super(context);
    }

    public PagAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void play() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
