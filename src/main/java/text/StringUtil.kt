package text

object StringUtil {

    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second
}
