package model

/** The SDK's notification content models, under the names its custom-view extractor uses. */
typealias NotificationContent = notification.NotificationStyle

typealias BigPictureImage = notification.BigPicture
