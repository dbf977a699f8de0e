package com.google.android.libraries.wear.protogen

import androidx.annotation.Keep
import com.google.common.collect.ImmutableList
import com.google.common.base.Function
import java.io.IOException

/** A specification for a setting.
 *
 * See [SharedSetting] and [WatchSpecificSetting] for instantiable classes.
 */
@Keep
sealed class SettingSpec<T> {

    /** Produces a [T] from its byte form. */
    @Keep
    interface FromBytesConverter<T> {
        /**
         * Checked for Java callers. fromBytes lets this exception propagate, while a missing
         * converter makes it return null instead.
         */
        @Throws(IOException::class)
        fun parseFrom(bytes: ByteArray): T
    }

    /** [SettingSpec] builder. Provides methods to configure a setting. */
    @Keep
    abstract class Builder<T, B: Builder<T, B>> {
        /** Sets the default value that will be returned when this setting is not yet defined. */
        abstract fun setFallbackValue(value: T): B

        /** Name of the feature this setting belongs to. Used to define the path. */
        abstract fun setFeatureName(featureName: String): B

        /** Sets a converter that produces a [T] from a byte array. */
        abstract fun setFromBytesConverter(converter: FromBytesConverter<T>): B

        /** Name for distinguishing this setting from others in the feature. Used to define path. */
        abstract fun setName(name: String): B

        /** The class of the underlying setting type that we want to read/write */
        abstract fun setPayloadType(payloadType: Class<T>): B

        /** The list of [App] that will read values from this setting. */
        abstract fun setReaders(vararg readers: App): B

        /** Sets a converter that produces a byte array from a [T]. */
        abstract fun setToBytesConverter(converter: Function<T, ByteArray>): B

        /** The list of [App] that will write values to this setting. */
        abstract fun setWriters(vararg writers: App): B
    }

    /**
     * configureBuilder is a member extension of this companion, so callers must bring the
     * companion into scope, as the factories do with with(SettingSpec).
     */
    companion object {
        /** Configures a [SettingSpec] builder with standard items and returns the same builder. */
        fun <T, B : Builder<T, B>> Builder<T, B>.configureBuilder(
                name: String,
                featureName: String,
                readers: List<App>,
                writers: List<App>,
                fallbackValue: T?): Builder<T, B> {
            // Payload type and both converters are not touched here. The lists are copied into
            // arrays only to feed the vararg setters.
            setName(name)
                .setWriters(*(writers.toTypedArray()))
                .setReaders(*(readers.toTypedArray()))
                .setFeatureName(featureName)
            // A null fallback skips the setter and leaves whatever the builder already holds, so
            // this method cannot set a null fallback.
            if (fallbackValue != null) {
                setFallbackValue(fallbackValue)
            }
            // The chain's result is dropped, so returning this is correct only while each setter
            // returns the receiver itself.
            return this
        }
    }

    /** Readers of this setting. */
    abstract val readers: ImmutableList<App>

    /** Writers to this setting. */
    abstract val writers: ImmutableList<App>

    /** The class of the underlying setting type. */
    abstract val payloadType: Class<T>

    /** Returns the canonical feature name. */
    abstract val featureName: String

    /** Returns the canonical name for the setting. */
    abstract val name: String

    /** The value to be returned if the setting hasn't been defined yet. */
    abstract val fallbackValue: T?

    /** Returns the canonical setting path: `/protogensettings/$featureName/$name` */
    val path: String
        get() = "/protogensettings/$featureName/$name"

    /** Converts this setting's value into bytes using the provided conversion. */
    fun toBytes(obj: T): ByteArray? = toBytesConverter?.apply(obj)

    /** Produces a [T] from a byte array using the provided conversion. */
    @Throws(IOException::class)
    fun fromBytes(bytes: ByteArray): T? =
        fromBytesConverter?.parseFrom(bytes)

    /** Converts byte arrays into [T]. */
    protected abstract val fromBytesConverter: FromBytesConverter<T>?

    /** Converts [T] objects into byte array. */
    protected abstract val toBytesConverter: Function<T, ByteArray>?
}
