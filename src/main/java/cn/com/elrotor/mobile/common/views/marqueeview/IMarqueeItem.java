/*
 * Supplies the one-line text shown for a single marquee entry.
 */
package cn.com.elrotor.mobile.common.views.marqueeview;

/**
 * 跑马灯的一条
 */
public interface IMarqueeItem {
    CharSequence marqueeMessage();
}
