/*
 * Plays audio from a URL or a raw resource through one MediaPlayer held by a lazily created shared
 * instance. Each play call resets the player, sets the source, prepares asynchronously, and on
 * prepare starts playback and a main-thread runnable that reports position and duration and
 * re-posts itself while playing. Completion and errors remove that runnable. Stop and release drop
 * the player, and the next play creates a new one.
 */
package com.talrator.common.util

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.talrator.common.manager.ActivityManager
import java.io.IOException

class MediaPlayerUtils {

    /**
     * Set true only when a URL source from play has been prepared; stop and release clear it.
     */
    var isInit: Boolean = false
    var onCompletionListener: (() -> Unit)? = null // 播放完成监听
    var onSeekBarProgress: ((Int, Int) -> Unit)? = null //音频进度

    private var mMediaPlayer: MediaPlayer? = null
    private val handle: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Reports position and duration in milliseconds, then posts itself again after 1 ms; the chain
     * ends on the first run that finds the player not playing, for example after a pause or
     * completion.
     */
    val runnable: Runnable = Runnable {
        if (isPlaying()) {
            onSeekBarProgress?.invoke(
                getCurrentPosition(), getDuration()
            )
            startSeekBarProgress()
        }
    }

    companion object {
        val instance: MediaPlayerUtils by lazy {
            MediaPlayerUtils().apply { init() }
        }
    }

    /**
     * 初始化
     */
    internal fun init() {
        mMediaPlayer = MediaPlayer()
    }

    /**
     * 播放
     */
    @Throws(IOException::class)
    fun play(url: String) {
        // Stop or release leaves the player null, so a fresh MediaPlayer is created here before
        // the next source is set.
        if (mMediaPlayer == null) init()
        mMediaPlayer?.apply {
            // Back to idle, so a player that already played can take a new source.
            reset()
            setDataSource(url)
            prepareAsync()
            setOnPreparedListener {
                isInit = true
                start()
                startSeekBarProgress()
            }
            setOnCompletionListener {
                handle.removeCallbacks(runnable)
                onCompletionListener?.invoke()
            }
            // Returning false makes MediaPlayer go on to call the completion listener, so
            // onCompletionListener also fires after an error.
            setOnErrorListener { mp, what, extra ->
                handle.removeCallbacks(runnable)
                return@setOnErrorListener false
            }
        }
    }

    /**
     * 播放 raw 资源文件
     */
    @Throws(IOException::class)
    fun playRawSource(resId: Int) {
        if (mMediaPlayer == null) init()
        // Null when there is no top activity; then no data source is set before prepareAsync.
        val afd = ActivityManager.instance.topActivity?.resources?.openRawResourceFd(resId)
        mMediaPlayer?.apply {
            reset()
            // use closes the descriptor once setDataSource has read it.
            afd?.use { setDataSource(it) }

            prepareAsync()
            setOnPreparedListener {
                start()
                startSeekBarProgress()
            }
            setOnCompletionListener {
                handle.removeCallbacks(runnable)
                onCompletionListener?.invoke()
            }
            setOnErrorListener { mp, what, extra ->
                handle.removeCallbacks(runnable)
                return@setOnErrorListener false
            }
        }
    }

    private fun startSeekBarProgress() {
        handle.postDelayed(runnable, 1)
    }

    /**
     * 停止播放
     */
    fun stop() {
        mMediaPlayer?.apply {
            stop()
            release()
            mMediaPlayer = null
            isInit = false
        }
    }

    /**
     * 暂停
     */
    fun pause() {
        mMediaPlayer?.apply { pause() }
    }

    /**
     * 继续播放
     */
    fun resume() {
        mMediaPlayer?.apply {
            start()
            // The progress runnable stopped itself during the pause; one chain is posted again.
            handle.removeCallbacks(runnable)
            startSeekBarProgress()
        }
    }

    /**
     * 音频是否在播放中
     */
    fun isPlaying(): Boolean {
        return mMediaPlayer?.run { isPlaying } ?: false
    }

    /**
     * 当前播放的位置
     */
    fun getCurrentPosition(): Int {
        return mMediaPlayer?.run { currentPosition } ?: 0
    }

    /**
     * 总时长
     */
    fun getDuration(): Int {
        return mMediaPlayer?.run { duration } ?: 0
    }

    /**
     * 播放进度
     */
    fun seekTo(msec: Int) {
        mMediaPlayer?.apply { seekTo(msec) }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Removing the callback first ends any running progress chain before the player is
        // released.
        handle.removeCallbacks(runnable)
        mMediaPlayer?.release()
        mMediaPlayer = null
        isInit = false
    }
}
