/*
 * Plain Exception subtype built from a message, with no cause.
 */
package exceptions

class ConfigException(msg: String) : Exception(msg)
