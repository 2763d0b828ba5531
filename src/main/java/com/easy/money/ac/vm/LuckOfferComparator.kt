/*
 * Orders AcOfferData ascending by their loadLuck() values, compared with compareValues.
 */
package com.easy.money.ac.vm

import com.easy.money.ac.enpty.AcOfferData

class LuckOfferComparator : Comparator<AcOfferData> {
    override fun compare(first: AcOfferData, second: AcOfferData): Int {
        return compareValues(first.loadLuck(), second.loadLuck())
    }
}
