package licenses

/** The system license partitions a watch's licenses index lists. */
data class LicensePartitions(val partitions: List<String>)
