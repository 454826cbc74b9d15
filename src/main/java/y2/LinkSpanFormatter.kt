package y2

import android.text.SpannableString
import android.text.Spanned

/**
 * Puts each link's spans on the first place its title stands in the text.
 */
object LinkSpanFormatter {

    class Link(val title: String, vararg val spans: Any)

    fun format(text: String, vararg links: Link): SpannableString {
        val spannable = SpannableString(text)
        for (link in links) {
            val start = text.indexOf(link.title)
            // A title not in the text is skipped, and only its first occurrence gets spans.
            if (start < 0) {
                continue
            }
            for (span in link.spans) {
                // A span object can be in one place only, so each link needs its own span
                // instances.
                spannable.setSpan(span, start, start + link.title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }
}
