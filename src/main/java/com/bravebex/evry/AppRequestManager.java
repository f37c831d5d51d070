package com.bravebex.evry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.request.RequestOptions;

/**
 * as() is overridden here, so every builder this manager creates through it is an
 * AppRequestBuilder.
 */
public class AppRequestManager extends com.bumptech.glide.RequestManager {

    public AppRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle, @NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Each call returns a new builder. The casts in asBitmap(), asDrawable() and load() below hold only while
        // the parent builds through this method.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    // Options of any other type are copied into app options before being stored.
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // super.setRequestOptions therefore always receives an AppRequestOptions, whatever type the caller passed.
        // An instance that already has the right type is passed through as is.
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(toSet));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Bitmap> asBitmap() {
        // If the parent ever returned a builder not made by as(), this cast would throw
        // ClassCastException.
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Object object) {
        return (AppRequestBuilder<Drawable>) super.load(object);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }
}
