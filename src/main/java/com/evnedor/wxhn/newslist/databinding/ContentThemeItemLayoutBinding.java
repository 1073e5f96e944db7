/*
 * Abstract binding for the content_theme_item_layout layout, holding two ImageViews and two
 * VocTextViews as final fields set by the constructor. The static methods either inflate the
 * layout or attach a binding to a view inflated elsewhere. The plain variants pass
 * DataBindingUtil's default component to the deprecated ones, which delegate to ViewDataBinding to
 * create the concrete binding registered for this layout id.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VocTextView;

import com.evnedor.wxhn.newslist.R;

public abstract class ContentThemeItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final VocTextView titleText;
    @NonNull
    public final VocTextView contentText;
    /**
     * The concrete binding supplies the views in this parameter order. Swapping the two image or
     * two text arguments would silently cross the fields.
     */
    public ContentThemeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ImageView secondImageView, VocTextView titleText, VocTextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.titleText = titleText;
        this.contentText = contentText;
    }
    /**
     * Inflates without a parent and with attachToRoot false, so the caller must attach the
     * returned root, for instance as a list item view.
     */
    @NonNull
    public static ContentThemeItemLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentThemeItemLayoutBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.content_theme_item_layout, null, false, component);
    }

    /**
     * The parent only supplies layout params unless attachToRoot is true, in which case the root
     * is also added to it.
     */
    @NonNull
    public static ContentThemeItemLayoutBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        return inflateViewWithParentAndComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentThemeItemLayoutBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.content_theme_item_layout, parent, attachToRoot, component);
    }

    /**
     * Expects the root of a view inflated from content_theme_item_layout. The cast relies on the
     * binding created for that layout id being of this type.
     */
    public static ContentThemeItemLayoutBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentThemeItemLayoutBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        return (ContentThemeItemLayoutBinding) bind(component, view, R.layout.content_theme_item_layout);
    }

}
