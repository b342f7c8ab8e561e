package ui

import android.graphics.Bitmap
import com.bumptech.glide.request.target.CustomTarget

/** A picture the DIY editor loads for its background. */
typealias PhotoLoadTarget = CustomTarget<Bitmap>
