/*
 * Builds one stream's media source factory and media item for a player, all in the constructor.
 * The address is split at '|' into the URI to play and its request headers. Those headers go to an
 * HTTP data source factory, which also serves licence requests. A licence yields a DRM session
 * manager that the factory reaches through a ControllerProvider, and a subtitle address becomes
 * the item's default subtitle track.
 */
package app.ott.net;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallback;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import app.ott.bridge.ControllerProvider;

/**
 * A stream address as both players play it: request headers after '|', a licence (an address, or
 * the keys themselves) for the DRM scheme, and a subtitle file (.srt, else WebVTT).
 */
public final class StreamMedia {

    public final DefaultMediaSourceFactory factory;
    public final MediaItem item;

    /** kind is the ControllerProvider's: 0 for the TV player, 1 for the phone's. */
    public StreamMedia(Context context, String url, Map<String, String> headers, String licenseUrl, UUID scheme,
            String subtitleUrl, int kind) {
        String address = url;
        int bar = address.indexOf('|');
        // Headers written into the address replace the headers argument entirely; the two sets are
        // never merged.
        if (bar != -1) {
            headers = NetUtils.parseHeaders(address.substring(bar + 1));
            address = address.substring(0, bar);
        }
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        if (headers != null) httpFactory.setDefaultRequestProperties(headers);
        factory = new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context, httpFactory));
        if (licenseUrl != null) {
            // A licence starting with "http" is requested from that address with the same headers.
            // Any other text is returned to the DRM as the licence response bytes themselves.
            MediaDrmCallback drmCallback = licenseUrl.startsWith("http")
                    ? new HttpMediaDrmCallback(licenseUrl, httpFactory)
                    : new LocalMediaDrmCallback(licenseUrl.getBytes(StandardCharsets.UTF_8));
            DefaultDrmSessionManager drmSessionManager = new DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(scheme, FrameworkMediaDrm.DEFAULT_PROVIDER).build(drmCallback);
            // With no licence, no DRM provider is set and the factory keeps its default.
            factory.setDrmSessionManagerProvider(new ControllerProvider(drmSessionManager, kind));
        }
        MediaItem.Builder builder = new MediaItem.Builder().setUri(address);
        if (subtitleUrl != null) {
            // Only an address ending in ".srt" is read as SubRip, so "x.srt?a=1" is treated as
            // WebVTT.
            builder.setSubtitleConfigurations(Collections.singletonList(
                    new MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleUrl))
                            .setMimeType(subtitleUrl.endsWith(".srt") ? MimeTypes.APPLICATION_SUBRIP : MimeTypes.TEXT_VTT)
                            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT).build()));
        }
        item = builder.build();
    }
}
