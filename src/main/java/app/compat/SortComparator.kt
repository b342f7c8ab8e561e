/*
 * Holds many unrelated orderings in one comparator class. The integer given to the constructor
 * picks the ordering, and every compare call dispatches on it. Each mode casts both arguments to
 * the type it expects, so a comparator must only see elements of that mode's type; any other type
 * throws ClassCastException. Several modes sort in descending order by swapping the arguments or
 * negating the result. Modes 25 and 28 build on other modes: mode 25 creates mode 27 and mode 28
 * comparators to pick the best video track of each list before chaining the comparisons.
 */
package app.compat

import bidding.BidResult
import catalog.CatalogItem
import detection.Candidate
import detection.ScoredRegion
import events.EventRecord
import java.io.File
import java.util.Collections
import java.util.Comparator
import jobs.QueuedJob
import jobs.TimedJob
import lang.Pair2
import layers.LayerEntry
import naming.FileNaming
import ordering.ChainFactory
import ordering.CompareChain
import ranking.ScoredEntry
import records.ErrorRecord
import reports.ReportManager
import safety.CrashShield
import scores.ScoreEntry
import selection.ScoredTrack
import selection.SelectionCandidate
import selection.TrackGroupInfo
import selection.TrackOrdering
import selection.VideoTrackInfo
import shared.Entry
import shared.NamedEntry
import state.OrderedItem
import weights.WeightedEntry
import work.QueuedItem
import work.TimedItem

/**
 * Comparator whose ordering rule is selected by [order].
 */
class SortComparator(private val order: Int) : Comparator<Any?> {

    /**
     * Unchecked casts are needed because some modes cast Any? arguments to generic lists. Any
     * order value above 28, or below 0, falls into the final bid price branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (order) {
            // Orders Pair2 ranges by length, second minus first, shortest first. For example, (3,
            // 10) has length 7 and sorts before (0, 9), which has length 9. TaskFunction mode 0
            // relies on this so that its priority queue head is always the shortest kept segment.
            0 -> {
                val pair1 = o1 as Pair2<*, *>
                val pair2 = o2 as Pair2<*, *>

                // Both ends are read as Number, so the pair may hold any boxed numeric type; each
                // end is converted with toInt.
                val length1 = (pair1.second as Number).toInt() - (pair1.first as Number).toInt()
                val length2 = (pair2.second as Number).toInt() - (pair2.first as Number).toInt()
                length1 - length2
            }

            // Highest score first, because entry2 is passed to compareValues as the first
            // argument.
            1 -> {
                val entry1 = o1 as ScoredEntry
                val entry2 = o2 as ScoredEntry
                compareValues(entry2.score, entry1.score)
            }

            // Orders ErrorRecords the same way as mode 3, but only while CrashShield has not
            // disabled ReportManager. While it is disabled, every pair compares as 0.
            2 -> {
                val entryA = o1 as ErrorRecord?
                val entryB = o2 as ErrorRecord?
                var result = 0
                if (!CrashShield.isDisabled(ReportManager::class.java)) {
                    // Any Throwable is handed to CrashShield.handle and the pair compares as 0.
                    // This includes the NullPointerException that a null record raises at the !!
                    // below.
                    try {
                        val secondRecord = entryB!!
                        val firstTime = entryA!!.timestamp
                        // A null timestamp on the first record ranks it first, and a null on the
                        // second ranks that one first; two null timestamps are equal. Otherwise
                        // newer timestamps come first.
                        result = if (firstTime == null) {
                            if (secondRecord.timestamp == null) 0 else -1
                        } else {
                            val secondTime = secondRecord.timestamp
                            if (secondTime == null) 1 else secondTime.compareTo(firstTime)
                        }
                    } catch (e: Throwable) {
                        CrashShield.handle(ReportManager::class.java, e)
                    }
                }
                // Stays 0 if the shield was disabled or if the comparison threw.
                result
            }

            3 -> {
                val entrya = o1 as ErrorRecord
                // Same ordering as mode 2 without the guard, so null records throw here. Two null
                // timestamps compare as equal.
                val entryb = o2 as ErrorRecord
                val firstTime = entrya.timestamp
                if (firstTime == null) {
                    if (entryb.timestamp == null) 0 else -1
                } else {
                    val secondTime = entryb.timestamp
                    if (secondTime == null) 1 else secondTime.compareTo(firstTime)
                }
            }

            // Heaviest weight first, because entry2 is passed to Integer.compare as the first
            // argument.
            4 -> {
                val entry1 = o1 as WeightedEntry
                val entry2 = o2 as WeightedEntry
                Integer.compare(
                    entry2.weight,
                    entry1.weight
                )
            }

            // Puts records with a null time first, then the rest by newest time. For example,
            // times null, 5 and 9 sort as null, 9, 5.
            5 -> {
                val firstDate = o1 as EventRecord
                val secondDate = o2 as EventRecord
                val firstTime = firstDate.time
                if (firstTime == null) {
                    if (secondDate.time == null) 0 else -1
                } else {
                    val secondTime = secondDate.time
                    if (secondTime == null) 1 else secondTime.compareTo(firstTime)
                }
            }

            // Ascending by the priority number held in each item's info, so lower values come
            // first.
            6 -> {
                val item1 = o1 as QueuedItem
                val item2 = o2 as QueuedItem
                Integer.compare(item1.info.priority, item2.info.priority)
            }

            // Ascending by time, using compareValues.
            7 -> {
                val item1 = o1 as TimedItem
                val item2 = o2 as TimedItem
                compareValues(item1.time, item2.time)
            }

            // Most recently modified file first. File.lastModified returns 0 for a file that does
            // not exist, so such files sort last.
            8 -> {
                val fileA = o1 as File
                val fileB = o2 as File
                compareValues(fileB.lastModified(), fileA.lastModified())
            }

            // Both entries must also be NamedEntry instances, or the cast throws; the order is
            // ascending by name.
            9 -> {
                val firstEntry = o1 as Entry
                val secondEntry = o2 as Entry
                (firstEntry as NamedEntry).name.compareTo((secondEntry as NamedEntry).name)
            }

            // Ascending by the order field.
            10 -> {
                val item1 = o1 as OrderedItem
                val item2 = o2 as OrderedItem
                compareValues(item1.order, item2.order)
            }

            // Same rule as mode 6, applied to QueuedJob: lower priority numbers come first.
            11 -> {
                val job1 = o1 as QueuedJob
                val job2 = o2 as QueuedJob
                Integer.compare(
                    job1.info.priority,
                    job2.info.priority
                )
            }

            // Ascending by job time, using compareValues.
            12 -> {
                val job1 = o1 as TimedJob
                val job2 = o2 as TimedJob
                compareValues(job1.time, job2.time)
            }

            // File names in reverse lexicographic order. For example, b.log sorts before a.log.
            13 -> {
                val fileA = o1 as File
                val fileB = o2 as File
                fileB.name.compareTo(fileA.name)
            }

            // Compares only the first FileNaming.PREFIX_LENGTH characters of each name, in
            // ascending order, so names that share that prefix compare as equal. A name shorter
            // than the prefix length makes substring throw StringIndexOutOfBoundsException.
            14 -> {
                val fileA = o1 as File
                val fileB = o2 as File
                val prefixLength = FileNaming.PREFIX_LENGTH
                fileA.name.substring(0, prefixLength)
                    .compareTo(fileB.name.substring(0, prefixLength))
            }

            // Ascending by position, with title breaking ties. For example, two items at position
            // 2 are then ordered by comparing their titles.
            15 -> {
                val firstItem = o1 as CatalogItem
                val secondItem = o2 as CatalogItem
                val result = Integer.compare(firstItem.position, secondItem.position)
                if (result != 0) result else firstItem.title.compareTo(secondItem.title)
            }

            // Highest secondaryScore first, then ascending key, then ascending subKey. The casts
            // shadow o1 and o2 inside this block.
            16 -> {
                val o1 = o1 as ScoreEntry
                val o2 = o2 as ScoreEntry
                var result = Integer.compare(o2.secondaryScore, o1.secondaryScore)
                if (result == 0) {
                    result = o1.key.compareTo(o2.key)
                    if (result == 0) {
                        result = o1.subKey.compareTo(o2.subKey)
                    }
                }
                result
            }

            // Fully descending: highest primaryScore first, then key and subKey in reverse order,
            // because every comparison starts from entry2.
            17 -> {
                val entry1 = o1 as ScoreEntry
                val entry2 = o2 as ScoreEntry
                var comparison = Integer.compare(entry2.primaryScore, entry1.primaryScore)
                if (comparison == 0) {
                    comparison = entry2.key.compareTo(entry1.key)
                    if (comparison == 0) {
                        comparison = entry2.subKey.compareTo(entry1.subKey)
                    }
                }
                comparison
            }

            // Highest box score first, by negating the ascending comparison.
            18 -> {
                val candidate1 = o1 as Candidate
                val candidate2 = o2 as Candidate
                -candidate1.box.score.compareTo(candidate2.box.score)
            }

            // Highest region score first, by negating the ascending comparison.
            19 -> {
                val region1 = o1 as ScoredRegion
                val region2 = o2 as ScoredRegion
                -region1.score.compareTo(region2.score)
            }

            // Defers the whole ordering to compareWith on the two level values.
            20 -> {
                val layer1 = o1 as LayerEntry
                val layer2 = o2 as LayerEntry
                layer1.level.compareWith(layer2.level)
            }

            // Descending by the field i. For example, values 3 and 8 give 8 - 3 = 5 for the pair,
            // so the 8 sorts first.
            21 -> {
                val rendition1 = o1 as androidx.media3.common.b_2
                val rendition2 = o2 as androidx.media3.common.b_2
                rendition2.i - rendition1.i
            }

            // Ascending integers, except that -1 sorts before every other value, including smaller
            // negatives. For example, [5, -1, 2, -7] sorts to [-1, -7, 2, 5].
            22 -> {
                val value1 = o1 as Int
                val value2 = o2 as Int
                when {
                    value1 == -1 -> if (value2 == -1) 0 else -1
                    value2 == -1 -> 1
                    else -> value1 - value2
                }
            }

            // Compares lists by the rank of their first element, which must be a TrackGroupInfo.
            23 -> {
                val group1 = (o1 as List<*>)[0] as TrackGroupInfo
                val group2 = (o2 as List<*>)[0] as TrackGroupInfo
                Integer.compare(group1.rank, group2.rank)
            }

            // Reduces each list to its largest ScoredTrack by natural order, then compares the two
            // maxima with compareWith. Collections.max throws NoSuchElementException on an empty
            // list.
            24 -> {
                val best1 = Collections.max(o1 as List<ScoredTrack>)
                val best2 = Collections.max(o2 as List<ScoredTrack>)
                best1.compareWith(best2)
            }

            // Compares two lists of VideoTrackInfo. It chains the quality of each list's best
            // track under mode 27, then the list sizes, then each list's maximum under mode 28.
            25 -> {
                val selections1 = o1 as List<*>
                val selections2 = o2 as List<*>
                // Finds the best track of each list using mode 27's quality ordering.
                val bestSelection1 = Collections.max(
                    selections1,
                    SortComparator(27)
                ) as VideoTrackInfo
                val bestSelection2 = Collections.max(
                    selections2,
                    SortComparator(27)
                ) as VideoTrackInfo
                // result() yields the combined value of the mode 27 result, the size comparison
                // and the mode 28 comparison.
                ChainFactory.of(VideoTrackInfo.compareByQuality(bestSelection1, bestSelection2))
                    .compareInts(selections1.size, selections2.size)
                    .compare(
                        Collections.max(selections1, SortComparator(28)) as VideoTrackInfo,
                        Collections.max(selections2, SortComparator(28)) as VideoTrackInfo,
                        SortComparator(28)
                    )
                    .result()
            }

            // Compares lists by their first element, which must be a SelectionCandidate, using
            // compareWith.
            26 -> {
                val baseSelection1 = (o1 as List<*>)[0] as SelectionCandidate
                val baseSelection2 = (o2 as List<*>)[0] as SelectionCandidate
                baseSelection1.compareWith(baseSelection2)
            }

            // Delegates the whole ordering to VideoTrackInfo.compareByQuality.
            27 -> {
                val selection1 = o1 as VideoTrackInfo
                val selection2 = o2 as VideoTrackInfo
                VideoTrackInfo.compareByQuality(selection1, selection2)
            }

            28 -> {
                val selection1 = o1 as VideoTrackInfo
                val selection2 = o2 as VideoTrackInfo
                // The ordering is reversed unless the first track meets both limits.
                val qualityOrder =
                    if (selection1.meetsConstraints && selection1.meetsRendererLimits) {
                        TrackOrdering.DEFAULT_ORDER
                    } else {
                        TrackOrdering.DEFAULT_ORDER.reverse()
                    }
                // Compares primaryValue first and then secondaryValue, both in the direction
                // chosen above.
                CompareChain.START.compare(
                    selection1.primaryValue,
                    selection2.primaryValue,
                    qualityOrder
                ).compare(
                    selection1.secondaryValue,
                    selection2.secondaryValue,
                    qualityOrder
                )
                    .result()
            }

            else -> {
                // Any other mode orders BidResults by highest bid price first.
                val offer1 = o1 as BidResult
                val offer2 = o2 as BidResult
                -offer1.bid.price.compareTo(offer2.bid.price)
            }
        }
    }
}
