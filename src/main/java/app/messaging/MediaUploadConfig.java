/*
 * Pairs a MediaFileResolver with the ExecutorService meant for uploads; both are fixed at
 * construction.
 */
package app.messaging;

import java.util.concurrent.ExecutorService;

import zendesk.core.MediaFileResolver;

public final class MediaUploadConfig {
    public final MediaFileResolver mediaResolver;
    public final ExecutorService uploadExecutor;

    public MediaUploadConfig(MediaFileResolver mediaResolver, ExecutorService uploadExecutor) {
        this.mediaResolver = mediaResolver;
        this.uploadExecutor = uploadExecutor;
    }
}
