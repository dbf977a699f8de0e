package com.google.android.libraries.wear.protogen

import androidx.annotation.Keep

/** A setting that is shared across watches. */
@Keep
abstract class SharedSetting<T> : SettingSpec<T>() {

    /** [SharedSetting] builder. Provides methods to configure a setting. */
    @Keep
    abstract class Builder<T> : SettingSpec.Builder<T, Builder<T>>() {
        /**
         * Narrows the result to SharedSetting, so the factories return it without a cast.
         */
        abstract fun build() : SharedSetting<T>
    }

    /** Factory for creating common [SharedSetting]. */
    @Keep
    object Factory {

        /** Creates a shared setting for reading and updating a boolean value. */
        @JvmStatic
        @JvmOverloads
        fun booleanSetting(
            name: String,
            featureName: String,
            readers: List<App>,
            writers: List<App>,
            fallbackValue: Boolean? = null): SharedSetting<Boolean> {
            // Boolean always has a primitive class, so the !! cannot throw. The payload type is
            // boolean, not java.lang.Boolean.
            val builder =
                builder(Boolean::class.javaPrimitiveType!!)
            // configureBuilder resolves only inside this block, where the SettingSpec companion is
            // a receiver.
            with(SettingSpec) {
                builder.configureBuilder(name, featureName, readers, writers, fallbackValue)
            }
            // configureBuilder returns this same builder, so building from the local reference
            // sees every value it set.
            return builder.build()
        }

        /** Creates a shared setting for reading and updating a float value. */
        @JvmStatic
        @JvmOverloads
        fun floatSetting(
            name: String,
            featureName: String,
            readers: List<App>,
            writers: List<App>,
            fallbackValue: Float? = null): SharedSetting<Float> {
            // The payload type is the primitive float class. The int and long factories below do
            // the same.
            val builder =
                builder(Float::class.javaPrimitiveType!!)
            with(SettingSpec) {
                builder.configureBuilder(name, featureName, readers, writers, fallbackValue)
            }
            return builder.build()
        }

        /** Creates a shared setting for reading and updating a integer value. */
        @JvmStatic
        @JvmOverloads
        fun intSetting(
            name: String,
            featureName: String,
            readers: List<App>,
            writers: List<App>,
            fallbackValue: Int? = null): SharedSetting<Int> {
            val builder =
                builder(Int::class.javaPrimitiveType!!)
            with(SettingSpec) {
                builder.configureBuilder(name, featureName, readers, writers, fallbackValue)
            }
            return builder.build()
        }

        /** Creates a shared setting for reading and updating a 64-bit integer value. */
        @JvmStatic
        @JvmOverloads
        fun longSetting(
            name: String,
            featureName: String,
            readers: List<App>,
            writers: List<App>,
            fallbackValue: Long? = null): SharedSetting<Long> {
            val builder =
                builder(Long::class.javaPrimitiveType!!)
            with(SettingSpec) {
                builder.configureBuilder(name, featureName, readers, writers, fallbackValue)
            }
            return builder.build()
        }

        /** Creates a shared setting for reading and updating a string value. */
        @JvmStatic
        @JvmOverloads
        fun stringSetting(name: String,
                          featureName: String,
                          readers: List<App>,
                          writers: List<App>,
                          fallbackValue: String? = null): SharedSetting<String> {
            // String has no primitive form, so its plain class is the payload type.
            val builder = builder(String::class.java)
            with(SettingSpec) {
                builder.configureBuilder(name, featureName, readers, writers, fallbackValue)
            }
            return builder.build()
        }
    }

    companion object {
        @Keep
        @JvmStatic
        fun <T> builder(payloadType: Class<T>) : Builder<T> {
            val builder = SharedSettingBuilder<T>()
            // The payload type is fixed here, when the builder is created, before any factory or
            // caller sets the other values.
            builder.requirePayloadType(payloadType)
            // The Java builder extends the raw Builder type.
            @Suppress("UNCHECKED_CAST")
            return builder as Builder<T>
        }
    }
}
