// Stand-in for a media player's period id (see engine.EngineHost).
package enginesource

data class EnginePeriodId(val uid: Any?)
