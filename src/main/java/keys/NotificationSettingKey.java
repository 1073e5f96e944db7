/*
 * Returns the same constant key on every call and keeps no state.
 */
package keys;

/**
 * common_data 里"已关闭通知设置提示"的键
 */
public class NotificationSettingKey {

    public static String get() {
        return "notification_setting_hint_closed";
    }
}
