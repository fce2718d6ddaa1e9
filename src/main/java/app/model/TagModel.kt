/*
 * Describes a selectable tag with a sum and a unit letter; unitMap scales 'g', 'm' and 'k' by
 * 10^9, 10^6 and 10^3.
 */
package app.model

import java.util.HashMap

data class TagModel(val number:Int, val content:String, val sum:Float, val unit:Char, var checked: Boolean = false) {
    companion object {
        /**
         * Any other unit letter has no entry, so its lookup returns null.
         */
        val unitMap: HashMap<Char, Int> = HashMap<Char, Int>().apply {
            put('g', 1000000000)
            put('m', 1000 * 1000)
            put('k', 1000)
        }
    }
}
