// Stands in for media3's HLS module (androidx.media3:media3-exoplayer-hls, not served): the
// HlsMediaSource.Factory that DefaultMediaSourceFactory loads by name for .m3u8 media items.
// The playlist is read through the given data source; a master playlist plays its first variant,
// a media playlist the segments it lists, in order, through progressive sources.
package androidx.media3.exoplayer.hls;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.ParserException;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.UriUtil;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;

public final class HlsMediaSource extends CompositeMediaSource<Void> implements Loader.Callback<ParsingLoadable<Object>> {

    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory dataSourceFactory;
        private final ProgressiveMediaSource.Factory segments;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
            segments = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
            segments.setDrmSessionManagerProvider(provider);
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            segments.setLoadErrorHandlingPolicy(policy);
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[] {C.CONTENT_TYPE_HLS};
        }

        @Override
        public MediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(mediaItem, dataSourceFactory, segments);
        }
    }

    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    private final ProgressiveMediaSource.Factory segments;
    private Loader loader;
    private MediaSource media;

    private HlsMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory, ProgressiveMediaSource.Factory segments) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.segments = segments;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(TransferListener transferListener) {
        super.prepareSourceInternal(transferListener);
        loader = new Loader("HlsMediaSource");
        load(mediaItem.localConfiguration.uri);
    }

    /** Reads a playlist on the loader's thread; the result comes back on this (the player's) thread. */
    private void load(Uri uri) {
        loader.startLoading(new ParsingLoadable<>(dataSourceFactory.createDataSource(), uri, C.DATA_TYPE_MANIFEST, this::parse), this, 0);
    }

    /** A master playlist gives its first variant's address, a media playlist its segments in a row. */
    private Object parse(Uri uri, InputStream in) throws IOException {
        ConcatenatingMediaSource2.Builder row = new ConcatenatingMediaSource2.Builder().setMediaItem(mediaItem);
        String tag = null;
        int count = 0;
        for (String line : Util.fromUtf8Bytes(Util.toByteArray(in)).split("\n")) {
            line = line.trim();
            // Only #EXTINF and #EXT-X-STREAM-INF are read, so keys, byte ranges and discontinuity
            // tags have no effect. The playlist is also read just once, whereas media3 acts on
            // those tags and keeps refreshing live playlists.
            if (line.startsWith("#EXTINF:") || line.startsWith("#EXT-X-STREAM-INF:")) {
                tag = line;
            } else if (tag != null && !line.isEmpty() && !line.startsWith("#")) {
                Uri address = UriUtil.resolveToUri(uri.toString(), line);
                if (tag.startsWith("#EXT-X-STREAM-INF:")) return address;
                long durationMs = (long) (Double.parseDouble(tag.substring(8).split(",")[0].trim()) * 1000);
                row.add(segments.createMediaSource(MediaItem.fromUri(address)), durationMs);
                count++;
                tag = null;
            }
        }
        if (count == 0) throw ParserException.createForMalformedManifest("No segments in " + uri, null);
        return row.build();
    }

    @Override
    public void onLoadCompleted(ParsingLoadable<Object> loadable, long elapsedRealtimeMs, long loadDurationMs) {
        if (loadable.getResult() instanceof Uri) {
            load((Uri) loadable.getResult());
        } else {
            media = (MediaSource) loadable.getResult();
            prepareChildSource(null, media);
        }
    }

    @Override
    public void onLoadCanceled(ParsingLoadable<Object> loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {}

    /** A playlist that cannot be read or lists no segments fails playback (see maybeThrowSourceInfoRefreshError). */
    @Override
    public Loader.LoadErrorAction onLoadError(ParsingLoadable<Object> loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        return Loader.DONT_RETRY_FATAL;
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        super.maybeThrowSourceInfoRefreshError();
        loader.maybeThrowError();
    }

    @Override
    protected void onChildSourceInfoRefreshed(Void id, MediaSource source, Timeline timeline) {
        refreshSourceInfo(timeline);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return media.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        media.releasePeriod(mediaPeriod);
    }

    @Override
    protected void releaseSourceInternal() {
        super.releaseSourceInternal();
        loader.release();
        loader = null;
        media = null;
    }
}
