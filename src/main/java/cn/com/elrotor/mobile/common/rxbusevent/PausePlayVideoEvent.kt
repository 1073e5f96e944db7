/*
 * Empty event class with no fields; receivers react to its type alone.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class PausePlayVideoEvent
