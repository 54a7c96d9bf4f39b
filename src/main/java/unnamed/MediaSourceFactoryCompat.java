/*
 * Static helpers standing in for deprecated MediaSourceFactory methods. setStreamKeys discards the
 * keys and returns the same factory, and createMediaSource wraps a Uri in a MediaItem before
 * delegating.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;

import java.util.List;

/**
 * MediaSourceFactory 已弃用接口的兼容方法
 */
public final class MediaSourceFactoryCompat {
	/**
	 * 忽略 streamKeys，直接返回 factory。
	 */
	@Deprecated
	public static MediaSourceFactory setStreamKeys(MediaSourceFactory factory, List streamKeys) {
		return factory;
	}

	/**
	 * 通过 MediaItem.fromUri 创建 MediaSource。
	 */
	@Deprecated
	public static MediaSource createMediaSource(MediaSourceFactory factory, Uri uri) {
		return factory.createMediaSource(MediaItem.fromUri(uri));
	}
}
