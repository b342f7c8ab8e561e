// Stand-in for WorkManager's work id (its generational id; dispatch.TaskRunner type 21).
package app.work.model

class WorkId(@JvmField val workSpecId: String, @JvmField val generation: Int)
