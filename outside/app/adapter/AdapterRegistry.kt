/*
 * Maps each class to one factory and builds adapter items through that factory.
 */
package app.adapter

import com.mikepenz.fastadapter.FastAdapter

object AdapterRegistry {

    private val factories = mutableMapOf<Class<*>, AdapterFactory>()

    fun register(factory: AdapterFactory) {
        // A later factory with the same clazz replaces the earlier one.
        factories[factory.clazz] = factory
    }

    fun createItem(fastAdapter: FastAdapter<*>, clazz: Class<*>): AdapterItem? {
        return factories[clazz]?.create(fastAdapter)
    }
}
