/*
 * Converts a parsed phone notification into a NotificationDataItem that holds a NotificationProto
 * for a wearable. toWearableNotification first copies the scalar fields into one proto builder. It
 * then converts each CharSequence with toHtmlAndRawString and turns each bitmap into an Asset
 * through the supplied BitmapExtractor. Next it branches on the notification style to fill the
 * fields of that style. Finally it wraps the built proto together with id, tag, packageName and
 * key.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap
import com.google.android.gms.internal.wear_companion.HtmlConverter.toHtmlAndRawString
import com.google.android.gms.wearable.Asset
import notification.BigPictureStyle
import notification.BigTextStyle
import notification.BodyStyle
import notification.ConversationStyle
import notification.ImageStyle
import notification.MessageImage
import notification.NotificationStyle
import notification.ParsedNotification
import notification.TextsStyle
import notification.BigPicture

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, including the
 * three bitmaps and the action lists.
 */
data class ParsedNotificationImpl(
  override val id: Int,
  val key: String,
  val groupKey: String,
  val isGroupSummary: Boolean,
  val tag: String?,
  val title: CharSequence?,
  val whenTimeMillis: Long,
  val postTimeMillis: Long,
  override val packageName: String,
  override val appName: String?,
  val flags: Int,
  val userId: Int,
  val group: String?,
  override val isWorkProfile: Boolean,
  val appIconBitmap: Bitmap?,
  val smallIconBitmap: Bitmap?,
  val isSmallIconVectorDrawable: Boolean,
  val largeIconBitmap: Bitmap?,
  val color: Int,
  val isInterruptible: Boolean,
  val shouldOnlyAlertOnce: Boolean,
  val groupAlertBehavior: Int?,
  val bridgeTag: String?,
  val subText: CharSequence?,
  override val style: NotificationStyle,
  override val contentIntent: ParsedContentIntent?,
  val actions: List<ParsedNotificationAction>,
  val wearableActions: List<ParsedNotificationAction>,
  val isEmergency: Boolean,
  val wasSuspended: Boolean,
  val category: String?,
) : ParsedNotification {
  /**
   * Empty companion object: it declares no members and only gives a receiver that extension
   * functions on ParsedNotificationImpl.Companion can use.
   */
  companion object

  /**
   * Builds a new proto on each call, so every bitmap goes through notificationImageProcessor
   * again. Each bitmap is passed with an ImageType naming the slot it fills.
   */
  fun toWearableNotification(
    notificationImageProcessor: BitmapExtractor,
  ): NotificationDataItem {
    // Dismissable is always set to true whatever flags holds, and flags is copied unchanged.
    // hasContentIntent is computed from the same null check that later decides whether a content
    // intent id is set, so the two always agree.
    val builder =
      NotificationProto.newBuilder()
        .setWhenTimeMillis(whenTimeMillis)
        .setPostTimeMillis(postTimeMillis)
        .setDismissable(true)
        .setAppName(appName)
        .setGroupKey(groupKey)
        .setGroupSummary(isGroupSummary)
        .setColor(color)
        .setHasContentIntent(contentIntent != null)
        .setFlags(flags)
        .setUserId(userId)
        .setGroup(group)
        .setShouldOnlyAlertOnce(shouldOnlyAlertOnce)
        .setWorkProfile(isWorkProfile)
        .setEmergency(isEmergency)
        .setSmallIconVectorDrawable(isSmallIconVectorDrawable)
    // Text follows one pattern throughout: the HTML form is always written when the source is
    // non-null, and the raw form only when the converter returns one. A null title leaves both
    // fields unset.
    title?.let {
      val htmlAndRawString = it.toHtmlAndRawString()
      builder.setTitleHtml(htmlAndRawString.htmlFormatString)
      htmlAndRawString.rawFormatString?.let(builder::setTitleRaw)
    }
    subText?.let {
      val htmlAndRawString = it.toHtmlAndRawString()
      builder.setSubTextHtml(htmlAndRawString.htmlFormatString)
      htmlAndRawString.rawFormatString?.let(builder::setSubTextRaw)
    }
    // Importance is written only for interruptible notifications; otherwise the builder keeps its
    // default.
    if (isInterruptible) {
      builder.setImportance(2)
    }
    contentIntent?.let { contentIntent -> builder.setContentIntentId(contentIntent.id) }
    // Both action lists are always written, in their original order. An empty list gives an empty
    // proto list, not an unset field.
    builder
      .setActions(actions.map(ParsedNotificationAction::toNotificationAction))
      .setWearableActions(wearableActions.map(ParsedNotificationAction::toNotificationAction))
    // A null bitmap leaves its asset field unset rather than writing an empty asset.
    appIconBitmap?.let { appIconBitmap ->
      builder.setAppIconAsset(notificationImageProcessor.toAsset(appIconBitmap, ImageType.APP_ICON))
    }
    smallIconBitmap?.let { smallIconBitmap ->
      builder.setSmallIconAsset(
        notificationImageProcessor.toAsset(smallIconBitmap, ImageType.SMALL_ICON)
      )
    }
    largeIconBitmap?.let { largeIconBitmap ->
      builder.setLargeIconAsset(
        notificationImageProcessor.toAsset(largeIconBitmap, ImageType.LARGE_ICON)
      )
    }
    // These optional fields are set only when non-null, so an absent value keeps the proto
    // default.
    groupAlertBehavior?.let { groupAlertBehavior -> builder.setGroupAlertBehavior(groupAlertBehavior) }
    bridgeTag?.let { bridgeTag -> builder.setBridgeTag(bridgeTag) }
    category?.let { category -> builder.setCategory(category) }

    // Each branch writes only the fields of its own style. Fields written above from the top-level
    // title and subText stay, unless a branch sets the same field again.
    when (style) {
      is BodyStyle -> {
        val htmlAndRawString = style.body.toHtmlAndRawString()
        builder.setBodyHtml(htmlAndRawString.htmlFormatString)
        htmlAndRawString.rawFormatString?.let(builder::setBodyRaw)
      }
      is ConversationStyle -> {
        style.title?.let {
          val htmlAndRawString = it.toHtmlAndRawString()
          builder.setConversationTitleHtml(htmlAndRawString.htmlFormatString)
          htmlAndRawString.rawFormatString?.let(builder::setConversationTitleRaw)
        }
        style.deviceUser?.let {
          val htmlAndRawString = it.toHtmlAndRawString()
          builder.setDeviceUserHtml(htmlAndRawString.htmlFormatString)
          htmlAndRawString.rawFormatString?.let(builder::setDeviceUserRaw)
        }
        style.deviceUserKey?.let { builder.setDeviceUserKey(it) }
        style.deviceUserAvatar?.let {
          builder.setDeviceUserAvatar(notificationImageProcessor.toAsset(it, ImageType.MESSAGE_DEVICE_AVATAR))
        }
        builder.setIsGroupConversation(style.isGroupConversation)
        // Messages are added in list order. The list index becomes the message id, but only for
        // messages carrying data; for example, an image on the third message gets id "2", while
        // messages without data get no id.
        style.messages.forEachIndexed { id, message ->
          val messageBuilder = MessageProto.newBuilder()
          message.text?.let {
            val htmlAndRawString = it.toHtmlAndRawString()
            messageBuilder.setTextHtml(htmlAndRawString.htmlFormatString)
            htmlAndRawString.rawFormatString?.let(messageBuilder::setTextRaw)
          }
          message.key?.let { messageBuilder.setSenderKey(it) }
          message.senderName?.let {
            val htmlAndRawString = it.toHtmlAndRawString()
            messageBuilder.setSenderHtml(htmlAndRawString.htmlFormatString)
            htmlAndRawString.rawFormatString?.let(messageBuilder::setSenderRaw)
          }
          messageBuilder.setTimestamp(message.timestamp)
          message.senderIcon?.let {
            messageBuilder.setSenderAvatar(
              notificationImageProcessor.toAsset(it, ImageType.MESSAGE_SENDER_AVATAR)
            )
          }
          message.data?.let {
            messageBuilder.setId(id.toString())
            messageBuilder.setDataMimeType(it.mimeType)
            // Raw bytes are wrapped directly with Asset.createFromBytes. Only the Bitmap case goes
            // through the extractor.
            messageBuilder.setDataAsset(when (it) {
              is MessageImage.Bytes -> Asset.createFromBytes(it.bytes)
              is MessageImage.Bitmap -> notificationImageProcessor.toAsset(it.bitmap, ImageType.MESSAGE_IMAGE)
            })
          }
          builder.addMessage(messageBuilder.build())
        }
      }
      is TextsStyle -> {
        // TextsStyle is handled entirely by StyleData.applyStyle, which writes into this same
        // builder.
        StyleData.applyStyle(style, builder)
      }
      is BigTextStyle -> {
        style.bigText?.let {
          val htmlAndRawString = it.toHtmlAndRawString()
          builder.setBigTextHtml(htmlAndRawString.htmlFormatString)
          htmlAndRawString.rawFormatString?.let(builder::setBigTextRaw)
        }
        style.body?.let {
          val htmlAndRawString = it.toHtmlAndRawString()
          builder.setBodyHtml(htmlAndRawString.htmlFormatString)
          htmlAndRawString.rawFormatString?.let(builder::setBodyRaw)
        }
        style.bigTitle?.let {
          val htmlAndRawString = it.toHtmlAndRawString()
          builder.setBigTitleHtml(htmlAndRawString.htmlFormatString)
          htmlAndRawString.rawFormatString?.let(builder::setBigTitleRaw)
        }
      }
      is BigPictureStyle -> {
        // The big picture asset is always set here, from either the bytes or the extractor. The
        // bigTitle, body and summary texts are set only when present.
        builder.setBigPictureAsset(when (val bigPicture = style.bigPicture) {
          is BigPicture.Bytes -> Asset.createFromBytes(bigPicture.bytes)
          is BigPicture.Bitmap -> notificationImageProcessor.toAsset(bigPicture.bitmap, ImageType.BIG_PICTURE)
        })
        style.bigTitle?.let {
          val htmlAndRawString = it.toHtmlAndRawString()
          builder.setBigTitleHtml(htmlAndRawString.htmlFormatString)
          htmlAndRawString.rawFormatString?.let(builder::setBigTitleRaw)
        }
        style.body?.let {
          val htmlAndRawString = it.toHtmlAndRawString()
          builder.setBodyHtml(htmlAndRawString.htmlFormatString)
          htmlAndRawString.rawFormatString?.let(builder::setBodyRaw)
        }
        style.summary?.let {
          val htmlAndRawString = it.toHtmlAndRawString()
          builder.setSummaryHtml(htmlAndRawString.htmlFormatString)
          htmlAndRawString.rawFormatString?.let(builder::setSummaryRaw)
        }
      }
      is ImageStyle -> {
        // When present, the style title replaces the title HTML written from the notification
        // title. The raw title is replaced only if the converter yields one, so an earlier raw
        // value can remain alongside the new HTML.
        style.title?.let {
          val htmlAndRawString = it.toHtmlAndRawString()
          builder.setTitleHtml(htmlAndRawString.htmlFormatString)
          htmlAndRawString.rawFormatString?.let(builder::setTitleRaw)
        }
        style.body?.let {
          val htmlAndRawString = it.toHtmlAndRawString()
          builder.setBodyHtml(htmlAndRawString.htmlFormatString)
          htmlAndRawString.rawFormatString?.let(builder::setBodyRaw)
        }
        // Unlike BigPictureStyle, the image here is optional. A null image passes null to
        // setBigPictureAsset, and a Bitmap image is tagged CUSTOM_STYLE_IMAGE instead of
        // BIG_PICTURE.
        builder.setBigPictureAsset(when (val image = style.image) {
          is BigPicture.Bytes -> Asset.createFromBytes(image.bytes)
          is BigPicture.Bitmap -> notificationImageProcessor.toAsset(image.bitmap, ImageType.CUSTOM_STYLE_IMAGE)
          null -> null
        })
      }
    }

    // id, tag, packageName and key travel beside the proto rather than inside it. The builder is
    // built only here, after every field has been set.
    return NotificationDataItem(
      id = id,
      tag = tag,
      packageName = packageName,
      key = key,
      notification = builder.build()
    )
  }
}
