package com.britevik.router.builder

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.support.annotation.CheckResult
import android.support.annotation.Nullable
import android.support.annotation.RequiresApi
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.app.Fragment
import android.util.SparseArray
import com.britevik.router.Router
import java.io.Serializable

@Suppress("unused")
class RouteBuilder {
    var scheme: String
    var action: String? = null
    var extras: Bundle? = Bundle()
    var activityOptions: Bundle? = null
    var requestCode: Int = -1

    fun requireExtras(): Bundle = extras!!

    constructor(scheme: String) {
        this.scheme = scheme
    }

    @CheckResult
    fun withAction(action: String): RouteBuilder {
        this.action = action
        return this
    }

    @CheckResult
    fun withRequestCode(requestCode: Int): RouteBuilder {
        this.requestCode = requestCode
        return this
    }

    @CheckResult
    fun withExtras(extras: Bundle?): RouteBuilder {
        if (extras != null)
            this.extras = extras
        return this
    }

    @CheckResult
    fun withString(@Nullable key: String, @Nullable value: String): RouteBuilder {
        extras?.putString(key, value)
        return this
    }

    @CheckResult
    fun withBoolean(@Nullable key: String, value: Boolean): RouteBuilder {
        extras?.putBoolean(key, value)
        return this
    }

    @CheckResult
    fun withShort(@Nullable key: String, value: Short): RouteBuilder {
        extras?.putShort(key, value)
        return this
    }

    @CheckResult
    fun withFloat(@Nullable key: String, value: Float): RouteBuilder {
        extras?.putFloat(key, value)
        return this
    }

    @CheckResult
    fun withInt(@Nullable key: String, value: Int): RouteBuilder {
        extras?.putInt(key, value)
        return this
    }

    @CheckResult
    fun withLong(@Nullable key: String, value: Long): RouteBuilder {
        extras?.putLong(key, value)
        return this
    }

    @CheckResult
    fun withDouble(@Nullable key: String, value: Double): RouteBuilder {
        extras?.putDouble(key, value)
        return this
    }

    @CheckResult
    fun withByte(@Nullable key: String, value: Byte): RouteBuilder {
        extras?.putByte(key, value)
        return this
    }

    @CheckResult
    fun withChar(@Nullable key: String, value: Char): RouteBuilder {
        extras?.putChar(key, value)
        return this
    }

    @CheckResult
    fun withCharSequence(@Nullable key: String, @Nullable value: CharSequence): RouteBuilder {
        extras?.putCharSequence(key, value)
        return this
    }

    @CheckResult
    fun withSerializable(@Nullable key: String, @Nullable value: Serializable): RouteBuilder {
        extras?.putSerializable(key, value)
        return this
    }

    @CheckResult
    fun withParcelable(@Nullable key: String, @Nullable value: Parcelable): RouteBuilder {
        extras?.putParcelable(key, value)
        return this
    }

    @CheckResult
    fun withParcelableArray(@Nullable key: String, @Nullable value: Array<Parcelable>): RouteBuilder {
        extras?.putParcelableArray(key, value)
        return this
    }

    @CheckResult
    fun withParcelableArrayList(@Nullable key: String, @Nullable value: ArrayList<out Parcelable>): RouteBuilder {
        extras?.putParcelableArrayList(key, value)
        return this
    }

    @CheckResult
    fun withSparseParcelableArray(@Nullable key: String, @Nullable value: SparseArray<out Parcelable>): RouteBuilder {
        extras?.putSparseParcelableArray(key, value)
        return this
    }

    @CheckResult
    fun withByteArray(@Nullable key: String, @Nullable value: ByteArray): RouteBuilder {
        extras?.putByteArray(key, value)
        return this
    }

    @CheckResult
    fun withShortArray(@Nullable key: String, @Nullable value: ShortArray): RouteBuilder {
        extras?.putShortArray(key, value)
        return this
    }

    @CheckResult
    fun withCharArray(@Nullable key: String, @Nullable value: CharArray): RouteBuilder {
        extras?.putCharArray(key, value)
        return this
    }

    @CheckResult
    fun withFloatArray(@Nullable key: String, @Nullable value: FloatArray): RouteBuilder {
        extras?.putFloatArray(key, value)
        return this
    }

    @CheckResult
    fun withCharSequenceArray(@Nullable key: String, @Nullable value: Array<CharSequence>): RouteBuilder {
        extras?.putCharSequenceArray(key, value)
        return this
    }

    @CheckResult
    fun withStringArrayList(@Nullable key: String, @Nullable value: ArrayList<String>): RouteBuilder {
        extras?.putStringArrayList(key, value)
        return this
    }

    @CheckResult
    fun withIntegerArrayList(@Nullable key: String, @Nullable value: ArrayList<Int>): RouteBuilder {
        extras?.putIntegerArrayList(key, value)
        return this
    }

    @CheckResult
    fun withCharSequenceArrayList(@Nullable key: String, @Nullable value: ArrayList<CharSequence>): RouteBuilder {
        extras?.putCharSequenceArrayList(key, value)
        return this
    }

    @CheckResult
    fun withBundle(@Nullable key: String, @Nullable value: Bundle): RouteBuilder {
        extras?.putBundle(key, value)
        return this
    }

    @CheckResult
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    fun withActivityOptions(compat: ActivityOptionsCompat?): RouteBuilder {
        if (compat != null)
            activityOptions = compat.toBundle()
        return this
    }

    fun navigate(activity: Activity?) {
        Router.getInstance().open(activity, this)
    }

    fun navigate(context: Context?) {
        Router.getInstance().open(context, this)
    }

    fun navigate(fragment: Fragment) {
        Router.getInstance().open(fragment, this)
    }

    fun navigateForResult(activity: Activity?, requestCode: Int) {
        Router.getInstance().open(activity, this, requestCode)
    }

    fun navigateForResult(fragment: Fragment, requestCode: Int) {
        Router.getInstance().open(fragment, this, requestCode)
    }
}
