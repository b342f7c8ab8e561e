package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

/** An observer of a view's lifecycle (smallest version: the type ActionDispatcher kind 12 adds). */
interface ViewLifecycleObserver : DefaultLifecycleObserver
