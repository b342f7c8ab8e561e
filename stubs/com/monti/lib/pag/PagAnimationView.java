// Stand-in for the animation library's PAG view that takes listeners and a composition (libpag's
// renderer, native, can't run here): it shows no frames; a play with a finite repeat count ends
// at once and tells its listeners, an endless one (repeat count 0) runs until stopped.
package com.monti.lib.pag;

import android.content.Context;
import android.util.AttributeSet;
import java.util.ArrayList;
import java.util.List;
import org.libpag.PAGComposition;
import org.libpag.PAGFile;
import org.libpag.PAGView;

public class PagAnimationView extends PagAnimationImageView {
    private final List<PAGView.PAGViewListener> listeners = new ArrayList<>();
    private PAGComposition composition;

    public PagAnimationView(Context context) {
        super(context);
    }

    public PagAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPath(String path) {
        super.setPath(path);
        composition = path == null ? null : new PAGFile(path, 0);
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    public void addListener(PAGView.PAGViewListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PAGView.PAGViewListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void play() {
        super.play();
        for (PAGView.PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
        if (getRepeatCount() != 0) {
            stop();
            for (PAGView.PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(this);
        }
    }
}
