// Stand-in for the serializers of an SDK's HTTP client (its date type's fields), which
// IndexedProvider kinds 8 to 12 hand out and only that SDK's code would use: named singletons.
package serializers

object DateTimeSerializer
object LongSerializer
object StringSerializer
object BooleanSerializer
object NullSerializer
