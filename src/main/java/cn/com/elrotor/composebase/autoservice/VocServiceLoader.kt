package cn.com.elrotor.composebase.autoservice

import java.util.ServiceLoader

/**
 * Finds the implementation registered for a service interface (META-INF/services, as @AutoService
 * writes it). Each service is created once and shared.
 */
object VocServiceLoader {
    private val services = HashMap<Class<*>, Any>()

    @JvmStatic
    @Synchronized
    fun <S> load(service: Class<S>): S {
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(service) {
            ServiceLoader.load(service, service.classLoader).iterator().next() as Any
        } as S
    }
}
