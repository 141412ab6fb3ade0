package v4

/**
 * Marks the Application class; it declares no members.
 */
interface e_2
