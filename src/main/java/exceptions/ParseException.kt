/*
 * Exception subclass whose only constructor argument is its message.
 */
package exceptions

class ParseException(str: String) : Exception(str)
