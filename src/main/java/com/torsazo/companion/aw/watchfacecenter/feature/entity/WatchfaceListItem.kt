/*
 * Maps one watch face record from JSON through Gson's SerializedName keys and turns its pricing
 * fields into display text. Every field is nullable and starts as null, so a key missing from the
 * payload stays null. Name, description, pay flag and price each have a domestic field and an
 * English field. The value getters choose between the two on each read by checking
 * AppSettings.isOversea(). The two getPriceShowStr overloads build on those getters and on the
 * purchase flags to pick one string resource.
 */
package com.torsazo.companion.aw.watchfacecenter.feature.entity

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.torsazo.companion.aw.watchfacecenter.StringResources
import com.torsazo.companion.base.settings.AppSettings
import java.io.Serializable

/**
 * Implementing Serializable lets an instance go into a Bundle or an Intent extra. Every field type
 * here is itself serializable or a List of strings.
 */
class WatchfaceListItem : Serializable {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("name_en")
    var nameEn: String? = null

    @SerializedName("apk_package_name")
    var apkPkgName: String? = null

    @SerializedName("thumbnail_url")
    var thumbnailUrl: String? = null

    @SerializedName("logo_url")
    var logoUrl: String? = null

    @SerializedName("logo")
    var logo: Int? = null

    @SerializedName("need_pay")
    var needPay: Boolean? = null

    @SerializedName("need_pay_en")
    var needPayEn: Boolean? = null

    @SerializedName("price")
    var price: Float? = null

    @SerializedName("price_en")
    var priceEn: Float? = null

    /**
     * This JSON key is camelCase, unlike the other snake_case keys. Only the one-argument
     * getPriceShowStr reads it.
     */
    @SerializedName("isPay")
    var isPay: Boolean? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("description_en")
    var descriptionEn: String? = null

    @SerializedName("category_id")
    var categoryId: Int? = null

    @SerializedName("category_name")
    var categoryName: String? = null

    @SerializedName("collect_num")
    var collectNum: Int? = null

    @SerializedName("create_date")
    var createDate: Long? = null

    @SerializedName("developer_email")
    var developerEmail: String? = null

    @SerializedName("developer_id")
    var developerId: Int? = null

    @SerializedName("developer_name")
    var developerName: String? = null

    @SerializedName("developer_wwid")
    var developerWwid: String? = null

    @SerializedName("download_count")
    var downloadCount: Int? = null

    @SerializedName("download_count_fact")
    var downloadCountFact: Int? = null

    @SerializedName("is_deleted")
    var isDeleted: Boolean? = null

    @SerializedName("offical")
    var offical: Boolean? = null

    @SerializedName("rank_score")
    var rankScore: Float? = null

    @SerializedName("score")
    var score: Float? = null

    @SerializedName("second_category_id")
    var secondCategoryId: Int? = null

    @SerializedName("show_in_google_play")
    var showInGooglePlay: Boolean? = null

    @SerializedName("show_in_phone_appstore")
    var showInPhoneAppStore: Boolean? = null

    @SerializedName("show_in_wear_appstore")
    var showInWearAppStore: Boolean? = null

    @SerializedName("show_order")
    var showOrder: Int? = null

    @SerializedName("snapshot_url_list")
    var snapshotUrlList: List<String>? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("summary")
    var summary: String? = null

    @SerializedName("tag_list")
    var tagList: List<String>? = null

    @SerializedName("third_category_id")
    var thirdCategoryId: Int? = null

    @SerializedName("update_time")
    var updateTime: Long? = null

    @SerializedName("watchface_type")
    var watchfaceType: String? = null

    @SerializedName("wear_standalone")
    var wearStandalone: Int? = null

    @SerializedName("label_name")
    var labelName: String? = null

    @SerializedName("label_color")
    var labelColor: String? = null

    @SerializedName("feature_list")
    var featureList: List<String>? = null

    /**
     * None of these getters falls back to the other region's field. For example, with isOversea()
     * true, descriptionEn null and description set, descriptionValue is still null.
     */
    val descriptionValue: String?
        get() = if (AppSettings.isOversea()) descriptionEn else description

    val nameValue: String?
        get() = if (AppSettings.isOversea()) nameEn else name

    val needPayValue: Boolean?
        get() = if (AppSettings.isOversea()) needPayEn else needPay

    val priceValue: Float?
        get() = if (AppSettings.isOversea()) priceEn else price

    /**
     * Only isPay == true gives the purchased text. Both null and false format priceValue, and
     * needPayValue is not checked. For example, with isPay null, oversea on and priceEn 1.99,
     * priceFormat is filled with 1.99. If priceValue is null, null is passed to the format.
     */
    fun getPriceShowStr(context: Context): String {
        return if (isPay == true) {
            context.getString(StringResources.purchased)
        } else {
            context.getString(StringResources.priceFormat, priceValue)
        }
    }

    /**
     * The checks run in a fixed order: isFree, then isPurchased, then needPayValue. isFree wins
     * even over a purchase. For example, with false and false, oversea on, needPayEn true and
     * priceEn 2.5, the price is formatted with 2.5. If needPayEn is null or false, the free text
     * is shown instead.
     */
    fun getPriceShowStr(context: Context, isPurchased: Boolean, isFree: Boolean): String {
        return if (isFree) {
            context.getString(StringResources.notAvailable)
        } else {
            if (isPurchased) {
                context.getString(StringResources.purchased)
            } else {
                if (needPayValue == true) {
                    context.getString(StringResources.priceFormat, priceValue)
                } else {
                    context.getString(StringResources.free)
                }
            }
        }
    }
}
