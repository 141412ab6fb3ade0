package json

import com.squareup.moshi.Types
import java.lang.reflect.Type

object JsonTypes {

    /**
     * The type List<[elementType]>, for asking Moshi for a list adapter.
     */
    @JvmStatic
    fun listOf(elementType: Type): Type = Types.newParameterizedType(List::class.java, elementType)
}
