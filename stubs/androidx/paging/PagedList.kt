package androidx.paging

import java.util.concurrent.Executor

/*
 * Stands in for Paging 2's PagedList and DataSource (androidx.paging is on Google's Maven only, not
 * on Maven Central): only what the app calls. Built, the list loads its data source's first page on
 * the fetch executor and adds the items on the notify executor.
 */

/** A source of pages: [load] gives page [page] (from 1). */
abstract class DataSource<Key : Any, Value : Any> {
    abstract fun load(page: Int): List<Value>
}

class PagedList<T : Any> private constructor() : AbstractList<T>() {
    private val items = ArrayList<T>()
    override val size: Int get() = items.size
    override fun get(index: Int): T = items[index]

    class Config private constructor(val pageSize: Int) {
        class Builder {
            private var pageSize = 0
            fun setPageSize(pageSize: Int) = apply { this.pageSize = pageSize }
            fun build() = Config(pageSize)
        }
    }

    class Builder<Key : Any, Value : Any>(private val dataSource: DataSource<Key, Value>, val config: Config) {
        private var fetchExecutor: Executor? = null
        private var notifyExecutor: Executor? = null
        fun setFetchExecutor(executor: Executor) = apply { fetchExecutor = executor }
        fun setNotifyExecutor(executor: Executor) = apply { notifyExecutor = executor }

        fun build(): PagedList<Value> {
            val list = PagedList<Value>()
            val notify = notifyExecutor!!
            fetchExecutor!!.execute {
                val page = dataSource.load(1)
                notify.execute { list.items.addAll(page) }
            }
            return list
        }
    }
}
