// Stand-in for the ad SDK's completion events.
package app.ui

enum class CompletionEvent { OnComplete }
