/*
 * Turns a watch-face style schema message into a list of setting objects, one per recognised
 * category, and decodes each icon to a Drawable through the held Resources. getList walks the
 * categories in order, branches on the kind of setting each one carries, and hands option
 * conversion to private list extensions that copy each option message field by field. Most kinds
 * pick their default by indexing the converted options with the schema's default index, while list
 * settings build theirs from a separate default option message.
 */
package com.google.android.gms.internal.wear_companion

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import userstyle.BooleanStyleOption
import userstyle.CustomValueStyleOption
import userstyle.DoubleStyleOption
import userstyle.LongStyleOption

/**
 * Keeps no mutable state, so getList can run repeatedly, and each call builds new option and
 * drawable objects.
 */
class UserStyleMapperImpl(private val resources: Resources) : ListSource {

    /**
     * Result order follows the schema's category order, but skipped categories leave no gaps, so a
     * position in this list need not match the category's index in the schema. The element type is
     * Any because the list mixes six setting classes.
     */
    override fun getList(styleSchema: StyleSchema): List<Any> {
        val settings = mutableListOf<Any>()
        styleSchema.userStyleCategoriesOrBuilderList.forEach {
            val setting =
                it.run {
                    // Branches are tried top to bottom and the first matching kind wins; a
                    // category matching none yields null.
                    when {
                        hasBooleanUserStyleSetting() -> {
                            val booleanOptions = booleanUserStyleSetting.optionsList.toBooleanOptions()
                            // The index must lie in 0 until the option count: with options [false,
                            // true] an index of 1 picks the true option, while an index of 2
                            // throws IndexOutOfBoundsException.
                            val defaultIndex = booleanUserStyleSetting.base.defaultOptionIndex.value

                            // The options argument is a second conversion of the same messages, so
                            // the default passed last comes from booleanOptions rather than from
                            // that argument list.
                            BooleanStyleSetting(
                                booleanUserStyleSetting.base.id.value,
                                booleanUserStyleSetting.base.displayName.value,
                                booleanUserStyleSetting.base.description.value,
                                decodeDrawable(booleanUserStyleSetting.base.icon.toByteArray()),
                                booleanUserStyleSetting.optionsList.toBooleanOptions(),
                                booleanOptions[defaultIndex],
                            )
                        }

                        // Range settings pass the minimum, maximum and default value as well as a
                        // discrete option list and the option at the default index, so the setting
                        // receives the default in both forms.
                        hasLongRangeUserStyleSetting() -> {
                            val longOptions = longRangeUserStyleSetting.optionsList.toLongOptions()
                            val defaultIndex = longRangeUserStyleSetting.base.defaultOptionIndex.value

                            LongRangeStyleSetting(
                                longRangeUserStyleSetting.base.id.value,
                                longRangeUserStyleSetting.base.displayName.value,
                                longRangeUserStyleSetting.base.description.value,
                                decodeDrawable(longRangeUserStyleSetting.base.icon.toByteArray()),
                                longRangeUserStyleSetting.minimumValue.value,
                                longRangeUserStyleSetting.maximumValue.value,
                                longRangeUserStyleSetting.defaultValue.value,
                                longOptions,
                                longOptions[defaultIndex],
                            )
                        }

                        hasDoubleRangeUserStyleSetting() -> {
                            val doubleOptions = doubleRangeUserStyleSetting.optionsList.toDoubleOptions()
                            // Same index rule as the long branch: an index outside the converted
                            // options throws rather than falling back.
                            val defaultIndex = doubleRangeUserStyleSetting.base.defaultOptionIndex.value

                            DoubleRangeStyleSetting(
                                doubleRangeUserStyleSetting.base.id.value,
                                doubleRangeUserStyleSetting.base.displayName.value,
                                doubleRangeUserStyleSetting.base.description.value,
                                decodeDrawable(doubleRangeUserStyleSetting.base.icon.toByteArray()),
                                doubleRangeUserStyleSetting.minimumValue.value,
                                doubleRangeUserStyleSetting.maximumValue.value,
                                doubleRangeUserStyleSetting.defaultValue.value,
                                doubleOptions,
                                doubleOptions[defaultIndex],
                            )
                        }

                        // Unlike the other kinds, the default here is rebuilt from the setting's
                        // own defaultOption message instead of being looked up by index, so no
                        // index can go out of range, and its fields are converted exactly as
                        // toListOptions converts each option.
                        hasListUserStyleSetting() -> {
                            ListStyleSetting(
                                listUserStyleSetting.base.id.value,
                                listUserStyleSetting.base.displayName.value,
                                listUserStyleSetting.base.description.value,
                                decodeDrawable(listUserStyleSetting.base.icon.toByteArray()),
                                listUserStyleSetting.optionsList.toListOptions(),
                                ListStyleOptionImpl(
                                    /*id=*/ listUserStyleSetting.defaultOption.id.value.toByteArray(),
                                    /*displayName=*/ listUserStyleSetting.defaultOption.displayName.value,
                                    /*screenReaderName=*/ if (listUserStyleSetting.defaultOption.hasScreenReaderName())
                                        listUserStyleSetting.defaultOption.screenReaderName.value
                                    else
                                        listUserStyleSetting.defaultOption.displayName.value,
                                    /*icon=*/ decodeDrawable(
                                        listUserStyleSetting.defaultOption.icon.toByteArray()
                                    ),
                                    /*childSettings=*/ listUserStyleSetting.defaultOption.childSettingIndexList,
                                ),
                            )
                        }

                        hasComplicationsUserStyleSetting() -> {
                            val complicationOptions = complicationsUserStyleSetting.optionsList.toComplicationOptions()
                            val defaultIndex = complicationsUserStyleSetting.base.defaultOptionIndex.value

                            // Here the default comes from complicationOptions, the same list that
                            // is passed as the options argument.
                            ComplicationStyleSetting(
                                complicationsUserStyleSetting.base.id.value,
                                complicationsUserStyleSetting.base.displayName.value,
                                complicationsUserStyleSetting.base.description.value,
                                decodeDrawable(complicationsUserStyleSetting.base.icon.toByteArray()),
                                complicationOptions,
                                complicationOptions[defaultIndex],
                            )
                        }

                        hasCustomValueUserStyleSetting() -> {
                            val customValueOptions = customValueUserStyleSetting.optionsList.toCustomOptions()
                            val defaultIndex = customValueUserStyleSetting.base.defaultOptionIndex.value

                            // As in the boolean branch, toCustomOptions runs twice, and the
                            // default comes from the first conversion, not from the list passed as
                            // options.
                            CustomValueStyleSetting(
                                customValueUserStyleSetting.base.id.value,
                                customValueUserStyleSetting.base.displayName.value,
                                customValueUserStyleSetting.base.description.value,
                                decodeDrawable(customValueUserStyleSetting.base.icon.toByteArray()),
                                customValueUserStyleSetting.optionsList.toCustomOptions(),
                                customValueOptions[defaultIndex],
                            )
                        }

                        else -> null
                    }
                }

            // Categories of any other kind are left out.
            if (setting != null) {
                settings.add(setting)
            }
        }
        return settings
    }

    /**
     * Order is preserved, so a schema default index still addresses the same option after
     * conversion.
     */
    private fun List<BooleanOptionProto>.toBooleanOptions():
        List<BooleanStyleOption> {
        return this.map {
            BooleanStyleOptionImpl(id = it.id.value.toByteArray(), value = it.value.value)
        }
    }

    /**
     * Long and double options keep only the numeric value; no id from the message is carried over.
     */
    private fun List<LongOptionProto>.toLongOptions():
        List<LongStyleOption> {
        return this.map { LongStyleOption(it.value.value) }
    }

    private fun List<DoubleOptionProto>.toDoubleOptions():
        List<DoubleStyleOption> {
        return this.map { DoubleStyleOption(it.value.value) }
    }

    /**
     * screenReaderName falls back to displayName when the message does not set one, and
     * childSettingIndexList is passed through unchanged.
     */
    private fun List<ListOptionProto>.toListOptions():
        List<ListStyleOptionImpl> {
        return this.map {
            ListStyleOptionImpl(
                /*id=*/ it.id.value.toByteArray(),
                /*displayName=*/ it.displayName.value,
                /*screenReaderName=*/ if (it.hasScreenReaderName()) it.screenReaderName.value else it.displayName.value,
                /*icon=*/ decodeDrawable(it.icon.toByteArray()),
                /*childSettings=*/ it.childSettingIndexList,
            )
        }
    }

    /**
     * Custom value options are built from the id bytes alone.
     */
    private fun List<CustomValueOptionProto>.toCustomOptions():
        List<CustomValueStyleOption> {
        return this.map { CustomValueStyleOption(id = it.id.value.toByteArray()) }
    }

    /**
     * Each overlay message becomes a ComplicationSlotOverride of its slot id and enabled flag, in
     * list order, so an option with no overlays gets an empty list.
     */
    private fun List<ComplicationsOptionProto>.toComplicationOptions():
        List<ComplicationsStyleOptionImpl> {
        return this.map { option ->
            ComplicationsStyleOptionImpl(
                /*id=*/ option.id.value.toByteArray(),
                /*displayName=*/ option.displayName.value,
                /*screenReaderName=*/ if (option.hasScreenReaderName()) option.screenReaderName.value
                else option.displayName.value,
                /*icon=*/ decodeDrawable(option.icon.toByteArray()),
                /*overlays=*/ option.complicationOverlaysList.map { complicationSlotsOverride ->
                    ComplicationSlotOverride(
                        complicationSlotsOverride.slotId.value,
                        complicationSlotsOverride.enabled.value,
                    )
                },
            )
        }
    }

    /**
     * BitmapFactory.decodeByteArray returns null for bytes it cannot decode, and that result is
     * passed to BitmapDrawable without a check; the Resources set the drawable's target density.
     */
    private fun decodeDrawable(bytes: ByteArray): Drawable =
        BitmapDrawable(resources, BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
}
