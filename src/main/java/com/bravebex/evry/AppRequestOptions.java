package com.bravebex.evry;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override only narrows the return type to AppRequestOptions so chained calls keep this type.
 * Each cast holds only while the parent returns this object or another AppRequestOptions; anything
 * else throws ClassCastException.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    /**
     * The annotation limits the multiplier to 0 through 1, so 0.5 asks for half the target size.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions sizeMultiplier(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions b0(boolean value) {
        return (AppRequestOptions) super.b0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions d0(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.d0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions g0(boolean value) {
        return (AppRequestOptions) super.g0(value);
    }

    /**
     * AppRequestManager.y depends on this to turn any other options object into an
     * AppRequestOptions before storing it.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    @NonNull
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    /**
     * If the parent's copy comes from Object.clone, it keeps the runtime class, so the cast cannot
     * fail.
     */
    @Override
    @CheckResult
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions decode(@NonNull Class<?> clazz) {
        return (AppRequestOptions) super.decode(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions i(@DrawableRes int drawableRes) {
        return (AppRequestOptions) super.i(drawableRes);
    }

    @Override
    @NonNull
    public AppRequestOptions M() {
        return (AppRequestOptions) super.M();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions N() {
        return (AppRequestOptions) super.N();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions O() {
        return (AppRequestOptions) super.O();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions P() {
        return (AppRequestOptions) super.P();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions T(@DrawableRes int drawableRes) {
        return (AppRequestOptions) super.T(drawableRes);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions signature(@NonNull com.bumptech.glide.load.Key key) {
        return (AppRequestOptions) super.signature(key);
    }
}
