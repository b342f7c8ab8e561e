package com.live.wallpaper.theme.background.launcher.free.model

import java.io.Serializable

/** A resource that a list card stands for; it travels in intents, so it is Serializable. */
interface SourceBase : Serializable
