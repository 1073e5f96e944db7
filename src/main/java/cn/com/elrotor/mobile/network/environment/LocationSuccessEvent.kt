package cn.com.elrotor.mobile.network.environment

/**
 * Posted when the current city has been located.
 */
class LocationSuccessEvent
