/*
 * Loads images into ImageViews with Glide, scoping each request to the lifecycle of the view's
 * host. loadRoundImage center-crops first and then rounds the corners, converting radius from dp
 * to pixels.
 */
package com.talrator.common.util

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talrator.common.ext.dp2px

class GlideUtils {
    companion object {
        /**
         * Renames the getter to avoid clashing with getInstance; the companion keeps one shared
         * instance.
         */
        @get:JvmName("instanceOf")
        private val instance by lazy { GlideUtils() }
        fun getInstance() = instance
    }

    fun loadImage(url: String, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }
}

fun ImageView.loadGif(@DrawableRes res: Int) {
    Glide.with(this).asGif().load(res).into(this)
}

/** radius 单位 dp */
fun ImageView.loadRoundImage(url: String, radius: Int) {
    Glide.with(this).load(url).transform(CenterCrop(), RoundedCorners(radius.dp2px)).into(this)
}
