package esim.provisioning

/** An operation the ODSA flow runs for the watch's subscription (download, manage, ...). */
abstract class Command
