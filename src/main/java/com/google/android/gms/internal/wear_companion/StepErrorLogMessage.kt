/*
 * Builds the log line for a step error that arrives with no valid current step. It pairs the
 * error's event name with a fixed description chosen by the error's enum ordinal. The description
 * is looked up each time the lambda is invoked, so no text is built until then.
 */
package com.google.android.gms.internal.wear_companion

internal class StepErrorLogMessage(private val error: DiscoveryErrorType) : () -> String {

    override operator fun invoke(): String {
        // The event name is printed as the ErrorCode part of the message.
        val code: String = error.eventName
        // Descriptions follow the declaration order of the error entries.
        val description: String = when ((error as Enum<*>).ordinal) {
            0 -> "A generic error that occurs while interacting with an api from GMS"

            1 -> "An error that occurs while creating connection config"

            2 -> "An error that occurs while trying to find the connection config"

            3 -> "Authorisation error"

            4 -> "Job/Step cancelled abruptly"

            5 -> "Step finish called before successfully completing"

            6 -> "Error with bluetooth adaptor. This can also happen if the adaptor is off."

            7 -> "CDM association failed"

            8 -> "CDM association failed as user denied"

            9 -> "CDM not available error"

            10 -> "CDM association cancelled error"

            11 -> "CDM association exception"

            12 -> "An error that occurs internally during cdm associate request"

            13 -> "Error due to CDM associate not available"

            14 -> "CDM discovery timeout error"

            15 -> "Error while removing the bluetooth bond."

            16 -> "Error while creating the bluetooth bond."

            17 -> "Watch scan failed due to error"

            18 -> "Error while pairing the watch"

            19 -> "Device discovery failed due to error"

            20 -> "Remote device discovery failed due to exception"

            21 -> "Error when user tries to navigate back and the process is invalid"

            22 -> "Error while retrieving the consent info"

            23 -> "Error due to invalid status of step"

            24 -> "Error when the step finish is called"

            25 -> "Error while syncing the account."

            26 -> "Error retrieving the account model for watch."

            27 -> "Error during configuration for lock screen"

            28 -> "Error due the current configuration state for lock screen"

            29 -> "Invalid configuration error for step"

            30 -> "Step finished called abruptly"

            // Ordinals 31 and 32 share one description, so their messages differ only in
            // ErrorCode.
            31,
            32 -> "Step state is invalid."

            33 -> "Error due to user permission"

            34 -> "Error due to failing to send restore status message to SuW"

            35 -> "Error due to failing to complete watch restore"

            36 -> "Error while performing the pay setup step."

            37 -> "Error due to the unavailability of paymodule."

            38 -> "Error when wear management activity is not found during pay setup."

            39 -> "Error when there is no valid account available."

            40 -> "Error when assistant failed to launch."

            41 -> "Error during the assistant step."

            42 -> "Error due to current state of wifi connection step"

            43 -> "Number of times agsa package is unavailable during the assistant setup step."

            44 -> "Number of times error happened in the assistant setup step."

            45 -> "Error during the fitbit install step."

            46 -> "Recoverable error during the day zero step."

            47 -> "Unrecoverable error during the day zero step."

            48 -> "Error during phone switching due to account mismatch."

            49 -> "Error during phone switching due to no bluetooth connection."

            50 -> "Error during phone switching due to connection error."

            51 -> "An error that occurs while trying to enable connection during phone switching."

            // This is the highest handled ordinal; an entry declared after this one falls to the
            // throwing branch.
            52 -> "Error encountered when logging Ari Arbitration consent during the Arbitration Agreement step."

            else -> throw NullPointerException()
        }
        // For example, an error with ordinal 7 logs its event name as ErrorCode and the CDM
        // association failure text as Description.
        return "Trying to log step error when there is no valid current step, ErrorCode=$code, Description=$description"
    }
}
