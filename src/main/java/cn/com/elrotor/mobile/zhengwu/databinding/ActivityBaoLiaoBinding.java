/*
 * Abstract data binding for the complaint form layout. It exposes nineteen final view fields, and
 * a subclass fills them once through the constructor. The static inflate methods create the
 * concrete binding from R.layout.activity_bao_liao. The layout declares no binding variables, so
 * screen code uses this class only to reach its views and reads and writes values on them
 * directly.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.zhengwu.R;

/**
 * Holds the views of activity_bao_liao the complaint form reaches through its binding.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityBaoLiaoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvPhotoTip;

    @NonNull
    public final android.widget.TextView tvType;

    @NonNull
    public final android.widget.LinearLayout llTypeSelect;

    @NonNull
    public final android.widget.TextView tvDept;

    @NonNull
    public final android.widget.LinearLayout llDeptSelect;

    @NonNull
    public final android.widget.TextView tvAgreement;

    @NonNull
    public final android.widget.Button btnSubmit;

    @NonNull
    public final android.widget.ViewFlipper locationVf;

    @NonNull
    public final android.widget.EditText etName;

    @NonNull
    public final android.widget.EditText etPhone;

    @NonNull
    public final android.widget.CheckBox cbAgreement;

    @NonNull
    public final android.widget.RadioGroup rgAnonymous;

    @NonNull
    public final android.widget.TextView tvArea;

    @NonNull
    public final android.widget.GridView gvPhoto;

    @NonNull
    public final android.widget.EditText etTitle;

    @NonNull
    public final android.widget.EditText etContent;

    @NonNull
    public final android.widget.TextView tvLocationName;

    @NonNull
    public final android.widget.TextView tvAddress;

    @NonNull
    public final android.widget.TextView tvLocationTip;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the view arguments arrive in the same
     * order as slots 1 to 19 of the id table in ActivityBaoLiaoBindingImpl.
     */
    public ActivityBaoLiaoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView tvPhotoTip,
        android.widget.TextView tvType,
        android.widget.LinearLayout llTypeSelect,
        android.widget.TextView tvDept,
        android.widget.LinearLayout llDeptSelect,
        android.widget.TextView tvAgreement,
        android.widget.Button btnSubmit,
        android.widget.ViewFlipper locationVf,
        android.widget.EditText etName,
        android.widget.EditText etPhone,
        android.widget.CheckBox cbAgreement,
        android.widget.RadioGroup rgAnonymous,
        android.widget.TextView tvArea,
        android.widget.GridView gvPhoto,
        android.widget.EditText etTitle,
        android.widget.EditText etContent,
        android.widget.TextView tvLocationName,
        android.widget.TextView tvAddress,
        android.widget.TextView tvLocationTip) {
        // Java requires super to run first; the base class records the root view before any field
        // here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPhotoTip = tvPhotoTip;
        this.tvType = tvType;
        this.llTypeSelect = llTypeSelect;
        this.tvDept = tvDept;
        this.llDeptSelect = llDeptSelect;
        this.tvAgreement = tvAgreement;
        this.btnSubmit = btnSubmit;
        this.locationVf = locationVf;
        this.etName = etName;
        this.etPhone = etPhone;
        this.cbAgreement = cbAgreement;
        this.rgAnonymous = rgAnonymous;
        this.tvArea = tvArea;
        this.gvPhoto = gvPhoto;
        this.etTitle = etTitle;
        this.etContent = etContent;
        this.tvLocationName = tvLocationName;
        this.tvAddress = tvAddress;
        this.tvLocationTip = tvLocationTip;
    }

    @NonNull
    public static ActivityBaoLiaoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which stays null
        // unless the app installs one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that takes the component; the one-argument inflate delegates here.
     */
    @Deprecated
    @NonNull
    public static ActivityBaoLiaoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent with attachToParent false, so the caller must add the returned root itself,
        // for example through setContentView.
        return ViewDataBinding.<ActivityBaoLiaoBinding>inflateInternal(inflater, R.layout.activity_bao_liao, null, false, component);
    }
}
