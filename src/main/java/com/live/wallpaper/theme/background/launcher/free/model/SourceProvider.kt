package com.live.wallpaper.theme.background.launcher.free.model

import androidx.lifecycle.MutableLiveData
import app.data.PageData
import app.model.SourceType

/** A paged list's source of [SourceBrief]s (the search list of one type, `SearchSourceViewModel`). */
interface SourceProvider {
    val type: SourceType
    val convertList: (suspend (resources: List<SourceBrief>) -> List<Any>)?

    /** Each page's outcome, as it is loaded. */
    val loadState: MutableLiveData<PageData<SourceBrief>>

    suspend fun getSourceList(pageIndex: Int): PageData<SourceBrief>
}
