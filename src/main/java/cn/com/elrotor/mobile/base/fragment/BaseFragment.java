/*
 * Stores the Context received in onAttach in mContext; contentView is a field for subclasses to
 * fill and reuse.
 */
package cn.com.elrotor.mobile.base.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 子类在onCreateView中创建contentView，再次创建视图时复用
 */
public class BaseFragment extends Fragment {

    protected View contentView;
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
