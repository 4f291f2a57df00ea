/*
 * Describes one navigation: a scheme plus an optional action, an extras Bundle, activity options,
 * a request code and intent flags. Its setters return this so calls can be chained. Many names are
 * aliases: the with* variants of put, and open, navigation, start and startForResult, all funnel
 * into put, navigate or navigateForResult. Those pass the whole object to
 * Router.getInstance().open with an activity, context or fragment, so the Router gets whatever
 * values were set before the call.
 */
package com.britevik.router.facade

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
class RouteMeta {
    var scheme: String
    var action: String? = null
    /**
     * Starts as an empty Bundle. withExtras can replace it, and the property can also be set to
     * null, after which every extras?. put below does nothing.
     */
    var extras: Bundle? = Bundle()
    var activityOptions: Bundle? = null
    /**
     * Both start at -1 and keep that value until withRequestCode or withFlags sets them.
     */
    var requestCode: Int = -1
    var intentFlags: Int = -1

    /**
     * Throws a NullPointerException when extras has been set to null, whereas the puts just skip
     * in that case.
     */
    fun requireExtras(): Bundle = extras!!

    constructor(scheme: String) {
        this.scheme = scheme
    }

    @CheckResult
    fun withAction(action: String): RouteMeta {
        this.action = action
        return this
    }

    @CheckResult
    fun withRequestCode(requestCode: Int): RouteMeta {
        this.requestCode = requestCode
        return this
    }

    /**
     * Replaces the flags set before rather than combining them, so pass every flag in one call.
     */
    fun withFlags(flags: Int): RouteMeta {
        this.intentFlags = flags
        return this
    }

    /**
     * Same as withFlags, and it also returns this object.
     */
    fun setFlags(flags: Int) = withFlags(flags)

    /**
     * Puts a value of any type the Bundle takes; null puts a null string.
     */
    fun put(key: String, value: Any?): RouteMeta {
        // Branch order matters: String is Serializable and Bundle is Parcelable, so both must be
        // tested before the general Parcelable and Serializable cases. An object that is both
        // Parcelable and Serializable is stored as Parcelable. For example, put("n", 3) takes the
        // Int branch and calls putInt. A value matching no branch throws IllegalArgumentException,
        // even when extras is null.
        when (value) {
            // A null value still writes the key, holding a null String.
            null -> extras?.putString(key, null)
            is String -> extras?.putString(key, value)
            is Boolean -> extras?.putBoolean(key, value)
            is Int -> extras?.putInt(key, value)
            is Long -> extras?.putLong(key, value)
            is Double -> extras?.putDouble(key, value)
            is Float -> extras?.putFloat(key, value)
            is Bundle -> extras?.putBundle(key, value)
            is Parcelable -> extras?.putParcelable(key, value)
            is Serializable -> extras?.putSerializable(key, value)
            else -> throw IllegalArgumentException("Unsupported extra type for $key")
        }
        return this
    }

    /**
     * with, withParam, withExtra, withObject and putExtra all call put, so they share its type
     * rules and its exception.
     */
    fun with(key: String, value: Any?) = put(key, value)

    fun withParam(key: String, value: Any?) = put(key, value)

    fun withExtra(key: String, value: Any?) = put(key, value)

    fun withObject(key: String, value: Any?) = put(key, value)

    fun putExtra(key: String, value: Any?) = put(key, value)

    @CheckResult
    fun withExtras(extras: Bundle?): RouteMeta {
        // A non-null bundle replaces the current one instead of merging, so values put earlier are
        // dropped and later puts write into the caller's Bundle. A null argument keeps the current
        // bundle.
        if (extras != null)
            this.extras = extras
        return this
    }

    /**
     * Like the typed setters below, this writes straight into extras through extras?., so it does
     * nothing when extras is null.
     */
    @CheckResult
    fun withString(@Nullable key: String, @Nullable value: String): RouteMeta {
        extras?.putString(key, value)
        return this
    }

    @CheckResult
    fun withBoolean(@Nullable key: String, value: Boolean): RouteMeta {
        extras?.putBoolean(key, value)
        return this
    }

    @CheckResult
    fun withShort(@Nullable key: String, value: Short): RouteMeta {
        extras?.putShort(key, value)
        return this
    }

    @CheckResult
    fun withFloat(@Nullable key: String, value: Float): RouteMeta {
        extras?.putFloat(key, value)
        return this
    }

    @CheckResult
    fun withInt(@Nullable key: String, value: Int): RouteMeta {
        extras?.putInt(key, value)
        return this
    }

    @CheckResult
    fun withLong(@Nullable key: String, value: Long): RouteMeta {
        extras?.putLong(key, value)
        return this
    }

    @CheckResult
    fun withDouble(@Nullable key: String, value: Double): RouteMeta {
        extras?.putDouble(key, value)
        return this
    }

    @CheckResult
    fun withByte(@Nullable key: String, value: Byte): RouteMeta {
        extras?.putByte(key, value)
        return this
    }

    @CheckResult
    fun withChar(@Nullable key: String, value: Char): RouteMeta {
        extras?.putChar(key, value)
        return this
    }

    @CheckResult
    fun withCharSequence(@Nullable key: String, @Nullable value: CharSequence): RouteMeta {
        extras?.putCharSequence(key, value)
        return this
    }

    @CheckResult
    fun withSerializable(@Nullable key: String, @Nullable value: Serializable): RouteMeta {
        extras?.putSerializable(key, value)
        return this
    }

    @CheckResult
    fun withParcelable(@Nullable key: String, @Nullable value: Parcelable): RouteMeta {
        extras?.putParcelable(key, value)
        return this
    }

    @CheckResult
    fun withParcelableArray(@Nullable key: String, @Nullable value: Array<Parcelable>): RouteMeta {
        extras?.putParcelableArray(key, value)
        return this
    }

    @CheckResult
    fun withParcelableArrayList(@Nullable key: String, @Nullable value: ArrayList<out Parcelable>): RouteMeta {
        extras?.putParcelableArrayList(key, value)
        return this
    }

    @CheckResult
    fun withSparseParcelableArray(@Nullable key: String, @Nullable value: SparseArray<out Parcelable>): RouteMeta {
        extras?.putSparseParcelableArray(key, value)
        return this
    }

    @CheckResult
    fun withByteArray(@Nullable key: String, @Nullable value: ByteArray): RouteMeta {
        extras?.putByteArray(key, value)
        return this
    }

    @CheckResult
    fun withShortArray(@Nullable key: String, @Nullable value: ShortArray): RouteMeta {
        extras?.putShortArray(key, value)
        return this
    }

    @CheckResult
    fun withCharArray(@Nullable key: String, @Nullable value: CharArray): RouteMeta {
        extras?.putCharArray(key, value)
        return this
    }

    @CheckResult
    fun withFloatArray(@Nullable key: String, @Nullable value: FloatArray): RouteMeta {
        extras?.putFloatArray(key, value)
        return this
    }

    @CheckResult
    fun withCharSequenceArray(@Nullable key: String, @Nullable value: Array<CharSequence>): RouteMeta {
        extras?.putCharSequenceArray(key, value)
        return this
    }

    @CheckResult
    fun withStringArrayList(@Nullable key: String, @Nullable value: ArrayList<String>): RouteMeta {
        extras?.putStringArrayList(key, value)
        return this
    }

    @CheckResult
    fun withIntegerArrayList(@Nullable key: String, @Nullable value: ArrayList<Int>): RouteMeta {
        extras?.putIntegerArrayList(key, value)
        return this
    }

    @CheckResult
    fun withCharSequenceArrayList(@Nullable key: String, @Nullable value: ArrayList<CharSequence>): RouteMeta {
        extras?.putCharSequenceArrayList(key, value)
        return this
    }

    @CheckResult
    fun withBundle(@Nullable key: String, @Nullable value: Bundle): RouteMeta {
        extras?.putBundle(key, value)
        return this
    }

    @CheckResult
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    fun withActivityOptions(compat: ActivityOptionsCompat?): RouteMeta {
        // A null compat leaves any earlier options in place; otherwise the options are kept as the
        // Bundle from toBundle.
        if (compat != null)
            activityOptions = compat.toBundle()
        return this
    }

    fun navigate(activity: Activity?) {
        // Passes this whole object, with everything set on it so far, to the shared Router.
        Router.getInstance().open(activity, this)
    }

    fun navigate(context: Context?) {
        Router.getInstance().open(context, this)
    }

    fun navigate(fragment: Fragment) {
        Router.getInstance().open(fragment, this)
    }

    fun navigateForResult(activity: Activity?, requestCode: Int) {
        // The request code goes to the Router as its own argument, beside the requestCode field,
        // which this call leaves unchanged.
        Router.getInstance().open(activity, this, requestCode)
    }

    fun navigateForResult(fragment: Fragment, requestCode: Int) {
        Router.getInstance().open(fragment, this, requestCode)
    }

    /**
     * open, navigation, start and startForResult below only forward to navigate or
     * navigateForResult.
     */
    fun open(activity: Activity?) = navigate(activity)

    fun open(context: Context?) = navigate(context)

    fun open(fragment: Fragment) = navigate(fragment)

    fun navigation(activity: Activity?) = navigate(activity)

    fun navigation(context: Context?) = navigate(context)

    fun navigation(activity: Activity?, requestCode: Int) = navigateForResult(activity, requestCode)

    fun start(activity: Activity?, requestCode: Int) = navigateForResult(activity, requestCode)

    fun startForResult(activity: Activity?, requestCode: Int) = navigateForResult(activity, requestCode)

    fun startForResult(fragment: Fragment, requestCode: Int) = navigateForResult(fragment, requestCode)
}
