package notification

import android.graphics.Bitmap

/** The content of a parsed notification, by the style the app gave it. */
sealed interface NotificationStyle

/** A plain notification: its text. */
data class BodyStyle(val body: CharSequence) : NotificationStyle

/** A messaging notification. */
data class ConversationStyle(
  val title: CharSequence?,
  val deviceUser: CharSequence?,
  val deviceUserKey: String?,
  val deviceUserAvatar: Bitmap?,
  val isGroupConversation: Boolean,
  val messages: List<Message>,
) : NotificationStyle {
  /** One message of the conversation. */
  data class Message(
    val text: CharSequence?,
    val key: String?,
    val senderName: CharSequence?,
    val timestamp: Long,
    val senderIcon: Bitmap?,
    val data: MessageImage?,
  )
}

/** An inbox notification: its lines. */
data class TextsStyle(
  val texts: List<CharSequence>,
  val bigTitle: CharSequence?,
  val body: CharSequence?,
) : NotificationStyle

/** A big-text notification. */
data class BigTextStyle(
  val bigText: CharSequence?,
  val body: CharSequence?,
  val bigTitle: CharSequence?,
) : NotificationStyle

/** A big-picture notification. */
data class BigPictureStyle(
  val bigPicture: BigPicture,
  val bigTitle: CharSequence?,
  val body: CharSequence?,
  val summary: CharSequence?,
) : NotificationStyle

/** A custom-view notification shown as its image. */
data class ImageStyle(
  val title: CharSequence?,
  val body: CharSequence?,
  val image: BigPicture?,
) : NotificationStyle

/** A big picture: the bytes of an image, or a bitmap. */
sealed interface BigPicture {
  class Bytes(val bytes: ByteArray) : BigPicture

  class Bitmap(val bitmap: android.graphics.Bitmap) : BigPicture
}

/** An image a message carries, with its MIME type. */
sealed interface MessageImage {
  val mimeType: String

  class Bytes(val bytes: ByteArray, override val mimeType: String) : MessageImage

  class Bitmap(val bitmap: android.graphics.Bitmap, override val mimeType: String) : MessageImage
}
