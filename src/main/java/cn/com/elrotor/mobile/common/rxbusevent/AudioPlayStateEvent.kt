/*
 * Event object carrying a single integer playback state, fixed at construction.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class AudioPlayStateEvent constructor(val state: Int)
