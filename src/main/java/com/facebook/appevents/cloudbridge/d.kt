package com.facebook.appevents.cloudbridge

/**
 * Only for a code that is in c.b_3 but not in c.a_4: puts the processed events back at the
 * front of the queue, or clears the queue once five retries have been made.
 */
class d(
    val a: Int?,
    val processedEvents: MutableList<Map<String, Any>>
) : Runnable {
    override fun run() {
        if (c.a_4.contains(a) || !c.b_3.contains(a)) {
            return
        }
        // The counter resets, so later failures start a new round of five.
        if (c.e_3 >= 5) {
            c.c().clear()
            c.e_3 = 0
            return
        }
        // Index 0 keeps retried events ahead of newer ones.
        c.c().addAll(0, processedEvents)
        c.e_3++
    }
}
