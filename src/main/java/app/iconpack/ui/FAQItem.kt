/*
 * Holds one question and its answer for the FAQ rows.
 */
package app.iconpack.ui

data class FAQItem(val question: String, val answer: String)
