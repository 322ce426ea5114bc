// Stand-in for kotlinx.coroutines' internal Symbol (obfuscated name; internal to kotlinx-coroutines-core).
package c6

class x_2(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
