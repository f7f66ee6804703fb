/*
 * Exception that keeps the given exception as its cause, alongside a message.
 */
package exceptions

class WrappedException(msg: String, parent: Exception)
    : Exception(msg, parent)
