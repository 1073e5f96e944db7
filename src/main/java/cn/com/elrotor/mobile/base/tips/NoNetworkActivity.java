/*
 * Full-screen message shown when there is no network. The whole text view is the tap target, and a
 * tap opens the system wireless settings while leaving this activity in the back stack.
 */
package cn.com.elrotor.mobile.base.tips;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.mobile.base.R;

/**
 * 无网络提示页，点击打开系统网络设置
 */
public class NoNetworkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.tips_no_network);
        textView.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)));
        setContentView(textView);
    }
}
