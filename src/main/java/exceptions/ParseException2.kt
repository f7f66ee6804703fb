package exceptions

/**
 * Carries a message only. This constructor gives no way to attach a cause.
 */
class ParseException2(str: String) : Exception(str)
