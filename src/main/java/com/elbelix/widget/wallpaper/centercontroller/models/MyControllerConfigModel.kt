/*
 * Keeps the applied control-center theme as process-wide mutable state that other code reads
 * directly. load resets first, records the key, takes colours from the JSON file if it exists,
 * then swaps in each background file that exists.
 */
package com.elbelix.widget.wallpaper.centercontroller.models

import com.google.gson.Gson
import com.live.wallpaper.theme.background.launcher.free.R
import java.io.File

/**
 * The applied control-center theme: the colours of its controller_config.json and its pictures,
 * read from its unpacked package. A picture the package lacks keeps the built-in one.
 */
object MyControllerConfigModel {
    var key = ""
    var myControllerJsonConfig = MyControllerJsonConfig()
    /**
     * Each picture is Any?: a drawable resource id by default, or a File once load finds one.
     */
    var homeBg: Any? = R.drawable.diy_home_bg
    var controlBg: Any? = R.drawable.diy_control_bg
    var musicBg: Any? = R.drawable.diy_music_bg
    var lightIcLight: Any? = R.drawable.diy_light_ic_light
    var musicImDefault: Any? = R.drawable.diy_music_im_default
    var musicImMusicProgress: Any? = R.drawable.diy_music_im_music_progress
    var musicIcMusicProgress: Any? = R.drawable.diy_music_ic_music_progress
    var musicBgMusicProgress: Any? = R.drawable.diy_music_bg_music_progress
    var musicImSoundProgress: Any? = R.drawable.diy_music_im_sound_progress
    var musicIcSoundProgress: Any? = R.drawable.diy_music_ic_sound_progress
    var musicBgSoundProgress: Any? = R.drawable.diy_music_bg_sound_progress

    /** Reads the theme [key] from its package folder [dir]. */
    fun load(key: String, dir: File) {
        reset()
        this.key = key
        File(dir, "controller_config.json").takeIf { it.isFile }?.let {
            // Gson returns null for an empty file, which falls back to the default config.
            // Malformed JSON throws JsonSyntaxException out of load, after reset has already run.
            myControllerJsonConfig = Gson().fromJson(it.readText(), MyControllerJsonConfig::class.java) ?: MyControllerJsonConfig()
        }
        // Because reset runs first, the fallback is the built-in drawable. For example, a dir
        // without music_bg.png leaves musicBg as R.drawable.diy_music_bg.
        fun picture(name: String, fallback: Any?): Any? = File(dir, name).takeIf { it.isFile } ?: fallback
        homeBg = picture("wallpaper.png", homeBg)
        controlBg = picture("control_bg.png", controlBg)
        musicBg = picture("music_bg.png", musicBg)
    }

    /**
     * Only the key, the config and the three backgrounds are restored here. The other eight
     * pictures keep whatever values they hold.
     */
    fun reset() {
        key = ""
        myControllerJsonConfig = MyControllerJsonConfig()
        homeBg = R.drawable.diy_home_bg
        controlBg = R.drawable.diy_control_bg
        musicBg = R.drawable.diy_music_bg
    }
}
