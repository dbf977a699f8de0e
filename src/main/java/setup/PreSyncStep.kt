package setup

/**
 * A setup step that must be done before the watch's data items sync: once the setup moves forward
 * from it, ResumeDataItemSyncController turns the sync on that the watch connection step held back.
 */
interface PreSyncStep
