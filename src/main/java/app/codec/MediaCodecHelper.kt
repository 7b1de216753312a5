/*
 * Bundles one object that answers many unrelated callback interfaces, most with a no-op body or a
 * fixed value, while [kind] switches behaviour in result logging, diagnostic logging and media
 * source setup. The methods with real work sync a card's elevation into its rounded background and
 * shadow padding, build a SQLite open helper from a configuration, write a GIF's raw bytes to a
 * file, open links in a viewer activity, and create, configure and start a MediaCodec behind a
 * synchronous adapter. On the DRM side, formats carrying DRM data get crypto type 1 and a refused
 * session, and formats without it get no session at all. The only state is the immutable [kind].
 */
package app.codec

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.cardview.widget.CardView
import androidx.media3.common.C
import androidx.media3.common.PlaybackException

import app.card.CardHost
import app.card.RoundedDrawable
import app.card.ShadowPadding
import app.common.ErrorHolder
import com.google.gson.internal.ObjectConstructor
import app.decoder.InputBuffer
import app.drm.DrmManager
import app.drm.DrmNotSupportedException
import app.drm.EventDispatcher
import app.drm.SessionException
import app.drm.SessionReference
import com.bumptech.glide.load.engine.Resource
import app.gif.AnimatedImage
import app.gif.FrameLoader
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.load.Options
import app.load.FileEncoder
import io.noties.markwon.LinkResolver
import app.media.TrackFormat
import app.mediacodec.AdapterFactory
import app.mediacodec.CodecAdapter
import app.mediacodec.CodecConfiguration
import app.mediacodec.CodecListSource
import app.mediacodec.SyncCodecAdapter
import app.mediautil.DeviceInfo
import androidx.core.os.TraceCompat
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import app.player.PlayerKey
import app.profile.DiagnosticsListener
import app.source.FormatHolder
import app.source.SampleSource
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.sqlite.framework.DefaultOpenHelper

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.ArrayList

/**
 * Stateless implementation of several callbacks; [kind] picks the variant where their behaviour differs.
 */
class MediaCodecHelper(@JvmField val kind: Int) : MediaInitializer, FileEncoder, MenuPresenter.Callback,
    DiagnosticsListener, DrmManager, LinkResolver, SupportSQLiteOpenHelper.Factory, CodecListSource,
    AdapterFactory, SampleSource, ObjectConstructor<Any> {

    private fun doNothing() {}

    private fun ignoreResult(code: Int, data: Serializable?) {}

    private fun ignore(value: Any?) {}

    /**
     * Applies [elevation] to the host's rounded background and updates the shadow padding.
     */
    fun updateElevation(host: CardHost, elevation: Float) {
        // Both casts throw ClassCastException when the host's background is not a RoundedDrawable
        // or its card view is not a CardView.
        val drawable = host.background as RoundedDrawable
        val card = host.cardView as CardView
        val useCompatPadding = card.useCompatPadding
        val preventCornerOverlap = card.preventCornerOverlap
        // The drawable is only changed when the elevation or either card flag differs from what it
        // already holds, so repeating a call with the same values skips updateBounds and
        // invalidateSelf.
        if (elevation != drawable.padding || drawable.useCompatPadding != useCompatPadding ||
            drawable.preventCornerOverlap != preventCornerOverlap
        ) {
            drawable.padding = elevation
            drawable.useCompatPadding = useCompatPadding
            drawable.preventCornerOverlap = preventCornerOverlap
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }
        // Without compat padding the shadow gets no inset; with it, each computed inset is rounded
        // up to whole pixels (a computed 4.2 becomes 5) and applied to left/right and top/bottom
        // alike.
        if (!card.useCompatPadding) {
            host.setShadowPadding(0, 0, 0, 0)
        } else {
            val current = host.background as RoundedDrawable
            val padding = current.padding
            val radius = current.radius
            val horizontal = Math.ceil(
                ShadowPadding.horizontal(padding, radius, card.preventCornerOverlap).toDouble()
            ).toInt()
            val vertical = Math.ceil(
                ShadowPadding.vertical(padding, radius, card.preventCornerOverlap).toDouble()
            ).toInt()
            host.setShadowPadding(horizontal, vertical, horizontal, vertical)
        }
    }

    override fun prepare() {}

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {}

    override fun setPlayer(looper: Looper?, player: PlayerKey?) {}

    /**
     * The helper's constructor takes context first and then name, which is not the order the
     * fields are read in here.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val name = configuration.name
        val callback = configuration.callback
        val context = configuration.context
        val noBackupDirectory = configuration.useNoBackupDirectory
        val allowDataLoss = configuration.allowDataLossOnRecovery
        return DefaultOpenHelper(context, name, callback, noBackupDirectory, allowDataLoss)
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun onResultReceived(code: Int, data: Serializable?) {
        // Kind 10 drops every result; other kinds map the code to its name, and a code with no
        // entry, such as 9, logs an empty message.
        when (kind) {
            10 -> {}
            else -> {
                val message = when (code) {
                    1 -> "RESULT_INSTALL_SUCCESS"
                    2 -> "RESULT_ALREADY_INSTALLED"
                    3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                    4 -> "RESULT_NOT_WRITABLE"
                    5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    7 -> "RESULT_IO_EXCEPTION"
                    8 -> "RESULT_PARSE_EXCEPTION"
                    10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    else -> ""
                }
                // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so for those
                // codes data has to be a Throwable or null; every other code logs at debug level.
                if (code != 6 && code != 7 && code != 8) {
                    Log.d("ProfileInstaller", message)
                } else {
                    Log.e("ProfileInstaller", message, data as Throwable?)
                }
            }
        }
    }

    /**
     * Returns the same EMPTY reference whatever the dispatcher or format, so pre-acquiring never
     * holds a session.
     */
    override fun preacquireSession(dispatcher: EventDispatcher?, format: TrackFormat?): SessionReference {
        return SessionReference.EMPTY
    }

    override fun encode(data: Any, file: File, options: Options?): Boolean {
        // data has to be a Resource wrapping an AnimatedImage; the decoder's bytes are written
        // through a read-only view, which has its own position, so writing does not move the
        // position of the decoder's buffer.
        val image = (data as Resource<*>).get() as AnimatedImage
        val success = try {
            ByteBufferUtil.toFile(
                (image.state.frameLoader as FrameLoader).decoder.data.asReadOnlyBuffer(),
                file
            )
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
        return success
    }

    override fun acquireSession(dispatcher: EventDispatcher?, format: TrackFormat): ErrorHolder? {
        // Formats without DRM data need no session and get null; any format with DRM data gets an
        // error wrapping ERROR_CODE_DRM_SCHEME_UNSUPPORTED, matching getCryptoType's split.
        if (format.drmData == null) {
            return null
        }
        return ErrorHolder(28, SessionException(PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED, DrmNotSupportedException()))
    }

    override fun release() {}

    /**
     * Each call returns a new, empty ArrayList, so callers never share the list.
     */
    override fun construct(): Any {
        return ArrayList<Any?>()
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        return false
    }

    override fun isFeatureRequired(
        feature: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        return false
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun isReady(): Boolean {
        return true
    }

    /**
     * Every read marks the buffer as end of stream, so a consumer sees an empty stream at once;
     * isReady and skipData are consistent with this.
     */
    override fun readData(formatHolder: FormatHolder?, buffer: InputBuffer, readFlags: Int): Int {
        buffer.flags = C.BUFFER_FLAG_END_OF_STREAM
        return C.RESULT_BUFFER_READ
    }

    override fun onDiagnosticReceived() {
        // Kind 10 suppresses the log; other kinds report that the profile is compressed.
        when (kind) {
            10 -> {}
            else -> {
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
            }
        }
    }

    override fun getCryptoType(format: TrackFormat): Int {
        return if (format.drmData != null) 1 else 0
    }

    override fun initializeRetriever(retriever: MediaMetadataRetriever, data: Any) {
        // Kind 0 expects a ByteBuffer, read through BufferMediaSource; every other kind expects a
        // ParcelFileDescriptor, and a different type throws ClassCastException.
        when (kind) {
            0 -> {
                val buffer = data as ByteBuffer
                retriever.setDataSource(BufferMediaSource(buffer))
            }
            else -> retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun resolve(view: View, link: String) {
        val uri = Uri.parse(link)
        // A link without a scheme gets https added; a link that has a scheme is used unchanged.
        val target = if (TextUtils.isEmpty(uri.scheme)) uri.buildUpon().scheme("https").build() else uri
        val context: Context = view.context
        val intent = Intent("android.intent.action.VIEW", target)
        // Passes this app's package name as the browser application id extra with the view intent.
        intent.putExtra("com.android.browser.application_id", context.packageName)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("LinkResolverDef", "Actvity was not found for the link: '$link'")
        }
    }

    override fun isFeatureSupported(
        feature: String?,
        mimeType: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        // True only for the feature "secure-playback" with the MIME type "video/avc"; the
        // constants sit on the left, so null arguments simply give false.
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    override fun maybeThrowError() {}

    override fun skipData(positionUs: Long): Int {
        return 0
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        // The codec is declared outside the try so each catch can release one that was created but
        // failed in configure or start; if createCodec itself throws, codec stays null and nothing
        // is released. Both catches rethrow after releasing.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration)
            TraceCompat.beginSection("configureCodec")
            // Flags 0 leaves CONFIGURE_FLAG_ENCODE unset, so the codec is configured as a decoder.
            codec.configure(
                configuration.mediaFormat,
                configuration.surface,
                configuration.crypto,
                0
            )
            TraceCompat.endSection()
            TraceCompat.beginSection("startCodec")
            codec.start()
            TraceCompat.endSection()
            val mediaCodecAdapter = SyncCodecAdapter()
            mediaCodecAdapter.codec = codec
            // Below API 21 the buffer arrays are read once after start, which is when MediaCodec
            // makes them available, and stored on the adapter; on later versions they stay unset.
            if (DeviceInfo.sdkInt < 21) {
                mediaCodecAdapter.inputBuffers = codec.inputBuffers
                mediaCodecAdapter.outputBuffers = codec.outputBuffers
            }
            return mediaCodecAdapter
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, data: Any) {
        // Same split as initializeRetriever: kind 0 reads a ByteBuffer, and every other kind reads
        // a ParcelFileDescriptor.
        when (kind) {
            0 -> {
                val buffer = data as ByteBuffer
                extractor.setDataSource(BufferMediaSource(buffer))
            }
            else -> extractor.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun getEncodeStrategy(options: Options?): Int {
        return 1
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: CodecConfiguration): MediaCodec {
            // The codec is created by the exact name in the configuration's codec info;
            // createByCodecName throws IOException when it cannot be created, and that propagates
            // to createAdapter.
            val codecName = configuration.codecInfo.name
            TraceCompat.beginSection("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            TraceCompat.endSection()
            return codec
        }
    }
}
