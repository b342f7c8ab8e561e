// Stand-in for an SDK's layout group (four pages, two layouts and a view holder), as
// app.ui2.WrapperHolder.buildAdapter builds it.
package layouts

import pages.Page

class Layout

class Group(
    @JvmField val first: Page?,
    @JvmField val second: Page?,
    @JvmField val third: Page?,
    @JvmField val fourth: Page?,
    @JvmField val primaryLayout: Layout?,
    @JvmField val secondaryLayout: Layout?,
    @JvmField val links: com.facebook.applinks.a_2?,
)
