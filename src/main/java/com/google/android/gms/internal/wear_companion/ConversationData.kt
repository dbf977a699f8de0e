/*
 * Holds a conversation's title, the device user's name, key and avatar, its messages and a group
 * flag, as a plain implementation of Conversation with no logic.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap
import model.Conversation
import model.ConversationMessage

/**
 * Data used for building [Conversation] data objects.
 */
class ConversationData(
    override val title: CharSequence?,
    override val deviceUser: CharSequence?,
    override val deviceUserKey: String?,
    override val deviceUserAvatar: Bitmap?,
    override val messages: List<ConversationMessage>,
    override val isGroupConversation: Boolean
) : Conversation {

    companion object ConversationDataCompanion
}
