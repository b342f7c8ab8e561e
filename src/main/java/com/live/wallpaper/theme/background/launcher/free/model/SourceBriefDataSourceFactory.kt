package com.live.wallpaper.theme.background.launcher.free.model

import androidx.paging.DataSource
import app.data.LoadSuccess
import kotlinx.coroutines.runBlocking

/**
 * The pages of [provider]'s list: each page is its getSourceList answer (told to its loadState);
 * a page that failed or came empty adds nothing.
 */
class SourceBriefDataSourceFactory(private val provider: SourceProvider) {
    fun create(): DataSource<Int, SourceBrief> = object : DataSource<Int, SourceBrief>() {
        override fun load(page: Int): List<SourceBrief> {
            val result = runBlocking { provider.getSourceList(page) }
            provider.loadState.postValue(result)
            return ((result as? LoadSuccess)?.data as? List<*>).orEmpty().filterIsInstance<SourceBrief>()
        }
    }
}
