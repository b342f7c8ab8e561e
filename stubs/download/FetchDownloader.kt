// Stand-in for Fetch2's downloader and its configuration (Fetch2 is not on Maven Central).
package download

class FetchDownloader(val fetchConfig: FetchConfig = FetchConfig("default")) {
    class FetchConfig(val namespace: Any?)
}
