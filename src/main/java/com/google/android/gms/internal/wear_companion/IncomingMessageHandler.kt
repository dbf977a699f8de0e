/*
 * Routes each message read from the watch by its type, after logging it. Status messages go to the
 * controller's status dispatch. Commands either trigger sending connection info or a
 * heartbeat-request dispatch. System info completes the controller's setup-capabilities deferred,
 * and heartbeat-response events go to the response dispatch. Every other command, event or message
 * type is only logged and ignored. The connection handler checks this same capabilities deferred
 * before queueing a system-info task, so once it is set, a reconnect skips that task.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

/**
 * Dispatches an incoming [SetupMessage] received by the [controller] from the watch.
 *
 * The message type selects between forwarding a status update, handling a command sent by the
 * watch (requesting connection info or a heartbeat), recording the watch's setup capabilities
 * from its system info, handling an event (a heartbeat response), or dropping the message.
 */
internal class IncomingMessageHandler(private val controller: WatchSetupChannel) : (SetupMessage) -> Unit {
  override fun invoke(msg: SetupMessage) {
    val tags = controller.logTags
    // The threshold is DEBUG on user builds and INFO otherwise, yet the line is written with
    // Log.d; on non-user builds it is emitted only when the tag is loggable at INFO.
    val readDebug =
      if (isUserBuild()) Log.isLoggable(tags[0], Log.DEBUG)
      else Log.isLoggable(tags[0], Log.INFO)
    if (readDebug) {
      // Chunk size leaves room for both tags and the separating space. With tags of 4 and 7
      // characters, each chunk holds 4064 - 7 - 1 - 4 = 4052 characters, so a 5000-character
      // message is written as two lines.
      for (line in "read message: ${msg.messageType.name} (${msg.messageType.number})"
        .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
        Log.d(tags[0], "${tags[1]} $line")
      }
    }

    when (msg.messageType) {
      MessageType.STATUS -> {
        controller.dispatchStatus(msg)
      }
      MessageType.COMMAND -> {
        val command = msg.command
        val commandTags = controller.logTags
        if (Log.isLoggable(commandTags[0], Log.INFO)) {
          for (line in " -> command: ${command.commandType.name} (${command.commandType.number})"
            .chunked(4064 - commandTags[1].length - 1 - commandTags[0].length)) {
            Log.i(commandTags[0], "${commandTags[1]} $line")
          }
        }
        when (command.commandType) {
          CommandType.GET_CONNECTION_INFO -> {
            controller.sendConnectionInfo()
          }
          CommandType.HEARTBEAT_REQUEST -> {
            controller.dispatchHeartbeatRequest(command)
          }
          else -> {
            val droppedTags = controller.logTags
            // Same threshold as the read log, written in the inverted form: INFO off user builds,
            // DEBUG on them.
            if (Log.isLoggable(droppedTags[0], if (!isUserBuild()) Log.INFO else Log.DEBUG)) {
              for (line in "command dropped: ${command.commandType.name} (${command.commandType.number})"
                .chunked(4064 - droppedTags[1].length - 1 - droppedTags[0].length)) {
                Log.d(droppedTags[0], "${droppedTags[1]} $line")
              }
            }
          }
        }
      }
      MessageType.SYSTEM_INFO -> {
        val info = msg.info
        val versionTags = controller.logTags
        if (Log.isLoggable(versionTags[0], Log.INFO)) {
          for (line in " -> systemInfo version: ${info.infoVersion.name} (${info.infoVersion.number})"
            .chunked(4064 - versionTags[1].length - 1 - versionTags[0].length)) {
            Log.i(versionTags[0], "${versionTags[1]} $line")
          }
        }
        val capabilityTags = controller.logTags
        if (Log.isLoggable(capabilityTags[0], Log.INFO)) {
          for (line in "Setup capability version: ${info.capabilityVersion.name} (${info.capabilityVersion.number})"
            .chunked(4064 - capabilityTags[1].length - 1 - capabilityTags[0].length)) {
            Log.i(capabilityTags[0], "${capabilityTags[1]} $line")
          }
        }
        // An UNKNOWN capability version still completes the deferred, with an empty list, so
        // anything awaiting capabilities resumes instead of waiting.
        if (info.capabilityVersion == SetupCapabilityVersion.UNKNOWN) {
          val emptyTags = controller.logTags
          if (Log.isLoggable(emptyTags[0], Log.INFO)) {
            for (line in "No setup capabilities available"
              .chunked(4064 - emptyTags[1].length - 1 - emptyTags[0].length)) {
              Log.i(emptyTags[0], "${emptyTags[1]} $line")
            }
          }
          controller.setupCapabilities.complete(emptyList())
        } else {
          val listTags = controller.logTags
          if (Log.isLoggable(listTags[0], Log.INFO)) {
            // CapabilityFormatter renders each entry as number:name, and joinToString uses its
            // default comma-space separator, giving for example 1:A, 2:B.
            for (line in "Setup capabilities: ${
              info.setupCapabilitiesList.joinToString(
                transform = CapabilityFormatter,
              )
            }".chunked(4064 - listTags[1].length - 1 - listTags[0].length)) {
              Log.i(listTags[0], "${listTags[1]} $line")
            }
          }
          // CompletableDeferred.complete has no effect once the deferred is completed, so a later
          // system-info message does not replace the first list.
          controller.setupCapabilities.complete(info.setupCapabilitiesList)
        }
      }
      MessageType.EVENT -> {
        val event = msg.event
        val eventTags = controller.logTags
        if (Log.isLoggable(eventTags[0], Log.INFO)) {
          for (line in " -> event: ${event.responseType.name} (${event.responseType.number}), commandId: ${event.commandId}"
            .chunked(4064 - eventTags[1].length - 1 - eventTags[0].length)) {
            Log.i(eventTags[0], "${eventTags[1]} $line")
          }
        }
        when (event.responseType) {
          ResponseType.HEARTBEAT_RESPONSE -> {
            controller.dispatchHeartbeatResponse(event)
          }
          else -> {
            val droppedTags = controller.logTags
            if (Log.isLoggable(droppedTags[0], if (!isUserBuild()) Log.INFO else Log.DEBUG)) {
              for (line in "Event dropped: ${event.responseType.name} (${event.responseType.number})"
                .chunked(4064 - droppedTags[1].length - 1 - droppedTags[0].length)) {
                Log.d(droppedTags[0], "${droppedTags[1]} $line")
              }
            }
          }
        }
      }
      else -> {
        // Any message type not matched above reaches this branch and is only logged.
        val droppedTags = controller.logTags
        val droppedDebug =
          if (isUserBuild()) Log.isLoggable(droppedTags[0], Log.DEBUG)
          else Log.isLoggable(droppedTags[0], Log.INFO)
        if (droppedDebug) {
          for (line in "system info dropped: ${msg.messageType.name} (${msg.messageType.number})"
            .chunked(4064 - droppedTags[1].length - 1 - droppedTags[0].length)) {
            Log.d(droppedTags[0], "${droppedTags[1]} $line")
          }
        }
      }
    }
  }
}
