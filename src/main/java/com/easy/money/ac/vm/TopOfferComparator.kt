package com.easy.money.ac.vm

import com.easy.money.ac.enpty.AcOfferData

/**
 * Orders only by loadTop. Offers with equal flags compare as 0.
 */
class TopOfferComparator : Comparator<AcOfferData> {
    // Negated so that top offers sort before the rest.
    override fun compare(first: AcOfferData, second: AcOfferData): Int {
        return compareValues(!first.loadTop(), !second.loadTop())
    }
}
