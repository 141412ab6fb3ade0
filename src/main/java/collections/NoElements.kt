package collections

/**
 * The empty annotation set that the JSON adapters ask Moshi for their delegates with.
 */
object NoElements : Set<Annotation> by emptySet()
